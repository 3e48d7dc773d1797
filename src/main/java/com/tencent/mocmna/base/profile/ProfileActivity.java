/*
 * Hosts ProfileFragment as the whole content of the activity and asks the server for the user's
 * own info each time the screen comes to the front.
 */
package com.tencent.mocmna.base.profile;

import android.os.Bundle;

import com.tencent.mna.MnaBaseActivity;
import com.tencent.mna.user.api.UserNetWorkApi;
import com.tencent.mocmna.framework.login.MnaLogin;
import com.zallalia.android.lib.router.annotation.Module;

/** The task centre, router host "profile" (login first): ProfileFragment; each resume reloads the user, then the rights. */
@Module("profile")
public class ProfileActivity extends MnaBaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the activity is recreated, the fragment is already restored, and this check keeps a
        // second copy from being added.
        if (findFragment(ProfileFragment.class) == null) {
            loadRootFragment(android.R.id.content, new ProfileFragment());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Sends getSelfInfo with the current login result, and RightListResponseHandler, given
        // this activity, handles the reply; doing this in onResume instead of onCreate refreshes
        // the data each time the user comes back.
        UserNetWorkApi.INSTANCE.doUserScoreAction(MnaLogin.INSTANCE.getLoginRet(), "getSelfInfo", new RightListResponseHandler(this));
    }
}
