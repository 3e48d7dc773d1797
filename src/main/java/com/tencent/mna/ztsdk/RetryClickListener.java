/*
 * Makes the same resumeTask call as the resume button, with mustResume true, but reports event 5
 * as "download retry"; TaskItemHolder sets it on the button of a failed task (status 7).
 */
package com.tencent.mna.ztsdk;

import android.view.View;

import com.tencent.mna.ztsdk.api.ZTSDKApi;

import unnamed.DownloadEventReporter;

class RetryClickListener implements View.OnClickListener {
    final DownloadTaskItem item;
    final TaskItemHolder owner;

    RetryClickListener(TaskItemHolder owner, DownloadTaskItem item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        ZTSDKApi.resumeTask(this.item.item.getDownloadID(), true);
        DownloadEventReporter.reportDownloadResult(this.item.item, 5, "download retry");
    }
}
