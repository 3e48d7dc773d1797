package unnamed;

import java.net.InetSocketAddress;

/** Turns a lookup server's "host:port" into a socket address; null when it is malformed. */
public class AddressResolver {

    public static InetSocketAddress resolve(String address, int mode) {
        if (address == null) {
            return null;
        }
        int colon = address.lastIndexOf(':');
        try {
            InetSocketAddress resolved = new InetSocketAddress(address.substring(0, colon),
                    Integer.parseInt(address.substring(colon + 1)));
            return resolved.isUnresolved() ? null : resolved;
        } catch (Exception e) {
            return null;
        }
    }
}
