package com.tencent.mocmna.base.navigation;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.tencent.cmocmna.MainActivity;
import com.tencent.cmocmna.MemberServers;
import com.tencent.mna.activity.TransparentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SideMenuTest {

    /**
     * Signed out, the launcher's side menu holds only the common items; tapping 关于我们 opens the
     * about route through the router, and the keep-alive item starts its tutorial screen.
     */
    @Test
    public void launcherShowsCommonItemsAndTapsOpenRoutes() throws Exception {
        MemberServers.start(RuntimeEnvironment.getApplication());
        ActivityController<MainActivity> launcher = Robolectric.buildActivity(MainActivity.class).setup();
        RecyclerView list = launcher.get().findFragment(SideMenuFragment.class).getView()
                .findViewById(com.tencent.mocmna.base.card.R.id.mna_base_list);
        // The menu fills asynchronously, so the test waits until all five rows are attached.
        MemberServers.await(() -> list.getChildCount() == 5);
        // Both measure specs are 0 (UNSPECIFIED), so the list sizes itself before being laid out
        // at 480x800.
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            titles.add(((TextView) list.getChildAt(i)
                    .findViewById(com.tencent.mocmna.base.card.R.id.settings_title)).getText().toString());
        }
        assertEquals(Arrays.asList("加速实验室", "加速防掉线教程", "关于我们", "设置", "进入调试"), titles);

        // Child 2 is "关于我们"; the route's handling is seen in the Router tag's "no screen for host"
        // log, not in a started activity.
        list.getChildAt(2).performClick();
        MemberServers.await(() -> ShadowLog.getLogsForTag("Router").stream()
                .anyMatch(item -> item.msg.equals("no screen for host: mna://about")));

        // Child 1 is the keep-alive tutorial, which starts TransparentActivity directly, so the
        // intent can be read at once.
        list.getChildAt(1).performClick();
        Intent keepAlive = shadowOf(launcher.get()).getNextStartedActivity();
        assertEquals(TransparentActivity.class.getName(), keepAlive.getComponent().getClassName());
        launcher.pause().stop().destroy();
    }
}
