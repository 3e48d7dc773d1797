// Stand-in for the X5 (TBS) SDK's QbSdk class (not the real SDK): there is no X5 core to load,
// the system WebView is used, so initX5Environment reports success at once.
package com.tencent.smtt.sdk;

import android.content.Context;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public final class QbSdk {
    private static final String TAG = "StubQbSdk";

    /** The settings last given to initTbsSettings. */
    public static volatile Map<String, Object> tbsSettings = new HashMap<>();

    private QbSdk() {
    }

    public static void initTbsSettings(Map<String, Object> settings) {
        tbsSettings = settings == null ? new HashMap<String, Object>() : new HashMap<>(settings);
        Log.d(TAG, "initTbsSettings " + tbsSettings);
    }

    /** Calls onCoreInitFinished and then onViewInitFinished(true) before returning. */
    public static void initX5Environment(Context context, PreInitCallback callback) {
        Log.d(TAG, "initX5Environment");
        if (callback != null) {
            callback.onCoreInitFinished();
            callback.onViewInitFinished(true);
        }
    }

    public interface PreInitCallback {
        void onCoreInitFinished();

        void onViewInitFinished(boolean success);
    }
}
