/*
 * Fetches the cloud control configuration and stores it. requestCloudConfig calls fetchAndSave,
 * and buildRequest adds protocol fields to a JSON object and passes it to
 * CloudRequester.requestCloud. On errno 0, the returned JSON text is parsed and saved through
 * CloudConfigStore, and then the final errno and JSON are logged.
 */
package unnamed

import com.tencent.cmocmna.mnacloudsdk.jni.entity.CloudRet
import org.json.JSONObject

/**
 * Cloud control request helper
 */
object CloudHelper {

    private const val logTag = "ZTCloudHelper:::"

    // Configuration constants
    private const val flag = 21
    private const val appId = 1106283169
    private const val protocolVersion = 4504
    private const val defaultGameIp = "0"

    /**
     * The native library loads once, when the object is first initialized, so it is loaded before
     * any request below runs.
     */
    init {
        System.loadLibrary("mnacloudsdk")
    }

    /**
     * Request cloud control configuration from server
     */
    fun requestCloudConfig() {
        val result = fetchAndSave(flag, appId)
        logInfo(logTag + "result.errno:" + result.errno + ",result.json:" + result.json)
    }

    /**
     * Build and send cloud request
     */
    private fun buildRequest(flag: Int, appId: Int, gameIp: String, infoJson: JSONObject?): CloudRet {
        var json = infoJson
        if (json == null) {
            json = JSONObject()
        }
        try {
            // These keys go in before requestCloud adds its own app and device fields to the same
            // object.
            json.put("version", protocolVersion)
            json.put("gameIP", gameIp)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return CloudRequester.requestCloud(flag, appId, json)
    }

    /**
     * Fetch cloud config and save it
     */
    private fun fetchAndSave(flag: Int, appId: Int): CloudRet {
        val result = buildRequest(flag, appId, defaultGameIp, null)
        if (result.errno == 0) {
            // The timing covers only parsing and saving, not the network request made above.
            val fetchStart = System.currentTimeMillis()
            try {
                val json = JSONObject(result.json)
                CloudConfigStore.save(json, true)
            } catch (e: Throwable) {
                logInfo(logTag + ":getAndSave:" + e.message)
                // A reply that reports success but cannot be parsed or saved becomes a failure
                // with CloudRequester.errorCode, so errno 0 is returned only after a save.
                result.errno = CloudRequester.errorCode
            }
            val fetchEnd = System.currentTimeMillis()
            logInfo(logTag + ":getAndSave: start: " + fetchStart + " ;end: " + fetchEnd + " ; duration: " + (fetchEnd - fetchStart))
        }
        return result
    }
}
