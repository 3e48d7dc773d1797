/*
 * Parses cloud-sent speed-test and multi-proxy address strings. parseSpeedInfo reads speedsvr as
 * host:port, resolves the host through MnaDns, and writes speedDomain, speedIp and speedPort on
 * the AccConfigFromCloud it extends. parseMutiProxyNewIP is a standalone function that turns a
 * semicolon list of index_ip:port entries into MutiProxyNewIpConfig objects, and it rejects the
 * whole list if any entry is malformed.
 */
package com.tencent.mna.api.cloud.acc

import com.tencent.mna.api.tools.MnaDns
import unnamed.LogHelper2

/**
 * 获取并设置加速测速数据
 */
fun AccConfigFromCloud.parseSpeedInfo() {
    val speed = speedsvr
    if (speed == null || !speed.contains(":")) {
        return
    }
    val speedInfo = speed.split(":".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
    if (speedInfo.size < 2) {
        return
    }
    try {
        // speedDomain is set before resolution, so it is updated even when DNS returns nothing,
        // while speedIp and speedPort then keep their earlier values.
        if (isValidSvrFromCloud(speedInfo[0])) {
            speedDomain = speedInfo[0]
            val speedSvrPolaris = MnaDns.getDomainFirstIp(speedInfo[0], appid.toString())
            if (!speedSvrPolaris.isNullOrEmpty()) {
                speedIp = speedSvrPolaris
                // A non-numeric port throws after speedIp is already set, which leaves the new ip
                // paired with the old port.
                speedPort = speedInfo[1].toInt()
            }
        } else {
            // A host that is not accepted resets the ip to all zeros and the port to 0.
            speedIp = "0.0.0.0"
            speedPort = 0
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

/**
 * 解析云端分配的多代理新IP
 *
 * @param mutiProxyNewIPString : 多代理加速新IP字符串 如：0_ip:port;1_ip:port;2_ip:port
 */
fun parseMutiProxyNewIP(mutiProxyNewIPString: String): MutableList<MutiProxyNewIpConfig>? {
    LogHelper2.logDebug("mutiProxyNewIP:$mutiProxyNewIPString")
    // Empty input or the text "0:0" returns null rather than an empty list.
    if (mutiProxyNewIPString.isEmpty() || mutiProxyNewIPString.equals("0:0", ignoreCase = true)) {
        return null
    }
    try {
        val mutiProxyNeWIP = mutiProxyNewIPString.split(";".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
        if (mutiProxyNeWIP.isEmpty()) {
            return null
        }
        val mutiProxyNewIpConfigList = mutableListOf<MutiProxyNewIpConfig>()
        mutiProxyNeWIP.forEach {
            val mutiProxyNewIP0 = it.split("_".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            // One malformed entry discards the whole result; for example "0_a:1;b:2" returns null
            // even though the first entry parsed.
            if (mutiProxyNewIP0.size < 2) {
                return null
            }
            val mutiProxyNewIP = mutiProxyNewIP0[1].split(":".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            if (mutiProxyNewIP.size < 2) {
                return null
            }
            val mutiProxyNewIpConfig = MutiProxyNewIpConfig()
            mutiProxyNewIpConfig.index = mutiProxyNewIP0[0].toInt()
            mutiProxyNewIpConfig.proxyIp = mutiProxyNewIP[0]
            mutiProxyNewIpConfig.proxyPort = mutiProxyNewIP[1].toInt()
            mutiProxyNewIpConfigList.add(mutiProxyNewIpConfig)
            LogHelper2.logDebug("parseMutiProxyNewIP mutiProxyNewIpConfig:$mutiProxyNewIpConfig")
        }
        return mutiProxyNewIpConfigList
    } catch (e: Exception) {
        e.printStackTrace()
    }
    return null
}
