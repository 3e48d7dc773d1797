/*
 * Turns SDK event names and their key/value maps into readable log entries and writes them through
 * FileLogWriter under a fixed tag. logEvent keeps only six event names and builds each entry as a
 * title line from eventTitle followed by a body. The body comes from buildEventBody, which picks a
 * formatter by event name and falls back to buildDefaultDetail, which lists every pair. Whether
 * anything reaches a file depends on the enabled flag given to FileLogWriter.init. shareLogFile
 * passes the same tag to FileLogWriter.shareLog, so it shares the file that logMessage writes to
 * for the current day.
 */
package unnamed

import android.content.Context

object EventLogger {
    /**
     * FileLogWriter uses this tag as the logcat tag and as the file-name prefix, giving a file
     * named "ZTFileLog_" plus the current yyyyMMdd date plus ".txt".
     */
    private var logTag = "ZTFileLog"
    /**
     * Test messages use their own tag, so they land in a separate daily file from event logs.
     */
    private var testLogTag = "test"

    fun logMessage(msg: String) {
        FileLogWriter.log(logTag, msg)
    }

    /**
     * Any event name outside the six listed returns before anything is written. The entry has the
     * form title, newline, body.
     */
    fun logEvent(context: Context?, eventName: String, mapData: HashMap<String, String>) {
        val sb = StringBuilder()
        when (eventName) {
            "ztsdk_event_init",
            "ztsdk_event_show",
            "ztsdk_event_install_init",
            "ztsdk_event_click",
            "ztsdk_event_download",
            "ztsdk_event_install" -> {
                sb.append(eventTitle(eventName))
                    .append("\n")
                    .append(buildEventBody(context, eventName, mapData))
            }
            else -> return
        }
        logMessage(sb.toString())
    }

    fun shareLogFile() {
        try {
            FileLogWriter.shareLog(logTag)
        } catch (e: Exception) {
            // A failure to share is only printed, so callers never see an exception from this
            // method.
            e.printStackTrace()
        }
    }

    fun logTest(msg: String) {
        FileLogWriter.log(testLogTag, msg)
    }

    /**
     * A known name gets its label in parentheses before the dashes. For example,
     * "ztsdk_event_click" becomes "ztsdk_event_click(点击事件)--------------------".
     */
    private fun eventTitle(eventName: String): String {
        val step = when (eventName) {
            "ztsdk_event_init" -> {
                "初始化"
            }
            "ztsdk_event_show" -> {
                "曝光事件"
            }
            "ztsdk_event_install_init" -> {
                "已安装游戏"
            }
            "ztsdk_event_click" -> {
                "点击事件"
            }
            "ztsdk_event_download" -> {
                "下载"
            }
            "ztsdk_event_install" -> {
                "应用安装"
            }
            else -> ""
        }
        // Only the else branch yields an empty step, so an unknown name is printed with the dashes
        // and no parentheses.
        return if (step.length > 0) "$eventName($step)--------------------" else "$eventName--------------------"
    }

    /**
     * 根据事件类型生成不同的日志正文
     */
    private fun buildEventBody(
        context: Context?,
        eventName: String,
        mapData: Map<String, String>
    ): String {
        // Each name that maps to buildDefaultDetail, including unknown names, prints the raw pairs
        // of the map.
        return when (eventName) {
            "ztsdk_event_download_part" -> {
                buildDefaultDetail(mapData)
            }
            "ztsdk_event_download" -> {
                buildDownloadDetail(mapData)
            }
            "ztsdk_event_install" -> {
                buildInstallDetail(context, mapData)
            }
            "ztsdk_event_download_part_status" -> {
                buildDefaultDetail(mapData)
            }
            "ztsdk_event_download_status" -> {
                buildDefaultDetail(mapData)
            }
            "ztsdk_event_install_init" -> {
                buildInstallInfo(mapData)
            }
            "ztsdk_event_show" -> {
                buildShowDetail(mapData)
            }
            "ztsdk_event_click" -> {
                buildClickDetail(mapData)
            }
            "ztsdk_event_init" -> {
                buildDefaultDetail(mapData)
            }
            else -> {
                buildDefaultDetail(mapData)
            }
        }
    }

    /**
     * The installInfo value is returned unchanged. If the key is missing, the result is a fixed
     * failure text.
     */
    private fun buildInstallInfo(mapData: Map<String, String>): String {
        val msg = mapData["installInfo"]
        return if (msg != null) {
            msg
        } else {
            "get install app failed"
        }
    }

    /**
     * Only the scenes "download_result" and "app" get a fixed label. Any other scene, including a
     * missing one (read as ""), falls back to listing all pairs.
     */
    private fun buildShowDetail(mapData: Map<String, String>): String {
        val scene = mapData.get("scene") ?: ""
        return when (scene) {
            "download_result" -> {
                "下载管理页面"
            }
            "app" -> {
                "广告展示"
            }
            else -> {
                buildDefaultDetail(mapData)
            }
        }
    }

    /**
     * The first line depends on scene, and the second line is the info value or the literal
     * "null". For example, scene "download_result", download_action "5", status "ok" and info "x"
     * give "下载管理页面: status : download success, info : ok" then "x".
     */
    private fun buildClickDetail(mapData: Map<String, String>): String {
        val sb = StringBuilder()
        val scene = mapData.get("scene") ?: ""
        when (scene) {
            "download_result" -> {
                sb.append("下载管理页面: ").append("status : ")
                val action = mapData.get("download_action") ?: ""
                // The action codes "3" and "6" both print "downloading". Any code not listed is
                // printed as given, and a missing code prints nothing.
                when (action) {
                    "3" -> sb.append("downloading")
                    "5" -> sb.append("download success")
                    "6" -> sb.append("downloading")
                    "8" -> sb.append("delete")
                    else -> sb.append(action)
                }
                sb.append(", info : ")
                sb.append(mapData.get("status") ?: "")
            }
            "app" -> {
                sb.append("广告点击: ")
            }
            else -> {
                // An unknown scene is echoed, and a missing scene produces just "scene: ".
                sb.append("scene: ").append(scene)
            }
        }
        sb.append("\n")
        sb.append(mapData.get("info") ?: "null")
        return sb.toString()
    }

    /**
     * The first line is info, or "empty info" if it is missing. With download_action "2" the
     * second line repeats info, or prints "null" if it is missing. With any other action, the
     * second line shows download_id and url.
     */
    private fun buildDownloadDetail(mapData: Map<String, String>): String {
        val str = mapData.get("info") ?: "empty info"
        val sb = StringBuilder()
        sb.append(str)
        val type = mapData.get("download_action") ?: ""
        sb.append("\n")
        if (type == "2") {
            sb.append(mapData.get("info") ?: "null")
        } else {
            sb.append("download id: ").append(mapData.get("download_id") ?: "null")
            sb.append(", ")
            // A missing url is appended as the text "null", because StringBuilder.append of a null
            // String writes "null".
            sb.append("download url: ").append(mapData.get("url"))
        }
        return sb.toString()
    }

    /**
     * action_type "1" to "4" picks a phrase followed by the package name, and any other type adds
     * no prefix. A missing android_pkgname is appended as "null". Each version or channel key that
     * is present then adds ";label: value, ". For example, type "1", pkg "a.b" and file_version
     * "3" give "开始安装, a.b;文件APK version: 3, ".
     */
    private fun buildInstallDetail(context: Context?, mapData: Map<String, String>): String {
        val sb = StringBuilder()
        val pkg = mapData["android_pkgname"]
        when (mapData["action_type"] ?: "") {
            "1" -> {
                sb.append("开始安装, ").append(pkg)
            }
            "2" -> {
                sb.append("安装引导 ")
                // An unknown or missing popup value adds no sub-phrase.
                when (mapData["popup"]) {
                    "URLError" -> {
                        sb.append("参数错误跳过")
                    }
                    "show" -> {
                        sb.append("展示")
                    }
                    "skip" -> {
                        sb.append("非特殊机型跳过")
                    }
                }
                // The package name follows the popup phrase directly, with no separator.
                sb.append(pkg)
            }
            "3" -> {
                sb.append("点击继续, ").append(pkg)
            }
            "4" -> {
                sb.append("安装结束, ").append(pkg)
            }
        }
        val fileVersion = mapData["file_version"]
        if (fileVersion != null) {
            sb.append(";文件APK version: ").append(fileVersion).append(", ")
        }
        val fileChannel = mapData["file_channel"]
        if (fileChannel != null) {
            sb.append(";文件APK channel: ").append(fileChannel).append(", ")
        }
        val apkVersion = mapData["apk_version"]
        if (apkVersion != null) {
            sb.append(";已安装 APK version: ").append(apkVersion).append(", ")
        }
        val apkChannel = mapData["apk_channel"]
        if (apkChannel != null) {
            sb.append(";已安装 APK channel: ").append(apkChannel).append(", ")
        }
        return sb.toString()
    }

    /**
     * Every entry is appended inside the lambda as "key ： value；", in the map's iteration order.
     * An empty map gives "".
     */
    private fun buildDefaultDetail(mapData: Map<String, String>): String {
        val sb = StringBuilder()
        mapData.entries.mapTo(ArrayList(mapData.size)) {
            sb.append(it.key + " ： " + it.value + "；")
        }
        return sb.toString()
    }
}
