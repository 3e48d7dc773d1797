/*
 * init opens the preference file and loads the first asset, and further asset files merge into the
 * same static default map. Every read goes through value(), and each typed reader then parses the
 * text or falls back to the caller's default. Values are stored only as strings, so the typed
 * writers store text that the readers parse back. Until init runs, writes are dropped and reads
 * see only the defaults.
 */
package com.tencent.mna.ext;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * The app's key/value configuration. Values written by the app or by the cloud config are kept in
 * SharedPreferences and win over the defaults loaded from the JSON asset files; a key found in
 * neither gives the caller's default.
 */
public class Config {
    private static final String TAG = "Config";
    private static final String PREFS = "mna_config";
    /**
     * Shared by every caller and never cleared; a key loaded twice keeps the later value.
     */
    private static final Map<String, String> defaults = new HashMap<>();
    private static SharedPreferences prefs;

    /** Loads the defaults from the asset file (a JSON object) and opens the persisted values. */
    public static synchronized void init(Context context, String assetName, boolean debug) {
        // The application context keeps this static reference from holding an activity.
        prefs = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        loadLoaclFile(context, assetName, debug);
    }

    /** Adds the values of another asset file to the defaults; later files win. */
    public static synchronized void loadLoaclFile(Context context, String assetName, boolean debug) {
        try (InputStream in = context.getAssets().open(assetName)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            JSONObject json = new JSONObject(out.toString("UTF-8"));
            for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                String key = keys.next();
                // getString turns numbers and booleans into their text, so {"port": 80} stores
                // "80".
                defaults.put(key, json.getString(key));
            }
            if (debug) {
                Log.d(TAG, "loaded " + assetName + ": " + json.length() + " keys");
            }
        } catch (Exception e) {
            // A missing or malformed file is only logged, and the defaults already loaded remain.
            Log.e(TAG, "cannot load " + assetName + ": " + e);
        }
    }

    private static synchronized String value(String key) {
        // contains() is checked first, so a stored value wins even when it is empty.
        if (prefs != null && prefs.contains(key)) {
            return prefs.getString(key, null);
        }
        return defaults.get(key);
    }

    public static String readConfig(String key, String def) {
        String v = value(key);
        return v == null ? def : v;
    }

    public static int readConfig(String key, int def) {
        try {
            // " 42 " reads as 42; a missing key (null) or text like "4.5" throws here and gives
            // def.
            return Integer.parseInt(value(key).trim());
        } catch (Exception e) {
            return def;
        }
    }

    public static long readConfig(String key, long def) {
        try {
            return Long.parseLong(value(key).trim());
        } catch (Exception e) {
            return def;
        }
    }

    public static boolean isSwitchEnabled(String key, boolean def) {
        String v = value(key);
        // Blank or missing gives def; "TRUE" and "1" are true, and any other text, such as "yes"
        // or "0", is false.
        if (v == null || v.trim().isEmpty()) {
            return def;
        }
        v = v.trim();
        return "true".equalsIgnoreCase(v) || "1".equals(v);
    }

    public static synchronized void writeConfig(String key, String value) {
        if (prefs != null) {
            // apply() saves in the background; this overload and the typed ones below all use it.
            prefs.edit().putString(key, value).apply();
        }
    }

    /** commit true writes before returning, false in the background. */
    public static synchronized void writeConfig(String key, String value, boolean commit) {
        if (prefs != null) {
            SharedPreferences.Editor editor = prefs.edit().putString(key, value);
            if (commit) {
                editor.commit();
            } else {
                editor.apply();
            }
        }
    }

    public static void writeConfig(String key, boolean value) {
        // Stored as "true" or "false", which isSwitchEnabled reads back.
        writeConfig(key, String.valueOf(value));
    }

    public static void writeConfig(String key, long value) {
        writeConfig(key, String.valueOf(value));
    }

    /** Writes every key of the object, as the cloud config delivers them. */
    public static synchronized void writeConfigs(JSONObject json) {
        if (prefs == null || json == null) {
            return;
        }
        // One editor and one apply cover all the keys, so they are saved together.
        SharedPreferences.Editor editor = prefs.edit();
        for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
            String key = keys.next();
            editor.putString(key, json.optString(key));
        }
        editor.apply();
    }
}
