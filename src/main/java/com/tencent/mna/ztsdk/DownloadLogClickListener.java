/*
 * Shares the event log file through EventLogger on any click; neither the view nor the activity
 * plays any part in it.
 */
package com.tencent.mna.ztsdk;

import android.app.Activity;
import android.view.View;

import unnamed.EventLogger;

/**
 * The debug log button: shares the event log file.
 */
class DownloadLogClickListener implements View.OnClickListener {
    private final Activity activity;

    DownloadLogClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        EventLogger.INSTANCE.shareLogFile();
    }
}
