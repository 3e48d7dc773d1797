/*
 * Forwards every DownloadListener callback to the activity's refreshOnUiThread; the item, path and
 * error arguments are ignored.
 */
package com.tencent.mna.ztsdk;

import com.tencent.mna.ztsdk.api.DownloadItem;
import com.tencent.mna.ztsdk.api.DownloadListener;

/**
 * Refreshes the download list on every state change of any task.
 */
class ResultDownloadListener implements DownloadListener {
    private final DownloadResultActivity activity;

    ResultDownloadListener(DownloadResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onWait(DownloadItem item) {
        activity.refreshOnUiThread();
    }

    @Override
    public void onStart(DownloadItem item) {
        activity.refreshOnUiThread();
    }

    @Override
    public void onProgress(DownloadItem item) {
        // Called for each progress step, so every step redraws the whole list, not just the
        // changed row.
        activity.refreshOnUiThread();
    }

    @Override
    public void onPause(DownloadItem item) {
        activity.refreshOnUiThread();
    }

    @Override
    public void onComplete(String filePath, DownloadItem item) {
        activity.refreshOnUiThread();
    }

    @Override
    public void onFail(int errorCode, String msg, DownloadItem item) {
        // A failure is not shown differently here; the refresh picks up whatever state the task
        // has.
        activity.refreshOnUiThread();
    }

    @Override
    public void onDelete(DownloadItem item) {
        activity.refreshOnUiThread();
    }
}
