// Stand-in for the X5 (TBS) SDK's CookieSyncManager class (not the real SDK): sync flushes
// android.webkit.CookieManager; no createInstance is needed first.
package com.tencent.smtt.sdk;

public final class CookieSyncManager {
    private static final CookieSyncManager INSTANCE = new CookieSyncManager();

    private CookieSyncManager() {
    }

    public static CookieSyncManager getInstance() {
        return INSTANCE;
    }

    public void sync() {
        android.webkit.CookieManager.getInstance().flush();
    }
}
