/*
 * Forwards IPv4 validation to DomainAndIPUtils; null or malformed text gives false.
 */
package com.tencent.mna.lib.utils.network;

import com.tencent.mna.lib.utils.request.DomainAndIPUtils;

public class IpUtils {

    public static boolean isValidIpv4Address(String ip) {
        return DomainAndIPUtils.isIpv4Address(ip);
    }
}
