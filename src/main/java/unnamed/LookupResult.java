/*
 * The immutable answer of one lookup server. EMPTY uses NetworkConstants' empty array for both IP
 * lists and its EMPTY value for the key, so it is a shared instance rather than a fresh one per
 * call.
 */
package unnamed;

/** What a lookup server answered; EMPTY when the answer held nothing usable. */
public class LookupResult {
    public static final LookupResult EMPTY = new LookupResult(NetworkConstants.EMPTY_ARRAY,
            NetworkConstants.EMPTY_ARRAY, NetworkConstants.EMPTY);

    public final String[] gatewayIps;
    public final String[] srcIps;
    public final String cryptionKey;

    public LookupResult(String[] gatewayIps, String[] srcIps, String cryptionKey) {
        this.gatewayIps = gatewayIps;
        this.srcIps = srcIps;
        this.cryptionKey = cryptionKey;
    }
}
