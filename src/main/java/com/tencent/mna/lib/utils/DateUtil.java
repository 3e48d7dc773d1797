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
}
