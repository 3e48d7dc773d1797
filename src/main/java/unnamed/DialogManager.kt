/*
 * Shows a progress dialog and starts downloading the APK at url at once. Progress replaces the
 * dialog text with a percentage, and a failure shows the error code. Success closes the dialog and
 * passes the file to AutoInstaller's system installer path. The single button's clicks close the
 * dialog and go to the caller's listener, while the download itself keeps running.
 */
package unnamed

import android.app.Activity
import android.net.Uri
import com.tencent.mna.lib.ui.dialog.CustomDialog
import com.zallalia.android.lib.download.DownloadItem
import com.zallalia.android.lib.download.DownloadListener
import com.zallalia.android.lib.download.DownloadUtils

/**
 * The "updating" dialog: downloads the new APK with its MD5 checked, shows the progress and hands
 * the file to the installer. Its one button stops waiting and goes to the given listener.
 */
object DialogManager {

    fun showDialog(
        activity: Activity?,
        message: String,
        info: String?,
        url: String?,
        md5: String?,
        force: Boolean,
        listener: DialogClickListener,
        tag: Any? = null
    ) {
        // Nothing is shown or downloaded for a null or finishing activity or an empty URL.
        if (activity == null || activity.isFinishing || url.isNullOrEmpty()) {
            return
        }
        val dialog = CustomDialog(activity)
        dialog.setTitle(message)
        dialog.setContent(info ?: "")
        dialog.setPositive("取消")
        dialog.setSingle(true)
        dialog.setShouldCanceled(false)
        // When force is true, the dialog cannot be cancelled with Back.
        dialog.setCancelable(!force)
        dialog.setOnClickBottomListener(object : DialogClickListener {
            override fun onPositiveClick() {
                dialog.dismiss()
                listener.onPositiveClick()
            }

            override fun onNegtiveClick() {
                dialog.dismiss()
                listener.onNegtiveClick()
            }

            override fun onCloseClick() {
                listener.onCloseClick()
            }
        })
        dialog.show()

        val item = DownloadItem()
        item.setDownloadURL(url)
        // The file name is the URL's last path segment, so ".../v2/game.apk" gives "game.apk". A
        // URL with no path falls back to update.apk.
        item.setFileName(Uri.parse(url).lastPathSegment ?: "update.apk")
        item.setMd5(md5)
        DownloadUtils.startDownload(activity, item, object : DownloadListener {
            override fun onError(error: Int, msg: String) {
                dialog.setContentTv("下载失败($error)")
            }

            override fun onSuccess(filePath: String) {
                dialog.dismiss()
                AutoInstaller.install(activity, filePath)
            }

            override fun onProgress(total: Long, current: Long) {
                if (total > 0) {
                    // Integer percent: 3,000 of 12,000 bytes shows 25%. When the total is unknown
                    // (0 or less), the text is left as it was.
                    dialog.setContentTv("${current * 100 / total}%")
                }
            }
        })
    }
}
