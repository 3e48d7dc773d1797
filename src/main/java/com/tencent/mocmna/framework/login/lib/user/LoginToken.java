/*
 * Holds one login token: a type code from the TYPE_ constants, the token string and an expiry
 * value. UserLoginRet keeps a list of these and looks them up by type to return access, pay and
 * refresh tokens.
 */
package com.tencent.mocmna.framework.login.lib.user;

/**
 * 登录票据
 */
public class LoginToken {
	////////////////////////////////////////////////////////////////////////////////////////////
	//定义
	public static final int TYPE_QQ_ACCESS = 1;
	public static final int TYPE_QQ_PAY = 2;
	public static final int TYPE_WX_ACCESS = 3;
	public static final int TYPE_WX_REFRESH = 4;
	
	////////////////////////////////////////////////////////////////////////////////////////////
	//数据
	public int type = 0;
	public String token = "";
	/**
	 * Defaults to 0; only toString in UserLoginRet reads it.
	 */
	public long expireTime = 0;
	
	public LoginToken(){
		
	}
	
	public LoginToken(int tokenType, String tokenValue, long tokenExpireTime){
		type = tokenType;
		token = tokenValue;
		expireTime = tokenExpireTime;
	}
	
	/**
	 * Unlike the BaseRet copy constructor, this one requires a non-null source.
	 */
	public LoginToken(LoginToken other){
		type = other.type;
		token = other.token;
		expireTime = other.expireTime;
	}
}
