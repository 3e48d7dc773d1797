package com.tencent.mna.lib.utils.request;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.util.regex.Pattern;

/** Host name lookups and IPv4 text checks (the members the cloud requests use). */
public class DomainAndIPUtils {
    private static final Pattern IPV4 =
            Pattern.compile("^((25[0-5]|2[0-4]\\d|1\\d\\d|[1-9]?\\d)\\.){3}(25[0-5]|2[0-4]\\d|1\\d\\d|[1-9]?\\d)$");

    public static boolean isIpv4Address(String ip) {
        return ip != null && IPV4.matcher(ip).matches();
    }

    /** The first IPv4 address of domain on the default network, or null. */
    public static String getDomainFirstIp(String domain) {
        try {
            for (InetAddress address : InetAddress.getAllByName(domain)) {
                if (address instanceof Inet4Address) {
                    return address.getHostAddress();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /** The lookup for a given network id; this build resolves on the default network. */
    public static String getNetDomainFirstIp(String domain, int netId) {
        return getDomainFirstIp(domain);
    }
}
