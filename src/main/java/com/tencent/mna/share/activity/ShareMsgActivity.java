/*
 * Shows the bottom share panel for a link share. The title, description, page URL and image URL
 * come from the launch intent, and each channel hook forwards them to LibShare with a
 * channel-specific query merged into the URL. QQ and Qzone pass the base class's qqShareListener,
 * while the WeChat hooks need a Bitmap thumbnail, loaded once in onCreate either from the image
 * URL through Glide or from the bundled icon. A separate link button hands the URL to
 * LibShare.shareToLink and closes the page.
 */
package com.tencent.mna.share.activity;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.tencent.cmocmna.R;
import com.tencent.mna.lib.ui.utils.ToastUtil;
import com.tencent.mna.lib.utils.request.URLUtils;
import com.tencent.mna.share.LibShare;
import com.tencent.mocmna.framework.login.lib.user.BaseRet;

import org.jetbrains.annotations.NotNull;

import unnamed.LogHelper2;

/**
 * share related
 */
public class ShareMsgActivity extends ShareBaseActivity {

    private String title = "";
    private String desc = "";
    /**
     * Decoded page URL; each share hook appends its own id and shareto query to it via
     * URLUtils.marge.
     */
    String url = "";
    private String imgUrl = "";

    /**
     * Thumbnail for WeChat shares; the Glide target writes it asynchronously, so it may still be
     * null when a WeChat hook runs.
     */
    Bitmap bitmap;
    protected ViewGroup bottomContainer;
    protected TextView shareLinkText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.base_activity_share_bottom);
        // Order matters: parseIntent fills imgUrl before loadBitmap reads it, initSuperView needs
        // the layout from setContentView, and initAction runs last so a preset scene shares the
        // parsed content.
        parseIntent(getIntent());
        initSuperView();
        loadBitmap();
        initView();
        initAction(getIntent());
    }

    private void initView() {
        shareLinkText = findViewById(R.id.BaseShareLinkBtn);
        shareLinkText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(@NotNull View v) {
                ToastUtil.showShort(ShareMsgActivity.this, "链接已保存到剪贴板");
                LibShare.shareToLink(ShareMsgActivity.this, url);
                // Reports flag 0 and code 0 after handing off the link, then closes the page.
                ShareUtil.notifyShare(new BaseRet(0,
                        0, "user share close page"));
                exitActivity();
            }
        });
        bottomContainer = findViewById(R.id.BaseSharePanel);
        // post defers the animation until after layout, so getHeight returns the measured panel
        // height; translating by minus that height slides the panel up over 300 ms.
        bottomContainer.post(new Runnable() {
            @Override
            public void run() {
                ObjectAnimator animator = ObjectAnimator.ofFloat(bottomContainer, "translationY", -bottomContainer.getHeight());
                animator.setDuration(300);
                animator.start();
            }
        });
    }

    /**
     * get share content
     * @param intent intent holding the share content
     */
    public void parseIntent(Intent intent) {
        title = intent.getStringExtra(ShareUtil.CONTENT_TITLE);
        desc = intent.getStringExtra(ShareUtil.CONTENT_DESC);
        // Uri.decode undoes percent-encoding, so for example a%20b becomes a b.
        url = Uri.decode(intent.getStringExtra(ShareUtil.CONTENT_URL));
        imgUrl = Uri.decode(intent.getStringExtra(ShareUtil.CONTENT_IMG));
    }

    @Override
    protected void onShareToQQSessionBtnClick() {
        // The query id=20014&shareto=qq carries the same values as ShareUtil.SHARE_ID_STR_QQ and
        // SHARE_SCENE_STR_QQ; the other three hooks follow the same pattern.
        LibShare.shareToQQSession(this,title,desc,URLUtils.marge(url,"id=20014&shareto=qq"),imgUrl,qqShareListener );
    }

    @Override
    protected void onShareToQZoneBtnClick() {
        LibShare.shareToQzone(this,title,desc,URLUtils.marge(url,"id=20015&shareto=qzone"),imgUrl,qqShareListener);
    }

    @Override
    protected void onShareToWechatSessionBtnClick() {
        // Falls back to the bundled icon when the Glide load has not finished or has failed, so
        // WeChat gets the icon instead of null whenever the icon decodes.
        if( bitmap == null ) {
            loadBitmapFromLocalIcon();
        }
        // Only the return value of the share call is logged; the WeChat result itself comes back
        // later through the base class's intent check.
        LogHelper2.logDebug("result:"+LibShare.shareToWechatSession(this,title,desc,URLUtils.marge(url,"id=20016&shareto=wechat"),bitmap));
    }

    @Override
    protected void onShareToWechatTimelineBtnClick() {
        if( bitmap == null ) {
            loadBitmapFromLocalIcon();
        }
        LogHelper2.logDebug("result:"+LibShare.shareToWechatTimeLine(this,title,desc,URLUtils.marge(url,"id=20017&shareto=timeline"),bitmap));
    }

    private void loadBitmap() {
        // Only an exactly empty imgUrl selects the local icon; any other value is handed to Glide.
        if( !"".equals(imgUrl) ) {
            loadBitmapFromUrl();
        }else {
            loadBitmapFromLocalIcon();
        }
    }

    private void loadBitmapFromUrl() {
        // Using the application context ties the request to the application rather than to this
        // page; the target only stores the bitmap and does not start a share.
        Glide.with(getApplicationContext()).asBitmap().load(imgUrl).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap>
                    transition) {
                bitmap = resource;
            }
        });
    }

    protected void loadBitmapFromLocalIcon() {

        try {
            // An exception is printed and leaves bitmap unchanged; the null check below then logs
            // an error.
            bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.icon);
        }catch (Exception e) {
            e.printStackTrace();
        }

        if (bitmap == null){
            LogHelper2.logError("imgData decode to bmp error!");
        }
    }

    @Override
    public void onBack() {
        // Guards against a back press before initView has assigned the panel.
        if (bottomContainer != null ) {
            bottomContainer.post(new Runnable() {
                @Override
                public void run() {
                    // Slides the panel down by its height over 200 ms; super.onBack then reports
                    // code -3 and finishes the page.
                    ObjectAnimator animator = ObjectAnimator.ofFloat(bottomContainer, "translationY", bottomContainer.getHeight());
                    animator.setDuration(200);
                    animator.start();
                }
            });
        }
        super.onBack();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
