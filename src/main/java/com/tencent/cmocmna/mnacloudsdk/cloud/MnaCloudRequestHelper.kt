/*
 * Checks the address and the request body, then sends the JSON to a cloud endpoint through
 * CloudComm, retrying while errno is not zero. Every failure comes back as a CloudRet with a
 * negative errno and empty json, so callers never get null.
 */
package com.tencent.cmocmna.mnacloudsdk.cloud

import com.tencent.cmocmna.mnacloudsdk.jni.entity.CloudRet
import com.tencent.cmocmna.mnacloudsdk.utils.IpHelper
import com.tencent.cmocmna.mnacloudsdk.utils.LogHelper
import com.tencent.cmocmna.mnacloudsdk.wrapper.CloudComm
import org.json.JSONObject

object MnaCloudRequestHelper {
    const val TAG = "MnaCloudRequestHelper"

    const val Cloud_RET_DEFAULT_ERROR = -1
    const val Cloud_RET_IPPORT_ERROR = -2
    const val Cloud_RET_REQJSON_ERROR = -3
    const val Cloud_RET_SUCC = 0

    /**
     * Upper bound for the retry counter, which starts at 1, so it is not the number of requests
     * made.
     */
    const val RETRY_TIMES = 3

    fun getCloudControl(
        ip: String?,
        port: Int,
        appid: Int,
        json: JSONObject?,
        isDebug: Boolean
    ): CloudRet {
        return get(ip, port, appid, json, RETRY_TIMES, isDebug)
    }

    private fun get(
        ip: String?,
        port: Int,
        appId: Int,
        requestJson: JSONObject?,
        retryTimes: Int,
        isDebug: Boolean
    ): CloudRet {
        // Resets the shared LogHelper flag on each call, so the latest isDebug applies to every
        // LogHelper user.
        LogHelper.init(isDebug)
        LogHelper.d(TAG + ": ip: " + ip + ";port: " + port + " ")
        LogHelper.d(TAG + ": json :" + requestJson?.toString())

        if (!IpHelper.isIpPortValid(ip, port)) {
            LogHelper.e("IpPort not valid")
            return CloudRet(Cloud_RET_IPPORT_ERROR, "")
        }

        if (requestJson == null) {
            LogHelper.e("reqjson is null")
            return CloudRet(Cloud_RET_REQJSON_ERROR, "")
        }

        var cloudRet = CloudRet(Cloud_RET_DEFAULT_ERROR, "")
        var i = 1
        // With retryTimes 3 the counter takes 1 and 2, so a failing endpoint is called twice and
        // its last result is returned.
        while (cloudRet.errno != Cloud_RET_SUCC && i < retryTimes) {
            // A null result from CloudComm, for example after a caught native throwable, counts as
            // the default error, so the loop tries again.
            cloudRet = CloudComm.requestCloud(
                -1,
                ip, port, appId, requestJson?.toString(), 0
            ) ?: CloudRet(Cloud_RET_DEFAULT_ERROR, "")
            i++
        }
        LogHelper.d(TAG + ": errno :" + cloudRet.errno + " ;json: " + cloudRet.json)
        return cloudRet
    }
}
