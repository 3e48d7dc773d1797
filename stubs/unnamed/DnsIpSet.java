// Stand-in for the HTTPDNS SDK's (com.tencent.msdk.dns) lookup result: the addresses found.
package unnamed;

import java.util.Arrays;

public class DnsIpSet {
    public final String[] ips;

    public DnsIpSet(String[] ips) {
        this.ips = ips;
    }

    @Override
    public String toString() {
        return Arrays.toString(ips);
    }
}
