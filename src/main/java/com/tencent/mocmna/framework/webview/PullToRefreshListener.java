/*
 * Handles swipe-to-refresh for a BaseWebviewFragment by reading and changing the fragment's swipe
 * layout, JS bridge proxy and web view directly.
 */
package com.tencent.mocmna.framework.webview;

import android.support.v4.widget.SwipeRefreshLayout;

class PullToRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final BaseWebviewFragment fragment;

    PullToRefreshListener(BaseWebviewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        // The spinner is stopped at once. A reload happens only when a proxy exists and permits
        // pull-to-refresh.
        fragment.mSwipeLayout.setRefreshing(false);
        if (this.fragment.mJSBridgeProxy != null && this.fragment.mJSBridgeProxy.canPullToRefresh()) {
            this.fragment.mWebView.reload();
            this.fragment.mSwipeLayout.setEnabled(true);
        }
    }
}
