/*
 * Reports ad show and click events through EventReporter, stamping each with the current time. A
 * click also opens DownloadResultActivity, queues the download with ZTSDKApi, and then reports the
 * click.
 */
package unnamed

import android.content.Context
import android.content.Intent
import com.tencent.mna.ztsdk.DownloadResultActivity
import com.tencent.mna.ztsdk.api.DownloadItem
import com.tencent.mna.ztsdk.api.ZTSDKApi

/**
 * 广告上报工具
 * (用于广告打点上报)
 */
object AdReporter {

    fun reportEvent(banner: String, adItemID: String, params: HashMap<String, String>?) {
        // The empty third argument is passed as is, and the parameter map may be null.
        EventReporter.reportADShow(banner, adItemID, "", System.currentTimeMillis(), params)
    }

    fun startDownloadTask(context: Context, banner: String, adItemID: String, downloadItem: DownloadItem) {
        val intent = Intent(context, DownloadResultActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK //要加上FLAG_ACTIVITY_NEW_TASK,不然程序可能会崩溃。
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP) //FLAG_ACTIVITY_SINGLE_TOP：页面已在栈顶时复用该页面。
        context.startActivity(intent)
        ZTSDKApi.addTask(downloadItem, true) //开始下载
        // The click report carries the item's toString output as its parameter string.
        val params = downloadItem.toString()
        EventReporter.reportADClick(banner, adItemID, params, System.currentTimeMillis())
    }
}
