/*
 * Prepares an HttpURLConnection for a download GET with a 30-second connect timeout, a 15-second
 * read timeout, an octet-stream content type, and "Connection: close" above API level 13.
 */
package com.tencent.mna.ztsdk.download

import android.os.Build
import java.net.HttpURLConnection

fun HttpURLConnection.upateRequestInfo() {
    connectTimeout = 30000
    readTimeout = 15000
    requestMethod = "GET"
    setRequestProperty("Content-Type", "application/octet-stream; charset=UTF-8")
    if (Build.VERSION.SDK_INT > 13) {
        setRequestProperty("Connection", "close")
    }
}

object DownloadHttpUtils {
    fun applyRequestConfig(connection: HttpURLConnection) = connection.upateRequestInfo()
}
