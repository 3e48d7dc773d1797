/*
 * Immutable once built: both fields are final and set only in the constructor.
 */
package unnamed;

/** The answer of a lookup: the key from the server (null when none) and its statistics. */
public class LookupResponse<T> {
    public final String cryptionKey;
    public final StatReport.StatInfo statInfo;

    public LookupResponse(String cryptionKey, StatReport.StatInfo statInfo) {
        this.cryptionKey = cryptionKey;
        this.statInfo = statInfo;
    }
}
