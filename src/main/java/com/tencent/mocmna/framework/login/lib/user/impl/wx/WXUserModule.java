/*
 * Implements WeChat login for the platform-login interface. Public entry points post messages to
 * two Handlers on TaskExecutor loopers, which start an authorization request, check a stored
 * login, or finish a login begun by a WeChat Intent. handleIntent parses callbacks into
 * pendingLoginRet, which launchLogin later consumes; stored results are cached in lastLoginRet and
 * classified by expiry in getLoginRetState. Checks go to an optional LoginChecker whose answer
 * arrives in WXLoginResultHandler, and each outcome reaches the game through notifyGameLogin,
 * which sets the login type and converts the result to a UserLoginRet with token entries.
 */
package com.tencent.mocmna.framework.login.lib.user.impl.wx;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.mocmna.framework.login.lib.user.LoginListener;
import com.tencent.mocmna.framework.login.lib.user.LoginToken;
import com.tencent.mocmna.framework.login.lib.user.PlatformLogin;
import com.tencent.mocmna.framework.login.lib.user.UserLoginRet;
import com.tencent.mocmna.framework.login.lib.user.WakeupRet;

import unnamed.LogHelper2;
import unnamed.TaskExecutor;
import unnamed.TaskScheduler;

public class WXUserModule implements PlatformLogin {
	//expired in 7200 seconds
	public static final int ACCESS_TOKEN_EXPIRE_SECONDS = 7200;

	//expired in 30 days
	public static final int REFRESH_TOKEN_EXPIRE_SECONDS = 30*24*3600;

	//token expired margin
	private static final int TOKEN_EXPIRE_MARGIN_SECONDS = 60*5;

	/**
	 * getLoginRetState treats the refresh token as expired one hour (3600 s) before its recorded
	 * expiry, and the access token five minutes (300 s) before its own.
	 */
	private static final int REFRESH_MARGIN_SECONDS = 60*60;


	private static final int STATE_PENDING = 1;
	private static final int STATE_DONE = 2;
	private static final int STATE_FAILED = 3;

	/**
	 * Set on the SendAuth request; handleIntent routes a reply to handleLoginIntent only when its
	 * transaction equals this value.
	 */
	private static final String AUTH_TRANSACTION = "JYAuthLogin";
	/**
	 * Comma-separated scopes requested in loginAsync.
	 */
	private static final String AUTH_SCOPE = "snsapi_userinfo,snsapi_friend,snsapi_message";

	private static final int FLAG_FALSE = 0;
	private static final int FLAG_TRUE = 1;


	private android.content.Context context = null;
	private String appId = "";

	private IWXAPI wxApi;
	private Handler coreHandler;
	private Handler localHandler;

	private LoginListener userListener;
	/**
	 * Cached stored login, loaded lazily by getLoginRetState, which rewrites its ret, flag and msg
	 * in place on each call.
	 */
	private WXUserLoginRet lastLoginRet = null;
	/**
	 * Result parsed from the latest WeChat Intent; set by both handleIntent parsers, consumed and
	 * nulled by launchLogin, and nulled by logout.
	 */
	private WXUserLoginRet pendingLoginRet = null;

	private WXLoginCallbacks.LoginChecker loginChecker = null;
	private WXUserLoginStore loginStore = null;
	
	/**
	 * Set when a reply with AUTH_TRANSACTION arrives and not reset in this class; it decides
	 * whether launchLogin reports a code check as REQ_LOGIN_CODE or REQ_WAKEUP_CODE.
	 */
	private boolean isCodeLogin = false;
	//last refresh time, in seconds
	private long lastRefreshTime = 0;
	

	/**
	 * Carries one check through the asynchronous checker; its requestType is what notifyGameLogin
	 * later maps to a login type.
	 */
	protected class LoginRequest {
		//request type, code or token
		protected static final int REQ_LOGIN_CODE = 1;
		protected static final int REQ_LOCAL_CHECK = 2;
		protected static final int REQ_LAUNCH = 3;
		protected static final int REQ_LOGIN_TOKEN = 5;
		protected static final int REQ_WAKEUP_CODE = 6;
		protected static final int REQ_WAKEUP_TOKEN = 7;
		/**
		 * Used for a wake-up that yields neither tokens nor a code while no code login has been
		 * seen.
		 */
		protected static final int REQ_FAILED = 8;
		protected static final int REQ_AUTO_LOGIN = 9;
		/**
		 * An automatic login whose stored access token had expired and is being refreshed.
		 */
		protected static final int REQ_AUTO_CHECK = 10;
		protected static final int REQ_AUTO_FAILED = 11;

		//request creation time, in milliseconds
		public long timestamp;

		//login result to be checked
		public WXUserLoginRet loginRet = new WXUserLoginRet();

		/**
		 * Each creator in this class overwrites it; 0 matches no case in notifyGameLogin.
		 */
		public int requestType = 0;
	}

	/**
	 * Binds a checker's answer to the request that started it, so the outcome is reported under
	 * that request's type.
	 */
	private class WXLoginResultHandler implements WXLoginCallbacks.LoginResultCallback {

		private LoginRequest request = null;

		public WXLoginResultHandler(LoginRequest request) {
			this.request = request;
		}

		@Override
		public void onLoginSuccess(WXUserLoginRet ret) {
			LogHelper2.logDebug(ret.toString());
			// ret 0 means the checker accepted the login; it is cached and persisted before the
			// game is told.
			if (0 == ret.ret) {
				//检查通过

				saveLoginRet(ret);
				notifyGameLogin(ret, request.requestType);
			} else {
				// A nonzero ret with flag 1200 is still saved and passed through unchanged.
				if (1200 == ret.flag) {
					saveLoginRet(ret);
					notifyGameLogin(ret, request.requestType);
				} else {
					// Any other rejection is reported as a fresh 100105 failure that keeps only
					// the message and openId, so no tokens are stored.
					WXUserLoginRet failedRet = new WXUserLoginRet();
					failedRet.ret = 1;
					failedRet.flag = 100105;
					failedRet.msg = ret.msg;
					failedRet.openId=ret.openId;
					notifyGameLogin(failedRet, request.requestType);
				}
			}
		}

		@Override
		public void onLoginFailed(int errNo, String errMsg) {
			//如果是自动登录，这里重新调度一次自动登录任务
			if (LoginRequest.REQ_AUTO_LOGIN == request.requestType||LoginRequest.REQ_AUTO_CHECK == request.requestType) {
				// For automatic logins these error numbers reschedule the AutoLogin task and skip
				// notifying the game; for example errNo 100000 on REQ_AUTO_LOGIN returns here,
				// while errNo 5 falls through to a 100105 failure.
				if (100101 == errNo || 100102 == errNo || 100000 == errNo || -1== errNo) {
					TaskScheduler.getInstance().scheduleTask("AutoLogin");
					return ;
				}
			}
			WXUserLoginRet ret = new WXUserLoginRet();
			ret.ret = 1;
			ret.flag = 100105;
			// The checker supplies no result on failure, so the openId comes from the request's
			// own result.
			ret.openId=request.loginRet.openId;
			notifyGameLogin(ret, request.requestType);
		}

	}

	/**
	 * Runs on TaskExecutor looper 0; message 1, posted by login, starts the WeChat authorization
	 * request.
	 */
	private class CoreHandler extends Handler {

		public CoreHandler(Looper looper) {
			super(looper);
		}

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				LogHelper2.logDebug("loginAsync");
				loginAsync();
				break;
			}
		}

	}

	/**
	 * Runs on TaskExecutor looper 2; message 2 carries the automatic flag in arg1, and message 3
	 * finishes a wake-up or code login.
	 */
	private class LocalLoginHandler extends Handler {

		public LocalLoginHandler(Looper looper) {
			super(looper);
		}

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 2: {
				int autoFlag=msg.arg1;
				// arg1 is 1 when autoLogin was called with isAutoLogin true.
				if(autoFlag>0 ){
					LogHelper2.logWarning("localLoginAsync is auto!!!");
					autoLogin2();
				}else{	
					LogHelper2.logWarning("localLoginAsync is not auto!!!");
					localLogin();
				}
			}
				break;
			case 3:
				launchLogin();
				break;
			}
		}
	}

	/**
	 * Registers the app id with the WeChat API, creates both handlers and reads the stored login
	 * at once.
	 */
	public WXUserModule(android.content.Context context,
			String wxAppId, WXLoginCallbacks.LoginChecker loginChecker,
			WXUserLoginStore loginStore) {
		LogHelper2.logDebug("WXUserModule initCore start");
		this.context = context;
		this.appId = wxAppId;
		wxApi=WXAPIFactory.createWXAPI(this.context, this.appId);
		wxApi.registerApp(this.appId);//注册应用
		
		//记录版本信息
		LogHelper2.logDebug("WeixinSDKVersionName: android 5.1.6");
		LogHelper2.logDebug("WeixinSDKVersionCode: 620824064");

		Looper looper = TaskExecutor.getInstance().getLooper(0);
		coreHandler = new CoreHandler(looper);
		Looper localLooper = TaskExecutor.getInstance().getLooper(2);
		localHandler = new LocalLoginHandler(localLooper);

		// 同步的服务器校验接口
		this.loginChecker = loginChecker;
		this.loginStore = loginStore;
		// Must follow the loginStore assignment; otherwise loadLastLoginRet would see a null store
		// and return an empty result.
		this.lastLoginRet = getLoginRetState();
		LogHelper2.logDebug("WXUserModule initCore start");
	}

	private IWXAPI getWxApi() {
		return wxApi;
	}
	
	/**
	 * Returns only 2000 (WeChat not installed) or 0.
	 */
	private int checkWxEnv(IWXAPI api) {
		LogHelper2.logDebug("checkWXEnv");
		if (!api.isWXAppInstalled()) {
			LogHelper2.logDebug("weixin not install");
			return 2000;
		}

		return 0;
	}

	@Override
	public Object getPlatformObject() {
		return getWxApi();
	}

	@Override
	public void login() {
		LogHelper2.logDebug("WX OK-login");
		Message msg = new Message();
		msg.what = 1;
		coreHandler.sendMessage(msg);
	}
	@Override
	public void autoLogin(boolean isAutoLogin) {
		LogHelper2.logDebug("WX OK-loginWithLocalRecord");
		Message msg = new Message();
		msg.what = 2;
		msg.arg1 = isAutoLogin? 1 : 0;
		localHandler.sendMessage(msg);
	}

	@Override
	public void resumeLogin() {
		LogHelper2.logDebug("WX OK-loginWithLaunchRecord");
		Message msg = new Message();
		msg.what = 3;
		localHandler.sendMessage(msg);
	}

	@Override
	public void logout() {
		LogHelper2.logDebug("logout");
		lastLoginRet = null;
		pendingLoginRet = null;
		//同步清除本地登录记录
		int ret = 0;
		if (null != this.loginStore) {
			ret = this.loginStore.clearUserLoginRet();
		}
		LogHelper2.logDebug("logoutAsync userNum:" + ret);

	}

	@Override
	public void setUserListener(LoginListener userListener) {
		LogHelper2.logDebug("WX OK-setUserListener");
		this.userListener = userListener;
	}

	@Override
	public UserLoginRet getLaunchRet() {
		return this.pendingLoginRet;
		
	}

	@Override
	public UserLoginRet getLocalRet() {
		LogHelper2.logDebug("WX OK-getLoginRecord");
		WXUserLoginRet ret = getLoginRetState();
		return toUserLoginRet(ret);
	}

	@Override
	public WakeupRet handleIntent(Intent intent) {
		/*
		处理微信异步回调相关流程
		相关结果封装在WXUserLoginRet对象中
		 */

		LogHelper2.logDebug("WX handleIntent");
		Bundle bundle = new Bundle();
		try {
			if (null == intent || null  == intent.getExtras()) {
				LogHelper2.logWarning("WX handleIntent Bundle EMPTY");
				return null;
			}
			bundle.putAll(intent.getExtras());
		} catch (Exception e) {
			e.printStackTrace();
		}

		//判断回调类型
		if(!bundle.containsKey(WXIntentKeys.CALLBACK)) {
			return null;
		}
		String wxCallbackFlag = bundle.getString(WXIntentKeys.CALLBACK);
		String tranceportStr = bundle.getString(WXIntentKeys.TRANSACTION);
		// getInt yields 0 when the key is absent, which handleLoginIntent treats as success.
		int flag = bundle.getInt(WXIntentKeys.ERR_CODE);
		String flagStr = bundle.getString(WXIntentKeys.ERR_STR);
		LogHelper2.logDebug("handleWXCallback flag: " + flag);
		LogHelper2.logDebug("handleWXCallback wxCallbackFlag: " + wxCallbackFlag);
		LogHelper2.logDebug("handleWXCallback transaction: " + tranceportStr);
		boolean isOnReq = "onReq".equals(wxCallbackFlag);
		boolean isLogin = (AUTH_TRANSACTION.equals(tranceportStr));

		if (isOnReq) {
			return handleOnReqIntent(flag, flagStr, bundle);
		} else if (isLogin) {
			return handleLoginIntent(flag, flagStr, bundle);
		} else {
			// 其他引起onResp回调的请求
			return null;
		}
	}

	/**
	 * Without a store, returns an empty result whose zero expiry times classify as expired.
	 */
	private WXUserLoginRet loadLastLoginRet() {
		LogHelper2.logDebug("read Last WXUserLoginRet Form DB");
		if (null != this.loginStore) {
			return this.loginStore.readLastUserLoginRet();
		} else {
			return new WXUserLoginRet();
		}
	}

	/**
	 * Updates the cache before persisting; the store's boolean result is not checked.
	 */
	private void saveLoginRet(WXUserLoginRet ret) {

		LogHelper2.logDebug("save WXUserLoginRet To DB");
		this.lastLoginRet = ret;

		//更新数据到数据库
		if (null != this.loginStore) {
			this.loginStore.saveUserLoginRet(ret);
		}
	}

	/**
	 * Classifies the cached or stored login by time in seconds. For example, with
	 * refreshTokenExpireTime 100000 and now 97000, 97000 > 96400, so the refresh token counts as
	 * expired and the result is 102003, or 3100 if no refresh token is stored. Otherwise, if now
	 * is past accessTokenExpireTime − 300, the result is 102002; otherwise ret is 0. The cached
	 * object itself is modified.
	 */
	private WXUserLoginRet getLoginRetState() {
		LogHelper2.logDebug("getWXUserLoginRet");
		WXUserLoginRet lastLoginRet = this.lastLoginRet;
		if (null == lastLoginRet) {
			lastLoginRet = loadLastLoginRet();
			this.lastLoginRet = lastLoginRet;
		}
		long now = System.currentTimeMillis()/1000;
		
		//refresh token过期
		if(now>(lastLoginRet.refreshTokenExpireTime-REFRESH_MARGIN_SECONDS)){

			// An empty refresh token means there is no usable stored login, as with the empty
			// default returned when no store is set.
			if(!TextUtils.isEmpty(lastLoginRet.refreshToken)){
				LogHelper2.logDebug("UserLoginRet flag：102003;wx refresh token expired！");
				lastLoginRet.ret=1;
				lastLoginRet.flag=102003;//wx refresh expired!
				lastLoginRet.msg ="wx refresh token expired!";
			}else{
				// 如果refreshtoken没数据则token wx授权登录失败
				LogHelper2.logDebug("UserLoginRet flag：3100;get login ret failed, on login recrod in db! ");
				lastLoginRet.ret = 1;
				lastLoginRet.flag = 3100;
				lastLoginRet.msg = "get login ret failed, on login recrod in db!";
			}
			
		}else if(now>(lastLoginRet.accessTokenExpireTime- TOKEN_EXPIRE_MARGIN_SECONDS)){
			
			lastLoginRet.ret = 1;
			//表示refresh token未过期，access token过期，修改flag信息，
			//之后逻辑从refresh api获取access token
			lastLoginRet.flag = 102002;
			lastLoginRet.msg = "wx access token expired！";
			
		}else{
			//access_token未过期
			lastLoginRet.ret = 0;
			lastLoginRet.flag = 0;
			lastLoginRet.msg = "wx login succ！";
		}
		return lastLoginRet;
	}

	/**
	 * Builds the result with the UserLoginRet copy constructor and adds the access token (type 3)
	 * and refresh token (type 4) entries, each with its expiry. A null input adds no tokens. Flag
	 * 102002 is reported to the caller as 3102 while a refresh starts.
	 */
	private UserLoginRet toUserLoginRet(WXUserLoginRet ret) {
		LogHelper2.logDebug("WXUserLoginRet2UserLoginRet");
		UserLoginRet userRet = new UserLoginRet(ret);
		userRet.platform = 2;
		if (null != ret) {
			LoginToken accessTokenItem = new LoginToken();
			accessTokenItem.type = 3;
			accessTokenItem.token = ret.accessToken;
			accessTokenItem.expireTime = ret.accessTokenExpireTime;
			userRet.tokens.add(accessTokenItem);
			
			LoginToken refreshTokenItem=new LoginToken();
			refreshTokenItem.type = 4;
			refreshTokenItem.token = ret.refreshToken;
			refreshTokenItem.expireTime = ret.refreshTokenExpireTime;
			userRet.tokens.add(refreshTokenItem);
			

			//access token过期，进入刷新逻辑
			if (102002==ret.flag) {
				LogHelper2.logDebug("getWXUserLoginRet, access token expired, auto refresh");
				userRet.flag=3102;
				userRet.msg=ret.msg+"Login_CheckingToken now";
				// Refreshes lastLoginRet, not ret. checkLoginRet converts the same 102002 result
				// again, which re-enters refreshWxToken, where the 60-second guard drops the
				// second call.
				refreshWxToken(LoginRequest.REQ_LAUNCH, this.lastLoginRet);
			}
		}
		return userRet;
	}

	/**
	 * Sends the given result to the checker with tryagain 0, at most once per 60 seconds. For
	 * example, a call 30 s after the last accepted one is dropped and the game receives no
	 * notification for it.
	 */
	private void refreshWxToken(int reqType,WXUserLoginRet ret){
		LogHelper2.logDebug("refreshWXToken");

		//避免短时间内重复刷新
		if((System.currentTimeMillis()/1000-this.lastRefreshTime)<60){
			LogHelper2.logDebug("a refreshWXToken send less than one minute, this one is abandoned");
			return;
		}

		// Stamped before checkLoginRet so that the nested refresh started through toUserLoginRet
		// is dropped by the guard above.
		this.lastRefreshTime=System.currentTimeMillis()/1000;

		LoginRequest request = new LoginRequest();
		request.timestamp = System.currentTimeMillis();
		request.requestType = reqType;
		request.loginRet = ret;
		checkLoginRet(request, 0);
	}


	/**
	 * Builds a wake-up result from the request extras and stores a pending result that holds only
	 * the openId. With no tokens or code in it, a later launchLogin takes its failure branch.
	 */
	private WakeupRet handleOnReqIntent(int flag, String flagStr, Bundle bundle) {
		LogHelper2.logDebug("handleOnReqIntent errCode: " + flag);
		String mediaTagName = bundle.getString (WXIntentKeys.MEDIA_TAG_NAME);
		String messageExt = bundle.getString(WXIntentKeys.MESSAGE_EXT);
		String openId=bundle.getString((WXIntentKeys.OPEN_ID));
		String country=bundle.getString((WXIntentKeys.COUNTRY));
		String lang=bundle.getString((WXIntentKeys.LANG));
		WakeupRet ret = new WakeupRet();
		ret.ret = 0;
		ret.platform = 2;
		ret.openId = null == openId ? "" : openId;
		// The raw WeChat errCode, passed through unmapped.
		ret.flag = flag;
		
		WXUserLoginRet wxret=new WXUserLoginRet();
		wxret.openId=null == openId ? "" : openId;
		
		if (!TextUtils.isEmpty(mediaTagName)) {
			LogHelper2.logDebug("handleWXCallback mediaTagName : " + mediaTagName);
			ret.mediaTagName = mediaTagName;
		} else {
			LogHelper2.logDebug("handleWXCallback mediaTagName null or empty");
		}

		if (!TextUtils.isEmpty(messageExt)) {
			LogHelper2.logDebug("handleWXCallback messageExt : " + messageExt);
			ret.messageExt = messageExt;
		}
		if(!TextUtils.isEmpty(country)){
			LogHelper2.logDebug("handleWXCallback country : " + country);
			ret.country=country;
		}
		if(!TextUtils.isEmpty(lang)){
			LogHelper2.logDebug("handleWXCallback lang : " + lang);
			ret.lang=lang;
		}

		this.pendingLoginRet = wxret;
		//go with launch login
		return ret;
	}

	/**
	 * Maps WeChat's errCode onto the pending result: 0 gives success with the code, -2 gives 2002,
	 * -4 gives 2003, -5 gives 2001, and any other value gives 2004. The returned wake-up result
	 * always has ret 0 and flag 103002, whatever the outcome.
	 */
	private WakeupRet handleLoginIntent(int flag, String flagStr, Bundle bundle) {
		//作用为解析微信平台授权登录的回调结果，保存在WXUserLoginRet对象中
		LogHelper2.logDebug("handleLoginIntent errCode: " + flag);
		// Marks that a code login is in progress, so launchLogin reports both its code check and
		// its failure branch as REQ_LOGIN_CODE.
		this.isCodeLogin = true;
		
		String openId=bundle.getString((WXIntentKeys.OPEN_ID));
	
		String wxCode = bundle.getString((WXIntentKeys.WX_CODE));
		
		WakeupRet ret = new WakeupRet();
		ret.ret = 0;
		ret.platform = 2;
		ret.openId = null == openId ? "" : openId;
		ret.flag =103002;
		
		WXUserLoginRet wxret=new WXUserLoginRet();
		wxret.openId=null == openId ? "" : openId;
		wxret.wxCode=null == wxCode ? "" : wxCode;
		
		if (0 == flag) {
			// 用户同意，并返回wxCode
			wxret.ret = 0;
			wxret.flag = 0;
			wxret.msg = "wc code:" + wxCode;
		} else if (-2 == flag) {
			// 用户取消
			wxret.ret = 1;
			wxret.flag = 2002;
			wxret.msg = "user cancle this login:" + ";errCode: " + flag + ";errMsg: " + flagStr;
		} else if (-4 == flag) {
			// 用户拒绝授权
			wxret.ret = 1;
			wxret.flag = 2003;
			wxret.msg = "user deny this login:" + ";errCode: " + flag + ";errMsg: " + flagStr;
		} else if (-5 == flag) {
			// 接口不支持
			wxret.ret = 1;
			wxret.flag = 2001;
			wxret.msg = "login api unsupport:" + ";errCode: " + flag + ";errMsg: " + flagStr;
		} else {
			// 未知
			wxret.ret = 1;
			wxret.flag = 2004;
			wxret.msg = "login failed:" + ";errCode: " + flag + ";errMsg: " + flagStr;
		}

		//存储到pendingRet中，等待通过服务器进一步检查
		this.pendingLoginRet = wxret;
		return ret;
	}

	/**
	 * Checks that WeChat is installed and sends a SendAuth request. Failures are reported under
	 * request type 1, REQ_LOGIN_CODE; on success nothing is reported until the reply Intent is
	 * handled.
	 */
	private void loginAsync() {
		//作用为在wx未完成登录状态时，执行wxapi登录，即游戏运行中。
				WXUserLoginRet loginRet = new WXUserLoginRet();
				loginRet.platform = 2;
				IWXAPI wxApi = getWxApi();
				int code = checkWxEnv(wxApi);
				LogHelper2.logDebug("code :" + code);
				switch (code) {
				
				case 2000:
					// 2000 weixin is not installed
					loginRet.ret = 1;
					loginRet.flag = 2000;
					loginRet.msg="Weixin NOT Installed";
					notifyGameLogin(loginRet,1);
					break;
				case 2001:
					//2001 weixin api not support
					loginRet.ret = 1;
					loginRet.flag = 2001;
					loginRet.msg="Weixin API NOT Support";
					notifyGameLogin(loginRet,1);
					break;
				default:{
					SendAuth.Req req = new SendAuth.Req();
					req.scope = AUTH_SCOPE;
					req.state = "none";
					req.transaction = AUTH_TRANSACTION;
					LogHelper2.logDebug("wexin sendReq");
					boolean sendRet = wxApi.sendReq(req);
					LogHelper2.logDebug("lauchWXPlatForm wx SendReqRet: " + sendRet);
					if (!sendRet) {
						//2004 weixin login failed
						loginRet.ret = 1;
						loginRet.flag = 2004;
						loginRet.msg="Weixin login fail, sendReq false";
						notifyGameLogin(loginRet, 1);
					}
				}
			}
	}

	/**
	 * Like localLogin but tagged as automatic. A valid stored login is sent to the checker with
	 * tryagain 1, an expired access token is refreshed as REQ_AUTO_CHECK, and anything else
	 * becomes 3100 under REQ_AUTO_FAILED.
	 */
	public void autoLogin2() {
		LogHelper2.logDebug("autoLoginAsync");

		WXUserLoginRet localRet = getLoginRetState();
		if (null != localRet && 0 == localRet.ret) {

			LogHelper2.logDebug("REQUEST_TICKET_AUTO_LOGIN");
			LoginRequest request = new LoginRequest();
			request.timestamp = System.currentTimeMillis();
			request.requestType = LoginRequest.REQ_AUTO_LOGIN;
			request.loginRet = localRet;
			checkLoginRet(request, 1);

		} else if (null != localRet && 102002 == localRet.flag) {
			//token expired， try refresh token
			refreshWxToken(LoginRequest.REQ_AUTO_CHECK, localRet);
		} else {
			WXUserLoginRet ret = new WXUserLoginRet();
			ret.platform = 2;
			ret.ret = 1;
			ret.flag = 3100;
			ret.msg = "wx local token invalid";
			notifyGameLogin(ret, LoginRequest.REQ_AUTO_FAILED);
		}


	}
	
	
	
	/**
	 * A stored login with ret 0 is checked as REQ_LOCAL_CHECK, and a 102002 result is refreshed as
	 * REQ_LAUNCH. An expired refresh token (102003) or a missing record (3100) is reported as 3100
	 * under REQ_LOGIN_TOKEN, which maps to login type 1.
	 */
	public void localLogin() {
		LogHelper2.logDebug("localLoginAsync");

		WXUserLoginRet localRet = getLoginRetState();
		if (null != localRet && 0 == localRet.ret) {

			LogHelper2.logDebug("REQUEST_TICKET_CHECK_TOKEN");
			LoginRequest request = new LoginRequest();
			request.timestamp = System.currentTimeMillis();
			request.requestType = LoginRequest.REQ_LOCAL_CHECK;
			request.loginRet = localRet;
			checkLoginRet(request, 1);

		} else if (null != localRet && 102002 == localRet.flag) {
			//token expired， try refresh token
			refreshWxToken(LoginRequest.REQ_LAUNCH, localRet);
		} else {
			WXUserLoginRet ret = new WXUserLoginRet();
			ret.platform = 2;
			ret.ret = 1;
			ret.flag = 3100;
			ret.msg = "wx local token invalid";
			notifyGameLogin(ret, LoginRequest.REQ_LOGIN_TOKEN);
		}
	}

	/**
	 * Prefers a token check when both tokens are present, then checks the authorization code, and
	 * otherwise reports failure. pendingLoginRet is nulled afterwards in every branch, so each
	 * parsed Intent is processed once.
	 */
	private void launchLogin() {
		LogHelper2.logDebug("launchLoginAsync");

		WXUserLoginRet lastPendingRet = this.pendingLoginRet;
		if (null != lastPendingRet
				&& !TextUtils.isEmpty(lastPendingRet.accessToken)
				&& !TextUtils.isEmpty(lastPendingRet.refreshToken)) {

			LogHelper2.logDebug("REQUEST_TICKET_WAKEUP_TOKEN_LOGIN");

			//优先使用accesstoken做检查
			LoginRequest request = new LoginRequest();
			request.loginRet = lastPendingRet;
			request.timestamp = System.currentTimeMillis();
			request.requestType = LoginRequest.REQ_WAKEUP_TOKEN;	
			
			checkLoginRet(request, 1);

		} else if (null != lastPendingRet
				&& !TextUtils.isEmpty(lastPendingRet.wxCode)) {

			LogHelper2.logDebug("REQUEST_TICKET_WAKEUP_CODE_LOGIN");

			LoginRequest request = new LoginRequest();
			request.timestamp = System.currentTimeMillis();
			// True when the code came from a reply carrying AUTH_TRANSACTION.
			if(this.isCodeLogin){
				request.requestType = LoginRequest.REQ_LOGIN_CODE;	
			}else{
				request.requestType = LoginRequest.REQ_WAKEUP_CODE;	
			}
			
			request.loginRet = lastPendingRet;
			checkLoginCode(request);

		} else {
			LogHelper2.logDebug("wake up login failed, token is not good!");
			WXUserLoginRet failedRet = new WXUserLoginRet();
			failedRet.ret = 1;
			failedRet.platform = 2;
			failedRet.msg = "wake up login failed, token is not good!";
			notifyGameLogin(failedRet, this.isCodeLogin ? LoginRequest.REQ_LOGIN_CODE : LoginRequest.REQ_FAILED);

		}
		// Safe to null while a check is still running, because the request keeps its own reference
		// to the result.
		this.pendingLoginRet = null;
	}

	/**
	 * Maps request types to login type 0 (code, wake-up, failed), 1 (token, local check, launch)
	 * or 2 (automatic); other values leave it unset. A null result becomes a 2004 failure. Without
	 * a listener the outcome is only logged.
	 */
	public void notifyGameLogin(WXUserLoginRet ret, int requestType) {
		if (null == ret) {
			ret = new WXUserLoginRet();
			ret.ret = 1;
			ret.flag = 2004;
			ret.msg="notify game login ret is null";
		}

		switch (requestType) { 
		case LoginRequest.REQ_LOGIN_CODE :
		case LoginRequest.REQ_WAKEUP_CODE :
		case LoginRequest.REQ_WAKEUP_TOKEN :

		case LoginRequest.REQ_FAILED:
			ret.setLoginType(0); 
			break;

		case LoginRequest.REQ_LOGIN_TOKEN:

		case LoginRequest.REQ_LOCAL_CHECK:
		case LoginRequest.REQ_LAUNCH:
			ret.setLoginType(1);
			break;
			
		case LoginRequest.REQ_AUTO_LOGIN:
		case LoginRequest.REQ_AUTO_CHECK:
		case LoginRequest.REQ_AUTO_FAILED:
			ret.setLoginType(2);
			break;
			
		}
		
    	LogHelper2.logDebug("notifyGameLogin:"+ret.toString());

		if (null != userListener) {
			// The conversion may start a token refresh when ret.flag is 102002.
			UserLoginRet userRet = toUserLoginRet(ret);

			userListener.OnLoginNotify(userRet);
			LogHelper2.logDebug("mWXUserListener.OnLoginNotify");
		} else {
			LogHelper2.logWarning("mWXUserListener not set");
		}
	}

	/**
	 * tryagain is passed as the checker's requestType argument. Without a checker, the unchecked
	 * result goes straight to the game under the request's type.
	 */
	private void checkLoginRet(LoginRequest request, int tryagain) {
		if (null != this.loginChecker) {
			this.loginChecker.checkWXLoginRet(toUserLoginRet(request.loginRet), tryagain, new WXLoginResultHandler(request));

		} else {
			// 为空则回调一次信息
			notifyGameLogin(request.loginRet, request.requestType);
		}
	}

	/**
	 * Only the code is sent to the checker. Without a checker, the pending result, including any
	 * error flag from handleLoginIntent, is reported directly.
	 */
	private void checkLoginCode(LoginRequest request) {
		if (null != this.loginChecker) {
			this.loginChecker.checkWXLoginCode(request.loginRet.wxCode, new WXLoginResultHandler(request));

		} else {
			// 为空则回调一次信息
			notifyGameLogin(request.loginRet, request.requestType);
		}
	}


	@Override
	public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
		return false;
	}

}
