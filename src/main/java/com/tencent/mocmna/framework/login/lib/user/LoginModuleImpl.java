/*
 * Coordinates a QQ module and a WeChat module behind one login API. init picks the current
 * platform from each module's stored result. Platform results come back through the two inner
 * listeners, which map platform-specific flags to unified codes and add or remove the
 * AutoLoginTask. Every result then goes through postLoginResult or postWakeupResult onto a Handler
 * on TaskExecutor looper 0, so the outer listener is always called on that thread. A wake-up
 * intent stores a code in handleIntent; the next handleLogin or resumeLogin acts on it and resets
 * it to 103004.
 */
package com.tencent.mocmna.framework.login.lib.user;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.tencent.mocmna.framework.login.lib.user.impl.qq.QQUserModule;
import com.tencent.mocmna.framework.login.lib.user.impl.wx.WXLoginCallbacks;
import com.tencent.mocmna.framework.login.lib.user.impl.wx.WXUserLoginStore;
import com.tencent.mocmna.framework.login.lib.user.impl.wx.WXUserModule;

import unnamed.ConfigLoader;
import unnamed.LogHelper2;
import unnamed.TaskExecutor;
import unnamed.TaskScheduler;

public class LoginModuleImpl implements LoginModule {
	////////////////////////////////////////////////////////////////////////////////////////////
	//定义
	public static final String TAG = "Login UserModule";
	/**
	 * MSG_LOGIN messages carry a UserLoginRet and MSG_WAKEUP messages carry a WakeupRet, as
	 * LoginHandler casts them.
	 */
	private static final int MSG_LOGIN = 1;
	private static final int MSG_WAKEUP = 2;
	private static final int MSG_RESERVED = 3;

	////////////////////////////////////////////////////////////////////////////////////////////
	//数据
	private LoginListener listener = null;
	/**
	 * Created in init; the post methods dereference it, so no result may be posted before init.
	 */
	private Handler handler = null;
	/**
	 * Selects the module used by autoLogin, getLastLoginRet and computeWakeupCode; it is written
	 * by init, loginPlatform, successful listener callbacks and every postLoginResult.
	 */
	private ePlatform currentPlatform = ePlatform.None;
	private ePlatform wakeupPlatform = ePlatform.None;
	private ePlatform launchPlatform = ePlatform.None;
	//唤醒类型：103001 普通启动，103002 唤醒账号，103003 账号不一致，103004 本地账号
	private int wakeupCode = 103004;
	private PlatformLogin qqLogin = null;
	private PlatformLogin wxLogin = null;
	/**
	 * Set by loginWithLocalRecord and cleared only in postLoginResult, which stops overlapping
	 * local-record logins.
	 */
	private boolean loginInProgress = false;
	/**
	 * Seconds since the epoch at the last onPause; 0 means no pause has been seen yet.
	 */
	private long lastPauseTime = 0;
	/**
	 * Start of the current rate-limit window, in seconds; loginCount counts the attempts within
	 * it.
	 */
	private long firstLoginTime = 0;
	private int loginCount = 0;

	////////////////////////////////////////////////////////////////////////////////////////////
	//初始化
	
	@Override
	public void init(Context context, String qqAppId, String wxAppId, WXLoginCallbacks.LoginChecker checker,
			WXUserLoginStore store) {
		LogHelper2.logDebug("UserModule start");
		// All listener notifications run on this looper's thread, whatever thread the platform
		// modules call back on.
		Looper looper = TaskExecutor.getInstance().getLooper(0);
		handler = new LoginHandler(looper);
		
		qqLogin = new QQUserModule(context, qqAppId);
		qqLogin.setUserListener(new QqLoginListener());
		wxLogin = new WXUserModule(context, wxAppId, checker, store);
		wxLogin.setUserListener(new WxLoginListener());
		
		UserLoginRet tmpQqRet = qqLogin.getLocalRet();
		UserLoginRet tmpWxRet = wxLogin.getLocalRet();
		// If only one platform has a valid stored login, it wins. If both do, the later
		// createTimestamp wins, and a tie goes to WX; for example QQ at 100 and WX at 200 gives
		// WX. If neither does, the platform stays None.
		if(tmpQqRet.ret==UserLoginRet.RET_OK&&tmpWxRet.ret!=UserLoginRet.RET_OK){
			currentPlatform = ePlatform.QQ;
		}else if(tmpQqRet.ret!=UserLoginRet.RET_OK&&tmpWxRet.ret==UserLoginRet.RET_OK){
			currentPlatform = ePlatform.WX;
		}else if(tmpQqRet.ret==UserLoginRet.RET_OK&&tmpWxRet.ret==UserLoginRet.RET_OK){
			if(tmpQqRet.createTimestamp>tmpWxRet.createTimestamp)
				currentPlatform = ePlatform.QQ;
			else
				currentPlatform = ePlatform.WX;
		}
		
		LogHelper2.logDebug("UserModule end：" + currentPlatform.getKey());
	}
	
	////////////////////////////////////////////////////////////////////////////////////////////
	//回调通知

	/** 在handler所在线程回调 */
	private void notifyLogin(UserLoginRet ret) {
		LogHelper2.logDebug("notifyLoginAsync start " + ret.toString());

		// With no listener set, the result is dropped after a warning; it is not queued for later.
		if (listener != null) {
			listener.OnLoginNotify(ret);
			LogHelper2.logDebug("mUserListener.OnLoginNotify");
		}else{
			LogHelper2.logWarning("ERROR-UserListener not set");
		}

		LogHelper2.logDebug("notifyLoginAsync finished");
	}

	/** 在handler所在线程回调 */
	private void notifyWakeup(WakeupRet wakeupRet){
		LogHelper2.logDebug("notifyWakeupAsync start " + wakeupRet.toString());

		if (listener != null) {
			listener.OnWakeupNotify(wakeupRet);
			LogHelper2.logDebug("mUserListener.OnWakeupNotify");
		}else{
			LogHelper2.logWarning("ERROR-UserListener not set");
		}

		LogHelper2.logDebug("notifyWakeupAsync finished");
	}
	
	/** 在任意线程使用 */
	private void postLoginResult(UserLoginRet obj){
		// The in-progress flag is cleared before anything else so that a new local login can start
		// once any result is posted.
		loginInProgress = false;
		
		// A null result becomes a synthetic error so the listener always gets a non-null
		// UserLoginRet.
		if(obj==null){
			obj = new UserLoginRet();
			obj.ret = UserLoginRet.RET_ERROR;
			obj.flag = -1;
			obj.msg = "notify game login ret is null";
		}else{
			// Every non-null result resets the current platform, including errors. A result left
			// at platform 0, such as the wake-up relogin error, sets it to None; a rate-limited
			// attempt sets it to the requested platform.
			currentPlatform = ePlatform.fromValue(obj.platform);
		}
		
		Message msg = new Message();
		msg.what = MSG_LOGIN;
		msg.obj = obj;
		handler.sendMessage(msg);
	}
	
	/** 在任意线程使用 */
	private void postWakeupResult(WakeupRet wakeupRet){
		if(wakeupRet!=null){
			// The raw 10300x code is translated to the 33xx code the listener sees; for example
			// 103003 becomes 3303.
			wakeupRet.flag = mapWakeupRetFlag(wakeupRet.flag);
		}
			
		Message msg = new Message();
		msg.what = MSG_WAKEUP;
		msg.obj = wakeupRet;
		handler.sendMessage(msg);
	}

	/**
	 * 103004 and 103002 map to 3302, 103003 maps to 3303, and anything else, including 103001,
	 * maps to 3301.
	 */
	private int mapWakeupRetFlag(int wakeup_code){
		LogHelper2.logDebug("mapWakeupRetFlag:" + wakeup_code);

		int flag_code;
		switch (wakeup_code){
			case 103004:
	        case 103002:
				flag_code = 3302;
				break;

			case 103003:
				flag_code = 3303;
				break;

			default:
				flag_code = 3301;
		}

		LogHelper2.logDebug("mapWakeupRetFlag:" + flag_code);

		return flag_code;
	}
	
	@Override
	public Object getPlatformObject(ePlatform platform) {
		// ePlatform.None and any other value yield null.
		if(ePlatform.QQ==platform)
			return qqLogin.getPlatformObject();
		else if(ePlatform.WX==platform)
			return wxLogin.getPlatformObject();
		else
			return null;
	}


	@Override
	public void login(ePlatform type) {
		// Rate limit. Once 3 attempts have started, further attempts inside 60 seconds of the
		// window start are rejected with flag 3103. After that the window restarts and the count
		// resets.
		if (this.loginCount >= 3) {
			// Seconds since the epoch, the same unit as firstLoginTime.
			long current_time = System.currentTimeMillis() / 1000L;
			// For example, with attempts at t=0, 10 and 20, an attempt at t=50 is rejected. An
			// attempt at t=70 reopens the window at 70 and runs, then leaves the count at 0, so
			// the attempt that reopened the window is not itself counted.
			if (current_time - this.firstLoginTime <= 60L) {
				UserLoginRet ret = new UserLoginRet();
				ret.platform = type.getValue();
				ret.ret = UserLoginRet.RET_ERROR;
				ret.flag = 3103;
				ret.msg = "login to quick, login three time during one minute";

				// The rejection goes through the normal result path, so it also clears
				// loginInProgress and reaches the listener on the handler thread.
				postLoginResult(ret);
			} else {
				this.firstLoginTime = current_time;

				loginPlatform(type);

				this.loginCount = 0;
			}
		} else {
			// Only the first attempt of a window records the start time.
			if (this.loginCount < 1) {
				this.firstLoginTime = (System.currentTimeMillis() / 1000L);
			}

			loginPlatform(type);

			this.loginCount += 1;
		}
	}
	
	/**
	 * The current platform is switched as soon as the platform login starts, before any result
	 * arrives. For ePlatform.None, only a warning is logged and no result is posted.
	 */
	private void loginPlatform(ePlatform platform){
		if (platform == ePlatform.QQ) {
			this.qqLogin.login();
			currentPlatform = ePlatform.QQ;
		} else if (platform == ePlatform.WX) {
			this.wxLogin.login();
			currentPlatform = ePlatform.WX;
		} else {
			LogHelper2.logWarning("bad platform id");
		}
	}
	
	@Override
	public void autoLogin() {
		// The switch defaults to on; when it is on, the stored login is refreshed with the
		// automatic flag set.
		if(ConfigLoader.isSwitchEnabled("JYP_AUTO_CHECK_LOGIN_SWITCH", true)){
			loginWithLocalRecord(true);
		}else{
			LogHelper2.logDebug( " auto login has been closed!");
		}
	}
	
	@Override
	public void logout(boolean auto_re_login) {
		LogHelper2.logDebug( "Login UserModulelogout");
		
		// Both modules are logged out, whichever one is current.
		qqLogin.logout();
		wxLogin.logout();
		
		// Only when auto_re_login is true does the listener hear about the logout, as error flag
		// 3100 with LOGIN_TYPE_LOGOUT. Otherwise the logout is silent and currentPlatform keeps
		// its value.
		if(auto_re_login){
			UserLoginRet ret = new UserLoginRet();
			ret.setLoginType(UserLoginRet.LOGIN_TYPE_LOGOUT);
			ret.ret = UserLoginRet.RET_ERROR;
			ret.flag = 3100;
			ret.msg = "user logout";
			ret.platform = currentPlatform.getValue();
			
			postLoginResult(ret);
		}
	}

	@Override
	public UserLoginRet getLastLoginRet() {
		UserLoginRet ret;
		// The flag on the returned object is overwritten with the unified code; with no current
		// platform, a bare error with flag 3100 is returned.
		if(currentPlatform==ePlatform.QQ){
			ret = qqLogin.getLocalRet();
			ret.flag = mapQqRetCode(ret.flag);
        }else if(currentPlatform==ePlatform.WX){
        	ret = wxLogin.getLocalRet();
        	ret.flag = mapWxRetCode(ret.flag);
        }else{
        	LogHelper2.logDebug("login platform is null");
        	ret = new UserLoginRet();
        	ret.ret = UserLoginRet.RET_ERROR;
			ret.flag = 3100;
        }
		
		return ret;
	}

	@Override
	public void setUserListener(LoginListener loginlistener) {
		LogHelper2.logDebug("OK-setUserListener");
		listener = loginlistener;
	}
	
	/**
	 * 根据localRet与launchRet来判断唤醒时的状况。
	 */
	private int computeWakeupCode(){
		// Both platforms None means a normal start, 103001. Otherwise the openIds decide. Both
		// valid and equal gives 103002, both valid but different gives 103003, and only local
		// valid gives 103004. Only launch valid gives 103002, and neither gives 103001. For
		// example, local "A" against launch "B" yields 103003.
		if (currentPlatform == ePlatform.None && wakeupPlatform == ePlatform.None) {
			return 103001;
		}

		UserLoginRet localRet = null;
		UserLoginRet launchRet = null;
		if (currentPlatform == ePlatform.QQ) {
			localRet = qqLogin.getLocalRet();
		} else if (currentPlatform == ePlatform.WX) {
			localRet = wxLogin.getLocalRet();
		}

		if (wakeupPlatform== ePlatform.QQ) {
			launchRet = qqLogin.getLaunchRet();
		} else if (wakeupPlatform == ePlatform.WX) {
			launchRet = wxLogin.getLaunchRet();
		}

		if (null != localRet) {
			LogHelper2.logDebug("localRet :" + localRet.toString());
		}
		if (null != launchRet) {
			LogHelper2.logDebug("launchRet :" + launchRet.toString());
		}
		
		// An empty openId counts as no user, even when a result object exists.
		boolean localVaild = (null == localRet) ? false : (!TextUtils.isEmpty(localRet.openId));
		boolean launchVaild = (null == launchRet) ? false : (!TextUtils.isEmpty(launchRet.openId));
		boolean sameUser = localVaild && launchVaild && localRet.openId.equals(launchRet.openId);
		LogHelper2.logDebug("localVaild:" + localVaild + ";launchVaild:" + launchVaild + ";sameUser:" + sameUser);
		if (localVaild && launchVaild) {
			if (!sameUser) {
				return 103003;
			}

			return 103002;
		}

		if (localVaild && !launchVaild) {
			return 103004;
		}

		if (!localVaild && launchVaild) {
			return 103002;
		}

		return 103001;
    }
	
	@Override
	public boolean handleIntent(Intent intent) {
		LogHelper2.logDebug( "handleLauncherIntent");
		// An intent without extras is treated as a plain local launch.
		if (intent!= null && intent.getExtras()!= null) {
			LogHelper2.logIntent(intent);

			// QQ gets the first chance to claim the intent; WeChat is only asked when QQ returns
			// null.
			WakeupRet tmpWakeupRet = qqLogin.handleIntent(intent);
			if (null == tmpWakeupRet) {
				LogHelper2.logDebug( "qq login handle intent is null");
				tmpWakeupRet = wxLogin.handleIntent(intent);
			} 
			
			if(null == tmpWakeupRet){
				LogHelper2.logWarning( "wx handleLauncherIntent ret is null");
				if(launchPlatform==null)
					launchPlatform = ePlatform.None;
				
				wakeupCode = 103004;
				
				return false;
			} else {
				LogHelper2.logDebug( tmpWakeupRet.toString());
				wakeupPlatform = ePlatform.fromValue(tmpWakeupRet.platform);
				if(launchPlatform==null)
					launchPlatform = wakeupPlatform;
				
				int wakeupCode;
				// A platform that already reports 103004 or 103002 keeps its code; any other flag
				// is replaced by the computed one. The local variable shadows the field until
				// this.wakeupCode is set below.
				if(103004 ==tmpWakeupRet.flag || 103002 ==tmpWakeupRet.flag){
					wakeupCode = tmpWakeupRet.flag;
				}else{
					wakeupCode = computeWakeupCode();
					tmpWakeupRet.flag = wakeupCode;
				}
				
				postWakeupResult(tmpWakeupRet);
				// The field keeps the raw 10300x code for handleLogin, while the posted result
				// carries the mapped 33xx flag.
				this.wakeupCode = wakeupCode;
				LogHelper2.logDebug( "mWakeUpLoginType:" + this.wakeupCode);

				return true;
			}
		} else {
			LogHelper2.logDebug( "not start from special platform, local login");
			
			if(launchPlatform==null)
				launchPlatform = ePlatform.None;
			
			wakeupCode = 103004;

			return false;
		}
		
	}

	@Override
	public ePlatform getCurrentPlatform() {
		return currentPlatform;
	}

	@Override
	public ePlatform getLaunchPlatform() {
		if(launchPlatform==null)
			launchPlatform = ePlatform.None;
		
		return launchPlatform;
	}

	/**
	 * 使用本地登录方式 登录
	 *
	 * @param from : false 非自动登录，true 自动登录
	 */
	private void loginWithLocalRecord(boolean from) {
		LogHelper2.logWarning("loginWithLocalRecord is auto：" + from);

		// Repeated calls while a local login is pending are ignored with an error log.
		if (this.loginInProgress) {
			LogHelper2.logError( "loginWithLocalRecord is login now");
			return;
		}
		loginInProgress = true;

		// With no current platform, an error is posted at once, which also clears loginInProgress.
		if (currentPlatform == ePlatform.QQ) {
			this.qqLogin.autoLogin(from);
		} else if (currentPlatform == ePlatform.WX) {
			this.wxLogin.autoLogin(from);
		} else {
			UserLoginRet loginRet = new UserLoginRet();
			loginRet.ret = UserLoginRet.RET_ERROR;
			loginRet.flag = 3100;
			loginRet.msg = "loginWithLocalRecord use bad login platform ";

			postLoginResult(loginRet);
		}
	}
	
	/**
	 * 处理唤醒的登录
	 */
	private void reLoginFromWakeup(){
		// Any other wake-up platform produces an error with platform 0, and postLoginResult then
		// sets currentPlatform to None.
		if (wakeupPlatform == ePlatform.WX) {
			
			//目前仅有WX支持重新登录
			wxLogin.resumeLogin();
		} else {
			
			UserLoginRet loginRet = new UserLoginRet();
			loginRet.ret = UserLoginRet.RET_ERROR;
			loginRet.flag = 3100;
			
			postLoginResult(loginRet);
		}
	}
	
	@Override
	public void handleLogin() {
		LogHelper2.logDebug( "handleLogin:" + wakeupCode);

		
		// Seconds, matching lastPauseTime set in onPause.
		long current_time = System.currentTimeMillis() / 1000L;

		switch (wakeupCode) {
			case 103004: {
				// For a local launch, a resume within 300 s of the last pause skips the login. For
				// example, paused at 1000 and resumed at 1200 skips it, while resumed at 1400 logs
				// in. With lastPauseTime 0, the login is never skipped.
				if (lastPauseTime != 0 && current_time - lastPauseTime <= 300) {
					LogHelper2.logWarning("go back is so quick");
					break;
				}

				loginWithLocalRecord(false);
				break;
			}
			// 103002 means the wake-up account should be used, so the login resumes through the
			// wake-up platform; 103001 and 103003 do nothing here.
			case 103002: {
				reLoginFromWakeup();
				break;
			}
			default: {
				
				break;
			}


		}

		// Reset so that a later resume without a new intent is treated as a local launch.
		wakeupCode = 103004;
	}
	
	@Override
	public void onPause() {
		lastPauseTime = System.currentTimeMillis() / 1000L;
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		LogHelper2.logIntent(data);
		
		// Only the QQ module receives activity results; its return value is only logged.
		boolean isQqLogin = qqLogin.onActivityResult(requestCode, resultCode, data);
		LogHelper2.logDebug("onActivityResult:" + isQqLogin);
	}

	/**
	 * 重新登录，唤醒时只有微信平台支持
	 */
	@Override
	public boolean resumeLogin(boolean from_wake_up) {
		// The return value is true on both paths; the outcome arrives later through the listener.
		if(from_wake_up)
			reLoginFromWakeup();
		else
			loginWithLocalRecord(false);
		
		wakeupCode = 103004;
		return true;
	}

	private int mapQqRetCode(int ret_code){
		int flag_code;
		// 0, 1001, 1004 and 1005 pass through; 3100, 101001 and 101002 become 3100; anything else
		// becomes 1002. For example, 101002 gives 3100 and 42 gives 1002. A second mapping leaves
		// the value unchanged.
		if(ret_code == BaseRet.RET_OK || ret_code == 1001){
			flag_code = ret_code;
		}else if(ret_code == 1004 || ret_code == 1005){
			flag_code = ret_code;
		}else if(ret_code == 3100 || ret_code == 101001 || ret_code == 101002){
			flag_code = 3100;
		}else{
			flag_code = 1002;
		}
		
		return flag_code;
	}
	
	private int mapWxRetCode(int ret_code){
		int flag_code;
		// 0, 102001 and 102002 become 0 (success); 2000 to 2003 pass through; 3100 and 102003
		// become 3100; anything else becomes 2004.
		if(ret_code == BaseRet.RET_OK || ret_code == 102001 || ret_code == 102002){
			flag_code = 0;
		}else if(ret_code == 2000 || ret_code == 2001 || ret_code == 2002 || ret_code == 2003){
			flag_code = ret_code;
		}else if(ret_code == 3100 || ret_code == 102003){
			flag_code = 3100;
		}else{
			flag_code = 2004;
		}
		
		return flag_code;
	}
	
	private class QqLoginListener implements LoginListener{
		@Override
		public void OnLoginNotify(UserLoginRet ret) {
			// The flag is mapped before the success test, so only a result mapped to 0 counts as
			// success. QQ 1001 passes through unchanged and is therefore treated as a failure.
			ret.flag = mapQqRetCode(ret.flag);
			
			// Success makes QQ current and schedules a new AutoLoginTask; failure removes any
			// scheduled one by its task name.
			if (ret.flag != BaseRet.RET_OK) {
				TaskScheduler.getInstance().removeTask(AutoLoginTask.TASK_NAME);
			} else {
				currentPlatform = ePlatform.QQ;
				TaskScheduler.getInstance().addTask(new AutoLoginTask());
			}
			
			postLoginResult(ret);
		}
		
		@Override
		public void OnWakeupNotify(WakeupRet wakeupRet) {
			postWakeupResult(wakeupRet);
		}
		
	}
	
	private class WxLoginListener implements LoginListener{
		@Override
		public void OnLoginNotify(UserLoginRet ret) {
			// WeChat codes 102001 and 102002 map to 0 here, so they count as success and schedule
			// the auto-login task.
			ret.flag = mapWxRetCode(ret.flag);
			
			if (ret.flag != BaseRet.RET_OK) {
				TaskScheduler.getInstance().removeTask(AutoLoginTask.TASK_NAME);
			} else {
				currentPlatform = ePlatform.WX;
				TaskScheduler.getInstance().addTask(new AutoLoginTask());
			}
			
			postLoginResult(ret);
		}

		@Override
		public void OnWakeupNotify(WakeupRet wakeupRet) {
			postWakeupResult(wakeupRet);
		}
		
	}
	
	/**
	 * Dispatches posted results on the TaskExecutor looper thread; message codes other than
	 * MSG_LOGIN and MSG_WAKEUP are ignored.
	 */
	private class LoginHandler extends Handler{
		public LoginHandler(Looper looper){
			super(looper);
		}
		
		@Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
	            case MSG_LOGIN:
	            	UserLoginRet ret = (UserLoginRet)msg.obj;
	            	notifyLogin(ret);
	                break;
	            case MSG_WAKEUP:
	            	WakeupRet wakeupRet = (WakeupRet)msg.obj;
	            	notifyWakeup(wakeupRet);
	            	break;
            }
        }
	}
}
