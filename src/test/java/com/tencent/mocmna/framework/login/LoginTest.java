/*
 * Drives login on platform "1" end to end against the member server that MemberServers starts.
 * Each login opens LoginActivity with a platform extra, waits until a new UserLoginRet reaches the
 * shared list, then tears the page down. The single test checks that an action queued before login
 * runs once after it, that repeated logins are refused, and that refreshLogin signs out and clears
 * the user info.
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
public class LoginTest {
    private final List<UserLoginRet> results = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        MemberServers.start(RuntimeEnvironment.getApplication());
        // MnaLogin is a singleton, so every setUp adds another listener; the list of this test
        // instance only sees results from this point on.
        LoginResults.collect(results);
    }

    private UserLoginRet openLogin(String platform) throws Exception {
        // Snapshot of the count, so the wait below ends on a result newer than any already
        // collected.
        int before = results.size();
        ActivityController<LoginActivity> page =
                Robolectric.buildActivity(LoginActivity.class, new Intent().putExtra("platform", platform)).setup();
        // Login finishes asynchronously; await polls this condition until it holds.
        MemberServers.await(() -> results.size() > before);
        page.pause().stop().destroy();
        // The newest entry is taken as this login's result, which holds as long as one login
        // yields one notification.
        return results.get(results.size() - 1);
    }

    /** QQ login from the login page signs in and loads the user from the member server; a queued action runs once; a 4th login in a minute is refused; logout signs out. */
    @Test
    public void qqLoginQueuedActionRateLimitAndLogout() throws Exception {
        // One-element array so the lambda can count runs while capturing an effectively final
        // variable.
        int[] runs = {0};
        MnaLogin.INSTANCE.doActionWithLogin(() -> { runs[0]++; return null; }, () -> null);
        // Not logged in yet, so the action is held rather than run.
        assertEquals(0, runs[0]);

        UserLoginRet ret = openLogin("1");
        assertEquals(0, ret.ret);
        assertEquals(0, ret.flag);
        // The member server answers platform "1" with this open id, and the user fields below must
        // equal what the server keeps for it.
        assertEquals("qq_user_1", ret.openId);
        assertTrue(MnaLogin.INSTANCE.isLoggedIn());
        UserInfo user = MnaUser.INSTANCE.getLoginUserInfo();
        MemberServer.User kept = MemberServers.startServer().user("qq_user_1");
        assertEquals("qq_user_1", user.getOpen_id());
        assertEquals(kept.nick, user.getNick_name());
        assertEquals(kept.score, user.getScore());
        assertEquals(kept.gold, user.getGold());
        // The held action ran exactly once when the first login succeeded.
        assertEquals(1, runs[0]);

        openLogin("1");
        openLogin("1");
        // Counting the first, this is the fourth login in the test; it returns flag 3103 instead
        // of 0, and the held action is not run again.
        assertEquals(3103, openLogin("1").flag);
        assertEquals(1, runs[0]);

        MnaLogin.INSTANCE.refreshLogin();
        // Waits for a notification with flag 3100, which the next line checks is of the logout
        // type.
        MemberServers.await(() -> results.get(results.size() - 1).flag == 3100);
        assertEquals(UserLoginRet.LOGIN_TYPE_LOGOUT, results.get(results.size() - 1).getLoginType());
        assertFalse(MnaLogin.INSTANCE.isLoggedIn());
        assertEquals("", MnaUser.INSTANCE.getLoginUserInfo().getOpen_id());
    }
}
