/*
 * A marker for lookup tasks; implementers of Result report whether an answer arrived.
 */
package unnamed;

/** A network lookup task; its Result tells whether it was answered. */
public interface NetworkTask {

    interface Result {
        boolean hasResult();
    }
}
