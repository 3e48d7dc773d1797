/*
 * Runnable that logs the process name and then starts the WebView service for the given context.
 * Any Exception is printed and swallowed, so it does not propagate out of run to the thread
 * executing the task.
 */
package com.tencent.mocmna.framework.base;

import android.content.Context;

import com.tencent.mocmna.framework.web.WebViewHelper;

import unnamed.LogHelper2;

class CoreInitTask implements Runnable {
    final BaseApplication application;
    final String processName;
    final Context context;

    /**
     * application is stored, but run uses only processName and context.
     */
    CoreInitTask(BaseApplication application, String processName, Context context) {
        this.application = application;
        this.processName = processName;
        this.context = context;
    }

    @Override
    public void run() {
        try {
            LogHelper2.logError("Application process: name::" + processName + " initCore web start");
            WebViewHelper.startWebViewService(context);
        } catch (java.lang.Exception ex) {
            ex.printStackTrace();
        }
    }
}
