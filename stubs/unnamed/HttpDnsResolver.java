// Stand-in for the HTTPDNS SDK (com.tencent.msdk.dns), whose service cannot be had here. Its answers
// for given names come from the setting -Dstub.httpdns.hosts ("name=address;name=address"), which
// the tests and the start point at this machine; other names resolve through InetAddress.
package unnamed;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;

public class HttpDnsResolver {
    public static DnsIpSet resolve(String domain, int netId) {
        List<String> ips = new ArrayList<>();
        for (String entry : System.getProperty("stub.httpdns.hosts", "").split(";")) {
            String[] pair = entry.split("=", 2);
            if (pair.length == 2 && pair[0].trim().equals(domain)) {
                ips.add(pair[1].trim());
            }
        }
        if (ips.isEmpty()) {
            try {
                for (InetAddress address : InetAddress.getAllByName(domain)) {
                    if (address instanceof Inet4Address) {
                        ips.add(address.getHostAddress());
                    }
                }
            } catch (Exception e) {
                LogHelper2.logDebug("HttpDnsResolver: " + domain + ": " + e);
            }
        }
        return new DnsIpSet(ips.toArray(new String[0]));
    }
}
