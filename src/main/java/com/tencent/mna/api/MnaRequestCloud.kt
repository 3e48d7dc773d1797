/*
 * Sends controller requests through the native NetComm call. getCloudControl adds the appid, the
 * flag and device identity fields to the JSON. get then resolves the controller domain for the
 * given network id, picks the test or release host and port, and repeats the request while errno
 * is non-zero. The constants here are the errno values and defaults that callers compare against
 * in the returned CloudRet.
 */
package com.tencent.mna.api

import android.text.TextUtils
import com.tencent.mna.api.tools.MnaDns
import com.tencent.mna.ext.Config
import com.tencent.mna.lib.utils.ConvertUtils
import com.tencent.mna.lib.utils.request.DomainAndIPUtils
import com.tencent.mnavpncomm.jni.entity.CloudRet
import com.tencent.mnavpncomm.wrapper.NetComm
import com.tencent.mocmna.framework.MnaContext
import com.tencent.mocmna.framework.login.MnaLogin
import org.json.JSONObject
import unnamed.LogHelper2

/**
 * 向offical controller 请求
 */
object MnaRequestCloud {
    const val TAG = "MnaRequestCloud"

    //云端测试环境的端口
    const val APP_TEST_CONTROL_PORT = 31003

    //云端正式环境的port
    const val APP_CONTROL_PORT = 31006

    //云端正式环境的域名
    const val APP_RELEASE_CONTROL_IP = "control.vpn.example"

    //云端测试环境的域名
    const val APP_TEST_CONTROL_IP = "control-test.vpn.example"

    //重试次数
    const val RETRY_TIMES = 3

    // 切换云端环境的key
    const val KEY_CLOUD_ENV_IS_DEBUG = "cloudIsDebug"

    //自定义ip失败
    const val Cloud_RET_DNS_ERROR = 55555

    //tcp建链失败
    const val Cloud_RET_CONNECT_ERROR = 10000
    const val Cloud_RET_SEND_TOO_LARGE: Int = 20000
    const val Cloud_RET_SEND_ENCYPT_ERROR: Int = 20001
    const val Cloud_RET_SEND_ERROR: Int = 21000
    const val Cloud_RET_RECV_HEADER_ERROR: Int = 30000

    //jsonobject解析失败
    const val Cloud_RET_RECV_JSON_ERROR: Int = 31000
    const val Cloud_RET_RECV_TOO_LARGE: Int = 32002
    const val Cloud_RET_RECV_DECYPT_ERROR: Int = 32003

    //tcp socket 错误
    const val Cloud_RET_SOCKET_ERROR: Int = 44444

    //请求成功
    const val Cloud_RET_SUCC: Int = 0

    //默认的fd
    const val DEFAULT_FD_ID = 0

    //默认的网络id
    const val DEFAULT_NET_ID = 0

    //默认的失败
    const val DEFAULT_ERRNO = -1
    /**
     * A non-empty cloudIsDebug config value decides the environment. Without one, the build's
     * debug flag decides.
     */
    fun isTest(): Boolean {
        val isDebug: Boolean
        isDebug = if (TextUtils.isEmpty(Config.readConfig(KEY_CLOUD_ENV_IS_DEBUG, ""))) {
            MnaContext.isDebug
        } else {
            Config.isSwitchEnabled(KEY_CLOUD_ENV_IS_DEBUG, false)
        }
        return isDebug
    }

    /**
     * 通过CloudRet 实现重新的tcp拉取cgi
     */
    private operator fun get(
        appid: Int,
        reqData: JSONObject?,
        fd: Int,
        netID: Int,
        retryTimes: Int
    ): CloudRet {
        // The release domain is always resolved first. In the test environment both host and port
        // are then replaced.
        var host: String? = MnaDns.getDomainFirstIpWithNetId(APP_RELEASE_CONTROL_IP, appid.toString(), netID)
        var port = APP_CONTROL_PORT
        if (isTest()) {
            port = APP_TEST_CONTROL_PORT
            host =
                MnaDns.getDomainFirstIpWithNetId(APP_TEST_CONTROL_IP, appid.toString(), netID)
        }

        // If the resolved host fails the IPv4 check, the call returns the DNS error at once and
        // sends nothing.
        if (!DomainAndIPUtils.isIpv4Address(host)) {
            return CloudRet(Cloud_RET_DNS_ERROR, "")
        }
        LogHelper2.logDebug(TAG + ": ip: " + host + ";port: " + port + " ")
        LogHelper2.logDebug(TAG + ": json :" + reqData?.toString())
        // 先重置
        var ret: CloudRet = CloudRet(Cloud_RET_DNS_ERROR, "")

        // 如果不成功就重试, errno 非0就重试
        for (i in 1 until retryTimes) {
            // The loop runs retryTimes - 1 passes. With RETRY_TIMES = 3 there are at most 2
            // requests, and it stops after the first one that returns errno 0.
            if (ret.errno == 0) {
                break
            }
            ret = NetComm.requestCloud(-1, host, port, appid, reqData?.toString(), fd)
        }
        LogHelper2.logDebug(TAG + ": errno :" + ret.errno + " ;json: " + ret.json)
        return ret
    }

    fun getCloudControl(flag: Int, appid: Int, json: JSONObject?, tcpFd: Int, netID: Int): CloudRet {
        var jsonReq = json
        if (null == jsonReq) {
            jsonReq = JSONObject()
        }
        try {
            jsonReq.put("appid", appid)
            jsonReq.put("flag", flag)
            val ret = MnaLogin.instance.getLoginRet()
            // With no login result, openid is null, and org.json's put with a null value removes
            // the key instead of storing it.
            jsonReq.put("openid", ret?.openId)
            jsonReq.put("model", android.os.Build.MODEL)
            jsonReq.put("devid", MnaContext.getDeviceId() + "_1")
            jsonReq.put("devkey", MnaContext.getDeviceKey())
            jsonReq.put("appversion", MnaContext.getVersionCode())
            jsonReq.put("appTag", MnaContext.getTag())
            jsonReq.put("channel", MnaContext.getChannelID())
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // The caller's JSON object, if one was given, is the same object that is filled above and
        // sent.
        return get(appid, jsonReq, tcpFd, netID, RETRY_TIMES)
    }

    fun getCloudTrace(json: JSONObject?): CloudRet {
        // Uses an appid parsed from a fixed literal, with fd and network id 0. Unlike
        // getCloudControl, it adds no flag or device fields to the JSON.
        return get(ConvertUtils.parseInt("YOUR_APP_ID"), json, 0, 0, RETRY_TIMES)
    }
}
