/*
 * Receives calls from the page, moves them to the main thread, and either handles a built-in
 * method or looks up a public subclass method by reflection. A built-in method answers the page at
 * once through JsBridge with an empty result. A reflected method gets the callback name and ids
 * and must answer on its own. Scripts sent back to the page are also posted to the main looper.
 */
package com.tencent.mocmna.framework.webview.jsbridge;

import android.app.Activity;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;

import com.tencent.smtt.sdk.WebView;

import java.lang.reflect.Method;

/**
 * What the page's JavaScript calls: window.MnaJsBridge.invoke("jsbridge://<method>?<params>&refId=<n>&callback=<fn>&seq=<s>").
 * The built-in methods are navigate (action 1 back, 2 forward, else reload), toast (msg, duration
 * 1 long) and pullToRefresh (enable 1/0); any other method is the subclass's public method of that
 * name taking (Uri params, int refId, String callbackFn, String seq). Calls run on the main thread.
 */
public abstract class BaseJsBridgeProxy {
    public static final String JS_OBJECT_NAME = "MnaJsBridge";
    /** Error code for a method the bridge does not have. */
    public static final int ERROR_NO_METHOD = -1;

    protected final WebView mWebView;
    protected final Activity mActivity;
    protected final JsBridge mJsBridge;
    /**
     * Handler on the main looper, shared with JsBridge so every reply to the page starts from the
     * main thread.
     */
    final Handler mHandler = new Handler(Looper.getMainLooper());
    private boolean pullToRefresh;

    public BaseJsBridgeProxy(WebView webView, Activity activity) {
        mWebView = webView;
        mActivity = activity;
        mJsBridge = new JsBridge(this);
    }

    public boolean canPullToRefresh() {
        return pullToRefresh;
    }

    /** Runs a script in the page. */
    public void invokeAsync(String script) {
        mWebView.evaluateJavascript(script, null);
    }

    void postScript(String script) {
        mHandler.post(new ScriptInvokeRunnable(this, script));
    }

    @JavascriptInterface
    public void invoke(final String url) {
        // @JavascriptInterface methods are called on a background thread, so parsing and dispatch
        // are posted to the main thread.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                dispatch(Uri.parse(url));
            }
        });
    }

    void dispatch(Uri uri) {
        String method = uri.getHost();
        String callback = uri.getQueryParameter("callback");
        String seq = uri.getQueryParameter("seq");
        int refId;
        try {
            refId = Integer.parseInt(uri.getQueryParameter("refId"));
        } catch (Exception e) {
            // A missing or non-numeric refId becomes 0 rather than failing the call.
            refId = 0;
        }
        if ("navigate".equals(method)) {
            mHandler.post(new NavigateRunnable(this, parseInt(uri.getQueryParameter("action"))));
            mJsBridge.callback(seq, refId, callback, "");
        } else if ("toast".equals(method)) {
            mHandler.post(new ToastRunnable(this, uri.getQueryParameter("msg"), parseInt(uri.getQueryParameter("duration"))));
            mJsBridge.callback(seq, refId, callback, "");
        } else if ("pullToRefresh".equals(method)) {
            // Only enable=1 turns it on; 0, a missing value or text all turn it off.
            pullToRefresh = parseInt(uri.getQueryParameter("enable")) == 1;
            mJsBridge.callback(seq, refId, callback, "");
        } else {
            try {
                // getMethod finds only public methods with exactly (Uri, int, String, String). A
                // method of that name with other parameters counts as missing, and the page gets
                // ERROR_NO_METHOD.
                Method m = getClass().getMethod(method, Uri.class, int.class, String.class, String.class);
                m.invoke(this, uri, refId, callback, seq);
            } catch (NoSuchMethodException e) {
                mJsBridge.callbackError(seq, refId, callback, ERROR_NO_METHOD);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
    }

    private static int parseInt(String value) {
        try {
            return Integer.parseInt(value);
        } catch (Exception e) {
            // A missing or malformed number reads as 0, so a toast with no duration gets 0.
            return 0;
        }
    }
}
