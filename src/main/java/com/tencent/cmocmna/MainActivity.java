/*
 * Builds the launcher screen with the side menu as its root fragment, then hands the launch intent
 * to the login code, requests an update check and may swap in the video tab. A later intent
 * delivered to the running page goes through the same login and tab handling. The start, resume,
 * pause and stop callbacks each call the matching ZTSDKApi method after the superclass, and the
 * back key opens an exit dialog instead of closing the page.
 */
package com.tencent.cmocmna;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.tencent.mna.MnaBaseActivity;
import com.tencent.mna.lib.ui.dialog.CustomDialog;
import com.tencent.mna.update.MnaUpdateHelper;
import com.tencent.mna.router.RouterConstants;
import com.tencent.mna.ztsdk.api.ZTSDKApi;
import com.tencent.mocmna.base.navigation.SideMenuFragment;
import com.tencent.mocmna.base.video.data.tab.VideoTabCallback;
import com.tencent.mocmna.base.video.fragment.VideoListFragment;
import com.tencent.mocmna.framework.ExitDialogListener;
import com.tencent.mocmna.framework.login.MnaLogin;
import com.tencent.mocmna.framework.login.lib.user.LoginManager;
import com.zallalia.android.lib.router.annotation.Module;

/**
 * The launcher, router host "main". It carries the login duties that nothing else performs (the
 * platform login's activity, the QQ / WeChat intents, resume and pause, activity results) and the
 * ZT SDK's lifecycle calls, asks for an app update, and shows the side menu, or the video tab when
 * the extra tab is video_tab.
 */
@Module("main")
public class MainActivity extends MnaBaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_activity);
        // After a recreate the fragment manager already holds the restored menu, so adding it only
        // when absent avoids a second copy.
        if (findFragment(SideMenuFragment.class) == null) {
            loadRootFragment(R.id.main_side_menu, new SideMenuFragment());
        }
        // Registers this page with LoginManager, as the login page does, before any login intent
        // is handled.
        LoginManager.getInstance().setActivity(this);
        MnaLogin.INSTANCE.handleIntent(getIntent());
        MnaUpdateHelper.INSTANCE.checkUpdateAndShowDialog(this, false);
        showTab(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent makes later getIntent() calls see this newest one.
        setIntent(intent);
        MnaLogin.INSTANCE.handleIntent(intent);
        showTab(intent);
    }

    /** The video tab (VideoListFragment over VideoTabInfoViewModel's tab) in place of the side menu. */
    private void showTab(Intent intent) {
        // Without the extra, or with any other tab value, the side menu stays as it is.
        if (!RouterConstants.INTENT_EXTRA_VALUE_MAIN_VIDEO.equals(intent.getStringExtra(RouterConstants.INTENT_EXTRA_KEY_MAIN_TAB))) {
            return;
        }
        // Only ever shows the video tab; nothing here switches back to the side menu once it is
        // hidden.
        findViewById(R.id.main_side_menu).setVisibility(View.GONE);
        findViewById(R.id.main_video_tab).setVisibility(View.VISIBLE);
        // A second video intent reuses the fragment that is already loaded rather than adding
        // another.
        if (findFragment(VideoListFragment.class) == null) {
            VideoListFragment fragment = VideoListFragment.newInstance();
            fragment.setCallback(new VideoTabCallback(this));
            loadRootFragment(R.id.main_video_tab, fragment);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        ZTSDKApi.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MnaLogin.INSTANCE.handleLogin();
        ZTSDKApi.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        MnaLogin.INSTANCE.logout();
        ZTSDKApi.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        ZTSDKApi.onStop();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LoginManager.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    /** Back on the launcher asks first; the positive button ends the app (MnaContext.exitAPP). */
    @Override
    public void onBack() {
        // onBack does not call the superclass, so the back key alone never finishes this page.
        CustomDialog dialog = new CustomDialog(this);
        dialog.setTitle("温馨提示").setContent("确定退出吗？").setPositive("退出").setNegtive("取消")
                .setOnClickBottomListener(new ExitDialogListener(dialog, null));
        dialog.show();
    }
}
