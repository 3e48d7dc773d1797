/*
 * Sends a cloud control request with retries. requestCloud fills a JSON object with the app id,
 * the flag, the device model and empty strings for the other identity fields. requestWithRetry
 * then resolves cloudDomain to its first IP and calls MnaCloudRequestHelper.getCloudControl on
 * cloudPort until errno is 0 or the attempt limit is reached.
 */
package unnamed

import android.os.Build
import com.tencent.cmocmna.mnacloudsdk.cloud.MnaCloudRequestHelper
import com.tencent.cmocmna.mnacloudsdk.jni.entity.CloudRet
import com.tencent.cmocmna.mnacloudsdk.utils.IpHelper
import org.json.JSONObject

/**
 * Cloud request handler with retry mechanism
 */
object CloudRequester {

    private const val logTag = "ZTRequestCloud:::"
    /**
     * Public so that CloudHelper can mark a reply it failed to parse as failed.
     */
    const val errorCode = 31000

    // Configuration constants
    private const val retryCount = 3
    private const val defaultFlag = 0

    private const val cloudDomain = "config.service.example"
    private const val cloudPort = 31008

    /**
     * Request cloud with direct IP (with retry)
     */
    private fun requestWithRetry(appId: Int, json: JSONObject?, maxRetry: Int): CloudRet {
        val ip = IpHelper.getDomainFirstIp(cloudDomain)
        // If the domain gives no IPv4 address, the request ends with errno 55555 and empty JSON,
        // and no attempt is made.
        if (!IpHelper.isIpv4Address(ip)) {
            return CloudRet(55555, "")
        }

        logInfo("$logTag: ip: $ip;port: $cloudPort ")
        logInfo(logTag + ": json :" + json?.toString())

        var result = CloudRet(55555, "")
        // The counter starts at 1 and the loop runs while it is below maxRetry. With maxRetry 3
        // there are at most two attempts: the counter goes 1, then 2, and at 3 the loop stops.
        var retryCount = 1
        while (result.errno != 0 && retryCount < maxRetry) {
            result = MnaCloudRequestHelper.getCloudControl(
                ip,
                cloudPort,
                appId,
                json,
                true
            )
            retryCount++
        }

        logInfo(logTag + ": errno :" + result.errno + " ;json: " + result.json)
        return result
    }

    /**
     * Public method to request cloud configuration
     */
    fun requestCloud(flag: Int, appId: Int, infoJson: JSONObject?): CloudRet {
        var json = infoJson
        if (json == null) {
            json = JSONObject()
        }
        try {
            json.put("appid", appId)
            json.put("flag", flag)
            json.put("openid", "")
            json.put("model", Build.MODEL)
            json.put("devid", "")
            json.put("devkey", "")
            json.put("appversion", "")
            json.put("appTag", "")
            json.put("channel", "")
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return requestWithRetry(appId, json, retryCount)
    }
}
