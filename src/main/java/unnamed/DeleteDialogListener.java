/*
 * Receives the delete dialog's button taps. Each button dismisses the dialog; only the positive
 * button continues, handing MnaLogin a DeleteAction and a NullResultSupplier.
 */
package unnamed;

import com.tencent.mna.lib.ui.dialog.CustomDialog;
import com.tencent.mocmna.framework.login.MnaLogin;

class DeleteDialogListener implements DialogClickListener {

    final DeleteClickListener parent;
    final CustomDialog dialog;

    DeleteDialogListener(DeleteClickListener parent, CustomDialog dialog) {
        this.parent = parent;
        this.dialog = dialog;
    }

    @Override
    public void onPositiveClick() {
        this.dialog.dismiss();
        // The dialog is dismissed before doActionWithLogin is called, so it closes whatever that
        // call does.
        MnaLogin.instance.doActionWithLogin(new DeleteAction(this), new NullResultSupplier(this));
    }

    @Override
    public void onNegtiveClick() {
        this.dialog.dismiss();
    }

    @Override
    public void onCloseClick() {
        this.dialog.dismiss();
    }
}
