/*
 * Implements QQ login for the PlatformLogin interface on top of the Tencent OpenSDK. Public calls
 * only post messages: login goes to a handler on one looper that starts the SDK's interactive
 * login, while autoLogin and resumeLogin go to a second looper that checks a stored record or a
 * record parsed from a launch intent. Each path builds a LoginRequest and ends in dispatchLogin,
 * which either passes the record to the LoginRequester or notifies the LoginListener directly.
 * lastLoginRet caches the record kept in QQLoginStore and launchLoginRet holds the record from
 * handleIntent, so resumeLogin only succeeds after a QQ launch intent was parsed.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.tencent.mocmna.framework.login.lib.user.LoginListener;
import com.tencent.mocmna.framework.login.lib.user.LoginManager;
import com.tencent.mocmna.framework.login.lib.user.LoginToken;
import com.tencent.mocmna.framework.login.lib.user.PlatformLogin;
import com.tencent.mocmna.framework.login.lib.user.UserLoginRet;
import com.tencent.mocmna.framework.login.lib.user.WakeupRet;
import com.tencent.mocmna.framework.login.lib.user.impl.qq.QQUserLoginRet;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * qq登录回调接口封装
 */
public class QQUserModule implements PlatformLogin {

    /**
     * Fixed pay token lifetime of 518400 seconds (6 days), counted from when a login or launch
     * record is built; the pay token expiry is never taken from the SDK response.
     */
    private static final int PAY_TOKEN_LIFETIME_SECONDS = 518400;
    /**
     * Access token lifetime of 7776000 seconds (90 days), used only for tokens taken from a launch
     * intent; online logins use the SDK's expires_in instead.
     */
    private static final int ACCESS_TOKEN_LIFETIME_SECONDS = 7776000;
    /**
     * A pay token within this many seconds (one hour) of expiry makes refreshLoginRet mark the
     * record invalid.
     */
    private static final int REFRESH_WINDOW_SECONDS = 3600;
    /**
     * Margin of 300 seconds: an access token this close to expiry counts as expired.
     */
    private static final int EXPIRY_MARGIN_SECONDS = 5 * 60;
    private static final int LOGIN_FROM_LOCAL = 1;
    private static final int LOGIN_FROM_AUTO = 2;
    private static final int LOGIN_FROM_LAUNCH = 3;
    private Tencent tencent = null;
    Context context = null;
    private String appId = "";
    /**
     * Handles message 1 (interactive login) on looper 0 of TaskExecutor.
     */
    private Handler loginHandler = null;
    /**
     * Handles messages 2 (auto or local record) and 3 (launch record) on looper 1, apart from the
     * interactive login.
     */
    private Handler localHandler = null;
    private LoginListener userListener = null;
    /**
     * Cached stored record: loaded lazily from loginStore, replaced by each successful online
     * login and cleared by logout; refreshLoginRet rewrites its ret and flag in place.
     */
    private QQUserLoginRet lastLoginRet = null;
    /**
     * Record built from the last QQ launch intent; read by the resumeLogin path and cleared by
     * logout.
     */
    private QQUserLoginRet launchLoginRet = null;
    private QQLoginCallbacks.LoginRequester loginRequester = null;
    private QQLoginStore loginStore = null;

    /**
     * Creates the SDK instance and both handlers, then loads and checks the stored record and
     * pushes its open id, access token and expiry into the SDK. The check only sets ret and flag,
     * so the session is pushed even when the token is marked expired.
     */
    public QQUserModule(Context context, String qqAppId, QQLoginCallbacks.LoginRequester loginRequester, QQLoginStore loginStore) {
        LogHelper2.logDebug("QQUserModule start");
        this.context = context;
        appId = qqAppId;
        tencent = Tencent.createInstance(appId, this.context);
        LogHelper2.logDebug("OpenSDK: 3.3.0.lite");
        Looper loginLooper = TaskExecutor.getInstance().getLooper(0);
        loginHandler = new OnlineLoginHandler(loginLooper);
        Looper localLooper = TaskExecutor.getInstance().getLooper(1);
        localHandler = new LocalLoginHandler(localLooper);
        this.loginStore = loginStore;
        this.loginRequester = loginRequester;
        lastLoginRet = refreshLoginRet();
        if (lastLoginRet != null) {
            setSdkSession(lastLoginRet.openId, lastLoginRet.accessToken, lastLoginRet.accessTokenExpire);
        }

        LogHelper2.logDebug("QQUserModule end");
    }

    @Override
    public Object getPlatformObject() {
        return tencent;
    }

    @Override
    public void login() {
        // Only posts message 1; the result arrives later through the LoginListener, after the SDK
        // activity result is forwarded through onActivityResult.
        LogHelper2.logDebug("QQ OK-login");
        Message message = new Message();
        message.what = 1;
        loginHandler.sendMessage(message);
    }

    @Override
    public void autoLogin(boolean isAutoLogin) {
        // The flag travels as message.obj; true selects loginAutomatically, false selects
        // loginFromLocalRecord.
        LogHelper2.logDebug("QQ OK-loginWithLocalRecord");
        Message message = new Message();
        message.what = 2;
        message.obj = isAutoLogin;
        localHandler.sendMessage(message);
    }

    /**
     * 恢复登录
     */
    @Override
    public void resumeLogin() {
        LogHelper2.logDebug("QQ OK-loginWithLaunchRecord");
        Message message = new Message();
        message.what = 3;
        localHandler.sendMessage(message);
    }

    @Override
    public void logout() {
        // Drops both cached records, so the next refresh reloads from loginStore and resumeLogin
        // fails until another launch intent is parsed; the SDK session is ended only if it is
        // still valid.
        LogHelper2.logDebug("QQ OK-logout");
        lastLoginRet = null;
        launchLoginRet = null;
        if (loginStore != null) {
            loginStore.getLoginStatus();
        }
        if (tencent != null && tencent.isSessionValid()) {
            tencent.logout(context);
        }
    }

    @Override
    public void setUserListener(LoginListener listener) {
        LogHelper2.logDebug("QQ OK-setUserListener");
        this.userListener = listener;
    }

    @Override
    public UserLoginRet getLaunchRet() {
        // Returns the raw launch record, without the token list toUserLoginRet adds; null until
        // handleIntent has parsed a QQ intent.
        return this.launchLoginRet;
    }

    @Override
    public UserLoginRet getLocalRet() {
        // Re-checks the cached record against the current time before converting, so ret and flag
        // reflect expiry at the moment of the call.
        LogHelper2.logDebug("QQ OK-getLoginRecord");
        QQUserLoginRet oriLoginRet = refreshLoginRet();
        return toUserLoginRet(oriLoginRet);
    }

    @Override
    public WakeupRet handleIntent(Intent intent){
        // An intent counts as QQ when its platformId extra (or, if that is empty, platform) is
        // "qq", or when it carries a current_uin extra; any other intent, or one without extras,
        // yields null and leaves launchLoginRet unchanged.
        LogHelper2.logDebug("QQ handleLauncherIntent");
        if (intent == null) {
            return null;
        }

        Bundle data = intent.getExtras();
        if (data == null) {
            return null;
        }
        String platformName = data.getString("platformId");
        if (TextUtils.isEmpty(platformName)) {
            platformName = data.getString("platform");
        }
        if ("qq".equals(platformName)) {
            return parseLaunchIntent(intent);
        }

        String qqUin = data.getString("current_uin");
        if (!TextUtils.isEmpty(qqUin)) {
            return parseLaunchIntent(intent);
        }
        return null;
    }

    @Override
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the two request codes below are passed to the SDK, with a listener tagged as an
        // online login; true tells the caller the result was consumed, false leaves it for other
        // handlers.
        LogHelper2.logDebug("onActivityResult requestCode:" + requestCode);
        LogHelper2.logDebug("onActivityResult resultCode:" + resultCode);
        if (requestCode == 11101 || requestCode == 10102) {
            LoginRequest request = new LoginRequest();
            request.startTime = System.currentTimeMillis();
            request.loginType = LoginRequest.LOGIN_FROM_ONLINE;
            Tencent.onActivityResultData(requestCode, resultCode, data, new QQLoginListener(request));
            return true;
        }
        return false;
    }

    private QQUserLoginRet readStoredLoginRet() {
        // Without a store, returns a fresh empty record instead of null.
        LogHelper2.logDebug("read Last QQUserLoginRet Form DB");
        return null == loginStore ? new QQUserLoginRet() : loginStore.loadLoginRet();
    }

    private void saveLoginRet(QQUserLoginRet data) {
        // Updates the in-memory cache before persisting, so later refreshes see the new record
        // even without a store.
        LogHelper2.logDebug("save QQUserLoginRet To DB");
        this.lastLoginRet = data;
        if (loginStore != null) {
            loginStore.saveLoginRet(data);
        }
    }

    /**
     * Checks the access token first, then the pay token, writing the verdict into the cached
     * record itself. Example: at now 10000 with accessTokenExpire 10200, 10000 > 10200 - 300 gives
     * ret 1, flag 101001; with accessTokenExpire 20000 and payTokenExpire 13000, 10000 > 13000 -
     * 3600 gives ret 1, flag 101002; otherwise both become 0.
     */
    private QQUserLoginRet refreshLoginRet() {
        LogHelper2.logDebug("getQQUserLoginRet");
        if (lastLoginRet == null) {
            lastLoginRet = readStoredLoginRet();
        }
        // Expiry fields are in seconds, so the clock is converted from milliseconds.
        long now = System.currentTimeMillis() / 1000;
        if (now > lastLoginRet.accessTokenExpire - EXPIRY_MARGIN_SECONDS) {
            // access token expired or about to expire
            this.lastLoginRet.ret = 1;
            this.lastLoginRet.flag = 101001;
        } else if (now > lastLoginRet.payTokenExpire - REFRESH_WINDOW_SECONDS) {
            // pay token expires within the refresh window
            this.lastLoginRet.ret = 1;
            this.lastLoginRet.flag = 101002;
        } else {
            this.lastLoginRet.ret = 0;
            this.lastLoginRet.flag = 0;
        }
        LogHelper2.logDebug("getQQUserLoginRet：" + lastLoginRet.flag);
        return lastLoginRet;
    }

    private UserLoginRet toUserLoginRet(QQUserLoginRet oriLoginRet) {
        // Wraps the QQ record and appends two tokens, type 1 for the access token and type 2 for
        // the pay token, each with its expiry in seconds. A null record yields a result with
        // platform 1 and no tokens.
        LogHelper2.logDebug("QQUserLoginRet2UserLoginRet");
        UserLoginRet loginRet = new UserLoginRet(oriLoginRet);
        loginRet.platform = 1;
        if(oriLoginRet != null) {
            LoginToken accessToken = new LoginToken();
            accessToken.type = 1;
            accessToken.token = oriLoginRet.accessToken;
            accessToken.expireTime = oriLoginRet.accessTokenExpire;
            loginRet.tokens.add(accessToken);

            LoginToken payToken = new LoginToken();
            payToken.type = 2;
            payToken.token = oriLoginRet.payToken;
            payToken.expireTime = oriLoginRet.payTokenExpire;
            loginRet.tokens.add(payToken);
        }
        return loginRet;
    }

    private void startQqLogin() {
        // Clears the SDK's open id and token before starting the interactive login with scope
        // "all", so the session set in the constructor is not carried into it. Without an SDK
        // instance, flag 1005 is reported at once. The activity from LoginManager must be
        // non-null, since toString is called on it.
        if (tencent != null) {
            setSdkSession("", "", 0);
            Activity activity = LoginManager.getInstance().getActivity();
            LogHelper2.logDebug(activity.toString());
            LoginRequest request = new LoginRequest();
            request.startTime = System.currentTimeMillis();
            request.loginType = LoginRequest.LOGIN_FROM_ONLINE;
            tencent.login(activity, "all", new QQLoginListener(request));
        } else {
            QQUserLoginRet loginRet = new QQUserLoginRet();
            loginRet.platform = 1;
            loginRet.ret = 1;
            loginRet.flag = 1005;
            loginRet.msg = "qq sdk setLoginActivity failed";
            notifyLoginResult(loginRet, LoginRequest.LOGIN_FROM_ONLINE);
        }
    }

    private void loginAutomatically() {
        // A valid stored record (ret 0) goes through dispatchLogin tagged auto; otherwise a new
        // failure record with flag 3100 is reported in place of the expired one.
        LogHelper2.logDebug("autoLoginAsync");
        QQUserLoginRet loginRet = refreshLoginRet();
        if (loginRet != null && loginRet.ret == 0) {
            LoginRequest request = new LoginRequest();
            request.loginRet = loginRet;
            request.startTime = System.currentTimeMillis();
            request.loginType = LoginRequest.LOGIN_FROM_AUTO;
            dispatchLogin(request);
        } else {
            loginRet = new QQUserLoginRet();
            loginRet.platform = 1;
            loginRet.ret = 1;
            loginRet.flag = 3100;
            loginRet.msg = "qq local token invalid";
            notifyLoginResult(loginRet, LoginRequest.LOGIN_FROM_AUTO);
        }
    }


    private void loginFromLocalRecord() {
        // Same check as loginAutomatically, but tagged local, which notifyLoginResult maps to
        // login type 1 instead of 2.
        LogHelper2.logDebug("localLoginAsync");
        QQUserLoginRet loginRet = refreshLoginRet();
        if (loginRet != null && loginRet.ret == 0) {
            LoginRequest request = new LoginRequest();
            request.loginRet = loginRet;
            request.startTime = System.currentTimeMillis();
            request.loginType = LoginRequest.LOGIN_FROM_LOCAL;
            dispatchLogin(request);
        } else {
            loginRet = new QQUserLoginRet();
            loginRet.platform = 1;
            loginRet.ret = 1;
            loginRet.flag = 3100;
            loginRet.msg = "qq local token invalid";
            notifyLoginResult(loginRet, LoginRequest.LOGIN_FROM_LOCAL);
        }
    }

    private void loginFromLaunchRecord() {
        // Needs a record from parseLaunchIntent with ret 0, else flag 3100 is reported. A valid
        // record whose platform is not 1 produces no notification at all.
        if (launchLoginRet != null && launchLoginRet.ret == 0) {
            if (launchLoginRet.platform == 1) {
                resumeLogin(launchLoginRet);
            }
        } else {
            QQUserLoginRet invalidRet = new QQUserLoginRet();
            invalidRet.platform = 1;
            invalidRet.ret = 1;
            invalidRet.flag = 3100;
            invalidRet.msg = "qq launch token invalid";
            notifyLoginResult(invalidRet, LoginRequest.LOGIN_FROM_LAUNCH);
        }
    }


    private void setSdkSession(String openID, String accessToken, long expireTimestamp) {
        // Null ids and tokens become empty strings. The SDK receives the remaining lifetime as a
        // string, not the absolute time: expiry 10600 at now 10000 passes "600".
        if (null == openID) {
            openID = "";
        }
        if (null == accessToken) {
            accessToken = "";
        }

        if (tencent != null) {
            tencent.setOpenId(openID);
            long ticks = expireTimestamp - (System.currentTimeMillis() / 1000);
            tencent.setAccessToken(accessToken, "" + ticks);
        }
    }

    private void notifyLoginResult(QQUserLoginRet ret, int loginType) {
        // A null record is replaced by a failure with flag 1002 so the listener still hears back.
        if (ret == null) {
            ret = new QQUserLoginRet();
            ret.ret = 1;
            ret.flag = 1002;
            ret.msg = "notify game login ret is null";
        }

        // Maps the request origin to the record's login type: online and launch give 0, local 1,
        // auto 2; any other value leaves it unchanged.
        switch (loginType) {
            case LoginRequest.LOGIN_FROM_ONLINE:
            case LoginRequest.LOGIN_FROM_LAUNCH:
                ret.setLoginType(0);
                break;
            case LoginRequest.LOGIN_FROM_LOCAL:
                ret.setLoginType(1);
                break;
            case LoginRequest.LOGIN_FROM_AUTO:
                ret.setLoginType(2);
                break;
            default:
                break;
        }
        // Without a listener the result only reaches reportLoginEvent.
        if (userListener != null && ret != null) {
            UserLoginRet loginRet = toUserLoginRet(ret);
            userListener.OnLoginNotify(loginRet);
        }
        reportLoginEvent(ret, loginType);
    }

    private void reportLoginEvent(UserLoginRet ret, int loginType) {
        switch (loginType) {
            default:
                break;
        }
        String isfirst = "" + loginType;
        if (true) {
            Map map = new HashMap();
            map.put("ticket", isfirst);
            map.put("isFirst", String.valueOf(ret.getUserType()));
        }
    }

    private void resumeLogin(QQUserLoginRet loginRet) {
        // Private overload: wraps the launch record in a request tagged launch; distinct from the
        // public no-argument resumeLogin that posts message 3.
        LoginRequest request = new LoginRequest();
        request.loginRet = loginRet;
        request.startTime = System.currentTimeMillis();
        request.loginType = LoginRequest.LOGIN_FROM_LAUNCH;
        dispatchLogin(request);
    }

    private WakeupRet parseLaunchIntent(Intent intent) {
        // Open id comes from openid, else current_uin. Tokens are taken only when both atoken and
        // ptoken are non-empty, with fixed lifetimes from now: at now 1000 the access token
        // expires at 7777000 and the pay token at 519400. Only the open id is returned; the full
        // record waits in launchLoginRet for resumeLogin.
        Bundle data = intent.getExtras();

        String openId = data.getString("openid");
        if (TextUtils.isEmpty(openId)) {
            openId = data.getString("current_uin");
        }
        WakeupRet wakeupRet = new WakeupRet();
        wakeupRet.platform = 1;
        wakeupRet.openId = openId;

        QQUserLoginRet ret = new QQUserLoginRet();
        ret.platform = 1;
        ret.openId = openId;
        String atoken = data.getString("atoken");
        String ptoken = data.getString("ptoken");
        if (!(TextUtils.isEmpty(atoken) || TextUtils.isEmpty(ptoken))) {
            long now = System.currentTimeMillis() / 1000;
            ret.flag = 103002;
            ret.accessToken = atoken;
            ret.accessTokenExpire = ACCESS_TOKEN_LIFETIME_SECONDS + now;
            ret.payToken = ptoken;
            ret.payTokenExpire = PAY_TOKEN_LIFETIME_SECONDS + now;
            ret.ret = 0;
            ret.flag = 0;
        }
        // pfKey is stored even when the tokens were not taken.
        String pfKey = data.getString("pfKey");
        if (!TextUtils.isEmpty(pfKey)) {
            ret.pfKey = pfKey;
        }
        launchLoginRet = ret;
        return wakeupRet;
    }

    private void dispatchLogin(LoginRequest request) {
        // Without a LoginRequester the record goes straight to notifyLoginResult; otherwise the
        // requester receives it with a QQLoginResultCallback holding this module and the request,
        // which carries startTime and origin.
        if (loginRequester == null) {
            notifyLoginResult(request.loginRet, request.loginType);
        } else {
            loginRequester.requestLogin(request.loginRet, new QQLoginResultCallback(this, request));
        }
    }

    /**
     * One login attempt: when it started, its origin (0 online, 1 local, 2 auto, 3 launch) and the
     * record, filled in once one is available.
     */
    protected class LoginRequest {
        private static final int LOGIN_FROM_ONLINE = 0;
        private static final int LOGIN_FROM_LOCAL = 1;
        private static final int LOGIN_FROM_AUTO = 2;
        private static final int LOGIN_FROM_LAUNCH = 3;
        public long startTime;
        public int loginType;
        public QQUserLoginRet loginRet;
    }

    /**
     * 登陆回调函数
     *
     */
    private class QQLoginListener implements IUiListener {

        /**
         * The same request object is later handed to dispatchLogin with loginRet set after a
         * successful login.
         */
        private LoginRequest request;

        public QQLoginListener(LoginRequest request) {
            this.request = request;
        }

        @Override
        public void onCancel() {
            LogHelper2.logDebug("QQLoginCallback onCancel");
            QQUserLoginRet resultData = new QQUserLoginRet();
            resultData.ret = 1;
            resultData.flag = 1001;
            resultData.msg = "qq login user canceled";
            notifyLoginResult(resultData, request.loginType);
        }

        @Override
        public void onComplete(Object arg0) {
            LogHelper2.logDebug("QQLoginCallback onComplete");
            if (!(arg0 instanceof JSONObject)) {
                LogHelper2.logDebug("QQLoginCallback onComplete ，arg0 instanceof JSONObject ");
                QQUserLoginRet qqData = new QQUserLoginRet();
                qqData.ret = 1;
                qqData.flag = 101003;
                qqData.msg = "QQLoginCallback onComplete ，arg0 instanceof JSONObject ";
                notifyLoginResult(qqData, request.loginType);
                return;
            }
            JSONObject jsonObject = (JSONObject) arg0;
            try {
                long now = System.currentTimeMillis() / 1000;
                String openId = jsonObject.getString("openid");
                String accessToken = jsonObject.getString("access_token");
                long expiresSeconds = Integer.valueOf(jsonObject.getString("expires_in"));
                String payToken = jsonObject.getString("pay_token");
                String pf = jsonObject.getString("pf");
                String pfKey = jsonObject.getString("pfkey");
                QQUserLoginRet qqData = new QQUserLoginRet();
                qqData.openId = openId;
                if (accessToken == null || accessToken.equals("")) {
                    qqData.ret = 1;
                    qqData.flag = 101000;
                } else {
                    qqData.ret = 0;
                    qqData.flag = 0;
                    qqData.accessToken = accessToken;
                    qqData.accessTokenExpire = expiresSeconds + now;
                }
                qqData.payToken = payToken;
                // Pay token expiry is always the fixed lifetime, not a value from the response.
                qqData.payTokenExpire = PAY_TOKEN_LIFETIME_SECONDS + now;
                qqData.pf = pf;
                qqData.pfKey = pfKey;
                // createTimestamp is in milliseconds, unlike the expiry fields.
                qqData.createTimestamp = System.currentTimeMillis();
                // Only a successful record is saved and dispatched; a failure goes straight to the
                // listener and leaves the cached record untouched.
                if (qqData.ret == 0) {
                    saveLoginRet(qqData);
                    request.loginRet = qqData;
                    dispatchLogin(request);
                } else {
                    notifyLoginResult(qqData, request.loginType);
                }
            } catch (JSONException e1) {
                e1.printStackTrace();
                QQUserLoginRet qqData = new QQUserLoginRet();
                qqData.platform = 1;
                qqData.ret = 1;
                qqData.flag = 101003;
                qqData.msg = e1.toString();
                notifyLoginResult(qqData, request.loginType);
            }
        }

        @Override
        public void onError(UiError arg0) {
            QQUserLoginRet qqData = new QQUserLoginRet();
            qqData.platform = 1;
            qqData.ret = 1;
            qqData.flag = 1002;
            qqData.msg = "QQLoginCallback onError " + arg0.errorCode + " " + arg0.errorDetail;
            notifyLoginResult(qqData, request.loginType);
        }
    }


    private class OnlineLoginHandler extends Handler {
        public OnlineLoginHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message message) {
            // Reacts only to message 1; other codes are ignored.
            if (message.what == 1) {
                startQqLogin();
            }
        }
    }

    private class LocalLoginHandler extends Handler {
        public LocalLoginHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message message) {
            switch (message.what) {
                case 2:
                    // Only a Boolean true picks the auto path; false, null or any other object
                    // falls to the local path.
                    if (message.obj != null && message.obj instanceof Boolean && (Boolean) message.obj) {
                        LogHelper2.logDebug("localLoginAsync is auto!!!");
                        loginAutomatically();
                    } else {
                        LogHelper2.logDebug("localLoginAsync is not auto!!!");
                        loginFromLocalRecord();
                    }
                    break;
                case 3:
                    loginFromLaunchRecord();
                    break;
                default:
                    break;
            }
        }
    }
}
