/*
 * Launches the share pages and relays their outcome. Each shareOnBottom or sharePicOnBottom call
 * stores a listener in one static slot, then starts ShareMsgActivity or SharePicActivity with the
 * content and scene as intent extras. The pages report results through notifyShare and empty the
 * slot in onDestroy through clearShareListener. Because the slot is shared, each new launch
 * replaces whatever listener an earlier one registered.
 */
package com.tencent.mna.share.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;

import com.tencent.mna.share.ShareListener;
import com.tencent.mocmna.framework.MnaContext;
import com.tencent.mocmna.framework.login.lib.user.BaseRet;

/**
 * share related
 * call to open share page
 */
public class ShareUtil {
    /* bundle content */
    public static final String CONTENT_SCENE = "share_action";
    /**
     * Extra keys read back by ShareMsgActivity.parseIntent and SharePicActivity.onCreate; the
     * values are sent as given and decoded there.
     */
    public static final String CONTENT_TITLE = "share_title";
    public static final String CONTENT_DESC = "share_desc";
    public static final String CONTENT_URL = "share_url";
    public static final String CONTENT_IMG = "share_img";

    /* SHARE SCENE */
    public static final int SHARE_SCENE_ALL = 0;
    /**
     * Read by initAction and increaseShareCount: 0 opens the panel without sharing, and 1 to 4
     * start that channel at once.
     */
    public static final int SHARE_SCENE_QQ = 1;
    public static final int SHARE_SCENE_QZONE = 2;
    public static final int SHARE_SCENE_WECHAT = 3;
    public static final int SHARE_SCENE_TIMELINE = 4;

    /**
     * Same ids that ShareMsgActivity writes literally into each channel's id query.
     */
    public static final String SHARE_ID_STR_QQ = "20014";
    public static final String SHARE_ID_STR_QZONE = "20015";
    public static final String SHARE_ID_STR_WECHAT = "20016";
    public static final String SHARE_ID_STR_TIMELINE = "20017";

    /**
     * Same values as the shareto query that ShareMsgActivity writes.
     */
    public static final String SHARE_SCENE_STR_QQ = "qq";
    public static final String SHARE_SCENE_STR_QZONE = "qzone";
    public static final String SHARE_SCENE_STR_WECHAT = "wechat";
    public static final String SHARE_SCENE_STR_TIMELINE = "timeline";

    /* ACTIVITY PARAM */
    public static final String SCREEN_ORIENTATION = "screen_orientation";

    /**
     * A single slot shared by both page types; each launch call sets it, and a share page clears
     * it when destroyed.
     */
    private static ShareListener shareListener;

    /**
     * shareOnBottom
     * share content from application
     */
    public static void shareOnBottom(String title,String desc,String url,String imgUrl){
        // Delegates with SHARE_SCENE_ALL, so the panel waits for the user to pick a channel.
        shareOnBottom(SHARE_SCENE_ALL,title,desc,url,imgUrl);
    }

    /**
     * shareOnBottom
     * share content from application
     */
    public static void shareOnBottom(int scene, String title,String desc,String url,String imgUrl) {
        // Uses the application context and a null listener, so this overload clears any listener
        // registered earlier.
        shareOnBottom(MnaContext.INSTANCE.getApplicationContext(),scene,title,desc,url,imgUrl,null);
    }

    /**
     * shareOnBottom
     * use context to share content
     */
    public static void shareOnBottom(Context context,int scene, String title,String desc,String url,String imgUrl,ShareListener listener ) {
        // Stored before startActivity so that it is in place when the page reports a result.
        shareListener = listener;
        Intent intent = new Intent(context, ShareMsgActivity.class);
        //  use portrait as default
        intent.putExtra(SCREEN_ORIENTATION, ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        intent.putExtra(CONTENT_TITLE, title);
        intent.putExtra(CONTENT_DESC, desc);
        intent.putExtra(CONTENT_URL, url);
        intent.putExtra(CONTENT_IMG, imgUrl);
        intent.putExtra(CONTENT_SCENE, scene);
        // FLAG_ACTIVITY_NEW_TASK lets an application context start the page;
        // FLAG_ACTIVITY_SINGLE_TOP sends a relaunch to an instance already on top through
        // onNewIntent.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
        // The transition override only applies when the caller is an Activity; zero resources skip
        // the opening animation.
        if( context instanceof Activity) {
            ((Activity)context).overridePendingTransition(0,0);
        }
    }

    /**
     * pic on bottom
     */
    public static void sharePicOnBottom(Context context, String imgUrl) {
        sharePicOnBottom(context, SHARE_SCENE_ALL,imgUrl);
    }

    /**
     * pic on bottom
     */
    public static void sharePicOnBottom(Context context, int scene, String imgUrl) {
        // Passes a null listener, so no result is delivered for shares started this way.
        sharePicOnBottom(context, scene, imgUrl, null);
    }

    /**
     * pic on bottom
     */
    public static void sharePicOnBottom(Context context, int scene, String imgUrl, ShareListener listener) {
        shareListener = listener;
        Intent intent = new Intent(context, SharePicActivity.class);
        //  use portrait as default
        intent.putExtra(SCREEN_ORIENTATION, ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        intent.putExtra(CONTENT_IMG, imgUrl);
        intent.putExtra(CONTENT_SCENE, scene);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
        if( context instanceof Activity) {
            ((Activity)context).overridePendingTransition(0,0);
        }
    }

    protected static void notifyShare(BaseRet ret){
        // Without a registered listener, the result is dropped silently.
        if(shareListener != null) {
            shareListener.onShareNotify(ret);
        }
    }

    protected static void clearShareListener(){
        if(shareListener != null) {
            shareListener = null;
        }
    }
}
