/*
 * Returns one IP for a domain, using HTTP DNS when the semicolon-separated host-type list in
 * config includes the caller's host type, and otherwise the system lookup, optionally tied to a
 * network id.
 */
package com.tencent.mna.api.tools;

import android.text.TextUtils;

import com.tencent.mna.ext.Config;
import com.tencent.mna.lib.utils.request.DomainAndIPUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.DnsIpSet;
import unnamed.HttpDnsResolver;
import unnamed.LogHelper2;

public class MnaDns {

    public static final String KEY_CLOUD_IP_USE_HTTPDNS = "getIpFromHttpDns";

    /**
     * Passes net id 0, which takes the plain system lookup at the end when HTTP DNS is skipped or
     * returns nothing.
     */
    public static String getDomainFirstIp(String domain, String hostType) {
        return getDomainFirstIpWithNetId(domain, hostType, 0);
    }

    public static String getDomainFirstIpWithNetId(String domain, String hostType, int mNetId) {
        String httpDnsHostStr = Config.readConfig(KEY_CLOUD_IP_USE_HTTPDNS, "");
        if (!TextUtils.isEmpty(httpDnsHostStr)) {
            if (httpDnsHostStr.split(";").length > 0) {
                List<String> hostList = new ArrayList<>(Arrays.asList(httpDnsHostStr.split(";")));
                // For example, a config value of "a;b" sends hostType "b" to HTTP DNS, while
                // hostType "c" goes straight to the system lookup.
                if (hostList.contains(hostType)) {
                    DnsIpSet ipSet = HttpDnsResolver.resolve(domain, mNetId);
                    LogHelper2.logDebug("HTTPDNS ipset:" + ipSet + ",mNetId:" + mNetId);
                    // An empty HTTP DNS result falls through to the system lookup rather than
                    // returning null.
                    if (ipSet.ips.length > 0) {
                        return ipSet.ips[0];
                    }
                }
            }
        }
        // Zero selects the plain lookup, and any other value goes to the per-network lookup.
        return mNetId == 0 ? DomainAndIPUtils.getDomainFirstIp(domain)
                : DomainAndIPUtils.getNetDomainFirstIp(domain, mNetId);
    }

}
