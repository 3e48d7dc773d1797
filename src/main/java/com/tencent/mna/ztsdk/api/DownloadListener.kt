/*
 * Receives each lifecycle event of a DownloadItem; completion also carries the saved file path,
 * and failure carries an error code and message.
 */
package com.tencent.mna.ztsdk.api

interface DownloadListener {
    fun onWait(item: DownloadItem)
    fun onStart(item: DownloadItem)
    fun onProgress(item: DownloadItem)
    fun onPause(item: DownloadItem)
    fun onComplete(filePath: String, item: DownloadItem)
    fun onFail(errorCode: Int, msg: String, item: DownloadItem)
    fun onDelete(item: DownloadItem)
}
