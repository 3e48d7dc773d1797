/*
 * Pauses the clicked row's task by download id and reports event 6 labelled "download pause";
 * TaskItemHolder sets it on the button of a task whose status is 1.
 */
package com.tencent.mna.ztsdk;

import android.view.View;

import com.tencent.mna.ztsdk.api.ZTSDKApi;

import unnamed.DownloadEventReporter;

class PauseClickListener implements View.OnClickListener {
    final DownloadTaskItem item;
    final TaskItemHolder owner;

    PauseClickListener(TaskItemHolder owner, DownloadTaskItem item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        ZTSDKApi.pauseTask(this.item.item.getDownloadID());
        DownloadEventReporter.reportDownloadResult(this.item.item, 6, "download pause");
    }
}
