/*
 * Logging helpers that join a tag and a message with "-->". They send the text to logcat only when
 * LOG_SWITCH is on, and always append it to an in-memory static buffer that getLogCache can
 * return. The buffer is trimmed from the front, so it keeps roughly the most recent 3000
 * characters.
 */
package com.tencent.onekey.util;

import android.util.Log;

/**
 * 日志记录
 */

public class OKLogUtil {

    /**
     * Created lazily by either accessor. It is a StringBuffer, so appends from different threads
     * are synchronized.
     */
    private static StringBuffer LogCache;
    private static final String DEFAULT_TAG = "OneKeyLog";

    public static String getLogCache() {
        if(LogCache == null){
            LogCache = new StringBuffer();
        }
        return LogCache.toString();
    }

    public static void addLogCache(String logMsg) {
        if(LogCache == null){
            LogCache = new StringBuffer();
        }

        // The length is checked before the append: once it passes 3000, the oldest 1000 characters
        // are dropped. The buffer can therefore hold up to about 3000 plus the newest message.
        // Messages are joined with no separator.
        if(LogCache.length() > 3000){
            LogCache.delete(0, 1000);
        }
        LogCache.append(logMsg);
    }

    public static void i(String sinfo, String linfo) {
        if(LOG_SWITCH){
            Log.i(DEFAULT_TAG, sinfo + "-->" + linfo);
        }

        addLogCache(sinfo + "-->" + linfo);

    }

    public static void e(String sinfo, String linfo) {
        if(LOG_SWITCH){
            Log.e(DEFAULT_TAG, sinfo + "-->" + linfo);
        }

        addLogCache(sinfo + "-->" + linfo);
    }

    /**
     * Writes to logcat at error level, like e, so d output looks the same as e output in logcat.
     */
    public static void d(String sinfo, String linfo){
        if(LOG_SWITCH){
            Log.e(DEFAULT_TAG, sinfo + "-->" + linfo);
        }

        addLogCache(sinfo + "-->" + linfo);

    }

    public static void e(String linfo) {
        if(LOG_SWITCH){
            Log.e(DEFAULT_TAG, ""+ linfo);
        }

        addLogCache("" + linfo);
    }

    public static void d(String linfo){
        if(LOG_SWITCH){
            Log.e(DEFAULT_TAG,  "" +linfo);
        }

        addLogCache("" + linfo);
    }


    public static void dMem(String linfo){
        if(LOG_SWITCH){
            Log.e(DEFAULT_TAG,  "" +linfo);
        }

        addLogCache("" + linfo);
    }

    public static void dMem(String sinfo, String linfo){
        if(LOG_SWITCH){
            Log.e(DEFAULT_TAG, sinfo + "-->" + linfo);
        }

        addLogCache(sinfo + "-->" + linfo);

    }

    /**
     * Public and mutable, and false by default. It controls only logcat output; the in-memory
     * cache is filled either way.
     */
    public static boolean LOG_SWITCH = false;
}
