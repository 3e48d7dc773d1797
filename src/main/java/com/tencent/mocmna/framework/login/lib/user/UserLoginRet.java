/*
 * Carries a login result: the BaseRet status plus platform id, user identity, registration
 * channel, login type and a list of typed tokens. Both copy paths deep-copy the token list, so a
 * copy's tokens can be edited without touching the source. The token getters choose the token type
 * from the platform value, and return an empty string when no such token exists.
 */
package com.tencent.mocmna.framework.login.lib.user;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.Vector;

/**
 * 登录结果
 */
public class UserLoginRet extends BaseRet implements Serializable {
	////////////////////////////////////////////////////////////////////////////////////////////
	//定义
	public static final String DEFAULT_REG_CHANNEL = "00000000";
	//登录类型
	public static final int LOGIN_TYPE_NORMAL = 0;
	public static final int LOGIN_TYPE_AUTO = 1;
	public static final int LOGIN_TYPE_WAKEUP = 2;
	public static final int LOGIN_TYPE_LOGOUT = 3;
	//登录状态
	public static final int LOGIN_STATE_OK = 0;
	public static final int LOGIN_STATE_ERROR = 1;
	
	////////////////////////////////////////////////////////////////////////////////////////////
	//数据
	public int platform = ePlatform.None.getValue();//ePlatform的值，0表示未登录，1表示qq，2表示微信
	/**
	 * An empty value is read as no logged-in user when LoginModuleImpl classifies a wake-up.
	 */
	public String openId = "";
	public String nickName = "";
	private int userType = 0;//用户类型
	private String regChannel = DEFAULT_REG_CHANNEL;//注册渠道
	private int loginType = LOGIN_TYPE_NORMAL;
	public String pf = "";
	public String pfKey = "";
	/**
	 * When both platforms have a valid stored login, LoginModuleImpl.init compares this value to
	 * pick the newer one.
	 */
	public long createTimestamp = 0;
	/**
	 * Lookups return the first token of a given type, so any later duplicates of that type are
	 * never returned.
	 */
	public Vector<LoginToken> tokens = new Vector<LoginToken>();
	
	public UserLoginRet(){
		
	}
	
	public UserLoginRet(int retCode, int retFlag, String retMsg, int iPlatform){
		super(retCode, retFlag, retMsg);
		platform = iPlatform;
	}

	/**
	 * Everything except loginType is copied, so the copy starts with LOGIN_TYPE_NORMAL.
	 */
	public UserLoginRet(UserLoginRet other){
		super(other);
		if(other!=null){
			platform = other.platform;
			openId = other.openId;
			userType = other.userType;
			regChannel = other.regChannel;
			pf = other.pf;
			pfKey = other.pfKey;
			createTimestamp = other.createTimestamp;
			nickName = other.nickName;
			
			for(LoginToken token : other.tokens){
				tokens.add(new LoginToken(token));
			}
		}
	}
	
	/**
	 * Replaces the existing tokens with copies of the other's tokens.
	 * nickName and loginType are not copied.
	 */
	public void copyFrom(UserLoginRet other){
		super.copyFrom(other);
		if(other!=null){
			platform = other.platform;
			openId = other.openId;
			userType = other.userType;
			regChannel = other.regChannel;
			pf = other.pf;
			pfKey = other.pfKey;
			createTimestamp = other.createTimestamp;
			
			// Cleared first so that repeated copies do not pile up duplicate tokens.
			tokens.clear();
			for(LoginToken token : other.tokens){
				tokens.add(new LoginToken(token));
			}
		}
	}

	public int getUserType() {
		return userType;
	}

	public void setUserType(int userType) {
		this.userType = userType;
	}

	public String getRegChannel() {
		return regChannel;
	}

	public void setRegChannel(String reg_channel) {
		this.regChannel = reg_channel;
	}

	/**
	 * null, an empty string and "00000000" all count as the default channel.
	 */
	public boolean isDefaultRegChannel() {
		boolean b;
		if (TextUtils.isEmpty(regChannel))
			b = true;
		else
			b = DEFAULT_REG_CHANNEL.equals(regChannel);
		return b;
	}

	public int getLoginType() {
		return loginType;
	}

	public void setLoginType(int loginType) {
		this.loginType = loginType;
	}
	
	/**
	 * Each token is rendered as its type name, value and expiry followed by a comma; unknown types
	 * print as Token_Unkown.
	 */
	public String toString(){
		StringBuilder token_sb = new StringBuilder();
		for(int i=0;i<tokens.size();i++){
			LoginToken ltmp = tokens.get(i);
			String ttmp;
			switch(ltmp.type){
			case LoginToken.TYPE_QQ_ACCESS:
				ttmp = "Token_QQ_Access";
				break;
			case LoginToken.TYPE_QQ_PAY:
				ttmp = "Token_QQ_Pay";
				break;
			case LoginToken.TYPE_WX_ACCESS:
				ttmp = "Token_WX_Access";
				break;
			case LoginToken.TYPE_WX_REFRESH:
				ttmp = "Token_WX_Refresh";
				break;
			default:
				ttmp = "Token_Unkown";
			}
			
			token_sb.append(ttmp + " : " + ltmp.token + " expiration : " + ltmp.expireTime + ",");
		}
		
		return "UserLoginRet{" + super.toString()
				+ "platform=" + platform
				+ ", open_id='" + openId + '\''
				+ ", nick_name='" + nickName + '\''
				+ ", user_type=" + userType
				+ ", reg_channel='" + regChannel + '\''
				+ ", login_type=" + loginType
				+ ", pf='" + pf + '\''
				+ ", pf_key='" + pfKey + '\''
				+ ", create_timestamp=" + createTimestamp
				+ ", token=" + token_sb.toString() + "}";
	}
	
	/**
	 * Returns a fresh empty token instead of null when nothing matches, so callers can read .token
	 * directly and get "".
	 */
	public LoginToken getTokenByType(int type){
		for(int i=0;i<tokens.size();i++){
			if(tokens.get(i).type==type)
				return tokens.get(i);
		}
		
		return new LoginToken();
	}
	
	public String getOpen_id(){
		return openId;
	}

	/**
	 * WX uses TYPE_WX_ACCESS and QQ uses TYPE_QQ_ACCESS; any other platform value yields "".
	 */
	public String getAccessToken(){
		LoginToken token;
		if(platform==ePlatform.WX.getValue())
			token = getTokenByType(LoginToken.TYPE_WX_ACCESS);
		else if(platform==ePlatform.QQ.getValue())
			token = getTokenByType(LoginToken.TYPE_QQ_ACCESS);
		else
			token = new LoginToken();
		
		return token.token;
	}
	
	/**
	 * For WX, the pay token is the WX access token; only QQ has a separate pay token type.
	 */
	public String getPayToken(){
		LoginToken token;
		if(platform==ePlatform.WX.getValue())
			token = getTokenByType(LoginToken.TYPE_WX_ACCESS);
		else if(platform==ePlatform.QQ.getValue())
			token = getTokenByType(LoginToken.TYPE_QQ_PAY);
		else
			token = new LoginToken();
		
		return token.token;
	}
	
	/**
	 * Only WX has a refresh token; QQ and None return "".
	 */
	public String getRefreshToken(){
		LoginToken token;
		if(platform==ePlatform.WX.getValue())
			token = getTokenByType(LoginToken.TYPE_WX_REFRESH);
		else
			token = new LoginToken();
		
		return token.token;
	}
}
