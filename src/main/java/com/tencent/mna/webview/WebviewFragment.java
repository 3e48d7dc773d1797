/*
 * Adapts the base web view fragment so every page sees the app's identity. The URL gets version
 * and platform query parameters, the user agent gets the app and bridge versions, and cookies
 * repeat the same values. getJsBridgeProxy supplies MnaJsBridgeProxy so pages can call shareMsg
 * and speak. For hosts ending in portal.example, actionBeforeLoadURL also writes login cookies
 * taken from the last login result.
 */
package com.tencent.mna.webview;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.tencent.mna.ext.Config;
import com.tencent.mna.lib.utils.request.URLUtils;
import com.tencent.mocmna.framework.MnaContext;
import com.tencent.mocmna.framework.login.lib.user.LoginManager;
import com.tencent.mocmna.framework.login.lib.user.UserLoginRet;
import com.tencent.mocmna.framework.webview.BaseWebviewFragment;
import com.tencent.mocmna.framework.webview.jsbridge.BaseJsBridgeProxy;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.CookieSyncManager;

import unnamed.LogHelper2;

public class WebviewFragment extends BaseWebviewFragment {
    private static final String URL_PARAM_MNA_VERSION_NAME = "MnaVersionName";
    private static final String URL_PARAM_MNA_VERSION_CODE = "MnaVersionCode";
    private static final String URL_PARAM_MNA_PLATFORM = "MnaPlatform";

    private static final String URL_USER_AGENT_MNA_VERSION = "MnaVersion";
    private static final String URL_USER_AGENT_JS_BRIDGE_VERSION = "JSVersion";

    /**
     * The URL travels in the argument bundle rather than a field, so it is still available after
     * the fragment is recreated.
     */
    public static WebviewFragment newInstance(String url) {
        WebviewFragment fragment = new WebviewFragment();
        Bundle args = new Bundle();
        args.putString("url", url);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected String getFinalURL(final String webPageURL) {
        LogHelper2.logDebug("WebPageFragment -> :" + webPageURL);

        // For example, version name 2.3 and code 23 give
        // "MnaVersionName=2.3&MnaVersionCode=23&MnaPlatform=1". URLUtils.marge then combines this
        // with the page URL. The platform value is fixed at 1.
        String extParam = URL_PARAM_MNA_VERSION_NAME + "=" + MnaContext.INSTANCE.getVersionName() +
                "&" +
                URL_PARAM_MNA_VERSION_CODE + "=" + MnaContext.INSTANCE.getVersionCode() +
                "&" +
                URL_PARAM_MNA_PLATFORM + "=" + "1";

        String url = URLUtils.marge(webPageURL, extParam);

        LogHelper2.logDebug("WebPageFragment -> :" + url);
        return url;
    }


    @Override
    protected String getUserAgentString() {
        StringBuilder userAgentStartBuilder = new StringBuilder();
        // With the same example, the result is " MnaVersion/2.3/23/1/JSVersion/1.0.0/1", starting
        // with a space.
        userAgentStartBuilder.append(" ")
                .append(URL_USER_AGENT_MNA_VERSION).append("/").append(MnaContext.INSTANCE.getVersionName())
                .append("/").append(MnaContext.INSTANCE.getVersionCode())
                .append("/").append("1")
                .append("/").append(URL_USER_AGENT_JS_BRIDGE_VERSION)
                .append("/").append(MnaJsBridgeProxy.VERSION_NAME).append("/").append(MnaJsBridgeProxy.VERSION_CODE);
        return userAgentStartBuilder.toString();
    }

    @Override
    protected BaseJsBridgeProxy getJsBridgeProxy() {
        return new MnaJsBridgeProxy(mWebView, getActivity());
    }

    @Override
    protected boolean loadUseIntent(final String webPageURL) {
        // Returns true only for a case-insensitive exact match with the "downloadUrl" config
        // entry, with a built-in default passed as the fallback.
        return webPageURL.equalsIgnoreCase(Config.readConfig("downloadUrl", "http://download.portal.example/download.html"));
    }

    @Override
    protected void actionBeforeLoadURL(String url) {
        Uri uri = Uri.parse(url);
        // A URL without a host, such as a relative one, gets no cookies at all and no sync.
        if (uri.getHost() == null) {
            return;
        }
        final String host = uri.getHost().toLowerCase();
        //cookie
        CookieManager mCookieManager = CookieManager.getInstance();
        // The version cookies are scoped to the exact lowercase page host and carry MAX-Age=86400,
        // which is one day in seconds.
        mCookieManager.setCookie(url, getSetCookieString(URL_PARAM_MNA_VERSION_NAME, MnaContext.INSTANCE.getVersionName(), host) + "; MAX-Age=86400");
        mCookieManager.setCookie(url, getSetCookieString(URL_PARAM_MNA_VERSION_CODE, String.valueOf(MnaContext.INSTANCE.getVersionCode()), host) + "; MAX-Age=86400");
        mCookieManager.setCookie(url, getSetCookieString(URL_PARAM_MNA_PLATFORM, String.valueOf(1), host) + "; MAX-Age=86400");

        String domain = getCookieDomain(host);
        // Hosts outside portal.example still get their version cookies synced, but never the login
        // cookies.
        if (TextUtils.isEmpty(domain)) {
            CookieSyncManager.getInstance().sync();
            return;
        } else {
            UserLoginRet userLoginRet = LoginManager.getInstance().getLastLoginRet();
            // Login cookies are written only when the last login result exists and has both ret
            // and flag equal to 0. They are passed the shared domain from getCookieDomain rather
            // than the host.
            if (userLoginRet != null && userLoginRet.ret == 0 && userLoginRet.flag == 0) {
                mCookieManager.setCookie(url, getSetCookieString("open_id", userLoginRet.openId, domain) + "; MAX-Age=86400");
                mCookieManager.setCookie(url, getSetCookieString("platform", String.valueOf(userLoginRet.platform), domain) + "; MAX-Age=86400");
                mCookieManager.setCookie(url, getSetCookieString("accesstoken", userLoginRet.getAccessToken(), domain) + "; MAX-Age=86400");
            }
        }
        CookieSyncManager.getInstance().sync();
    }

    /**
     * Callers pass a lowercase host despite the parameter name. Any host ending in
     * "portal.example", such as a.portal.example, maps to "portal.example"; every other host maps
     * to null.
     */
    protected String getCookieDomain(String url) {
        LogHelper2.logDebug("cookie domain");
        String domain = null;
        if (url.endsWith("portal.example")) {
            domain = "portal.example";
        } else {
            LogHelper2.logWarning("bad cookie host");
        }
        return domain;
    }
}
