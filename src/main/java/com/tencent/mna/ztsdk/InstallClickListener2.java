/*
 * Handles a click on the download row's install button: it passes the task's extra info, URL and
 * final file path to AutoInstaller with the source "list_button", then reports event 9 for the
 * task.
 */
package com.tencent.mna.ztsdk;

import android.view.View;

import unnamed.AutoInstaller;
import unnamed.DownloadEventReporter;

class InstallClickListener2 implements View.OnClickListener {
    final DownloadTaskItem item;
    final TaskItemHolder owner;

    InstallClickListener2(TaskItemHolder owner, DownloadTaskItem item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        AutoInstaller.install(view.getContext(), this.item.item.getExtraInfo(), this.item.item.getDownloadURL(), this.item.item.getFinalFilePath(), "list_button");
        DownloadEventReporter.reportDownloadResult(this.item.item, 9, "install app");
    }
}
