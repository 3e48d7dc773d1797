/*
 * Builds a NotificationCompat for a task on the ztsdk_download channel and posts it, creating the
 * channel on first use. Each call for the same task replaces the earlier notification because the
 * id stays the same. Without DownloadConfig's context, before init or after destroy, nothing is
 * shown.
 */
package com.tencent.mna.ztsdk.download.notify

import android.content.Context
import android.support.v4.app.NotificationCompat
import android.support.v4.app.NotificationManagerCompat
import com.tencent.mna.utils.ui.NotificationUtil
import com.tencent.mna.ztsdk.api.DownloadItem
import com.tencent.mna.ztsdk.download.DownloadConfig

/**
 * One status notification per task (its id is the task's), showing the progress while it runs.
 */
object DownloadNotifyManager {
    private const val CHANNEL_ID = "ztsdk_download"
    /**
     * Set after the first channel creation so that later calls skip it; it stays set for the life
     * of the process.
     */
    private var channelCreated = false

    fun notifyDownloading(item: DownloadItem) {
        // process is a fraction from 0 to 1: 0.456 gives 45.
        val percent = (item.process * 100).toInt()
        notify(item, "下载中 $percent%", android.R.drawable.stat_sys_download, percent, true)
    }

    fun notifyPaused(item: DownloadItem) {
        notify(item, "已暂停", android.R.drawable.stat_sys_download_done, (item.process * 100).toInt(), false)
    }

    fun notifyFailed(item: DownloadItem) {
        // -1 leaves out the progress bar.
        notify(item, "下载失败", android.R.drawable.stat_notify_error, -1, false)
    }

    fun notifyFinished(item: DownloadItem) {
        notify(item, "下载完成", android.R.drawable.stat_sys_download_done, -1, false)
    }

    private fun notify(item: DownloadItem, text: String, icon: Int, progress: Int, ongoing: Boolean) {
        val context: Context = DownloadConfig.getContext() ?: return
        if (!channelCreated) {
            NotificationUtil.createNotificationChannel(context, "下载", CHANNEL_ID)
            channelCreated = true
        }
        val builder = NotificationCompat.Builder(context, CHANNEL_ID)
            .setSmallIcon(icon)
            .setContentTitle(item.downloadTitle)
            .setContentText(text)
            .setOngoing(ongoing)
            .setOnlyAlertOnce(true)
        if (progress >= 0) builder.setProgress(100, progress, false)
        // The id is downloadID cut to an Int, so only its low 32 bits tell tasks apart.
        NotificationManagerCompat.from(context).notify(item.downloadID.toInt(), builder.build())
    }
}
