package com.tencent.mna.ztsdk;

import android.view.View;

import unnamed.AppUtil;
import unnamed.DownloadEventReporter;

/**
 * Opens the installed app by the task's stored package name, not the name read from the archive,
 * and reports event 10.
 */
class OpenAppClickListener implements View.OnClickListener {
    final DownloadTaskItem item;
    final TaskItemHolder owner;

    OpenAppClickListener(TaskItemHolder owner, DownloadTaskItem item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        AppUtil.openApp(this.owner.restartButton.getContext(), this.item.item.getDownloadTitle(), this.item.item.getPackageName());
        DownloadEventReporter.reportDownloadResult(this.item.item, 10, "open app");
    }
}
