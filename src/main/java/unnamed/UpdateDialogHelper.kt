/*
 * Turns an UpdateInfo into the matching prompt. handleUpdateInfo chooses by updateType: 0 shows a
 * toast saying the version is current, 1 to 4 show the update dialog only when isNotify is true, 5
 * to 8 show it regardless, and other types do nothing. showUpdateDialog posts an UpdateDialogTask
 * to the UI thread, and its click listener may later call showUpdatingDialog.
 */
package unnamed

import android.app.Activity
import com.tencent.cmocmna.framework.R
import com.tencent.mna.lib.ui.utils.ToastUtil
import com.tencent.mocmna.framework.MnaContext

object UpdateDialogHelper {

    const val namePrefix = "mocmna_"

    fun showUpdatingDialog(activity: Activity?, verName: String, updateInfo: String?, downloadUrl: String?, downloadMd5: String?, forceUpdate: Boolean) {
        // Needs MnaContext.applicationContext to be set, because the !! throws otherwise. verName
        // fills the format slot in dialog_apk_updating.
        val message = String.format(MnaContext.applicationContext!!.getString(R.string.dialog_apk_updating), verName)
        // With forceUpdate true, ForceUpdateClickListener exits the app on either button, so a
        // forced update cannot be skipped.
        DialogManager.showDialog(activity, message, updateInfo, downloadUrl, downloadMd5, forceUpdate, ForceUpdateClickListener(forceUpdate), null)
    }

    /**
     * Show the update prompt that matches the update type
     */
    fun handleUpdateInfo(activity: Activity, isNotify: Boolean, info: UpdateInfo) {
        when (info.updateType) {
            0 -> {
                if (isNotify) {
                    // Already latest version
                    ToastUtil.showLong(activity, "当前已是最新版本")
                }
            }
            1, 3 -> {
                if (isNotify) {
                    showUpdateDialog(activity, info.newVersionName, info.newVersionInfo, info.newVersionURL, info.newVersionMD5, info.updateType)
                }
            }
            2, 4 -> {
                // Update through the web page
                if (isNotify) {
                    showUpdateDialog(activity, info.newVersionName, info.newVersionInfo, info.newVersionURL, info.newVersionMD5, info.updateType)
                }
            }
            7, 8 -> {
                // Forced update - declining exits the app
                showUpdateDialog(activity, info.newVersionName, info.newVersionInfo, info.newVersionURL, info.newVersionMD5, info.updateType)
            }
            5, 6 -> {
                // Shown regardless of isNotify
                showUpdateDialog(activity, info.newVersionName, info.newVersionInfo, info.newVersionURL, info.newVersionMD5, info.updateType)
            }
            else -> {}
        }
    }

    /**
     * Show the update dialog on the UI thread
     */
    private fun showUpdateDialog(activity: Activity, verName: String, updateInfo: String, downloadUrl: String, downloadMd5: String, updateType: Int) {
        // The dialog is built inside UpdateDialogTask.run on the UI thread, so handleUpdateInfo
        // itself does not have to run there.
        TaskExecutor.getInstance().runOnUiThread(
            UpdateDialogTask(activity, verName, updateInfo, updateType, downloadUrl, downloadMd5)
        )
    }
}
