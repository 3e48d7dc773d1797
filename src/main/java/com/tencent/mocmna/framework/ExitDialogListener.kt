/*
 * Wraps a CustomDialog and an optional DialogClickListener: each click is forwarded to the
 * listener first and then dismisses the dialog, and only the positive click goes on to exit the
 * app through MnaContext.
 */
package com.tencent.mocmna.framework

import com.tencent.mna.lib.ui.dialog.CustomDialog
import unnamed.DialogClickListener

class ExitDialogListener internal constructor(private val dialog: CustomDialog, private val listener: DialogClickListener?) : DialogClickListener {
    override fun onPositiveClick() {
        listener?.onPositiveClick()
        dialog.dismiss()
        MnaContext.exitAPP()
    }
    
    override fun onNegtiveClick() {
        listener?.onNegtiveClick()
        dialog.dismiss()
    }
    
    override fun onCloseClick() {
        listener?.onCloseClick()
        dialog.dismiss()
    }
}
