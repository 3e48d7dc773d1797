/*
 * Runs three dialog steps in order on one click, passing InstallDialog.SHOW to both the report and
 * reportAndInstall.
 */
package com.tencent.mna.ztsdk;

import android.view.View;

import unnamed.InstallEventReporter;

/**
 * The guide's "继续安装" button: reports the choice, registers the package for the install check,
 * starts the system installer and closes the guide.
 */
class InstallClickListener implements View.OnClickListener {
    final InstallDialog dialog;

    InstallClickListener(InstallDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        InstallEventReporter.reportInstallPopupAction(dialog, dialog.installSource, dialog.adId, dialog.url, dialog.filePath, InstallDialog.SHOW);
        dialog.reportAndInstall(InstallDialog.SHOW);
        // The dialog is finished only after the install call returns.
        dialog.finish();
    }
}
