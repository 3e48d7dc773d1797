/*
 * Checks the router's gates from a launched MainActivity with a member server running. A
 * login-only host sends an anonymous user to LoginActivity, and the route resumes once login
 * completes. A rights-checked host is refused with a toast and a route to profile until the server
 * grants the right. After getSelfInfo reloads the user, the route passes, which the router's log
 * shows. Shared state (the login, the rights list, Robolectric's logs and toasts) carries from
 * step to step, so the steps must run in this order.
 */
package com.tencent.mna.router;

import android.content.Intent;
import android.util.Log;

import com.tencent.cmocmna.LoginActivity;
import com.tencent.cmocmna.MainActivity;
import com.tencent.cmocmna.MemberServers;
import com.tencent.mna.user.MnaUser;
import com.tencent.mna.user.api.UserNetWorkApi;
import com.tencent.mna.user.right.RightListViewModel;
import com.tencent.mocmna.base.profile.GoldBillActivity;
import com.tencent.mocmna.base.profile.ProfileActivity;
import com.tencent.mocmna.framework.MnaContext;
import com.tencent.mocmna.framework.login.MnaLogin;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.stream.Collectors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MnaRouterGateTest {

    /**
     * Collects only the message text of log lines tagged "Router".
     */
    private static List<String> routerLogs() {
        return ShadowLog.getLogsForTag("Router").stream().map(item -> item.msg).collect(Collectors.toList());
    }

    /**
     * The start's route gates: a login-only host asks for login first and goes on after it; a
     * rights-checked host is refused with the toast and a route to profile while the user lacks
     * the right, and passes once the member server holds it for the user.
     */
    @Test
    public void loginFirstThenRightsGate() throws Exception {
        MemberServers.start(RuntimeEnvironment.getApplication());
        ActivityController<MainActivity> launcher = Robolectric.buildActivity(MainActivity.class).setup();
        // The gates are expected to be checked in a non-debug build.
        assertFalse(MnaContext.INSTANCE.isDebug());

        // Not signed in: the login-only host opens the login screen instead.
        MnaRouter.INSTANCE.open("gold_bill");
        Intent login = shadowOf(launcher.get()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        ActivityController<LoginActivity> page =
                Robolectric.buildActivity(LoginActivity.class, new Intent().putExtra("platform", "1")).setup();
        // Login runs against the server, so the test waits until the user is logged in and the
        // page has queued the resumed route.
        MemberServers.await(() -> MnaLogin.INSTANCE.isLoggedIn()
                && shadowOf(page.get()).peekNextStartedActivity() != null);
        assertEquals(GoldBillActivity.class.getName(), shadowOf(page.get()).getNextStartedActivity().getComponent().getClassName());
        page.pause().stop().destroy();

        // Signed in without the right: refused with the toast, the route goes to profile.
        RightListViewModel.INSTANCE.getRightListLiveData().observeForever(list -> { });
        RightListViewModel.INSTANCE.fetchData();
        // Routing waits for a non-empty rights list so that wxAcc's requirement is known.
        MemberServers.await(() -> RightListViewModel.INSTANCE.getRightListLiveData().getValue() != null
                && !RightListViewModel.INSTANCE.getRightListLiveData().getValue().isEmpty());
        MnaRouter.INSTANCE.open("wxAcc");
        MemberServers.await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("权限不足，快去完成任务提升等级吧~", ShadowToast.getTextOfLatestToast());
        assertEquals(ProfileActivity.class.getName(), shadowOf(launcher.get()).getNextStartedActivity().getComponent().getClassName());
        // A refused route never reaches the screen lookup, and after profile no further activity
        // is started.
        assertFalse(routerLogs().contains("no screen for host: mna://wxAcc"));
        assertNull(shadowOf(launcher.get()).getNextStartedActivity());

        // The server holds the right for the user; the app reloads the user and the route passes.
        MemberServers.startServer().user("qq_user_1").rights.add("wxAcc");
        // getSelfInfo reloads the user, so MnaUser's right becomes "wxAcc" and getRightType
        // reports that the user has it.
        UserNetWorkApi.INSTANCE.doUserScoreAction(MnaLogin.INSTANCE.getLoginRet(), "getSelfInfo");
        MemberServers.await(() -> "wxAcc".equals(MnaUser.INSTANCE.getLoginUserInfo().getRight()));
        assertEquals(RightListViewModel.RIGHT_TYPE_HAS, RightListViewModel.INSTANCE.getRightType("wxAcc"));
        // Logs are reset and the toast count is saved so the second open is judged only by what it
        // does.
        ShadowLog.reset();
        int toasts = ShadowToast.shownToastCount();
        MnaRouter.INSTANCE.open("wxAcc");
        // Once past the gate, the route reaches the screen lookup and logs that wxAcc has none. No
        // new toast and no lookup for profile show it was not refused.
        MemberServers.await(() -> routerLogs().contains("no screen for host: mna://wxAcc"));
        assertEquals(toasts, ShadowToast.shownToastCount());
        assertFalse(routerLogs().contains("no screen for host: mna://profile"));
        launcher.pause().stop().destroy();
    }
}
