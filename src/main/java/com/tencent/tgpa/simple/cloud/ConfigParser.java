package com.tencent.tgpa.simple.cloud;

import com.tencent.tgpa.simple.e.Logger;

import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONObject;

/**
 * Keeps the key/value pairs of the last cloud config that parsed as a JSON object.
 */
public final class ConfigParser {

    private static final ConfigParser instance = new ConfigParser();

    private final HashMap<String, String> config = new HashMap<String, String>();

    public static ConfigParser getInstance() {
        return instance;
    }

    public synchronized boolean parse(String content) {
        try {
            JSONObject json = new JSONObject(content);
            config.clear();
            Iterator<String> keys = json.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                config.put(key, json.optString(key));
            }
            Logger.logMap("cloud config", config);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public synchronized String getValue(String key, String defaultValue) {
        String value = config.get(key);
        return value != null ? value : defaultValue;
    }
}
