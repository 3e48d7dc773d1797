package com.tencent.mna.lib.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Dates as text. */
public class DateUtil {
    /** Now, as yyyy-MM-dd HH:mm:ss. */
    public static String getDateEN() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
    }

    /** A time in milliseconds, in the given pattern. */
    public static String getDateEN(long time, String pattern) {
        return new SimpleDateFormat(pattern, Locale.US).format(new Date(time));
    }

    /** Today, as yyyyMMdd. */
    public static String getDateENyyyyMMdd() {
        return new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date());
    }

    /** Whether the time in milliseconds falls on today's date. */
    public static boolean isToady(long time) {
        SimpleDateFormat day = new SimpleDateFormat("yyyyMMdd", Locale.US);
        return day.format(new Date(time)).equals(day.format(new Date()));
    }
}
