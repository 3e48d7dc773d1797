/*
 * Handles button clicks on the prompt built by UpdateDialogTask, branching on the task's
 * updateType. On a positive click, types 1, 3, 5 and 7 open the in-app updating dialog, and types
 * 2, 4, 6 and 8 open downloadUrl as a web page. Types 7 and 8 are forced: a positive click leaves
 * the prompt open, and a negative click exits the app.
 */
package unnamed

import com.tencent.mna.lib.ui.dialog.CustomDialog
import com.tencent.mna.lib.utils.IntentUtils
import com.tencent.mocmna.framework.MnaContext

internal class UpdateDialogClickListener(dialog: CustomDialog, task: UpdateDialogTask) :
    DialogClickListener {

    private val dialog: CustomDialog = dialog
    private val task: UpdateDialogTask = task

    override fun onCloseClick() {

    }

    override fun onPositiveClick() {
        when (task.updateType) {
            // Only these non-forced types dismiss the prompt after the update starts. They pass
            // false, so the updating dialog's listener never exits the app.
            1, 3, 5 -> {
                TaskExecutor.getInstance()
                UpdateDialogHelper.showUpdatingDialog(
                    task.activity,
                    task.verName,
                    task.updateInfo,
                    task.downloadUrl,
                    task.downloadMd5,
                    false
                )
                dialog.dismiss()
            }
            2, 4, 6 -> {
                IntentUtils.openWebPage(
                    task.downloadUrl,
                    MnaContext.applicationContext
                )
                dialog.dismiss()
            }
            7 -> {
                TaskExecutor.getInstance()
                UpdateDialogHelper.showUpdatingDialog(
                    task.activity,
                    task.verName,
                    task.updateInfo,
                    task.downloadUrl,
                    task.downloadMd5,
                    true
                )
            }
            8 -> {
                IntentUtils.openWebPage(
                    task.downloadUrl,
                    MnaContext.applicationContext
                )
            }
            else -> {}
        }
    }

    override fun onNegtiveClick() {
        when (task.updateType) {
            1, 2, 3, 4, 5, 6 -> dialog.dismiss()
            7 -> MnaContext.exitAPP()
            8 -> MnaContext.exitAPP()
            else -> {}
        }
    }

}
