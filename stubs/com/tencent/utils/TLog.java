// Stand-in for the cloud TTS SDK's logger (not the real SDK): hands on to android.util.Log.
package com.tencent.utils;

import android.util.Log;

public final class TLog {
    private TLog() {
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void w(String tag, String msg) {
        Log.w(tag, msg);
    }
}
