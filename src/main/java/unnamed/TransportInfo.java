/*
 * Immutable pair of transport name and packet mode, set once in the constructor.
 */
package unnamed;

/** How a lookup client talks: its transport ("udp") and packet version (mode 1 or 2). */
public class TransportInfo {
    public final String type;
    public final int mode;

    public TransportInfo(String type, int mode) {
        this.type = type;
        this.mode = mode;
    }
}
