/*
 * Hosts the behaviour shared by the bottom share pages. It routes panel button clicks, or a scene
 * preset in the launch intent, to the subclass's per-channel share hooks, and turns each channel's
 * outcome into a BaseRet sent through ShareUtil.notifyShare. QQ and Qzone results come back
 * through onActivityResult into qqShareListener, while WeChat results arrive as intent extras
 * checked in onCreate and onNewIntent. mShareScene is set before every hook call so that a success
 * credits the right channel through UserNetWorkApi. Each outcome ends in exitActivity, and
 * onDestroy clears the static listener that ShareUtil holds.
 */
package com.tencent.mna.share.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import com.tencent.cmocmna.R;
import com.tencent.mna.MnaBaseActivity;
import com.tencent.mna.lib.ui.utils.ToastUtil;
import com.tencent.mna.user.api.UserNetWorkApi;
import com.tencent.mocmna.framework.MnaContext;
import com.tencent.mocmna.framework.login.MnaLogin;
import com.tencent.mocmna.framework.login.lib.user.BaseRet;
import com.tencent.mocmna.framework.login.lib.user.LoginManager;
import com.tencent.mocmna.framework.login.lib.user.ePlatform;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import unnamed.LogHelper2;

/**
 * Base page for the share panels
 */
public abstract class ShareBaseActivity extends MnaBaseActivity{
    /**
     * Filled from the SCREEN_ORIENTATION extra in onCreate, falling back to portrait when the
     * extra is absent.
     */
    protected int orientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;

    /**
     * Looked up once when the instance is built; it is only checked for null before activity
     * results are forwarded to the QQ SDK.
     */
    private Object mTencent = LoginManager.getInstance().getPlatformObject(ePlatform.QQ);

    /**
     * Channel of the share in progress; increaseShareCount maps it to a score action name, so it
     * must be set before a share hook runs.
     */
    private int mShareScene = ShareUtil.SHARE_SCENE_ALL;

    protected void setScene(int scene){
        mShareScene = scene;
    }

    /**
     * qq listener
     */
    protected IUiListener qqShareListener = new IUiListener() {
        // Cancel reports flag 1 with code -2, the same result as the WeChat cancel branch, and
        // closes the page without counting a share.
        @Override
        public void onCancel() {
            LogHelper2.logDebug("onCancel");
            ShareUtil.notifyShare(new BaseRet(1,-2,"user share onCancel"));
            exitActivity();
        }

        @Override
        public void onComplete(Object response) {
            LogHelper2.logDebug("onComplete");
            // Only a completed QQ share awards score, using the scene set by the button or by
            // initAction.
            increaseShareCount();
            ShareUtil.notifyShare(new BaseRet(0,0,"user share succ"));
            exitActivity();
        }

        @Override
        public void onError(UiError e) {
            // errorCode and errorMessage are only logged; the caller receives the generic failure
            // code -1.
            LogHelper2.logDebug("Code (" + e.errorCode + "), Message(" + e.errorMessage + ")");
            ShareUtil.notifyShare(new BaseRet(1,-1,"user share fail"));
            exitActivity();
        }
    };

    /**
     * passes the QQ result to the share listener
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Without the QQ platform object, results from QQ activities are dropped and no BaseRet is
        // sent.
        if (mTencent != null){
            // Tencent.onActivityResultData dispatches the result to one of the three callbacks
            // above, and each of them finishes the page.
            Tencent.onActivityResultData(requestCode, resultCode, data, qqShareListener);
        }
    }

    protected abstract void onShareToQQSessionBtnClick();
    protected abstract void onShareToQZoneBtnClick();
    protected abstract void onShareToWechatSessionBtnClick();
    protected abstract void onShareToWechatTimelineBtnClick();

    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            // Tapping the backdrop container closes the panel with code -3, the same result as
            // pressing back.
            if (v.getId() == R.id.BaseRlContainer) {
                ShareUtil.notifyShare(new BaseRet(1,-3,"user share close page"));
                exitActivity();
            } else if (v.getId() == R.id.BaseShareToWeChatBtn) {
                // Each branch records the scene first, so that a later success in
                // increaseShareCount is credited to this channel.
                setScene(ShareUtil.SHARE_SCENE_WECHAT);
                onShareToWechatSessionBtnClick();
            } else if (v.getId() == R.id.BaseShareToFriendsBtn) {
                setScene(ShareUtil.SHARE_SCENE_TIMELINE);
                onShareToWechatTimelineBtnClick();
            } else if (v.getId() == R.id.BaseShareToQQBtn) {
                setScene(ShareUtil.SHARE_SCENE_QQ);
                onShareToQQSessionBtnClick();
            } else if (v.getId() == R.id.BaseShareToQzoneBtn) {
                setScene(ShareUtil.SHARE_SCENE_QZONE);
                onShareToQZoneBtnClick();
            }
        }
    };

    /**
     * init to call
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must run before any setContentView call, which is why subclasses
        // set their layout only after super.onCreate.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);

        orientation = getIntent().getIntExtra(ShareUtil.SCREEN_ORIENTATION, ActivityInfo.SCREEN_ORIENTATION_PORTRAIT );

        // A launch that already carries a WeChat result is reported and finished here; the
        // subclass's onCreate still continues after this returns.
        judgeWeChatSharingResults(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // ShareUtil sets FLAG_ACTIVITY_SINGLE_TOP, so a relaunch that reaches an instance already
        // on top arrives here instead of creating a new page, and the WeChat result is checked
        // again.
        judgeWeChatSharingResults(intent);
    }

    /**
     * init content
     */
    protected void initSuperView() {
        // Must be called after the subclass sets its layout, since each findViewById below expects
        // the shared panel views to exist.
        LoginManager.getInstance().setActivity(this);
        findViewById(R.id.BaseRlContainer).setOnClickListener(onClickListener);
        findViewById(R.id.BaseShareToWeChatBtn).setOnClickListener(onClickListener);
        findViewById(R.id.BaseShareToFriendsBtn).setOnClickListener(onClickListener);
        findViewById(R.id.BaseShareToQQBtn).setOnClickListener(onClickListener);
        findViewById(R.id.BaseShareToQzoneBtn).setOnClickListener(onClickListener);
    }

    /**
     * check share result
     */
    private void judgeWeChatSharingResults(Intent intent){
        // Only intents with a wx_callback extra are treated as WeChat results; any other intent
        // leaves the page open.
        if(intent != null && intent.getExtras() != null && intent.getExtras().containsKey("wx_callback")){
            LogHelper2.logIntent(intent);
            // A missing wx_errCode defaults to 1 and falls into the failure branch; for example,
            // extras holding only wx_callback give a failure toast and code -1.
            int errorCode = intent.getIntExtra("wx_errCode",1);
            if(errorCode == 0){
                // Share success
                ToastUtil.showShort(MnaContext.INSTANCE.getApplicationContext(), "分享成功");
                increaseShareCount();
                ShareUtil.notifyShare(new BaseRet(0,0,"user share succ"));
            }else if(errorCode == -2){
                // Share cancel
                ShareUtil.notifyShare(new BaseRet(1,-2,"user share onCancel"));
            }else{
                // Share fail
                ToastUtil.showShort(MnaContext.INSTANCE.getApplicationContext(), "分享失败，请重试");
                ShareUtil.notifyShare(new BaseRet(1,-1,"user share fail"));
            }
            // All three WeChat outcomes close the page.
            exitActivity();
        }
    }

    /**
     * increase share count
     */
    final void increaseShareCount(){
        // QQ maps to shareQQ, Qzone to shareSpace, WeChat to shareWX and timeline to shareCycle;
        // SHARE_SCENE_ALL or any other value keeps the initial value.
        String shareScene = "";
        switch (mShareScene){
            case ShareUtil.SHARE_SCENE_QQ:
                shareScene = "shareQQ";
                break;
            case ShareUtil.SHARE_SCENE_QZONE:
                shareScene = "shareSpace";
                break;
            case ShareUtil.SHARE_SCENE_WECHAT:
                shareScene = "shareWX";
                break;
            case ShareUtil.SHARE_SCENE_TIMELINE:
                shareScene = "shareCycle";
                break;
            default:
                break;
        }
        // Sends the action name together with the current login result from MnaLogin.
        UserNetWorkApi.INSTANCE.doUserScoreAction(MnaLogin.instance.getLoginRet(),shareScene);
    }

    /**
     * hide page
     */
    @Override
    public void onBack() {
        // A back press reports code -3, the same result as tapping outside the panel.
        ShareUtil.notifyShare(new BaseRet(1,-3,"user share close page"));
        exitActivity();
    }

    protected void exitActivity(){
        // overridePendingTransition is called right after finish with zero resources to suppress
        // the closing animation.
        finish();
        overridePendingTransition(0, 0);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the listener that ShareUtil stores statically, so results after this point are
        // not delivered and the next launch must register a listener again.
        ShareUtil.clearShareListener();
    }

    /**
     * initAction : runs the share action passed in the intent
     * @param intent intent holding the share action
     */
    protected void initAction(Intent intent){
        // A missing scene extra reads as SHARE_SCENE_ALL, which leaves the panel open for the user
        // to pick a channel.
        int shareAction = intent.getIntExtra(ShareUtil.CONTENT_SCENE,ShareUtil.SHARE_SCENE_ALL);
        // The scene is stored before the hook runs so that a later success is credited; for
        // example, scene 3 calls the WeChat session hook and counts as shareWX.
        setScene(shareAction);
        switch (shareAction){
            case ShareUtil.SHARE_SCENE_QQ:
                onShareToQQSessionBtnClick();
                break;
            case ShareUtil.SHARE_SCENE_QZONE:
                onShareToQZoneBtnClick();
                break;
            case ShareUtil.SHARE_SCENE_WECHAT:
                onShareToWechatSessionBtnClick();
                break;
            case ShareUtil.SHARE_SCENE_TIMELINE:
                onShareToWechatTimelineBtnClick();
                break;
            default:
                // Unknown values such as 7 are normalised to SHARE_SCENE_ALL, so no channel hook
                // runs for them.
                setScene(ShareUtil.SHARE_SCENE_ALL);
                break;
        }
    }
}
