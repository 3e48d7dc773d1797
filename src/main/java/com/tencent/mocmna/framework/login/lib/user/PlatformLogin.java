/*
 * Login contract implemented by the QQ and WeChat modules; LoginModuleImpl drives each one through
 * it and gets their results back through the listener set here.
 */
package com.tencent.mocmna.framework.login.lib.user;

import android.content.Intent;

public interface PlatformLogin {
	
	void setUserListener(LoginListener listener);
	
	Object getPlatformObject();
	
	/**
	 * LoginModuleImpl reads ret, openId and createTimestamp from this stored result to pick a
	 * platform and classify wake-ups.
	 */
	UserLoginRet getLocalRet();
	
	UserLoginRet getLaunchRet();
	
	void login();
	
	void autoLogin(boolean isAuto);
	
	void logout();
	
	void resumeLogin();
	
	/**
	 * LoginModuleImpl treats a null return as the intent not belonging to this platform.
	 */
	WakeupRet handleIntent(Intent intent);
	
	boolean onActivityResult(int requestCode, int resultCode, Intent data);
}
