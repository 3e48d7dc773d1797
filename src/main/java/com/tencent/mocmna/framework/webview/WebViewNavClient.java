/*
 * A client for the X5 WebView that loads every requested URL in the same view.
 */
package com.tencent.mocmna.framework.webview;

import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

class WebViewNavClient extends WebViewClient {
    final BaseWebView webView;

    WebViewNavClient(BaseWebView webView) {
        this.webView = webView;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);//在当前的webview中跳转到新的url
        // Returning true marks the request as handled here.
        return true;
    }
}
