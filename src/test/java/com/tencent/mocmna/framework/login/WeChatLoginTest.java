/*
 * Follows login on platform "2" across three activities: LoginActivity starts WXEntryActivity,
 * whose started intent is replayed into MainActivity. The login result then reaches the shared
 * list through LoginResults. Robolectric does not launch started activities by itself, so the test
 * reads each started intent from a shadow and builds the next activity from it. The final result
 * is compared with what the member server keeps for the returned open id.
 */
package com.tencent.mocmna.framework.login;

import android.app.Application;
import android.content.Intent;

import com.tencent.cmocmna.LoginActivity;
import com.tencent.cmocmna.MainActivity;
import com.tencent.cmocmna.wxapi.WXEntryActivity;
import com.tencent.cmocmna.MemberServers;
import com.tencent.mna.user.MnaUser;
import com.tencent.mna.user.UserInfo;
import memberserver.MemberServer;
import com.tencent.mocmna.framework.login.lib.user.UserLoginRet;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WeChatLoginTest {
    private final List<UserLoginRet> results = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        MemberServers.start(RuntimeEnvironment.getApplication());
        LoginResults.collect(results);
    }

    /** WeChat login: the SDK's reply comes back through WXEntryActivity to the launcher, whose code the member server exchanges; the user is loaded. */
    @Test
    public void weChatLoginThroughTheEntryActivity() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ActivityController<LoginActivity> page =
                Robolectric.buildActivity(LoginActivity.class, new Intent().putExtra("platform", "2")).setup();
        // getNextStartedActivity removes the intent from the app's queue; if LoginActivity started
        // nothing, it is null and the next line throws.
        Intent toEntry = shadowOf(app).getNextStartedActivity();
        assertEquals(WXEntryActivity.class.getName(), toEntry.getComponent().getClassName());
        ActivityController<WXEntryActivity> entry = Robolectric.buildActivity(WXEntryActivity.class, toEntry).setup();
        // Read from the entry activity's own shadow, where its forward to the launcher is
        // recorded.
        Intent toLauncher = shadowOf(entry.get()).getNextStartedActivity();
        ActivityController<MainActivity> launcher = Robolectric.buildActivity(MainActivity.class, toLauncher).setup();
        // Waits for a result tagged platform 2, which skips any older result in the list; the
        // isEmpty check keeps get from running on an empty list.
        MemberServers.await(() -> !results.isEmpty() && results.get(results.size() - 1).platform == 2);
        UserLoginRet ret = results.get(results.size() - 1);
        assertEquals(0, ret.ret);
        assertEquals(0, ret.flag);
        UserInfo user = MnaUser.INSTANCE.getLoginUserInfo();
        // The server record is looked up by the open id the result carried, not a fixed one.
        MemberServer.User kept = MemberServers.startServer().user(ret.openId);
        assertEquals(kept.nick, user.getNick_name());
        assertEquals(kept.gold, user.getGold());
        // Torn down in reverse order of creation.
        launcher.pause().stop().destroy();
        entry.destroy();
        page.pause().stop().destroy();
    }
}
