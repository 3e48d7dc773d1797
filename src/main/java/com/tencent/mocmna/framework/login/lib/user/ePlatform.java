/*
 * Lists the three login platforms. Each carries an integer value, a key, a mobile key and a
 * display name, all filled in by the constructor from the value. fromValue turns the stored
 * integer in UserLoginRet.platform back into a constant, treating any unknown number as None.
 */
package com.tencent.mocmna.framework.login.lib.user;

/**
 * 平台Id
 * 定义平台Id常量
 */
public enum ePlatform {
	None(0),
	QQ(1),
	WX(2);

	public static final int ID_NONE = 0;
	public static final int ID_QQ = 1;
	public static final int ID_WX = 2;
	public static final String DESKTOP_ID = "desktop";
	public static final String WX_ID = "wx";
	public static final String QQ_ID = "qq";
	public static final String DESKTOP_MOBILE_ID = "desktop_m";
	public static final String WECHAT_ID = "wechat";
	public static final String QQ_MOBILE_ID = "qq_m";

	public static final String NOT_LOGIN_TAG = "NOT_LOGIN";
	public static final String WX_NAME = "WX";
	public static final String MOBILE_QQ_NAME = "MOBILEQ";

	private int value = 0;
	private String platformKey = "";
	private String mobileKey = "";
	private String platformName = "";
		
	/**
	 * The switch may read ID_QQ and the string constants only because they are compile-time
	 * constants; an enum constructor cannot use other static fields.
	 */
	ePlatform(int nCode) {
		value = nCode;
		switch (value) {
			case ID_QQ:
				platformKey = QQ_ID;
				mobileKey = QQ_MOBILE_ID;
				platformName = MOBILE_QQ_NAME;
				break;

			case ID_WX:
				platformKey = WX_ID;
				mobileKey = WECHAT_ID;
				platformName = WX_NAME;
				break;

			case ID_NONE:
			default:
				platformKey = DESKTOP_ID;
				mobileKey = DESKTOP_MOBILE_ID;
				platformName = NOT_LOGIN_TAG;
				break;
		}
	}

	/**
	 * Unknown codes fall to None; for example, 7 gives None, the same as 0.
	 */
	public static ePlatform fromValue(int nCode){
		ePlatform e;
		switch(nCode){
			case ID_QQ:
				e = QQ;
				break;
			case ID_WX:
				e = WX;
				break;
			case ID_NONE:
			default:
				e = None;
				break;
		}
		
		return e;
	}
	
	public int getValue() {
		return value;
	}

	public String getKey() {
		return platformKey;
	}

	public String getMobileKey() {
		return mobileKey;
	}

	public String getName() {
		return platformName;
	}
}
