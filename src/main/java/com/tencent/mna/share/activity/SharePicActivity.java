/*
 * Shows a bottom panel for sharing one local image. The decoded CONTENT_IMG extra is used as a
 * file path for the Glide preview, for the download button and for each LibShare photo share.
 * Every channel hook records its scene before sharing, so a success is credited both for button
 * taps and for a scene preset through initAction.
 */
package com.tencent.mna.share.activity;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.tencent.cmocmna.R;
import com.tencent.mna.share.LibShare;

import java.io.File;

import org.jetbrains.annotations.NotNull;

import unnamed.LogHelper2;
import unnamed.PhotoSaver;

public class SharePicActivity extends ShareBaseActivity {
    private String imgUrl = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        imgUrl = Uri.decode(getIntent().getStringExtra(ShareUtil.CONTENT_IMG));
        // An empty or missing path closes the page before any layout is set; the return skips the
        // view setup, which would otherwise look for views that do not exist.
        if (TextUtils.isEmpty(imgUrl)) {
            finish();
            return;
        }
        setContentView(R.layout.base_activity_share_pic);
        initSuperView();
        initView();
        initAction(getIntent());
    }

    private void initView() {
        ImageView imageView = findViewById(R.id.shareImagePreview);
        if (TextUtils.isEmpty(imgUrl)) {
            finish();
        }
        // imgUrl is treated here as a local file path, not as a remote URL.
        File file = new File(imgUrl);
        Glide.with(this).load(file).into(imageView);

        findViewById(R.id.BaseShareDownloadBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(@NotNull View v) {
                // Saves the file through PhotoSaver, then shows a short toast.
                PhotoSaver.savePicToPhotos(v.getContext(), file.getAbsolutePath());
                Toast.makeText(v.getContext() , "保存成功", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    protected void onShareToQQSessionBtnClick() {
        // Setting the scene here keeps the score credit correct whichever caller runs this hook.
        setScene(ShareUtil.SHARE_SCENE_QQ);
        LibShare.sharePhotoToQQSession(this, imgUrl, qqShareListener);
    }

    @Override
    protected void onShareToQZoneBtnClick() {
        setScene(ShareUtil.SHARE_SCENE_QZONE);
        LibShare.sharePhotoToQzone(this, imgUrl, qqShareListener);
    }

    @Override
    protected void onShareToWechatSessionBtnClick() {
        setScene(ShareUtil.SHARE_SCENE_WECHAT);
        LogHelper2.logDebug("result:" + LibShare.sharePhotoToWechatSession(this, imgUrl));
    }

    @Override
    protected void onShareToWechatTimelineBtnClick() {
        setScene(ShareUtil.SHARE_SCENE_TIMELINE);
        LogHelper2.logDebug("result:" + LibShare.sharePhotoToWechatTimeline(this, imgUrl));
    }

}
