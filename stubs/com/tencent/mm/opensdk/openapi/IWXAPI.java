// Stand-in for the WeChat OpenSDK's IWXAPI interface (not the real SDK): the handle made by
// WXAPIFactory.createWXAPI.
package com.tencent.mm.opensdk.openapi;

import android.content.Intent;

import com.tencent.mm.opensdk.modelbase.BaseReq;

public interface IWXAPI {
    boolean registerApp(String appId);

    boolean isWXAppInstalled();

    /**
     * Starts the app's own {@code <package>.wxapi.WXEntryActivity}, which is expected to call
     * handleIntent on the intent it receives.
     */
    boolean sendReq(BaseReq req);

    /**
     * Turns an intent started by sendReq into the reply and calls handler.onResp; false for any
     * other intent.
     */
    boolean handleIntent(Intent intent, IWXAPIEventHandler handler);
}
