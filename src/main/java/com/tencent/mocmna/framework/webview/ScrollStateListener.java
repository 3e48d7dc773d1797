/*
 * Switches the fragment's swipe layout on or off from web view scroll events, so pulling refreshes
 * only at the top.
 */
package com.tencent.mocmna.framework.webview;

import android.util.Log;

class ScrollStateListener implements BaseWebView.ScrollListener {
    final BaseWebviewFragment fragment;

    ScrollStateListener(BaseWebviewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollChanged(int l, final int t) {
        Log.d("WebPageFragment -> :", "We Scrolled etc..." + l + " t =" + t);
        // Any offset t above 0 disables swiping. At t of 0 or less, swiping is enabled only if the
        // JS bridge proxy exists and permits pull-to-refresh.
        if (t > 0) {
            this.fragment.mSwipeLayout.setEnabled(false);
        } else if (this.fragment.mJSBridgeProxy != null && this.fragment.mJSBridgeProxy.canPullToRefresh()) {
            this.fragment.mSwipeLayout.setEnabled(true);
        } else {
            this.fragment.mSwipeLayout.setEnabled(false);
        }
    }
}
