/*
 * Callback contracts through which WXUserModule asks an external checker to verify a WeChat login
 * and receive its verdict.
 */
package com.tencent.mocmna.framework.login.lib.user.impl.wx;

import com.tencent.mocmna.framework.login.lib.user.UserLoginRet;

public class WXLoginCallbacks {
	public interface LoginChecker {
		
		public void checkWXLoginCode(String code, LoginResultCallback callback);
		/**
		 * WXUserModule passes its tryagain value, 0 or 1, as requestType here, not a LoginRequest
		 * type constant.
		 */
		public void checkWXLoginRet(UserLoginRet ret, int requestType, LoginResultCallback callback);
	}
	
	public interface LoginResultCallback {
		
		public void onLoginSuccess(WXUserLoginRet ret);
		public void onLoginFailed(int errNo, String errMsg);
	}
}
