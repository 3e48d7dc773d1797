package com.tencent.mna.ztsdk;

import android.view.View;

import unnamed.AppUtil;
import unnamed.DownloadEventReporter;

/**
 * Opens the installed app by the package name the row found it under (the task's, or the one read
 * from the downloaded archive), and reports event 10.
 */
class OpenAppClickListener implements View.OnClickListener {
    final DownloadTaskItem item;
    final TaskItemHolder owner;
    final String packageName;

    OpenAppClickListener(TaskItemHolder owner, DownloadTaskItem item, String packageName) {
        this.owner = owner;
        this.item = item;
        this.packageName = packageName;
    }

    @Override
    public void onClick(View view) {
        AppUtil.openApp(this.owner.restartButton.getContext(), this.item.item.getDownloadTitle(), this.packageName);
        DownloadEventReporter.reportDownloadResult(this.item.item, 10, "open app");
    }
}
