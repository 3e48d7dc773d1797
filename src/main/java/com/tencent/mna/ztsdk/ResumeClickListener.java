/*
 * Resumes the row's task by download id with mustResume set to true, then reports event 7 as
 * "download resume"; TaskItemHolder sets it on the button of a paused task (status 6).
 */
package com.tencent.mna.ztsdk;

import android.view.View;

import com.tencent.mna.ztsdk.api.ZTSDKApi;

import unnamed.DownloadEventReporter;

class ResumeClickListener implements View.OnClickListener {
    final DownloadTaskItem item;
    final TaskItemHolder owner;

    ResumeClickListener(TaskItemHolder owner, DownloadTaskItem item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        ZTSDKApi.resumeTask(this.item.item.getDownloadID(), true);
        DownloadEventReporter.reportDownloadResult(this.item.item, 7, "download resume");
    }
}
