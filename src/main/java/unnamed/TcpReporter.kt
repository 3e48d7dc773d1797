/*
 * Sends events over TCP through NetworkComm as a query-style string wrapped in JSON. On first
 * access the object reads "newTcpReportDomain" from CloudConfigStore and splits it into a default
 * and a backup host and port, with the hard-coded values as fallbacks. reportEvent resolves the
 * default host and tries it up to three times, then tries the backup host once. initialize
 * supplies the context that reportEvent passes to DeviceHelper for the device key.
 */
package unnamed

import android.content.Context
import com.tencent.mna.lib.utils.ConvertUtils
import com.tencent.cmocmna.mnacloudsdk.utils.DeviceHelper
import com.tencent.cmocmna.mnacloudsdk.utils.IpHelper
import com.tencent.cmocmna.mnacloudsdk.wrapper.NetworkComm
import org.json.JSONObject

object TcpReporter {

    private val LOG_PREFIX = "TCPReport:::"

    /**
     * These values and SEND_TIMEOUT go unchanged into every uploadData call, for the default and
     * the backup host alike.
     */
    private val APP_ID = 1106283169
    private val SEND_CMD = 300
    private val SEND_TIMEOUT = 3000
    /**
     * Written first in every payload, ahead of the caller's params.
     */
    private val EVENT_CODE_KEY = "event_code"

    var appContext: Context? = null

    /**
     * Fallbacks that init keeps wherever the config string lacks a part.
     */
    var defaultReportIp = "report.example"
    var defaultReportPort = 17003
    var backupReportIp = "203.0.113.84"
    var backupReportPort = 17003

    init {
        // "newTcpReportDomain" holds "defaultHost:port_backupHost:port"
        val defaultReportDomainStr =
            ConvertUtils.getSafeValueFromArray(
                CloudConfigStore.getString("newTcpReportDomain", "")
                    ?.split("_".toRegex())?.dropLastWhile { it.isEmpty() }?.toTypedArray(), 0, ""
            )
        val backupReportDomainStr =
            ConvertUtils.getSafeValueFromArray(
                CloudConfigStore.getString("newTcpReportDomain", "")
                    ?.split("_".toRegex())?.dropLastWhile { it.isEmpty() }?.toTypedArray(),
                1,
                ""
            )

        // Host is the text before ":" and the port the text after it, with the current values as
        // fallbacks; for an empty domain string the split leaves one empty piece, which
        // dropLastWhile removes, so only the fallback arguments remain.
        ConvertUtils.getSafeValueFromArray(
            defaultReportDomainStr.split(":".toRegex())
                .dropLastWhile { it.isEmpty() }.toTypedArray(), 0, defaultReportIp
        ).run { defaultReportIp = this }
        ConvertUtils.parseInt(
            ConvertUtils.getSafeValueFromArray(
                defaultReportDomainStr.split(":".toRegex())
                    .dropLastWhile { it.isEmpty() }.toTypedArray(), 1, ""
            ), defaultReportPort
        ).run {
            defaultReportPort = this
        }

        // Same parsing for the backup pair, e.g. "hostB:9001" gives host hostB and port 9001.
        ConvertUtils.getSafeValueFromArray(
            backupReportDomainStr.split(":".toRegex())
                .dropLastWhile { it.isEmpty() }.toTypedArray(), 0, backupReportIp
        ).run { backupReportIp = this }
        ConvertUtils.parseInt(
            ConvertUtils.getSafeValueFromArray(
                backupReportDomainStr.split(":".toRegex())
                    .dropLastWhile { it.isEmpty() }.toTypedArray(), 1, ""
            ), backupReportPort
        ).run {
            backupReportPort = this
        }

        Logger.log(
            LOG_PREFIX + " defaultReportDomainStr:" + defaultReportDomainStr + "," +
                    "backupReportDomainStr:" + backupReportDomainStr + "," +
                    "defaultReportIp:" + defaultReportIp + "," +
                    "defaultReportPort:" + defaultReportPort + "," +
                    "backupReportIp:" + backupReportIp + "," +
                    "backupReportPort:" + backupReportPort
        )
    }

    fun initialize(context: Context) {
        appContext = context
    }

    /**
     * Nothing is sent when params is null; a null eventCode is appended as the text "null".
     */
    fun reportEvent(eventCode: String?, params: Map<String, String>?) {
        if (params != null) {
            // Built once and reused unchanged for every default and backup attempt.
            val dataInfo = JSONObject()
            val content = buildQueryString(eventCode, params)
            dataInfo.put("content", content)


            // Zero is the only result the loop treats as success, and -1 stands for a host that
            // did not resolve.
            var ret = -1
            // Example: the first two attempts fail and the third returns 0, so the loop stops with
            // ret 0 and the backup is skipped.
            var failedCount = 3
            while (ret != 0 && failedCount > 0) {
                // The host is resolved again on every attempt; a null result counts as a failed
                // attempt.
                val defaultReqIp = IpHelper.getDomainFirstIp(defaultReportIp)
                // The device key string is turned into a number with toInt, which throws
                // NumberFormatException for non-numeric text.
                ret = if (defaultReqIp == null) -1 else NetworkComm.uploadData(
                    defaultReqIp, defaultReportPort, APP_ID,
                    DeviceHelper.getDeviceKey(appContext).toInt(), SEND_CMD, dataInfo.toString(),
                    SEND_TIMEOUT
                )
                Logger.log(LOG_PREFIX + " ret:" + ret + ", defaultReqIp:" + defaultReqIp)
                failedCount--
            }

            // Reached only after all three default attempts failed, and the backup is tried just
            // once.
            if (ret != 0) {
                val backupReqIp = IpHelper.getDomainFirstIp(backupReportIp)
                ret = if (backupReqIp == null) -1 else NetworkComm.uploadData(
                    backupReqIp,
                    backupReportPort,
                    APP_ID,
                    DeviceHelper.getDeviceKey(appContext).toInt(),
                    SEND_CMD,
                    dataInfo.toString(),
                    SEND_TIMEOUT
                )
                Logger.log(LOG_PREFIX + " ret:" + ret + ", backupReqIp:" + backupReqIp)
            }
            // reportEvent returns nothing, so the outcome shows only in this log line.
            Logger.log(LOG_PREFIX + " ret:" + ret)
        }
    }

    /**
     * Example: eventCode "e1" with params {a=1, b=2} gives "event_code=e1&a=1&b=2&", with a
     * trailing "&", no URL encoding and pairs in the map's key order.
     */
    private fun buildQueryString(eventCode: String?, params: Map<String, String>?): String {
        val result = StringBuilder()
        if (params != null) {
            result.append(EVENT_CODE_KEY)
            result.append("=")
            result.append(eventCode)
            result.append("&")
            for (key in params.keys) {
                result.append(key)
                result.append("=")
                result.append(params[key])
                result.append("&")
            }
        }
        return result.toString()
    }
}
