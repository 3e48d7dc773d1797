/*
 * Writes debug log lines under the tag NDK2020 and declares two String methods that are
 * implemented natively.
 */
package com.tencent.onekey.jni;

import android.util.Log;

public class OKJNIUtils {
    public static void logMessage(String s) {
    	Log.d("NDK2020",s);
    }
    public native String hello();
    public native String hello1();
}
