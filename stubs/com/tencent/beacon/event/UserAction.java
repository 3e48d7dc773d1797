// Stand-in for the Beacon SDK's UserAction class (not the real SDK): keeps what it is given in
// static fields and logs it; nothing is reported. getQIMEI returns the system property
// stub.beacon.qimei (default "").
package com.tencent.beacon.event;

import android.content.Context;
import android.util.Log;

public final class UserAction {
    private static final String TAG = "StubBeacon";

    public static volatile boolean initialized;
    public static volatile boolean logAble;
    public static volatile boolean detailLogAble;
    public static volatile String appKey;
    public static volatile String userId;
    public static volatile String appVersion;

    private UserAction() {
    }

    public static void initUserAction(Context context) {
        initialized = true;
        Log.d(TAG, "initUserAction");
    }

    public static void setLogAble(boolean logAble, boolean detailLogAble) {
        UserAction.logAble = logAble;
        UserAction.detailLogAble = detailLogAble;
    }

    public static void setAppKey(String appKey) {
        UserAction.appKey = appKey;
        Log.d(TAG, "setAppKey " + appKey);
    }

    public static void setUserID(String userId) {
        UserAction.userId = userId;
        Log.d(TAG, "setUserID " + userId);
    }

    public static void setAppVersion(String appVersion) {
        UserAction.appVersion = appVersion;
        Log.d(TAG, "setAppVersion " + appVersion);
    }

    public static String getQIMEI() {
        return System.getProperty("stub.beacon.qimei", "");
    }
}
