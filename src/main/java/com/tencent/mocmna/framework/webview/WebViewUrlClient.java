/*
 * Keeps navigation inside the current X5 WebView: it loads each URL itself and returns true to
 * mark it handled.
 */
package com.tencent.mocmna.framework.webview;

import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

class WebViewUrlClient extends WebViewClient {
    final BaseWebView webView;

    WebViewUrlClient(BaseWebView webView) {
        this.webView = webView;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return true;
    }
}
