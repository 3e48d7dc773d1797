/*
 * Helpers for screen tests that need a signed-in user. open builds the launcher, signs in, routes
 * to a host, checks that the router started the expected screen, and then builds that screen from
 * the very intent the router started. layOut gives a list a fixed size so that its row views are
 * created.
 */
package com.tencent.mocmna.base.profile;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.support.v7.widget.RecyclerView;

import com.tencent.cmocmna.LoginActivity;
import com.tencent.cmocmna.MainActivity;
import com.tencent.cmocmna.MemberServers;
import com.tencent.mna.router.MnaRouter;
import com.tencent.mna.user.MnaUser;
import com.tencent.mocmna.framework.login.MnaLogin;

import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Signs in on the login page (QQ stand-in) unless signed in, then opens the route from the launcher. */
final class SignedIn {
    static <T extends Activity> T open(String host, Class<T> screen) throws Exception {
        // Built before routing, so that its shadow holds the intent the router starts next.
        Activity launcher = Robolectric.buildActivity(MainActivity.class).setup().get();
        signIn();
        MnaRouter.INSTANCE.open(host);
        Intent next = shadowOf(launcher).getNextStartedActivity();
        // Fails if the router started some other screen; if it started none, the null intent
        // throws an exception instead of failing the assertion.
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    static void signIn() throws Exception {
        if (!MnaLogin.INSTANCE.isLoggedIn()) {
            Robolectric.buildActivity(LoginActivity.class, new Intent().putExtra("platform", "1")).setup();
            // Signing in counts as done only when both hold: the user is logged in, and the user
            // info has a non-empty open id.
            MemberServers.await(() -> MnaLogin.INSTANCE.isLoggedIn() && !MnaUser.INSTANCE.getLoginUserInfo().getOpen_id().isEmpty());
        }
    }

    /** Lays the list out at 480 x 800 so that its rows exist. */
    static RecyclerView layOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        return list;
    }
}
