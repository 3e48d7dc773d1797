/*
 * Runnable that carries the update details and, when run on the UI thread, builds and shows the
 * CustomDialog prompt. Its fields are public so that UpdateDialogClickListener can read them when
 * a button is clicked.
 */
package unnamed

import android.app.Activity
import com.tencent.cmocmna.framework.R
import com.tencent.mna.lib.ui.dialog.CustomDialog

internal class UpdateDialogTask(
    activity: Activity,
    verName: String,
    updateInfo: String,
    updateType: Int,
    downloadUrl: String?,
    downloadMd5: String?
) : Runnable {

    val activity: Activity = activity
    val verName: String = verName
    val updateInfo: String = updateInfo
    val updateType: Int = updateType
    val downloadUrl: String? = downloadUrl
    val downloadMd5: String? = downloadMd5

    override fun run() {
        val dialog = CustomDialog(activity)
        dialog.setTitle(activity.resources.getString(R.string.dialog_apk_update) + verName)
        dialog.setContent(activity.getString(R.string.dialog_apk_updateinfo) + ":\n" + updateInfo)
        dialog.setPositive("现在更新")
        dialog.setNegtive("稍后更新")
        // Passes this task so the listener can still read updateType, downloadUrl and the other
        // details after run returns.
        dialog.setOnClickBottomListener(UpdateDialogClickListener(dialog, this))
        dialog.setShouldCanceled(false)
        // Types 7 and 8 block the back key; declining type 8 exits the app.
        dialog.setCancelable(updateType != 7 && updateType != 8)
        dialog.show()
    }
}
