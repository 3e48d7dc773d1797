/*
 * Gives web pages two actions through the bridge inherited from BaseJsBridgeProxy: sharing and
 * text-to-speech. Each method reads its arguments from query parameters of the incoming Uri and
 * runs the action. It then answers through mJsBridge, echoing the caller's seq, nRefID and
 * callbackFn, with either an empty success result or error code -4.
 */
package com.tencent.mna.webview;

import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;

import com.tencent.mna.share.activity.ShareUtil;
import com.tencent.mna.tts.MnaTTS;
import com.tencent.mocmna.framework.webview.jsbridge.BaseJsBridgeProxy;
import com.tencent.smtt.sdk.WebView;

public class MnaJsBridgeProxy extends BaseJsBridgeProxy {
    /**
     * This version pair is advertised to pages in the user agent that WebviewFragment builds,
     * after "JSVersion".
     */
    public static final String VERSION_NAME = "1.0.0";
    public static final int VERSION_CODE = 1;

    private static final String TAG = "JsBridgeProxy";

    public MnaJsBridgeProxy(WebView webView, Activity activity) {
        super(webView, activity);
    }

    public void shareMsg(Uri params, int nRefID, String callbackFn, String seq) {
        String shareTitle = "";
        String shareDesc = "";
        String shareUrl = "";
        String thumbUrl = "";
        // If reading throws, for example because params is null, the fields stay "". The check
        // below then reports -4 instead of letting the exception escape the bridge call.
        try {
            shareTitle = params.getQueryParameter("title");
            shareDesc = params.getQueryParameter("desc");
            shareUrl = Uri.decode(params.getQueryParameter("url"));
            thumbUrl = Uri.decode(params.getQueryParameter("imgUrl"));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // title, desc and url are required. thumbUrl is not checked, so a share without imgUrl
        // still goes ahead with whatever value was read.
        if (!TextUtils.isEmpty(shareTitle) && !TextUtils.isEmpty(shareDesc) && !TextUtils.isEmpty(shareUrl)) {
            ShareUtil.shareOnBottom(shareTitle, shareDesc, shareUrl, thumbUrl);
            mJsBridge.callback(seq, nRefID, callbackFn, "");
        } else {
            mJsBridge.callbackError(seq, nRefID, callbackFn, -4);
        }
    }

    public void speak(Uri params, int nRefID, String callbackFn, String seq) {
        String msg = "";
        try {
            msg = params.getQueryParameter("msg");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // The same pattern applies here: a missing or empty msg, or a failed read, yields error -4
        // and nothing is spoken.
        if (!TextUtils.isEmpty(msg)) {
            MnaTTS.INSTANCE.speak(msg);
            mJsBridge.callback(seq, nRefID, callbackFn, "");
        } else {
            mJsBridge.callbackError(seq, nRefID, callbackFn, -4);
        }
    }
}
