// Stand-in for the X5 (TBS) SDK's WebViewClient class (not the real SDK): a system
// android.webkit.WebViewClient whose URL check is handed on to the overload taking the X5
// WebView, which is the one callers override.
package com.tencent.smtt.sdk;

public class WebViewClient extends android.webkit.WebViewClient {
    /** Override this; false lets the WebView load the URL itself. */
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return false;
    }

    @Override
    @SuppressWarnings("deprecation")
    public boolean shouldOverrideUrlLoading(android.webkit.WebView view, String url) {
        if (view instanceof WebView) {
            return shouldOverrideUrlLoading((WebView) view, url);
        }
        return false;
    }
}
