/*
 * Opens the rights centre signed in against the member server. It checks that the fifth right,
 * tencentMeeting, is refused with a toast at 100 gold, then earns gold through four score actions.
 * It checks that the right then opens MainActivity on the acc tab, saves its name in config, and
 * finishes the page. Spending the right through RightAccConfig must leave the server user with 2
 * gold and a useRight bill row.
 */
package com.tencent.mocmna.base.profile;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.tencent.cmocmna.MainActivity;
import com.tencent.cmocmna.MemberServers;
import com.tencent.cmocmna.R;
import com.tencent.mna.ext.Config;
import com.tencent.mna.user.MnaUser;
import com.tencent.mna.user.api.UserNetWorkApi;
import com.tencent.mna.user.right.RightAccConfig;
import com.tencent.mocmna.framework.login.MnaLogin;

import memberserver.MemberServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import unnamed.ProfileRightData;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RightTest {

    /**
     * The rights centre lists the member server's rights; the limited meeting right (120 gold) is
     * refused with the toast while the user holds 100 gold; after score actions bring 122 gold it
     * opens (the acc tab, with the right chosen) and its use spends the gold on the server.
     */
    @Test
    public void refusedUntilGoldIsEarnedThenOpenedAndSpent() throws Exception {
        MemberServer server = MemberServers.start(RuntimeEnvironment.getApplication());
        RightActivity activity = SignedIn.open("right", RightActivity.class);
        // The rights arrive from the server, so the test waits for all five before reading the
        // last one.
        MemberServers.await(() -> activity.mRightRecycleAdapter.getItems().size() == 5);
        ProfileRightData meeting = (ProfileRightData) activity.mRightRecycleAdapter.getItems().get(4);
        assertEquals("tencentMeeting", meeting.type);
        assertEquals("会议双开加速", meeting.name);
        RecyclerView list = activity.findViewById(R.id.right_list);

        // The tap happens at 100 gold, below the right's cost of 120, so only the toast appears
        // and no activity starts.
        SignedIn.layOut(list).findViewHolderForAdapterPosition(4).itemView.performClick();
        assertEquals("金币不足，快去完成任务获取金币吧~", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());

        MemberServer.User user = server.user("qq_user_1");
        String[] actions = {"acc", "speedTest", "pvpInfo", "bandwithtest"};
        // Expected gold after each action, from 100: acc +10, speedTest +5, pvpInfo +5,
        // bandwithtest +2, ending at 122.
        int[] golds = {110, 115, 120, 122};
        for (int i = 0; i < actions.length; i++) {
            UserNetWorkApi.INSTANCE.doUserScoreAction(MnaLogin.INSTANCE.getLoginRet(), actions[i]);
            // Copied into a local so the lambda captures an effectively final value.
            int gold = golds[i];
            MemberServers.await(() -> MnaUser.INSTANCE.getLoginUserInfo().getGold() == gold);
        }
        assertEquals("我的金币：122", ((TextView) activity.findViewById(R.id.right_gold)).getText().toString());

        SignedIn.layOut(list).findViewHolderForAdapterPosition(4).itemView.performClick();
        // With enough gold the right opens MainActivity, stores its type under
        // "key_acc_right_name" and finishes this page.
        Intent toAcc = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), toAcc.getComponent().getClassName());
        assertEquals("acc_tab", toAcc.getStringExtra("tab"));
        assertEquals("tencentMeeting", Config.readConfig("key_acc_right_name", ""));
        assertTrue(activity.isFinishing());

        // The accelerator's dual-open start, which is not in this build, checks and spends the right.
        assertTrue(RightAccConfig.INSTANCE.canStartRightAcc(RightAccConfig.INSTANCE.getTencentMeetingAccAppid()));
        // Spending the right takes 120 of the 122 gold on the server, leaving 2, and adds
        // "useRight:tencentMeeting" as the newest bill row.
        RightAccConfig.INSTANCE.doRightAccSuccess(RightAccConfig.INSTANCE.getTencentMeetingAccAppid());
        MemberServers.await(() -> user.gold == 2);
        assertEquals("useRight:tencentMeeting", user.bill.get(0).get("action").getAsString());
    }
}
