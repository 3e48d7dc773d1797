/*
 * Gives the app one process-wide entry point for QQ and WeChat login, delegating every call to a
 * LoginModuleImpl created along with the singleton. init must be called before the other methods,
 * because the module builds its handler and platform modules there. setActivity must be called
 * before login, or the login request is dropped. The Activity lifecycle is forwarded through these
 * methods: onResume lets the module act on a pending wake-up or local login, onPause records the
 * pause time it uses, and handleIntent and onActivityResult pass platform callbacks through.
 */
package com.tencent.mocmna.framework.login.lib.user;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.tencent.mocmna.framework.login.lib.user.impl.wx.WXLoginCallbacks;
import com.tencent.mocmna.framework.login.lib.user.impl.wx.WXUserLoginStore;

import unnamed.LogHelper2;

/**
 * 平台逻辑
 * 
 * 提供用户登录，登出，用户数据查询的功能
 */
public class LoginManager {
	////////////////////////////////////////////////////////////////////////////////////////////
	//对外接口
	private static volatile LoginManager instance = null;
	private LoginModule module;
	
	private LoginManager(){
		
	}
	
	public static LoginManager getInstance(){
		if(instance==null){
			// Double-checked locking on a volatile field: the module is set on tmp before the
			// volatile write publishes it, so other threads never see an instance whose module is
			// still unset.
			synchronized(LoginManager.class){
				if(instance==null){
					LoginManager tmp = new LoginManager();
					tmp.module = new LoginModuleImpl();
					instance = tmp;
				}
			}
		}
		
		return instance;
	}
	
	public void init(Context context, String qqAppId, String wxAppId, WXLoginCallbacks.LoginChecker checker, WXUserLoginStore store){
		module.init(context, qqAppId, wxAppId, checker, store);
	}
	
	public void setActivity(Activity act){
		mActivity = act;
	}
	
	public void login(ePlatform type){
		LogHelper2.logDebug("login");
		
		// Without an Activity from setActivity, the call only logs a warning and no result reaches
		// the listener.
		if(module==null||getActivity()==null){
			LogHelper2.logWarning("loginActivity is null");
			return;
		}
		
		module.login(type);
	}
	
	public void logout(boolean auto_re_login){
		if(module!=null)
			module.logout(auto_re_login);
	}
	
	/**
	 * Called by AutoLoginTask.run on each scheduled run.
	 */
	public void autoLogin(){
		if(module!=null)
			module.autoLogin();
	}
	
	public boolean resumeLogin(boolean from_wake_up){
		if(module!=null)
			return module.resumeLogin(from_wake_up);
		
		return false;
	}
	
	public UserLoginRet getLastLoginRet(){
		UserLoginRet ret;
		if(module!=null)
			ret = module.getLastLoginRet();
		else{
			ret = new UserLoginRet();
			// The placeholder result carries ret 1 (RET_ERROR) with an empty identity.
			ret.ret = 1;
		}
		
		return ret;
	}
	
	public ePlatform getCurrentPlatform(){
		if(module!=null)
			return module.getCurrentPlatform();
		
		return ePlatform.None;
	}
	
	public ePlatform getLaunchPlatform(){
		if(module!=null)
			return module.getLaunchPlatform();
		
		return ePlatform.None;
	}
	
	public boolean handleIntent(Intent intent) {
		if(module!=null)
			return module.handleIntent(intent);
		
		return false;
	}
	
	public void onActivityResult(int requestCode, int resultCode, Intent data){
		if(module!=null)
			module.onActivityResult(requestCode, resultCode, data);
	}
	
	public void setUserListener(LoginListener ls){
		LogHelper2.logDebug("setUserListener");
		if(module!=null)
			module.setUserListener(ls);
	}
	
	////////////////////////////////////////////////////////////////////////////////////////////
	//内部处理
	private Activity mActivity = null;
	
	public Activity getActivity(){
		return mActivity;
	}
	
	
	/**
	 * The module looks at the last wake-up code and the time since onPause to decide whether to
	 * log in again.
	 */
	public void onResume() {
		if(module!=null){
			module.handleLogin();
		}
	}
	
	public void onPause() {
		if(module!=null){
			module.onPause();
		}
	}
	
	/**
	 * Returns whatever the matching platform module exposes, or null for ePlatform.None.
	 */
	public Object getPlatformObject(ePlatform platform) {
		Object ret = null;
		if(module!=null)
			ret = module.getPlatformObject(platform);
		else
			LogHelper2.logWarning("userInterfaceImp is null");
		return ret;
	}
}
