/*
 * Wraps the app's DNS lookup and IPv4 check for the cloud SDK.
 */
package com.tencent.cmocmna.mnacloudsdk.utils

import com.tencent.mna.api.tools.MnaDns
import com.tencent.mna.lib.utils.request.DomainAndIPUtils

/**
 * Address helpers of the cloud SDK. The controller host resolves through MnaDns, with the domain
 * itself as the host type that its "getIpFromHttpDns" setting lists.
 */
object IpHelper {
    fun getDomainFirstIp(domain: String): String? {
        return MnaDns.getDomainFirstIp(domain, domain)
    }

    fun isIpv4Address(ip: String?): Boolean {
        return DomainAndIPUtils.isIpv4Address(ip)
    }

    fun isIpPortValid(ip: String?, port: Int): Boolean {
        // Requires both an IPv4 string and a port from 1 to 65535, so port 0 or 65536 fails even
        // with a good address.
        return isIpv4Address(ip) && port in 1..65535
    }
}
