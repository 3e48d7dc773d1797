/*
 * Sends share requests to QQ and WeChat through the SDK objects that LoginManager returns for
 * ePlatform.QQ and ePlatform.WX, and copies links to the clipboard. Each public method fixes a
 * scene code and delegates to a private helper. The helper looks up the platform object on every
 * call, builds the SDK request and hands it over. If that object is missing or of the wrong type,
 * the QQ helpers return silently and the WeChat helpers return false. No mutable state is kept, so
 * calls need no particular order beyond LoginManager already holding the platform objects.
 */
package com.tencent.mna.share;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mna.lib.ui.utils.ToastUtil;
import com.tencent.mna.lib.utils.apk.APKUtils;
import com.tencent.mocmna.framework.login.lib.user.LoginManager;
import com.tencent.mocmna.framework.login.lib.user.ePlatform;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;

import java.io.ByteArrayOutputStream;
import java.io.File;

import unnamed.LogHelper2;

public class LibShare {

	private static final int THUMB_SIZE=200;
	/**
	 * Scene codes go into req.scene for WeChat and into the cflag parameter for QQ; WX_TIMELINE
	 * and QQ_QZONE are both 1, which does not clash because each is only sent to its own SDK.
	 */
	private static final int PLATFORM_SHARE_SCENE_WX_SESSION = 0;
	private static final int PLATFORM_SHARE_SCENE_WX_TIMELINE = 1;
	private static final int PLATFORM_SHARE_SCENE_QQ_QZONE = 1;
	private static final int PLATFORM_SHARE_SCENE_QQ_SESSION = 2;
	private final int THUMB_MAX_SIZE = 32000;
	private final int THUMB_LENGTH = 200;
	private final int JPEG_NORMAL_RATIO = 90;
	//最大支持10MB
	private static final int PHOTO_MAX_SIZE = 1024 * 1024 * 10;
	//原图的大小 最好不要大于5MB
	private static final int PHOTO_SUGGEST_SIZE = 1024 * 1024 * 5;
	private static final int PHOTO_DATA_MAX_SIZE = 1024*1024;

	/**
	 * Both QQ text shares go through shareToQQ, which accepts only the scene values 1 and 2
	 * defined above.
	 */
	public static void shareToQQSession(Activity activity, String title, String summary,
										String targetUrl, String imageUrl, IUiListener listener) {
		shareToQQ(activity, PLATFORM_SHARE_SCENE_QQ_SESSION, title, summary, targetUrl, imageUrl, listener);
	}

	public static void shareToQzone(Activity activity, String title, String summary,
									String targetUrl, String imageUrl, IUiListener listener) {
		shareToQQ(activity, PLATFORM_SHARE_SCENE_QQ_QZONE, title, summary, targetUrl, imageUrl, listener);
	}

	/**
	 * Uri.decode turns percent escapes back into characters before copying, so "a%20b" lands on
	 * the clipboard as "a b". From API level 11 a ClipData with no label is set, and older levels
	 * fall back to the deprecated setText.
	 */
	public static void shareToLink(Activity activity, String link) {
		ClipboardManager clipboardManager = (ClipboardManager) activity
				.getSystemService(android.content.Context.CLIPBOARD_SERVICE);
		if (Build.VERSION.SDK_INT > 10) {
			ClipData clip = ClipData.newPlainText(null, Uri.decode(link));
			clipboardManager.setPrimaryClip(clip);
		} else {
			clipboardManager.setText(Uri.decode(link));
		}
	}

	public static void sharePhotoToQQSession(Activity activity, String imageLocalUrl, IUiListener listener) {
		sharePhotoToQQ(activity, PLATFORM_SHARE_SCENE_QQ_SESSION, imageLocalUrl, listener);
	}

	public static void sharePhotoToQzone(Activity activity, String imageLocalUrl, IUiListener listener) {
		sharePhotoToQQ(activity, PLATFORM_SHARE_SCENE_QQ_QZONE, imageLocalUrl, listener);
	}

	/**
	 * Builds an image-only QQ request (req_type 5) that points at a local file path passed as
	 * given, without the size checks the WeChat photo path applies; nothing is sent when the QQ
	 * platform object is absent.
	 */
	private static void sharePhotoToQQ(Activity activity, int style, String imageLocalUrl, IUiListener listener) {
		Bundle params = new Bundle();
		// image share type
		params.putInt("req_type", 5);
		params.putString("imageLocalUrl", imageLocalUrl);
		params.putInt("cflag", style);
		params.putString("appName", APKUtils.getAppName(activity.getApplicationContext()));
		Object platformObj = LoginManager.getInstance().getPlatformObject(ePlatform.QQ);
		if (platformObj != null && platformObj instanceof Tencent) {
			Tencent tencent = (Tencent) platformObj;
			tencent.shareToQQ(activity, params, listener);
		}
	}

	private static void shareToQQ(Activity activity, int style, String title, String summary,
								  String targetUrl, String imageUrl, IUiListener listener) {
		Object platformObj = LoginManager.getInstance().getPlatformObject(ePlatform.QQ);
		if (platformObj != null && platformObj instanceof Tencent) {
			Tencent tencent = (Tencent) platformObj;
			// A missing open ID or an invalid session is only logged, and the share request is
			// still built and sent afterwards.
			if (tencent.getOpenId() == null) {
				LogHelper2.logDebug("getOpenId NULL");
			} else if (!tencent.isSessionValid()) {
				LogHelper2.logDebug("isSessionValid FALSE");
			}

			// Rejects any scene other than 1 (Qzone) or 2 (session) before a request is built.
			if (style != PLATFORM_SHARE_SCENE_QQ_QZONE && style != PLATFORM_SHARE_SCENE_QQ_SESSION) {
				LogHelper2.logError("scene error, scene should be QQShare.SHARE_TO_QQ_FLAG_QZONE_AUTO_OPEN or QQShare.SHARE_TO_QQ_FLAG_QZONE_ITEM_HIDE");
				return;
			}
			// An over-long Qzone URL only triggers a warning, so a 300-character targetUrl is
			// still sent unchanged; the check is skipped for the session scene and for a null URL.
			if (style == PLATFORM_SHARE_SCENE_QQ_QZONE && targetUrl != null && targetUrl.length() > 256) {
				LogHelper2.logWarning("url is too long(>256), maybe fail to share. it's value:" + targetUrl.length());
			}
			// req_type 1 marks a link share carrying title, summary, target URL and thumbnail
			// image URL, while cflag carries the scene.
			Bundle params = new Bundle();
			// message param: message type
			params.putInt("req_type", 1);
			// message param: title
			params.putString("title", title);
			// message param: summary
			params.putString("summary",summary);
			// message param: click to jump url
			params.putString("targetUrl", targetUrl);
			// message param: thumbnail url
			params.putString("imageUrl", imageUrl);
			LogHelper2.logDebug("SHARE_TO_QQ_IMAGE_URL:"+imageUrl);

			// message param: share app scene
			params.putInt("cflag",style);
			// message param: application name
			params.putString("appName", APKUtils.getAppName(activity.getApplicationContext()));
			tencent.shareToQQ(activity, params, listener);
		}
	}

	/**
	 * Returns false when no IWXAPI is available and otherwise the result of sendReq. A missing
	 * WeChat app only shows a toast and does not stop the request. bitmap must be non-null because
	 * its size is read directly.
	 */
	private static boolean shareToWechat(Context context, int style, String title, String desc, String url, Bitmap bitmap) {
		Object platformObj = LoginManager.getInstance().getPlatformObject(ePlatform.WX);
		if (platformObj == null || !(platformObj instanceof IWXAPI)) {
			return false;
		}
		IWXAPI api = (IWXAPI) platformObj;
		final boolean installed = api.isWXAppInstalled();//是否已安装微信
		if (!installed) {
			ToastUtil.showShort(context, "手机未安装微信，请安装后重试");
		}
		// Scales the longer side to THUMB_SIZE and keeps the aspect ratio: 800x400 becomes
		// 200x100, 300x600 becomes 100x200 and a square becomes 200x200. Floats keep the ratio
		// from being truncated to 0 by integer division.
		float width = bitmap.getWidth();
		float height = bitmap.getHeight();
		Bitmap thumb;
		if (width > height) {
			thumb = Bitmap.createScaledBitmap(bitmap, THUMB_SIZE, (int) (THUMB_SIZE * (height / width)), true);
		} else {
			thumb = Bitmap.createScaledBitmap(bitmap, (int) (THUMB_SIZE * (width / height)), THUMB_SIZE, true);
		}
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		// The thumbnail is JPEG-encoded at quality 90, and its bytes become the message's
		// thumbData.
		thumb.compress(Bitmap.CompressFormat.JPEG, 90, bos);

		WXWebpageObject webpage = new WXWebpageObject();
		webpage.webpageUrl = url;
		WXMediaMessage msg = new WXMediaMessage(webpage);
		msg.title = title;
		msg.description = desc;
		msg.thumbData = bos.toByteArray();

		SendMessageToWX.Req req = new SendMessageToWX.Req();
		req.message = msg;
		req.scene = style;
		LogHelper2.logDebug("sendReq with openid  " + req.openId);
		boolean isSendReqSucc = api.sendReq(req);
		LogHelper2.logDebug("isSendReqSucc: " + isSendReqSucc);
		return isSendReqSucc;
	}

	/**
	 * Shares a local image file by path. A file over 10 MB (10,485,760 bytes) is refused with a
	 * toast, one over 5 MB only logs a warning, and an empty or null path returns false.
	 * File.length() returns 0 for a path that does not exist, so such a path passes the size
	 * checks and is still sent.
	 */
	private static boolean sharePhotoToWechat(Context context, int style, String imagePathLocalUrl) {
		Object platformObj = LoginManager.getInstance().getPlatformObject(ePlatform.WX);
		if (platformObj == null || !(platformObj instanceof IWXAPI)) {
			return false;
		}

		WXImageObject imgObj = new WXImageObject();

		if (!TextUtils.isEmpty(imagePathLocalUrl)) {
			File file = new File(imagePathLocalUrl);
			if (file.length() > PHOTO_MAX_SIZE) {
				ToastUtil.showShort(context, "图片太大，请更换图片后重试~");
				LogHelper2.logError(" photoShare suggest image file smaller than 10MB");
				return false;
			} else if (file.length() > PHOTO_SUGGEST_SIZE) {
				LogHelper2.logWarning(" photoShare suggest image file smaller than 5MB");
			}
			imgObj.imagePath = imagePathLocalUrl;
		} else {
			LogHelper2.logError("photoShare image file is bad");
			return false;
		}

		WXMediaMessage msg = new WXMediaMessage();
		msg.mediaObject = imgObj;

		SendMessageToWX.Req req = new SendMessageToWX.Req();
		req.message = msg;
		req.scene = style;
		boolean isSendReqSucc = ((IWXAPI) platformObj).sendReq(req);
		LogHelper2.logDebug("isSendReqSucc: " + isSendReqSucc);
		return isSendReqSucc;
	}


	/**
	 * Timeline and session variants differ only in the scene code they pass, and each returns the
	 * helper's boolean.
	 */
	public static boolean shareToWechatTimeLine(Context context, String title, String desc, String url, Bitmap bitmap) {
		return shareToWechat(context, PLATFORM_SHARE_SCENE_WX_TIMELINE, title, desc, url, bitmap);
	}

	public static boolean shareToWechatSession(Context context, String title, String desc, String url, Bitmap bitmap) {
		return shareToWechat(context, PLATFORM_SHARE_SCENE_WX_SESSION, title, desc, url, bitmap);
	}

	/**
	 * The photo variants likewise pick the scene and return sharePhotoToWechat's result.
	 */
	public static boolean sharePhotoToWechatSession(Context context, String imagePathLocalUrl) {
		return sharePhotoToWechat(context, PLATFORM_SHARE_SCENE_WX_SESSION, imagePathLocalUrl);
	}

	public static boolean sharePhotoToWechatTimeline(Context context, String imagePathLocalUrl) {
		return sharePhotoToWechat(context, PLATFORM_SHARE_SCENE_WX_TIMELINE, imagePathLocalUrl);
	}

	// Weibo sharing does nothing
	public static void shareToWeibo(Activity activity, String title, String desc, String url, String imageUrl) {
	}
}
