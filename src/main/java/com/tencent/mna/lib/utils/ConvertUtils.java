/*
 * Each number parser trims its input and turns any exception, including a null value's
 * NullPointerException, into the caller's default.
 */
package com.tencent.mna.lib.utils;

/** Parsing that falls back to a default instead of throwing. */
public class ConvertUtils {
    public static int parseInt(String value) {
        return parseInt(value, 0);
    }

    public static int parseInt(String value, int def) {
        try {
            // Example: " 42 " gives 42, while "4.5" or "" gives def.
            return Integer.parseInt(value.trim());
        } catch (Exception e) {
            return def;
        }
    }

    public static float parseFloat(String value, float def) {
        try {
            return Float.parseFloat(value.trim());
        } catch (Exception e) {
            return def;
        }
    }

    public static double parseDouble(String value, double def) {
        try {
            return Double.parseDouble(value.trim());
        } catch (Exception e) {
            return def;
        }
    }

    public static long parseLong(String value, long def) {
        try {
            return Long.parseLong(value.trim());
        } catch (Exception e) {
            return def;
        }
    }

    /** "1" and "true" are true, "0" and "false" are false, anything else gives def. */
    public static boolean parseBoolean(String value, boolean def) {
        // Not trimmed: "TRUE" is true, but " 1" falls through to def; null matches nothing and
        // gives def.
        if ("1".equals(value) || "true".equalsIgnoreCase(value)) {
            return true;
        }
        if ("0".equals(value) || "false".equalsIgnoreCase(value)) {
            return false;
        }
        return def;
    }

    public static String getSafeValueFromArray(String[] array, int index, String def) {
        // Bounds are checked before indexing, so a negative or too-large index gives def; a null
        // element inside the range is returned as is.
        return array != null && index >= 0 && index < array.length ? array[index] : def;
    }
}
