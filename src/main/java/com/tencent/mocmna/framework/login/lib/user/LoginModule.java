/*
 * Sets out the login operations LoginManager delegates to: one-time setup with app ids and the
 * WeChat checker and store, explicit, automatic and resumed login, logout, wake-up intent
 * handling, lifecycle hooks and per-platform object access.
 */
package com.tencent.mocmna.framework.login.lib.user;

import android.content.Context;
import android.content.Intent;

import com.tencent.mocmna.framework.login.lib.user.impl.wx.WXLoginCallbacks;
import com.tencent.mocmna.framework.login.lib.user.impl.wx.WXUserLoginStore;

public interface LoginModule {
	void setUserListener(LoginListener listener);

	void init(Context context, String qqAppId, String wxAppId, WXLoginCallbacks.LoginChecker checker,
			WXUserLoginStore store);
	
	void login(ePlatform type);

	void autoLogin();

	void logout(boolean autoRelogin);

	boolean resumeLogin(boolean from_wake_up);

	UserLoginRet getLastLoginRet();

	ePlatform getCurrentPlatform();
	
	ePlatform getLaunchPlatform();
	
	boolean handleIntent(Intent intent);
	
	/**
	 * LoginManager calls this from onResume.
	 */
	void handleLogin();

	void onPause();
	
	void onActivityResult(int requestCode, int resultCode, Intent data);
	
	Object getPlatformObject(ePlatform platform);
}
