/*
 * Sets up the page view once in its constructor and passes each scroll change on to a single
 * listener.
 */
package com.tencent.mocmna.framework.webview;

import android.annotation.SuppressLint;
import android.content.Context;

import com.tencent.smtt.sdk.WebView;

/** The app's web view: JavaScript on, links stay inside, scrolls reported to a listener. */
public class BaseWebView extends WebView {
    public interface ScrollListener {
        void onScrollChanged(int l, int t);
    }

    private ScrollListener scrollListener;

    @SuppressLint("SetJavaScriptEnabled")
    public BaseWebView(Context context) {
        super(context);
        getSettings().setJavaScriptEnabled(true);
        getSettings().setDomStorageEnabled(true);
        // BaseWebviewFragment replaces this client with its own subclass, which also shows the
        // retry view.
        setWebViewClient(new WebViewUrlClient(this));
    }

    public void setScrollListener(ScrollListener listener) {
        // Only one listener is kept, and passing null stops the reports.
        scrollListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollListener != null) {
            // Only the new horizontal and vertical offsets are passed on.
            scrollListener.onScrollChanged(l, t);
        }
    }
}
