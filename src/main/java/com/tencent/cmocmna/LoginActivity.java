/*
 * Opens the platform login as soon as the page is created, after handing this page to
 * LoginManager, and passes every activity result on to the same manager.
 */
package com.tencent.cmocmna;

import android.content.Intent;
import android.os.Bundle;

import com.tencent.mna.MnaBaseActivity;
import com.tencent.mocmna.framework.login.lib.user.LoginManager;
import com.tencent.mocmna.framework.login.lib.user.ePlatform;
import com.tencent.mocmna.framework.router.RouterKeys;
import com.zallalia.android.lib.router.annotation.Module;

/** The login page, router host "login": signs in with the platform of extra "platform" (1 QQ, 2 WeChat). */
@Module("login")
public class LoginActivity extends MnaBaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LoginManager.getInstance().setActivity(this);
        String platform = getIntent().getStringExtra(RouterKeys.PLATFORM_KEY);
        // Only the string form of ePlatform.ID_WX picks WeChat; a missing extra or any other value
        // logs in with QQ.
        LoginManager.getInstance().login(String.valueOf(ePlatform.ID_WX).equals(platform) ? ePlatform.WX : ePlatform.QQ);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result goes to LoginManager unfiltered, whatever its request code.
        LoginManager.getInstance().onActivityResult(requestCode, resultCode, data);
    }
}
