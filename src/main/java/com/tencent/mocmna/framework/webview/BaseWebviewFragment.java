/*
 * Builds its views in code: the web view inside the swipe layout, with the retry view stacked over
 * both in a FrameLayout. onViewCreated then adds the JS bridge and loads the URL from the
 * arguments. Every later load goes through loadUrl, which remembers the last URL and post body.
 * Subclasses plug in through the protected hooks, which do nothing in the base.
 */
package com.tencent.mocmna.framework.webview;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.tencent.mocmna.framework.webview.jsbridge.BaseJsBridgeProxy;

/**
 * A web page in a pull-to-refresh frame, with a retry view on a load error. The page is the
 * arguments' "url"; subclasses shape the URL, the user agent, the cookies and the JS bridge.
 */
public abstract class BaseWebviewFragment extends Fragment {
    protected SwipeRefreshLayout mSwipeLayout;
    protected BaseJsBridgeProxy mJSBridgeProxy;
    protected BaseWebView mWebView;
    protected String mIntentUrl;
    protected byte[] mPostData;
    private TextView mRetryView;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(inflater.getContext());
        mSwipeLayout = new SwipeRefreshLayout(inflater.getContext());
        mWebView = new BaseWebView(inflater.getContext());
        mWebView.setWebViewClient(new WebViewUrlClient(mWebView) {
            @Override
            public void onReceivedError(android.webkit.WebView view, WebResourceRequest request, WebResourceError error) {
                // Only a failure of the main frame shows the retry view, so a broken image or
                // script inside the page leaves the page in view.
                if (request.isForMainFrame()) {
                    mRetryView.setVisibility(View.VISIBLE);
                }
            }
        });
        // The subclass string is added after the default agent, and the base hook adds nothing.
        mWebView.getSettings().setUserAgentString(mWebView.getSettings().getUserAgentString() + getUserAgentString());
        mSwipeLayout.addView(mWebView);
        mSwipeLayout.setOnRefreshListener(new PullToRefreshListener(this));
        mWebView.setScrollListener(new ScrollStateListener(this));
        root.addView(mSwipeLayout);
        mRetryView = new TextView(inflater.getContext());
        mRetryView.setText("加载失败，点击重试");
        mRetryView.setGravity(Gravity.CENTER);
        mRetryView.setBackgroundColor(0xFFFFFFFF);
        mRetryView.setTextColor(0xFF333333);
        mRetryView.setVisibility(View.GONE);
        mRetryView.setOnClickListener(new RetryClickListener(this));
        // Added last so the FrameLayout draws it over the page while it is visible.
        root.addView(mRetryView);
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mJSBridgeProxy = getJsBridgeProxy();
        if (mJSBridgeProxy != null) {
            // The bridge is added before the first load so the page's scripts can find it under
            // JS_OBJECT_NAME.
            mWebView.addJavascriptInterface(mJSBridgeProxy, BaseJsBridgeProxy.JS_OBJECT_NAME);
        }
        // Read once here: pull to refresh is on only with a bridge whose canPullToRefresh is
        // already true at this point.
        mSwipeLayout.setEnabled(mJSBridgeProxy != null && mJSBridgeProxy.canPullToRefresh());
        mIntentUrl = getArguments() == null ? null : getArguments().getString("url");
        loadUrl(mIntentUrl, mPostData);
    }

    /** Loads the page here, or hands it to another app when loadUseIntent says so. */
    public void loadUrl(String url, byte[] postData) {
        if (TextUtils.isEmpty(url)) {
            // A null or empty URL changes nothing, so the fields keep the last page.
            return;
        }
        mIntentUrl = url;
        // Stored before the branch, so the fields hold the last requested page even when that page
        // went to another app.
        mPostData = postData;
        if (loadUseIntent(url)) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            return;
        }
        mRetryView.setVisibility(View.GONE);
        // loadUseIntent and the other app see the raw URL; only a load in this view gets the
        // subclass's final URL.
        String finalUrl = getFinalURL(url);
        actionBeforeLoadURL(finalUrl);
        if (postData != null) {
            mWebView.postUrl(finalUrl, postData);
        } else {
            mWebView.loadUrl(finalUrl);
        }
    }

    protected String getFinalURL(String url) {
        return url;
    }

    protected String getUserAgentString() {
        return "";
    }

    protected BaseJsBridgeProxy getJsBridgeProxy() {
        return null;
    }

    protected boolean loadUseIntent(String url) {
        return false;
    }

    protected void actionBeforeLoadURL(String url) {
    }

    /** The domain that gets the login cookies for this host, or null for none. */
    protected String getCookieDomain(String host) {
        return null;
    }

    protected String getSetCookieString(String name, String value, String domain) {
        // With name a, value 1 and domain D, this gives a=1; Domain=D; Path=/.
        return name + "=" + value + "; Domain=" + domain + "; Path=/";
    }
}
