// Working replacement for the PlayerBase library (not the original): key/value state shared by
// the covers of a receiver group and the code driving the player.
package com.kk.taurus.playerbase.receiver;

import java.util.HashMap;
import java.util.Map;

public class PlayerGroupValue {

    private final Map<String, Object> values = new HashMap<>();

    /** Stores any value. */
    public void a(String key, Object value) {
        values.put(key, value);
    }

    public void putBoolean(String key, boolean value) {
        values.put(key, value);
    }

    public boolean getBoolean(String key) {
        return getBoolean(key, false);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        Object value = values.get(key);
        return value instanceof Boolean ? (Boolean) value : defaultValue;
    }

    public int getInt(String key) {
        return getInt(key, 0);
    }

    public int getInt(String key, int defaultValue) {
        Object value = values.get(key);
        return value instanceof Number ? ((Number) value).intValue() : defaultValue;
    }

    /** The value as text, or null when unset. */
    public String getString(String key) {
        Object value = values.get(key);
        return value == null ? null : value.toString();
    }
}
