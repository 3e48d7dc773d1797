/*
 * Extends the generic login result with WeChat's authorization code, access and refresh tokens and
 * their expiry times. The constructor fills in empty strings and zero times and sets platform to
 * 2, the same value WXUserModule uses everywhere for this platform. Expiry times are in seconds
 * because WXUserModule compares them with currentTimeMillis()/1000.
 */
package com.tencent.mocmna.framework.login.lib.user.impl.wx;

import com.tencent.mocmna.framework.login.lib.user.UserLoginRet;

import java.io.Serializable;

/**
 * User登录结果结构
 */
public class WXUserLoginRet extends UserLoginRet implements Serializable {
	//微信授权码
	public String wxCode;
	//用户凭证accesstoken
	public String accessToken;
	//过期时间
	public long accessTokenExpireTime;

	/**
	 * Zero, the default, is always in the past, so a fresh result is classified as expired by
	 * getLoginRetState.
	 */
	public long refreshTokenExpireTime;
	//刷新凭证refreshtoken:
	public String refreshToken;

	public String nickName2;

	public WXUserLoginRet() {
		super();
		wxCode = "";
		accessToken = "";
		accessTokenExpireTime = 0;
		refreshToken = "";
		refreshTokenExpireTime = 0;
		nickName2 = "";
		platform = 2;
	}

	/**
	 * Output is super.toString() followed by the WeChat fields, one per line, tokens included;
	 * WXUserModule logs it.
	 */
	@Override
	public String toString() {
		String code = "wx_code : " + wxCode + "\n";
		String token = "access_token : " + accessToken + "\n";
		String expireTime = "access_token_expire : " + accessTokenExpireTime + "\n";
		String nick = "nick_name :" + nickName2 + "\n";
		String refresh = "refresh_token :" + refreshToken + "\n";
		String refreshExpire = "refresh_token_expire" + refreshTokenExpireTime + "\n";
		return "WXUserLoginRet : \n"
				+ super.toString()
				+ code+token+expireTime+nick+refresh+refreshExpire;
	}

}
