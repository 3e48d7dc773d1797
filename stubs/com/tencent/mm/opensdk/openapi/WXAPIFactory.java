// Stand-in for the WeChat OpenSDK's WXAPIFactory class (not the real SDK): makes an IWXAPI that
// answers every request itself. sendReq keeps the request and starts
// <context package>.wxapi.WXEntryActivity; handleIntent there replies with errCode from
// the system property stub.wx.errCode (default 0) and, for sign-in, the code from stub.wx.code
// (default "wx_code_1") and the openid from stub.wx.openid (default "wx_user_1").
package com.tencent.mm.opensdk.openapi;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

public final class WXAPIFactory {
    private static final String TAG = "StubWXAPI";
    /** Extra that marks an intent started by sendReq. */
    private static final String EXTRA_STUB_REQUEST = "_stub_wxapi_request";

    /** The request sent last and not yet answered. */
    private static BaseReq pendingReq;

    private WXAPIFactory() {
    }

    public static IWXAPI createWXAPI(Context context, String appId) {
        // appId is ignored by this stub, unlike the OpenSDK, which ties the handle to that app id.
        return new Api(context);
    }

    private static final class Api implements IWXAPI {
        private final Context context;

        Api(Context context) {
            this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }

        @Override
        public boolean registerApp(String appId) {
            Log.d(TAG, "registerApp " + appId);
            // Always true here whatever appId is, unlike the OpenSDK, where registration fails
            // when WeChat is not installed.
            return true;
        }

        @Override
        public boolean isWXAppInstalled() {
            // Always true in this stub, unlike the OpenSDK, which reports whether WeChat is
            // actually installed on the device.
            return true;
        }

        @Override
        public boolean sendReq(BaseReq req) {
            if (req == null) {
                return false;
            }
            synchronized (WXAPIFactory.class) {
                pendingReq = req;
            }
            String pkg = context.getPackageName();
            Intent intent = new Intent();
            intent.setComponent(new ComponentName(pkg, pkg + ".wxapi.WXEntryActivity"));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra(EXTRA_STUB_REQUEST, true);
            try {
                context.startActivity(intent);
            } catch (RuntimeException e) {
                Log.e(TAG, "sendReq: cannot start " + intent.getComponent(), e);
                synchronized (WXAPIFactory.class) {
                    pendingReq = null;
                }
                return false;
            }
            Log.d(TAG, "sendReq " + req.getClass().getName() + " transaction=" + req.transaction);
            return true;
        }

        @Override
        public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
            if (intent == null || handler == null || !intent.getBooleanExtra(EXTRA_STUB_REQUEST, false)) {
                return false;
            }
            BaseReq req;
            synchronized (WXAPIFactory.class) {
                req = pendingReq;
                pendingReq = null;
            }
            if (req == null) {
                return false;
            }
            BaseResp resp;
            if (req instanceof SendAuth.Req) {
                SendAuth.Resp auth = new SendAuth.Resp();
                auth.code = System.getProperty("stub.wx.code", "wx_code_1");
                auth.state = ((SendAuth.Req) req).state;
                resp = auth;
            } else {
                resp = new BaseResp();
            }
            resp.errCode = Integer.getInteger("stub.wx.errCode", 0);
            resp.errStr = "";
            resp.transaction = req.transaction;
            resp.openId = System.getProperty("stub.wx.openid", "wx_user_1");
            handler.onResp(resp);
            return true;
        }
    }
}
