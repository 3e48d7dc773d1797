// Stand-in for the Bugly SDK's CrashReport class (not the real SDK): keeps what it is given in
// static fields and logs it; nothing is uploaded.
package com.tencent.bugly.crashreport;

import android.content.Context;
import android.util.Log;

public final class CrashReport {
    private static final String TAG = "StubBugly";

    public static volatile String appId;
    public static volatile boolean debug;
    public static volatile UserStrategy strategy;
    public static volatile String appChannel;
    public static volatile String appVersion;
    public static volatile String userId;

    private CrashReport() {
    }

    /**
     * Only records its arguments and logs them; no crash handler is installed here, unlike Bugly,
     * which catches and reports the app's crashes once this has been called.
     */
    public static void initCrashReport(Context context, String appId, boolean isDebug, UserStrategy strategy) {
        CrashReport.appId = appId;
        CrashReport.debug = isDebug;
        CrashReport.strategy = strategy;
        Log.d(TAG, "initCrashReport appId=" + appId + " debug=" + isDebug
                + " uploadProcess=" + (strategy != null && strategy.uploadProcess));
    }

    public static void setAppChannel(Context context, String channel) {
        appChannel = channel;
        Log.d(TAG, "setAppChannel " + channel);
    }

    public static void setAppVersion(Context context, String version) {
        appVersion = version;
        Log.d(TAG, "setAppVersion " + version);
    }

    public static void setUserId(String id) {
        userId = id;
        Log.d(TAG, "setUserId " + id);
    }

    /** Options for initCrashReport. */
    public static class UserStrategy {
        public volatile boolean uploadProcess = true;

        public UserStrategy(Context context) {
        }

        public void setUploadProcess(boolean uploadProcess) {
            this.uploadProcess = uploadProcess;
        }
    }
}
