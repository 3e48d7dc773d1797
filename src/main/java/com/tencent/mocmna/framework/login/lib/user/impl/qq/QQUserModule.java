/*
 * Drives QQ login through the Tencent open SDK. login, autoLogin and resumeLogin only post
 * messages: interactive login runs on the looper-0 LoginHandler, and local, auto and launch logins
 * run on the looper-1 LocalLoginHandler. Each path builds a LoginRequest and gives the SDK a
 * LoginCallback, which routes every outcome through notifyLoginResult to the listener. cachedRet
 * holds the restored or last interactive session, and loginRet holds tokens parsed by
 * handleIntent, which must run before resumeLogin. A persisted logout flag, set by logout and
 * cleared when an interactive login completes with JSON, marks restored sessions as logged out.
 */
package com.tencent.mocmna.framework.login.lib.user.impl.qq;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.tencent.mocmna.framework.login.lib.user.LoginErrorCode;
import com.tencent.mocmna.framework.login.lib.user.LoginListener;
import com.tencent.mocmna.framework.login.lib.user.LoginManager;
import com.tencent.mocmna.framework.login.lib.user.LoginResultCode;
import com.tencent.mocmna.framework.login.lib.user.LoginToken;
import com.tencent.mocmna.framework.login.lib.user.PlatformLogin;
import com.tencent.mocmna.framework.login.lib.user.UserLoginRet;
import com.tencent.mocmna.framework.login.lib.user.WakeupRet;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ConfigLoader;
import unnamed.LogHelper2;
import unnamed.TaskExecutor;

public class QQUserModule implements PlatformLogin {

    /**
     * The SDK gives no pay-token lifetime, so every pay-token expiry is now plus this window.
     * Launch intents carry no access-token lifetime either, so parseLaunchIntent uses the access
     * window below.
     */
    public static final int PAY_TOKEN_VALID_SECONDS = 518400;  // Token有效期 6天
    public static final int ACCESS_TOKEN_VALID_SECONDS = 7776000;  // Token有效期 3个月
    /**
     * refreshCachedRet flags the pay token for refresh this many seconds early. For example, with
     * an expiry of 519400, the flag becomes ERROR_TOKEN_REFRESH once now exceeds 515800.
     */
    public static final int REFRESH_THRESHOLD_SECONDS = 3600;  // Token提前1小时刷新
    /**
     * The access token counts as expired this many seconds before its stored expiry. For example,
     * with an expiry of 10200, it is expired from now = 9901 on.
     */
    public static final int EXPIRE_MARGIN_SECONDS = 300;  // 提前5分钟过期

    /**
     * Key of a persisted boolean in ConfigLoader. Because it is stored, logout survives app
     * restarts until the next interactive login completes.
     */
    private static final String LOGOUT_FLAG_KEY = "com.example.login.lib.user.impl.qq.logout";

    private Tencent tencentSdk = null;
    private Context context = null;
    private String appId = "";  //默认值

    /**
     * Separate loopers keep the interactive login apart from local, auto and launch logins. Each
     * handler ignores message codes it does not switch on, so every code must be sent to the right
     * handler.
     */
    private Handler loginHandler = null;
    private Handler localLoginHandler = null;

    private static final int MSG_LOGIN = 1;                     // 登录
    private static final int MSG_LOCAL_LOGIN = 2;             // 本地登录
    private static final int MSG_LAUNCH_LOGIN = 3;            // 启动登录

    private LoginListener loginListener = null;

    /**
     * Lazily filled from the SDK session store by refreshCachedRet and replaced by interactive
     * login results. Its ret and flag are rewritten on every refresh.
     */
    private QQUserLoginRet cachedRet = null;                           // 本地登录记录
    /**
     * Set only by parseLaunchIntent and cleared by logout. startLaunchLogin reads it.
     */
    private QQUserLoginRet loginRet = null;                            // 启动登录缓存


    public QQUserModule(Context mContext, String appId) {
        LogHelper2.logDebug("QQUserModule start");
        this.context = mContext;
        this.appId = appId;
        // The SDK instance must exist before refreshCachedRet below, because loadLastRetFromDb
        // dereferences it.
        tencentSdk = Tencent.createInstance(appId, this.context);
        LogHelper2.logDebug("OpenSDK: 3.3.0.lite");
        Looper looper = TaskExecutor.getInstance().getLooper(0);
        loginHandler = new LoginHandler(looper);
        Looper recoveryLooper = TaskExecutor.getInstance().getLooper(1);
        localLoginHandler = new LocalLoginHandler(recoveryLooper);
        // Runs synchronously on the constructing thread, so the restored session and its expiry
        // flags are ready before any login call.
        cachedRet = refreshCachedRet();
        LogHelper2.logDebug("QQUserModule end");
    }

    @Override
    public Object getPlatformObject() {
        return tencentSdk;
    }

    @Override
    public void login() {
        LogHelper2.logDebug("QQ OK-login");
        // The actual SDK call happens later in startLogin on the looper-0 thread. This method
        // returns immediately.
        Message msg = new Message();
        msg.what = MSG_LOGIN;
        loginHandler.sendMessage(msg);
    }

    @Override
    public void autoLogin(boolean isAutoLogin) {
        LogHelper2.logDebug("QQ OK-loginWithLocalRecord");
        Message msg = new Message();
        msg.what = MSG_LOCAL_LOGIN;
        // Boxed Boolean that LocalLoginHandler reads to choose between auto and local login.
        msg.obj = isAutoLogin;
        localLoginHandler.sendMessage(msg);
    }

    @Override
    public void resumeLogin() {
        LogHelper2.logDebug("QQ OK-loginWithLaunchRecord");
        Message msg = new Message();
        msg.what = MSG_LAUNCH_LOGIN;
        localLoginHandler.sendMessage(msg);
    }

    @Override
    public void logout() {
        LogHelper2.logDebug("QQ OK-logout");
        // Both caches are dropped, so the next refreshCachedRet reloads from the session store,
        // where the logout flag now applies.
        cachedRet = null;
        loginRet = null;
        ConfigLoader.writeConfig(LOGOUT_FLAG_KEY, true);
        if (tencentSdk != null && tencentSdk.isSessionValid()) {
            tencentSdk.logout(context);
        }
    }


    @Override
    public void setUserListener(LoginListener listener) {
        LogHelper2.logDebug("QQ OK-setUserListener");
        loginListener = listener;
    }

    @Override
    public UserLoginRet getLaunchRet() {
        // Returns the raw launch record, or null before handleIntent. Unlike getLocalRet, it has
        // no token-list conversion and no expiry re-check.
        return loginRet;
    }


    @Override
    public UserLoginRet getLocalRet() {
        LogHelper2.logDebug("QQ OK-getLoginRecord");
        // Re-evaluates expiry on each call, mutating cachedRet's ret and flag, then returns a
        // fresh UserLoginRet wrapper.
        return toUserLoginRet(refreshCachedRet());
    }

    @Override
    public WakeupRet handleIntent(Intent intentArg) {
        LogHelper2.logDebug("QQ handleLauncherIntent");
        if (null == intentArg) {
            return null;
        }
        Bundle bundle = intentArg.getExtras();
        if (bundle == null) {
            return null;
        }
        // Older launchers may use the "platform" key, so it is the fallback when "platformId" is
        // empty.
        String platformId = bundle.getString("platformId");
        if (TextUtils.isEmpty(platformId)) {
            platformId = bundle.getString("platform");
        }

        // An intent is accepted as QQ when the platform id is "qq" or, failing that, when it
        // carries a current_uin. Anything else returns null and leaves loginRet untouched.
        if ("qq".equals(platformId)) {
            return parseLaunchIntent(intentArg);
        } else {
            if (!TextUtils.isEmpty(bundle.getString("current_uin"))) {
                return parseLaunchIntent(intentArg);
            }
        }
        return null;
    }


    @Override
    public boolean onActivityResult(int requestCode, int resultCode, Intent intent) {
        LogHelper2.logDebug("onActivityResult requestCode:" + requestCode);
        LogHelper2.logDebug("onActivityResult resultCode:" + resultCode);
        // Only these two request codes belong to the QQ SDK. Returning false lets the caller offer
        // the result to other handlers.
        if (requestCode != 11101 && requestCode != 10102) {
            return false;
        }
        // The result is tagged as an interactive login, so onComplete parses the session into
        // cachedRet and clears the logout flag.
        LoginRequest requestData = new LoginRequest();
        requestData.startTime = System.currentTimeMillis();
        requestData.type = LoginRequest.TYPE_LOGIN;
        Tencent.onActivityResultData(requestCode, resultCode, intent, new LoginCallback(requestData));
        return true;
    }


    private QQUserLoginRet loadLastRetFromDb() {
        LogHelper2.logDebug("read Last QQUserLoginRet Form DB");
        QQUserLoginRet result;
        // With no valid stored session, the caller gets an empty record with zero expiries, which
        // refreshCachedRet then flags as expired.
        result = new QQUserLoginRet();
        // SessionStore中的session是否有效
        if (!tencentSdk.checkSessionValid(appId)) {
            return result;
        }
        JSONObject jsonObj = tencentSdk.loadSession(appId);
        // The SDK's in-memory session is primed from the store before parsing, so later checkLogin
        // calls validate the restored tokens.
        tencentSdk.initSessionCache(jsonObj);
        result = parseSessionRet(jsonObj);
        // A logged-out user gets a new record carrying only the openId and LOGGED_OUT, so the
        // stored tokens are not exposed.
        if (isLogoutFlagSet()) {
            QQUserLoginRet logoutResult = new QQUserLoginRet();
            logoutResult.openId = result.openId;
            logoutResult.ret = 1;
            logoutResult.flag = LoginResultCode.LOGGED_OUT;
            logoutResult.msg = "user has logout before";
            return logoutResult;
        }

        return result;
    }

    /**
     * Turns an SDK session JSON into a record with absolute expiries. For example, at now = 1000
     * with expires_in "3600", accessTokenExpire becomes 4600 and payTokenExpire becomes 519400. A
     * null input returns the constructor defaults, and a missing key lands in the catch.
     */
    private QQUserLoginRet parseSessionRet(JSONObject jsonObj) {
        QQUserLoginRet ret = new QQUserLoginRet();
        try {
            if (jsonObj != null) {
                long current = System.currentTimeMillis() / 1000;
                String openId = jsonObj.getString("openid");
                String accessToken = jsonObj.getString("access_token");
                long accessTokenExpire = Integer.valueOf(jsonObj.getString("expires_in")).intValue() + current;
                String payToken = jsonObj.getString("pay_token");
                String pf = jsonObj.getString("pf");
                String pfKey = jsonObj.getString("pfkey");
                ret.openId = openId;
                // An empty access token yields TOKEN_INVALID, with the token left "" and its
                // expiry at 0. The pay token is still stored.
                if (accessToken != null && !accessToken.equals("")) {
                    ret.ret = 0;
                    ret.flag = LoginResultCode.OK;
                    ret.accessToken = accessToken;
                    ret.accessTokenExpire = accessTokenExpire;
                } else {
                    ret.ret = 1;
                    ret.flag = LoginErrorCode.ERROR_TOKEN_INVALID;
                }
                ret.payToken = payToken;
                ret.payTokenExpire = current + PAY_TOKEN_VALID_SECONDS;
                ret.pf = pf;
                ret.pfKey = pfKey;
                // Creation time is in milliseconds, while both expiries are in seconds.
                ret.createTimestamp = System.currentTimeMillis();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            ret.platform = 1;
            ret.ret = 1;
            // Any JSON parse failure is reported with the ERROR_ACCOUNT_LOCKED flag.
            ret.flag = LoginErrorCode.ERROR_ACCOUNT_LOCKED;
            ret.msg = e.toString();
        }
        return ret;
    }

    public boolean isLogoutFlagSet() {
        return ConfigLoader.isSwitchEnabled(LOGOUT_FLAG_KEY, true);
    }

    /**
     * Loads cachedRet once, then recomputes ret and flag on every call, overwriting any flag set
     * while loading. The access check runs first, so an expired access token wins over a pay token
     * that is due for refresh.
     */
    private QQUserLoginRet refreshCachedRet() {
        LogHelper2.logDebug("getQQUserLoginRet");
        if (cachedRet == null) {
            cachedRet = loadLastRetFromDb();
        }
        long current = System.currentTimeMillis() / 1000;
        if (current > cachedRet.accessTokenExpire - EXPIRE_MARGIN_SECONDS) {
            cachedRet.ret = 1;
            cachedRet.flag = LoginErrorCode.ERROR_TOKEN_EXPIRED;
        } else if (current > cachedRet.payTokenExpire - REFRESH_THRESHOLD_SECONDS) {
            cachedRet.ret = 1;
            cachedRet.flag = LoginErrorCode.ERROR_TOKEN_REFRESH;
        } else {
            cachedRet.ret = 0;
            cachedRet.flag = LoginResultCode.OK;
        }
        LogHelper2.logDebug("getQQUserLoginRet：" + cachedRet.flag);
        return cachedRet;
    }


    /**
     * Wraps the QQ record as a generic UserLoginRet. The access token is appended as token type 1
     * and the pay token as type 2, each with its absolute expiry. platform is forced to 1.
     */
    private UserLoginRet toUserLoginRet(QQUserLoginRet ret) {
        LogHelper2.logDebug("QQUserLoginRet2UserLoginRet");
        UserLoginRet userLoginRet = new UserLoginRet(ret);
        userLoginRet.platform = 1;
        if (null != ret) {

            LoginToken accessToken = new LoginToken();
            accessToken.type = 1;
            accessToken.token = ret.accessToken;
            accessToken.expireTime = ret.accessTokenExpire;
            userLoginRet.tokens.add(accessToken);

            LoginToken payToken = new LoginToken();
            payToken.type = 2;
            payToken.token = ret.payToken;
            payToken.expireTime = ret.payTokenExpire;
            userLoginRet.tokens.add(payToken);
        }
        return userLoginRet;
    }

    /**
     * Clears the SDK's openId and access token before opening the QQ login UI. With expireSeconds
     * 0, setSessionToken passes a negative remaining time.
     */
    private void startLogin() {
        if (tencentSdk != null) {
            setSessionToken("", "", 0);
            Activity activity = LoginManager.getInstance().getActivity();
            LogHelper2.logDebug(activity.toString());
            LoginRequest requestData = new LoginRequest();
            requestData.startTime = System.currentTimeMillis();
            requestData.type = LoginRequest.TYPE_LOGIN;
            tencentSdk.login(activity, "all", new LoginCallback(requestData), true);
        } else {
            QQUserLoginRet ret = new QQUserLoginRet();
            ret.platform = 1;
            ret.ret = 1;
            ret.flag = LoginResultCode.ERROR_OTHER;
            ret.msg = "qq sdk setLoginActivity failed";
            notifyLoginResult(ret, LoginRequest.TYPE_LOGIN);
        }
    }

    /**
     * Refreshes cachedRet, then asks the SDK to validate the session online. The AUTO_LOGIN tag
     * makes the callback report cachedRet on success and stay silent on failure.
     */
    private void startAutoLogin() {
        LogHelper2.logDebug("autoLoginAsync");
        refreshCachedRet();
        if (tencentSdk != null) {
            LoginRequest requestData = new LoginRequest();
            requestData.startTime = System.currentTimeMillis();
            requestData.type = LoginRequest.TYPE_AUTO_LOGIN;
            // This is a reference, not a snapshot, so later refreshes of cachedRet change what the
            // callback reports.
            requestData.cachedRet = cachedRet;
            tencentSdk.checkLogin(new LoginCallback(requestData));
        } else {
            QQUserLoginRet ret = new QQUserLoginRet();
            ret.platform = 1;
            ret.ret = 1;
            ret.flag = LoginResultCode.LOGGED_OUT;
            ret.msg = "qq local token invalid";
            notifyLoginResult(ret, LoginRequest.TYPE_AUTO_LOGIN);
        }
    }

    /**
     * Same flow as auto login, but tagged LOCAL_LOGIN, so validation failures are reported to the
     * listener.
     */
    private void startLocalLogin() {
        LogHelper2.logDebug("localLoginAsync");
        refreshCachedRet();
        if (tencentSdk != null) {
            LoginRequest requestData = new LoginRequest();
            requestData.startTime = System.currentTimeMillis();
            requestData.type = LoginRequest.TYPE_LOCAL_LOGIN;
            requestData.cachedRet = cachedRet;
            tencentSdk.checkLogin(new LoginCallback(requestData));
        } else {
            QQUserLoginRet ret = new QQUserLoginRet();
            ret.platform = 1;
            ret.ret = 1;
            ret.flag = LoginResultCode.LOGGED_OUT;
            ret.msg = "qq local token invalid";
            notifyLoginResult(ret, LoginRequest.TYPE_LOCAL_LOGIN);
        }
    }

    private void startLaunchLogin() {
        QQUserLoginRet ret = loginRet;
        // loginRet.ret is 0 only when parseLaunchIntent found both tokens. Otherwise the listener
        // gets LOGGED_OUT at once.
        if (ret == null || ret.ret != 0) {
            ret = new QQUserLoginRet();
            ret.platform = 1;
            ret.ret = 1;
            ret.flag = LoginResultCode.LOGGED_OUT;
            ret.msg = "qq launch token invalid";
            notifyLoginResult(ret, LoginRequest.TYPE_LAUNCH_LOGIN);
            return;
        }
        // parseLaunchIntent always sets platform 1. A record with any other platform ends here
        // without a notification.
        if (ret.platform == 1) {
            if (tencentSdk != null) {
                // The launch tokens are pushed into the SDK first, so checkLogin validates them
                // rather than the stored session.
                setSessionToken(ret.openId, ret.accessToken, ret.accessTokenExpire);
                LoginRequest requestData = new LoginRequest();
                requestData.startTime = System.currentTimeMillis();
                requestData.type = LoginRequest.TYPE_LAUNCH_LOGIN;
                requestData.cachedRet = ret;
                tencentSdk.checkLogin(new LoginCallback(requestData));
            } else {
                ret = new QQUserLoginRet();
                ret.platform = 1;
                ret.ret = 1;
                ret.flag = LoginResultCode.LOGGED_OUT;
                ret.msg = "qq launch token invalid";
                notifyLoginResult(ret, LoginRequest.TYPE_LAUNCH_LOGIN);
            }
        }
    }

    /**
     * expireSeconds is an absolute Unix time, and the SDK receives the seconds remaining as a
     * string. For example, an expiry of 5000 at now = 1400 gives "3600". Null ids and tokens
     * become "".
     */
    private void setSessionToken(String openId, String accessToken, long expireSeconds) {
        if (openId == null) {
            openId = "";
        }
        if (accessToken == null) {
            accessToken = "";
        }
        if (tencentSdk != null) {
            tencentSdk.setOpenId(openId);
            long current = System.currentTimeMillis() / 1000;
            long expireTime = expireSeconds - current;
            tencentSdk.setAccessToken(accessToken, "" + expireTime);
        }
    }

    /**
     * Single exit for every login outcome. A null record becomes a generic ERROR. Interactive and
     * launch logins map to login type 0, local to 1 and auto to 2. The listener gets a converted
     * copy, and reportLogin runs whether or not a listener is set.
     */
    private void notifyLoginResult(QQUserLoginRet ret, int type) {
        if (ret == null) {
            ret = new QQUserLoginRet();
            ret.ret = 1;
            ret.flag = LoginResultCode.ERROR;
            ret.msg = "notify game login ret is null";
        }
        switch (type) {
            case LoginRequest.TYPE_LOGIN:
            case LoginRequest.TYPE_LAUNCH_LOGIN:
                ret.setLoginType(0);
                break;
            case LoginRequest.TYPE_LOCAL_LOGIN:
                ret.setLoginType(1);
                break;
            case LoginRequest.TYPE_AUTO_LOGIN:
                ret.setLoginType(2);
                break;
        }

        if (loginListener != null && ret != null) {
            UserLoginRet userLoginRet = toUserLoginRet(ret);
            loginListener.OnLoginNotify(userLoginRet);
        }
        reportLogin(ret, type);
    }


    private void reportLogin(UserLoginRet ret, int loginType) {
        switch (loginType) {
            default:
                Map<String, String> reportData = new HashMap<>();
                reportData.put("ticket", "" + loginType);
                reportData.put("isFirst", String.valueOf(ret.getUserType()));
                break;
        }
    }


    /**
     * One instance per request. It carries the LoginRequest so each SDK callback knows which flow,
     * and which cached record, it belongs to.
     */
    private class LoginCallback implements IUiListener {
        private LoginRequest loginParams = null;

        public LoginCallback(LoginRequest loginParams) {
            this.loginParams = loginParams;
        }

        @Override
        public void onCancel() {
            LogHelper2.logDebug("QQLoginCallback onCancel");
            QQUserLoginRet ret = new QQUserLoginRet();
            ret.ret = 1;
            ret.flag = LoginResultCode.CANCELED;
            ret.msg = "qq login user canceled";
            notifyLoginResult(ret, loginParams.type);
        }

        @Override
        public void onComplete(Object arg0) {
            LogHelper2.logDebug("QQLoginCallback onComplete");
            QQUserLoginRet ret = new QQUserLoginRet();
            // A non-JSON payload is treated as a failure in every flow, auto login included.
            if (!(arg0 instanceof JSONObject)) {
                LogHelper2.logDebug("QQLoginCallback onComplete ，arg0 instanceof JSONObject ");
                ret.ret = 1;
                ret.flag = LoginErrorCode.ERROR_ACCOUNT_LOCKED;
                ret.msg = "QQLoginCallback onComplete ，arg0 instanceof JSONObject ";
                notifyLoginResult(ret, loginParams.type);
                return;
            }
            JSONObject jsObj = (JSONObject) arg0;
            // For an interactive login, the payload is the new session. It replaces cachedRet and
            // clears the logout flag even if parsing then fails.
            if (loginParams.type == LoginRequest.TYPE_LOGIN) {
                ConfigLoader.writeConfig(LOGOUT_FLAG_KEY, false);
                // 登录返回
                ret = parseSessionRet(jsObj);
                cachedRet = ret;
                notifyLoginResult(ret, loginParams.type);
            } else {
                try {
                    // token有效 + 登录态有效 = 有效
                    int resultRet = jsObj.getInt("ret");
                    if (resultRet == 0) {
                        notifyLoginResult(loginParams.cachedRet, loginParams.type);
                    } else {
                        // 自动登录时不通知失败结果
                        if (loginParams.type != LoginRequest.TYPE_AUTO_LOGIN) {
                            ret.ret = 1;
                            ret.flag = LoginErrorCode.ERROR_ACCOUNT_LOCKED;
                            ret.msg = "QQLoginCallback onComplete ，arg0 instanceof JSONObject ";
                            notifyLoginResult(ret, loginParams.type);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (loginParams.type != LoginRequest.TYPE_AUTO_LOGIN) {
                        ret.ret = 1;
                        ret.flag = LoginErrorCode.ERROR_ACCOUNT_LOCKED;
                        ret.msg = "QQLoginCallback onComplete ，arg0 instanceof JSONObject ";
                        notifyLoginResult(ret, loginParams.type);
                    }
                }
            }
        }

        @Override
        public void onError(UiError arg0) {
            QQUserLoginRet ret = new QQUserLoginRet();
            ret.platform = 1;
            ret.ret = 1;
            ret.flag = LoginResultCode.ERROR;
            // The message carries the SDK's error code and detail. The flag is always the generic
            // ERROR.
            ret.msg = "QQLoginCallback onError " + arg0.errorCode + " " + arg0.errorDetail;
            notifyLoginResult(ret, loginParams.type);
        }
    }

    /**
     * The type constants also drive the login-type mapping in notifyLoginResult. cachedRet stays
     * null for interactive logins.
     */
    protected class LoginRequest {

        public long startTime;
        public int type = TYPE_LOGIN;
        public QQUserLoginRet cachedRet;

        private static final int TYPE_LOGIN = 0;
        private static final int TYPE_LOCAL_LOGIN = 1;
        private static final int TYPE_AUTO_LOGIN = 2;
        private static final int TYPE_LAUNCH_LOGIN = 3;
    }

    private class LocalLoginHandler extends Handler {
        public LocalLoginHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_LOCAL_LOGIN:
                    // Only a true Boolean selects auto login. Null, false or any other object
                    // falls through to local login.
                    if (msg.obj != null && msg.obj instanceof Boolean && ((Boolean) msg.obj)) {
                        LogHelper2.logDebug("localLoginAsync is auto!!!");
                        startAutoLogin();
                    } else {
                        LogHelper2.logDebug("localLoginAsync is not auto!!!");
                        startLocalLogin();
                    }
                    break;
                case MSG_LAUNCH_LOGIN:
                    // 启动参数登录
                    startLaunchLogin();
                    break;
            }

        }
    }

    /**
     * Reads the launch extras into a WakeupRet for the caller and a QQUserLoginRet kept in
     * loginRet. openid falls back to current_uin.
     */
    private WakeupRet parseLaunchIntent(Intent intent) {
        Bundle bundle = intent.getExtras();
        String openId = bundle.getString("openid");
        if (TextUtils.isEmpty(openId)) {
            openId = bundle.getString("current_uin");
        }
        WakeupRet wakeupRet = new WakeupRet();
        wakeupRet.platform = 1;
        wakeupRet.openId = openId;
        QQUserLoginRet ret = new QQUserLoginRet();
        ret.platform = 1;
        ret.openId = openId;
        String accessToken = bundle.getString("atoken");
        String payToken = bundle.getString("ptoken");
        // Tokens count only when both are present. Their expiries come from the fixed validity
        // windows, since the intent gives none, and this is the only place ret.ret is set to 0.
        if (!TextUtils.isEmpty(accessToken) && !TextUtils.isEmpty(payToken)) {
            long current = System.currentTimeMillis() / 1000;
            ret.flag = LoginErrorCode.ERROR_SERVER_BUSY;
            ret.accessToken = accessToken;
            ret.accessTokenExpire = ACCESS_TOKEN_VALID_SECONDS + current;
            ret.payToken = payToken;
            ret.payTokenExpire = PAY_TOKEN_VALID_SECONDS + current;
            ret.ret = 0;
            ret.flag = LoginResultCode.OK;
        }
        String pfKey = bundle.getString("pfKey");
        if (!TextUtils.isEmpty(pfKey)) {
            ret.pfKey = pfKey;
        }
        // Replaces any earlier launch record, so resumeLogin always uses the most recent intent.
        loginRet = ret;
        return wakeupRet;

    }

    /**
     * Runs on looper 0 and handles only MSG_LOGIN, keeping the interactive login apart from the
     * looper-1 flows.
     */
    private class LoginHandler extends Handler {

        public LoginHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_LOGIN:
                    startLogin();
                    break;
            }
        }
    }
}
