// Stand-in for the zallalia router library's opener (not the original), under the obfuscated name
// its caller uses: opens a router URL through the app's router, RouterHelper, with its gates.
package com.zallalia.android.lib.router;

import android.content.Context;

import com.tencent.mocmna.framework.router.RouterHelper;

public class d {
    /** Opens the URL; the router starts the screen from the current activity, else the application. */
    public static void a(Context context, String url) {
        RouterHelper.INSTANCE.openFinalURL(url);
    }
}
