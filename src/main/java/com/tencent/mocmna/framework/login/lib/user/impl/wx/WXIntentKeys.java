/*
 * Holds the Bundle key names that WXUserModule.handleIntent reads from a WeChat callback Intent,
 * such as the callback kind, transaction tag, authorization code, openId and error code and
 * string.
 */
package com.tencent.mocmna.framework.login.lib.user.impl.wx;

public class WXIntentKeys {
	public static final String ADD_CARD_TO_CARD_LIST =  "_wxapi_add_card_to_wx_card_list";
	public static final String TRANSACTION = "wx_transaction";
	public static final String WX_CODE = "wx_code";
	public static final String OPEN_ID = "wx_openId";
	public static final String LANG = "lang";
	public static final String COUNTRY = "country";
	public static final String MESSAGE_EXT = "messageExt";
	public static final String MEDIA_TAG_NAME = "wx_mediaTagName";
	public static final String ERR_STR = "wx_errStr";
	public static final String ERR_CODE = "wx_errCode";
	/**
	 * handleIntent returns null when the extras lack this key, and the value "onReq" sends the
	 * Intent down the wake-up path.
	 */
	public static final String CALLBACK = "wx_callback";
	public static final String OBJECT_MESSAGE_EXT = "_wxobject_message_ext";
	public static final String PLATFORM_ID = "platformId";
}
