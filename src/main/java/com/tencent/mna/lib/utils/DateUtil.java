package com.tencent.mna.lib.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Dates as text. */
public class DateUtil {
    /** Now, as yyyy-MM-dd HH:mm:ss. */
    public static String getDateEN() {
        return getDateEN(System.currentTimeMillis());
    }

    /** The time in ms, as yyyy-MM-dd HH:mm:ss. */
    public static String getDateEN(long time) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date(time));
    }

    /** Today, as yyyyMMdd. */
    public static String getDateENyyyyMMdd() {
        return new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date());
    }

    /** A length in milliseconds as mm:ss. */
    public static String getDateMMAndSS(long millis) {
        long seconds = millis / 1000;
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    /** The time in ms of a date text in the pattern; 0 when it does not parse. */
    public static long getTime(String text, String pattern) {
        try {
            return new SimpleDateFormat(pattern, Locale.US).parse(text).getTime();
        } catch (Exception e) {
            return 0;
        }
    }

    /** How long ago the time in ms was: 刚刚, N分钟前, N小时前, N天前, or its date after 30 days. */
    public static String getDateCompareResult(long time) {
        long minutes = (System.currentTimeMillis() - time) / 60000;
        if (minutes < 1) {
            return "刚刚";
        } else if (minutes < 60) {
            return minutes + "分钟前";
        } else if (minutes < 24 * 60) {
            return minutes / 60 + "小时前";
        } else if (minutes < 30 * 24 * 60) {
            return minutes / (24 * 60) + "天前";
        }
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date(time));
    }

    /** Whether the time in milliseconds falls on today's date. */
    public static boolean isToady(long time) {
        SimpleDateFormat day = new SimpleDateFormat("yyyyMMdd", Locale.US);
        return day.format(new Date(time)).equals(day.format(new Date()));
    }
}
