/*
 * Removes a row from the activity's group maps, closes its swipe menu, then deletes the task
 * through ZTSDKApi and reports the deletion.
 */
package com.tencent.mna.ztsdk;

import android.content.Context;
import android.view.View;

import com.tencent.mna.ztsdk.api.ZTSDKApi;

import java.util.HashMap;

import unnamed.DownloadEventReporter;

/**
 * The row's swiped-out delete button: takes the row out of the list, deletes the task with its
 * file and reports event 8.
 */
class DeleteClickListener implements View.OnClickListener {
    final DownloadTaskItem item;
    final TaskItemHolder owner;

    DeleteClickListener(TaskItemHolder owner, DownloadTaskItem item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        Context context = view.getContext();
        if (context instanceof DownloadResultActivity) {
            // The key is the download id as a decimal string; every group is tried because the
            // row's group is not known here.
            for (HashMap<String, DownloadTaskItem> map : ((DownloadResultActivity) context).groupMaps) {
                map.remove(String.valueOf(item.item.getDownloadID()));
            }
        }
        // The holder may have no swipe layout.
        if (owner.swipeMenuLayout != null) {
            owner.swipeMenuLayout.close();
        }
        ZTSDKApi.deleteTask(item.item.getDownloadID(), true);
        // Code 8 is reported after the delete call.
        DownloadEventReporter.reportDownloadResult(item.item, 8, "download delete");
    }
}
