/*
 * Bottom-button listener for a share dialog. Both the positive and close buttons only dismiss the
 * dialog.
 */
package com.tencent.mocmna.base.profile;

import com.tencent.mna.ui.ShareDialog;

class ShareDialogCloseListener implements ShareDialog.OnClickBottomListener {
    final ProfileFragment fragment;
    final ShareDialog dialog;

    ShareDialogCloseListener(ProfileFragment fragment, ShareDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onPositiveClick() {
        this.dialog.dismiss();
    }

    @Override
    public void onCloseClick() {
        this.dialog.dismiss();
    }
}
