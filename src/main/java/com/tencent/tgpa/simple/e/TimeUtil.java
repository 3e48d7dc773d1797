package com.tencent.tgpa.simple.e;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class TimeUtil {

    public enum TimePattern {
        PATTERN2("yyyy-MM-dd HH:mm:ss.SSS");

        public String pattern;

        TimePattern(String pattern) {
            this.pattern = pattern;
        }
    }

    public static String format(String pattern) {
        return new SimpleDateFormat(pattern, Locale.US).format(new Date());
    }
}
