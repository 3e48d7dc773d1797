/*
 * A Runnable that performs one navigation on the proxy's web view, chosen by an int code.
 */
package com.tencent.mocmna.framework.webview.jsbridge;

class NavigateRunnable implements Runnable {
    final BaseJsBridgeProxy proxy;
    final int action;

    NavigateRunnable(BaseJsBridgeProxy proxy, int action) {
        this.proxy = proxy;
        this.action = action;
    }

    @Override
    public void run() {
        // Code 1 goes back and 2 goes forward; any other value, such as 0, reloads.
        if (action == 1) {
            proxy.mWebView.goBack();
        } else if (action == 2) {
            proxy.mWebView.goForward();
        } else {
            proxy.mWebView.reload();
        }
    }
}
