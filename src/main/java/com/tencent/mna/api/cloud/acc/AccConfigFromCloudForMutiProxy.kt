/*
 * Extension functions on AccConfigFromCloud that turn cloud proxy text into MutiProxyNewIpConfig
 * objects and check server strings. The list parser splits on commas and gives each entry to
 * parseClbIndexAndIP. That function strips an optional index before an underscore and passes the
 * rest to parseClbIPByString, which splits ip:port. Entries that come back null are skipped.
 */
package com.tencent.mna.api.cloud.acc

import android.text.TextUtils
import com.tencent.mna.lib.utils.ConvertUtils
import com.tencent.mna.lib.utils.network.IpUtils

/**
 * 解析加速多代理数据，返回集合
 */
fun AccConfigFromCloud.parseClbIndexAndIPList(multiProxySvr: String): MutableList<MutiProxyNewIpConfig> {
    if (TextUtils.isEmpty(multiProxySvr)) {
        return mutableListOf()
    }

    // A lone entry is parsed outside the try block below, so an exception from it reaches the
    // caller.
    if (!multiProxySvr.contains(",")) {
        val mutableList = mutableListOf<MutiProxyNewIpConfig>()
        parseClbIndexAndIP(multiProxySvr)?.apply {
            mutableList.add(this)
        }
        return mutableList
    }

    val multiProxyNewIPs = multiProxySvr.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
    val mutableList = mutableListOf<MutiProxyNewIpConfig>()
    // An exception ends the loop but keeps entries already added; for example "1_a:80,2_b:x"
    // returns only the first.
    try {
        multiProxyNewIPs.forEach {
            val mutiProxyNewIpConfig = parseClbIndexAndIP(it)
            mutiProxyNewIpConfig?.let {
                mutableList.add(it)
            }
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
    return mutableList
}

/**
 * 解析加速多代理数据，返回对象
 */
fun AccConfigFromCloud.parseClbIndexAndIP(multiProxySvr: String): MutiProxyNewIpConfig? {
    if (!TextUtils.isEmpty(multiProxySvr) && multiProxySvr.contains("_")) {
        val multiProxySvrCore = multiProxySvr.split("_".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
        var manIndex = ConvertUtils.parseInt(ConvertUtils.getSafeValueFromArray(multiProxySvrCore, 0, ""), 0)
        val multiProxySvrCoreIP = ConvertUtils.getSafeValueFromArray(multiProxySvrCore, 1, "")
        return parseClbIPByString(manIndex, multiProxySvrCoreIP)
    } else {
        // Without an underscore, the whole string is read as ip:port with index 0.
        return parseClbIPByString(0, multiProxySvr)
    }
}

fun AccConfigFromCloud.parseClbIPByString(manIndex: Int, multiProxySvr: String): MutiProxyNewIpConfig? {
    val multiProxySvrCeoreIPPort = multiProxySvr.split(":".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
    // Fewer than two colon parts gives null, and parts after the port are ignored; for example
    // "a:80:x" gives port 80.
    if (multiProxySvrCeoreIPPort.size >= 2) {
        var mutiProxyNewIpConfig = MutiProxyNewIpConfig()
        mutiProxyNewIpConfig.index = manIndex
        mutiProxyNewIpConfig.proxyIp = multiProxySvrCeoreIPPort[0]
        mutiProxyNewIpConfig.proxyPort = multiProxySvrCeoreIPPort[1].toInt()
        return mutiProxyNewIpConfig
    }
    return null
}

/**
 * True for a non-empty string that IpUtils accepts as IPv4, or any string containing ".ino.".
 */
fun AccConfigFromCloud.isValidSvrFromCloud(svr: String): Boolean {
    return !TextUtils.isEmpty(svr) && (IpUtils.isValidIpv4Address(svr) || svr.contains(".ino."))
}
