// Stand-in for the QQ Connect SDK's Tencent class (not the real SDK): sign-in completes at once
// with an account chosen by system properties (stub.qq.openid, stub.qq.access_token,
// stub.qq.pay_token), the session is kept in SharedPreferences per app id, and shares report
// success straight away.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

public class Tencent {
    private static final String TAG = "StubTencent";
    private static final String PREFS = "stub_tencent_session";
    /** Lifetime of the access token handed out by login, in seconds (90 days). */
    private static final long EXPIRES_IN_SECONDS = 90L * 24 * 3600;

    private final String appId;
    private final Context context;
    private String openId;
    private String accessToken;
    /** Absolute expiry of accessToken, in milliseconds. */
    private long expiresAtMillis;

    private Tencent(String appId, Context context) {
        this.appId = appId;
        this.context = context == null ? null
                : (context.getApplicationContext() != null ? context.getApplicationContext() : context);
    }

    public static Tencent createInstance(String appId, Context context) {
        Log.d(TAG, "createInstance appId=" + appId);
        return new Tencent(appId, context);
    }

    public int login(Activity activity, String scope, IUiListener listener) {
        return login(activity, scope, listener, false);
    }

    /** Completes sign-in at once: saves the session and calls listener.onComplete with it. */
    public int login(Activity activity, String scope, IUiListener listener, boolean qrCode) {
        String id = System.getProperty("stub.qq.openid", "qq_user_1");
        JSONObject json = new JSONObject();
        try {
            json.put("ret", 0);
            json.put("openid", id);
            json.put("access_token", System.getProperty("stub.qq.access_token", "qq_access_" + id));
            json.put("pay_token", System.getProperty("stub.qq.pay_token", "qq_pay_" + id));
            json.put("expires_in", String.valueOf(EXPIRES_IN_SECONDS));
            json.put("pf", "openmobile_android");
            json.put("pfkey", "pfkey_" + id);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        initSessionCache(json);
        saveSession(json);
        Log.d(TAG, "login scope=" + scope + " openid=" + id);
        if (listener != null) {
            listener.onComplete(json);
        }
        return 0;
    }

    /** Reports {"ret":0} when the current session is valid, {"ret":1} otherwise. */
    public void checkLogin(IUiListener listener) {
        JSONObject json = new JSONObject();
        try {
            json.put("ret", isSessionValid() ? 0 : 1);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        if (listener != null) {
            listener.onComplete(json);
        }
    }

    public boolean isSessionValid() {
        return openId != null && !openId.isEmpty() && accessToken != null && !accessToken.isEmpty()
                && System.currentTimeMillis() < expiresAtMillis;
    }

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    /** expiresIn is the remaining lifetime in seconds, as text. */
    public void setAccessToken(String accessToken, String expiresIn) {
        this.accessToken = accessToken;
        long seconds;
        try {
            seconds = Long.parseLong(expiresIn);
        } catch (NumberFormatException e) {
            seconds = 0;
        }
        this.expiresAtMillis = System.currentTimeMillis() + seconds * 1000;
    }

    /** True when a saved, unexpired session exists for appId. */
    public boolean checkSessionValid(String appId) {
        JSONObject json = loadSession(appId);
        return json != null && json.optLong("expires_in", 0) > 0
                && !json.optString("access_token", "").isEmpty();
    }

    /** The saved session for appId, with expires_in recomputed as remaining seconds; null if none. */
    public JSONObject loadSession(String appId) {
        if (context == null) {
            return null;
        }
        String text = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(appId, null);
        if (text == null) {
            return null;
        }
        try {
            JSONObject json = new JSONObject(text);
            long remaining = (json.optLong("expires_at", 0) - System.currentTimeMillis()) / 1000;
            json.put("expires_in", String.valueOf(Math.max(remaining, 0)));
            json.remove("expires_at");
            return json;
        } catch (JSONException e) {
            return null;
        }
    }

    public void initSessionCache(JSONObject json) {
        if (json == null) {
            return;
        }
        setOpenId(json.optString("openid", null));
        setAccessToken(json.optString("access_token", null), json.optString("expires_in", "0"));
    }

    public void logout(Context context) {
        openId = null;
        accessToken = null;
        expiresAtMillis = 0;
        if (this.context != null) {
            this.context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().remove(appId).apply();
        }
        Log.d(TAG, "logout");
    }

    /** Reports success at once with {"ret":0}; params are only logged. */
    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        Log.d(TAG, "shareToQQ " + params);
        JSONObject json = new JSONObject();
        try {
            json.put("ret", 0);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        if (listener != null) {
            listener.onComplete(json);
        }
    }

    /** Sign-in and share never start an activity here, so there is no result to hand on. */
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        return false;
    }

    private void saveSession(JSONObject json) {
        if (context == null) {
            return;
        }
        try {
            JSONObject saved = new JSONObject(json.toString());
            saved.put("expires_at", expiresAtMillis);
            SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
            prefs.edit().putString(appId, saved.toString()).apply();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
