/*
 * Passes classloader settings to QbSdk and starts X5 environment initialisation with an
 * X5InitCallback. It then starts WebViewService with the given context.
 */
package com.tencent.mocmna.framework.web;

import android.content.Context;
import android.content.Intent;

import com.tencent.smtt.sdk.QbSdk;

import java.util.HashMap;

public class WebViewHelper {
    private static final String TAG = "WebViewHelper";

    /**
     * initX5 runs first and throws IllegalArgumentException on a null context, so the null check
     * below is never false when it is reached.
     */
    public static void startWebViewService(Context context) {
        initX5(context);
        if (context != null) {
            Intent intent = new Intent();
            intent.setClass(context, WebViewService.class);
            context.startService(intent);
        }
    }

    private static void initX5(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("initX5 error, context is null!");
        }
        HashMap<String, Object> map = new HashMap<>();
        map.put("use_private_classloader", true);
        map.put("use_speedy_classloader", true);
        // Both classloader flags are set to true in the map handed to QbSdk before
        // initX5Environment is called.
        QbSdk.initTbsSettings(map);

        X5InitCallback callback = new X5InitCallback();
        // The application context is passed here rather than the caller's context.
        QbSdk.initX5Environment(context.getApplicationContext(), callback);
    }

}
