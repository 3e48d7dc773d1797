/*
 * Reports a close action with the dialog's install details, then finishes the dialog.
 */
package com.tencent.mna.ztsdk;

import android.view.View;

import unnamed.InstallEventReporter;

/**
 * The guide's close button: reports the close and leaves without installing.
 */
class CloseClickListener implements View.OnClickListener {
    final InstallDialog dialog;

    CloseClickListener(InstallDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // Reported before finish, so the dialog's fields are read while it is still open.
        InstallEventReporter.reportInstallPopupAction(dialog, dialog.installSource, dialog.adId, dialog.url, dialog.filePath, InstallDialog.CLOSE);
        dialog.finish();
    }
}
