/*
 * A Runnable that hands a script string to the proxy's invokeAsync, so the call can be posted for
 * later execution.
 */
package com.tencent.mocmna.framework.webview.jsbridge;

class ScriptInvokeRunnable implements Runnable {
    final BaseJsBridgeProxy proxy;
    final String script;

    ScriptInvokeRunnable(BaseJsBridgeProxy proxy, String script) {
        this.proxy = proxy;
        this.script = script;
    }

    @Override
    public void run() {
        proxy.invokeAsync(script);
    }
}
