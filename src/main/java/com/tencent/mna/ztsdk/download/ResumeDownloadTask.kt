/*
 * Restarts a paused download through the engine, first waiting until 3 seconds after the pause.
 */
package com.tencent.mna.ztsdk.download

import com.tencent.mna.ztsdk.api.DownloadItem
import unnamed.Logger

/**
 * 恢复下载任务
 */
internal class ResumeDownloadTask(private val item: DownloadItem) : Runnable {
    override fun run() {
        // Paused at 10000, run at 11200: reports wait, sleeps 3000+10000-11200=1800 ms, starts at
        // 13000.
        if (System.currentTimeMillis() - item.pauseTime < 3000L) {
            Logger.log("resume to quick:" + item)
            DownloadConfig.getDispatcher().onWait(item) // 等待至距暂停满3秒
            Thread.sleep(3000 + item.pauseTime - System.currentTimeMillis())
        }
        DownloadConfig.getEngine().start(DownloadConfig.getContext() ?: throw NullPointerException(), item)
    }
}
