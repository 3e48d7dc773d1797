/*
 * Carries one lookup's report, whose start and end are timed through TimedRecord's markStart and
 * markElapsed.
 */
package unnamed;

/** Statistics of lookups. */
public class StatReport {

    /** One lookup's report: its fields, error code (0 = answered), answer and timing. */
    public static class StatInfo extends TimedRecord {
        public String reportA0;
        public String reportA3;
        public String netType;
        public int errCode = NetworkConstants.INVALID_CODE;
        public String errMsg = NetworkConstants.EMPTY;
        public String[] gatewayIps = NetworkConstants.EMPTY_ARRAY;
        public String[] srcIps = NetworkConstants.EMPTY_ARRAY;
        public String cryptionKey;

        public void start() {
            markStart();
        }

        public void end() {
            markElapsed();
            // The gateway array reference is taken at end, so gatewayIps must be set before end is
            // called; a later reassignment leaves snapshot unchanged.
            snapshot = gatewayIps;
        }
    }
}
