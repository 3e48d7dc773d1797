/*
 * Receives WeChat's callback intent, turns the request or response into a plain intent of
 * WXIntentKeys extras, starts the target page with it and closes itself. Sign-in responses go to
 * the launcher; other responses go to an open ShareBaseActivity when the activity stack holds one.
 */
package com.tencent.cmocmna.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.cmocmna.MainActivity;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.mna.share.activity.ShareBaseActivity;
import com.tencent.mocmna.framework.MnaContext;
import com.tencent.mocmna.framework.base.ActivityStack;
import com.tencent.mocmna.framework.login.lib.user.impl.wx.WXIntentKeys;

/**
 * Where WeChat answers: hands its reply to the launcher as an intent with the WXIntentKeys extras;
 * a share reply goes to the open share page, which reads it in judgeWeChatSharingResults.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // finish() follows handleIntent, so this page closes right away whichever callback ran.
        WXAPIFactory.createWXAPI(this, MnaContext.INSTANCE.getWXAppid()).handleIntent(getIntent(), this);
        finish();
    }

    @Override
    public void onReq(BaseReq req) {
        forward(new Intent().putExtra(WXIntentKeys.CALLBACK, "onReq").putExtra(WXIntentKeys.TRANSACTION, req.transaction));
    }

    @Override
    public void onResp(BaseResp resp) {
        Intent intent = new Intent()
                .putExtra(WXIntentKeys.CALLBACK, "onResp")
                .putExtra(WXIntentKeys.TRANSACTION, resp.transaction)
                .putExtra(WXIntentKeys.ERR_CODE, resp.errCode)
                .putExtra(WXIntentKeys.ERR_STR, resp.errStr)
                .putExtra(WXIntentKeys.OPEN_ID, resp.openId);
        // Only a sign-in response carries the code, and its intent always targets the launcher.
        if (resp instanceof SendAuth.Resp) {
            intent.putExtra(WXIntentKeys.WX_CODE, ((SendAuth.Resp) resp).code);
        } else {
            // Each match overwrites the target, so the last ShareBaseActivity in the stack's list
            // wins; with none, the target stays unset.
            for (Activity page : ActivityStack.INSTANCE.activities()) {
                if (page instanceof ShareBaseActivity) {
                    intent.setClass(this, page.getClass());
                }
            }
        }
        forward(intent);
    }

    private void forward(Intent intent) {
        // An intent without a target goes to MainActivity, whose onNewIntent passes it to MnaLogin
        // when that page is already running.
        if (intent.getComponent() == null) {
            intent.setClass(this, MainActivity.class);
        }
        // CLEAR_TOP with SINGLE_TOP closes the pages above an existing instance and delivers the
        // intent to it through onNewIntent instead of creating another.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
    }
}
