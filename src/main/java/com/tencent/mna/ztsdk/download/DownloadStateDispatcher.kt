/*
 * Turns download engine callbacks into item status updates, notifications and calls to registered
 * listeners. Each callback writes a status code onto the shared DownloadItem before updating the
 * notification, so the notification sees the new status. It then forwards the same call to every
 * listener returned by DownloadConfig. Pause, fail and complete also flush DownloadConfig, and
 * completion may start auto-install.
 */
package com.tencent.mna.ztsdk.download

import android.content.pm.PackageManager
import com.tencent.mna.ztsdk.api.DownloadItem
import com.tencent.mna.ztsdk.api.DownloadListener
import com.tencent.mna.ztsdk.download.notify.DownloadNotifyManager
import unnamed.ApkInfoHelper
import unnamed.AutoInstaller
import unnamed.ToastUtil
import java.io.File

/**
 * 文件下载状态监听分发器
 */
internal class DownloadStateDispatcher : DownloadListener {

    override fun onWait(item: DownloadItem) {
        item.status = 1
        DownloadNotifyManager.notifyDownloading(item)
        DownloadConfig.getListeners().forEach { it.onWait(item) }
    }

    override fun onStart(item: DownloadItem) {
        item.status = 2
        DownloadNotifyManager.notifyDownloading(item)
        item.startTime = System.currentTimeMillis()
        DownloadConfig.getListeners().forEach { it.onStart(item) }
    }

    override fun onProgress(item: DownloadItem) {
        item.status = 3
        DownloadNotifyManager.notifyDownloading(item)
        DownloadConfig.getListeners().forEach { it.onProgress(item) }
    }

    override fun onPause(item: DownloadItem) {
        item.status = 6
        DownloadConfig.getListeners().forEach { it.onPause(item) }
        DownloadNotifyManager.notifyPaused(item)
        // Flush runs after listeners and the paused notification have seen status 6.
        DownloadConfig.flush()
    }

    override fun onFail(errorCode: Int, msg: String, item: DownloadItem) {
        item.status = 7
        DownloadConfig.flush()
        // Only error code -8 adds a long toast naming the item's downloadTitle; the failure
        // notification and listeners follow for every code.
        if (-8 == errorCode) {
            ToastUtil.showLong(DownloadConfig.getContext(), "你已安装更高版本的" + item.downloadTitle + "，本次下载已取消")
        }
        DownloadNotifyManager.notifyFailed(item)
        DownloadConfig.getListeners().forEach { it.onFail(errorCode, msg, item) }
    }

    override fun onComplete(filePath: String, item: DownloadItem) {
        item.status = 5
        // A recorded length below 1, such as 0, is replaced by the file's size on disk, so
        // finished matches the real file.
        if (item.fileLength < 1) {
            item.fileLength = File(filePath).length()
        }
        item.finished = item.fileLength
        // A null context or an unparsable archive gives a null packageName, which skips the
        // package fill.
        val i = DownloadConfig.getContext()?.packageManager?.getPackageArchiveInfo(filePath, PackageManager.GET_ACTIVITIES)
        val packageName = i?.packageName
        if (null != packageName) {
            item.packageName = packageName
            ApkInfoHelper.fillPackageInfo(item)
        }
        DownloadConfig.saveItem(item)
        item.finalFilePath = filePath

        DownloadConfig.flush()

        DownloadNotifyManager.notifyFinished(item)

        DownloadConfig.getListeners().forEach { it.onComplete(filePath, item) }

        // Auto-install runs last, after listeners have received onComplete.
        if (item.isAutoInstall) AutoInstaller.autoInstall(DownloadConfig.getContext(), item.extraInfo, item.downloadURL, filePath, "finished_auto")
    }

    override fun onDelete(item: DownloadItem) {
        DownloadConfig.getListeners().forEach { it.onDelete(item) }
    }

}
