/*
 * Sends a VIEW intent for the parsed address and adds FLAG_ACTIVITY_NEW_TASK, so any context, not
 * only an Activity, can start it.
 */
package com.tencent.mna.lib.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

/**
 * Intents the app hands to other apps.
 */
public class IntentUtils {

    /** Opens the address in the browser; nothing happens without an address or a context. */
    public static void openWebPage(String url, Context context) {
        if (TextUtils.isEmpty(url) || context == null) {
            return;
        }
        // Uri.parse does not validate the text.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
