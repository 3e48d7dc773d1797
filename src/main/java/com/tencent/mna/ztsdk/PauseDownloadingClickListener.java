/*
 * Pauses the clicked row's task by download id and reports event 6 labelled "downloading pause";
 * TaskItemHolder sets it for any status its other button branches do not match, such as 3.
 */
package com.tencent.mna.ztsdk;

import android.view.View;

import com.tencent.mna.ztsdk.api.ZTSDKApi;

import unnamed.DownloadEventReporter;

class PauseDownloadingClickListener implements View.OnClickListener {
    final DownloadTaskItem item;
    final TaskItemHolder owner;

    PauseDownloadingClickListener(TaskItemHolder owner, DownloadTaskItem item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        ZTSDKApi.pauseTask(this.item.item.getDownloadID());
        DownloadEventReporter.reportDownloadResult(this.item.item, 6, "downloading pause");
    }
}
