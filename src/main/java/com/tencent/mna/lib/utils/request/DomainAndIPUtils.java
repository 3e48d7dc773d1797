/*
 * Stateless static helpers: two resolvers that return null on failure, and pure conversions
 * between dotted text and the two int layouts. The network-specific lookup walks
 * ConnectivityManager's networks through the app-wide MnaContext.
 */
package com.tencent.mna.lib.utils.request;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;

import com.tencent.mocmna.framework.MnaContext;

import java.net.InetAddress;
import java.util.regex.Pattern;

/**
 * Domain lookups and IPv4 conversions. "Net sequence" ints are the ones Android's DhcpInfo and
 * WifiInfo give (first octet in the low byte); "host sequence" ints hold the first octet in the
 * high byte.
 */
public class DomainAndIPUtils {

    private static final Pattern IPV4 = Pattern.compile(
            "^((25[0-5]|2[0-4]\\d|1\\d\\d|[1-9]?\\d)\\.){3}(25[0-5]|2[0-4]\\d|1\\d\\d|[1-9]?\\d)$");

    /** The first address of the domain, or null when it does not resolve. */
    public static String getDomainFirstIp(String domain) {
        try {
            // Can block on DNS, and Android rejects network I/O on the main thread; a literal
            // address is returned without a lookup.
            return InetAddress.getByName(domain).getHostAddress();
        } catch (Exception e) {
            return null;
        }
    }

    /** The first address of the domain looked up on the network with the given id, or null. */
    public static String getNetDomainFirstIp(String domain, int netId) {
        try {
            ConnectivityManager manager = (ConnectivityManager) MnaContext.INSTANCE.getApplicationContext()
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            for (Network network : manager.getAllNetworks()) {
                // A Network's string form is its numeric id, which is how netId is matched.
                if (String.valueOf(netId).equals(network.toString())) {
                    return network.getByName(domain).getHostAddress();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static boolean isIpv4Address(String ip) {
        return ip != null && IPV4.matcher(ip).matches();
    }

    public static String intToIp(int ip) {
        return netSeqToIPStr(ip);
    }

    public static String netSeqToIPStr(int ip) {
        return (ip & 0xFF) + "." + (ip >> 8 & 0xFF) + "." + (ip >> 16 & 0xFF) + "." + (ip >>> 24);
    }

    public static String hostSeqToIPStr(int ip) {
        return (ip >>> 24) + "." + (ip >> 16 & 0xFF) + "." + (ip >> 8 & 0xFF) + "." + (ip & 0xFF);
    }

    /** The host sequence int of a dotted IPv4 address, or 0 when it is not one. */
    public static int hostIPToInt(String ip) {
        if (!isIpv4Address(ip)) {
            return 0;
        }
        int value = 0;
        for (String part : ip.split("\\.")) {
            value = value << 8 | Integer.parseInt(part);
        }
        return value;
    }
}
