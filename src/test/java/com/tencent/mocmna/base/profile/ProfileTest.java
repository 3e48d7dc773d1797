package com.tencent.mocmna.base.profile;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.tencent.cmocmna.MemberServers;
import com.tencent.cmocmna.R;
import com.tencent.mna.ext.Config;
import com.tencent.mna.share.activity.ShareUtil;
import com.tencent.mna.user.MnaUser;
import com.tencent.mna.user.api.UserNetWorkApi;
import com.tencent.mna.user.constant.TaskConstant;
import com.tencent.mocmna.base.card.CardItem;
import com.tencent.mocmna.framework.login.MnaLogin;

import memberserver.MemberServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.ProfileNormalTaskData;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /**
     * mna://profile after the login shows the member server's user and tasks; ignoring the
     * unfinished-task reminder hides it for the rest of the day, even when the user reloads; a
     * share task opens the share task page with each button's progress.
     */
    @Test
    public void profileShowsUserAndTasksIgnoreHidesReminderForTheDay() throws Exception {
        MemberServer server = MemberServers.start(RuntimeEnvironment.getApplication());
        ProfileActivity activity = SignedIn.open("profile", ProfileActivity.class);
        ProfileFragment fragment = activity.findFragment(ProfileFragment.class);
        View view = fragment.getView();
        MemberServer.User user = server.user("qq_user_1");
        // The profile loads asynchronously, so the test waits for the server user's nick before
        // reading the other fields.
        MemberServers.await(() -> user.nick.equals(text(view, R.id.profile_nick)));
        assertEquals("Lv.1", text(view, R.id.profile_level));
        // A new server user starts with score 0 and 100 gold.
        assertEquals("积分：0", text(view, R.id.profile_score));
        assertEquals("我的金币：100 >", text(view, R.id.profile_gold));
        List<Integer> tasks = new ArrayList<>();
        for (CardItem item : fragment.mTaskDataList) {
            tasks.add(((ProfileNormalTaskData) item).taskId);
        }
        // Task ids come from the fragment's list in display order, so position 3 below is task 6.
        assertEquals(Arrays.asList(1, 2, 4, 6, 7, 8, 9, 11), tasks);
        assertEquals(View.VISIBLE, fragment.mTaskRedDot.getVisibility());

        view.findViewById(R.id.profile_task_ignore).performClick();
        assertEquals(View.GONE, fragment.mTaskRedDot.getVisibility());
        // The "acc" action raises the score to 20 and counts one finish on the task at index 1,
        // while the dismissed dot stays hidden.
        UserNetWorkApi.INSTANCE.doUserScoreAction(MnaLogin.INSTANCE.getLoginRet(), "acc");
        MemberServers.await(() -> "积分：20".equals(text(view, R.id.profile_score)));
        assertEquals(1, ((ProfileNormalTaskData) fragment.mTaskDataList.get(1)).finishedTimes);
        assertEquals(View.GONE, fragment.mTaskRedDot.getVisibility());
        // Ignored yesterday: the reminder is back.
        Config.writeConfig(TaskConstant.getTaskIgnoreKey(), System.currentTimeMillis() - 24 * 3600 * 1000L);
        // Posting a clone of the current user to the login LiveData makes the fragment update as
        // on a reload, and the update re-shows the dot.
        MnaUser.INSTANCE.getMLoginUserLiveData().setValue(MnaUser.INSTANCE.getLoginUserInfo().clone());
        MemberServers.await(() -> fragment.mTaskRedDot.getVisibility() == View.VISIBLE);

        // The QQ share task (task 6) opens the share task page on the QQ scene.
        RecyclerView list = SignedIn.layOut((RecyclerView) view.findViewById(R.id.profile_task_list));
        // Position 3 holds task 6, the QQ share task.
        list.findViewHolderForAdapterPosition(3).itemView.performClick();
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShareTaskActivity.class.getName(), share.getComponent().getClassName());
        assertEquals(ShareUtil.SHARE_SCENE_QQ, share.getIntExtra(ShareUtil.CONTENT_SCENE, -1));
        ShareTaskActivity page = Robolectric.buildActivity(ShareTaskActivity.class, share).setup().get();
        // The button labels fill in from the server, so the test waits; "1/1" reflects one
        // recorded share, matching the server's shareQQ count checked below.
        MemberServers.await(() -> "QQ(1/1)".equals(text(page.getWindow().getDecorView(), R.id.BaseShareToQQBtn)));
        assertEquals("微信(0/1)", text(page.getWindow().getDecorView(), R.id.BaseShareToWeChatBtn));
        assertEquals(1, (int) user.missions.get("shareQQ"));
    }
}
