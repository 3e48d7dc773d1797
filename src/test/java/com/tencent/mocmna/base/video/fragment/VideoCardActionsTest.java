/*
 * Runs the video card actions against the member server: like and follow while logged out and then
 * after login, star and its cancel through VideoActionManager batches, and delete on a video of
 * the user's own list. Each test opens the launcher on its video tab and reads the server's
 * VideoServer state to check what arrived. Batched actions are sent by calling doTask directly
 * rather than waiting for the schedule. login, text and showInList are shared with the review card
 * test, and answerOnMainThread must run before any Retrofit is built.
 */
package com.tencent.mocmna.base.video.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.tencent.cmocmna.LoginActivity;
import com.tencent.cmocmna.MainActivity;
import com.tencent.cmocmna.MemberServers;
import com.tencent.cmocmna.R;
import com.tencent.mna.lib.ui.dialog.CustomDialog;
import com.tencent.mna.video.api.action.VideoActionManager;
import com.tencent.mna.video.api.entity.BaseVideoListRsp;
import com.tencent.mocmna.base.card.CardItem;
import com.tencent.mocmna.base.video.data.VideoListDataKt;
import com.tencent.mocmna.framework.login.MnaLogin;

import memberserver.VideoServer;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Retrofit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Like, follow, star and delete on the video cards, against the member server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class VideoCardActionsTest {
    /**
     * The user id under which the server records the follows, likes and stars that the asserts
     * query.
     */
    private static final String USER = "qq_user_1";

    private MainActivity launcher;
    /**
     * Read-back of the server's video state, taken in setUp once the tab has loaded.
     */
    private VideoServer videos;

    /**
     * On a device Retrofit answers on the main thread, where the login result runs the queued
     * card actions and the cards' callbacks touch their views; on the JVM it answers on OkHttp's
     * threads. Retrofit takes the device's way when java.vm.name is Dalvik as it first loads,
     * before the app starts; OkHttp keeps its JVM platform.
     */
    @BeforeClass
    public static void answerOnMainThread() {
        // Loads OkHttp's platform first, while java.vm.name still holds the real value.
        okhttp3.internal.platform.Platform.get();
        String vm = System.getProperty("java.vm.name");
        System.setProperty("java.vm.name", "Dalvik");
        try {
            // Building a Retrofit makes it pick its platform now, while the name reads Dalvik.
            new Retrofit.Builder();
        } finally {
            // Restored in finally, so the rest of the run sees the real VM name even if the
            // builder throws.
            System.setProperty("java.vm.name", vm);
        }
    }

    @Before
    public void setUp() throws Exception {
        launcher = VideoTabTest.openVideoTab();
        // Taken after the tab is open, because openVideoTab is what starts the member servers.
        videos = MemberServers.startServer().videos;
    }

    @After
    public void tearDown() {
        launcher.finish();
    }

    /** The card of the video in the tab's list (the list's header comes first). */
    private View card(String videoId) {
        // Adds one for the header row: v8, third in the list, sits at position 3. An id that is
        // not in the list gives -1 + 1 = 0, which is the header.
        int position = VideoTabTest.videoIds(launcher).indexOf(videoId) + 1;
        return VideoTabTest.list(launcher).findViewHolderForAdapterPosition(position).itemView;
    }

    static String text(View card, int id) {
        return ((TextView) card.findViewById(id)).getText().toString();
    }

    /** Signs in with QQ from the login page, unless signed in already (three logins a minute at most). */
    static void login() throws InterruptedException {
        if (MnaLogin.INSTANCE.isLoggedIn()) {
            return;
        }
        ActivityController<LoginActivity> page =
                Robolectric.buildActivity(LoginActivity.class, new Intent().putExtra("platform", "1")).setup();
        VideoTabTest.await(() -> MnaLogin.INSTANCE.isLoggedIn());
        // Ends the login page's lifecycle so that it does not stay alive into the later steps.
        page.pause().stop().destroy();
    }

    private void assertLoginAsked() {
        // Each read takes the intent off the queue, so two calls check two separate starts.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }

    /** Logged out, like and follow on a card of the video tab ask for login and change nothing; after it both reach the stand-in. */
    @Test
    public void likeAndFollowAskForLoginThenChangeTheStandIn() throws Exception {
        if (MnaLogin.INSTANCE.isLoggedIn()) {
            MnaLogin.INSTANCE.refreshLogin();
            VideoTabTest.await(() -> !MnaLogin.INSTANCE.isLoggedIn());
        }
        // v8 of the streamer kol_2, with 24 likes.
        View card = card("v8");
        // Baseline follower count, so the check after login expects exactly one more.
        int fans = videos.followerNum("kol_2");
        assertEquals("24", text(card, R.id.video_like));
        assertEquals("  | 关注", text(card, R.id.video_author_name_sub));

        card.findViewById(R.id.video_like).performClick();
        assertLoginAsked();
        card.findViewById(R.id.video_author_name_sub).performClick();
        assertLoginAsked();
        assertEquals("24", text(card, R.id.video_like));
        assertFalse(videos.follows(USER, "kol_2"));

        login();
        // After login, the taps made while logged out go through on their own; waiting on the
        // follow label gives their requests time to answer.
        VideoTabTest.await(() -> "  | 已关注".equals(text(card, R.id.video_author_name_sub)));
        assertEquals("25", text(card, R.id.video_like));
        assertTrue(videos.follows(USER, "kol_2"));
        assertEquals(fans + 1, videos.followerNum("kol_2"));

        // Likes go out in one batch, on the scheduled task or when the list is refreshed.
        VideoActionManager.INSTANCE.doTask();
        // The like reaches the server only with the batch sent just above, so the server's count
        // is checked after it.
        VideoTabTest.await(() -> videos.praised(USER, "v8"));
        assertEquals(25, videos.praiseCount("v8"));
    }

    /** The star batch of VideoActionManager has been answered and emptied. */
    private static boolean starBatchDone() {
        // True once any logged message ends with the star batch's success text. The log is reset
        // between phases so that an earlier batch's line cannot satisfy a later wait.
        return ShadowLog.getLogs().stream().anyMatch(item -> item.msg.endsWith("doStar onSuccess: 0"));
    }

    /** Star on a card, then its cancel, each reach the stand-in, also a cancel tapped while the star is on its way. */
    @Test
    public void starAndCancelChangeTheStandIn() throws Exception {
        login();
        View star = card("v7").findViewById(R.id.video_star);

        star.performClick();
        VideoActionManager.INSTANCE.doTask();
        VideoTabTest.await(() -> videos.starred(USER, "v7") && starBatchDone());

        ShadowLog.reset();
        star.performClick();
        VideoActionManager.INSTANCE.doTask();
        VideoTabTest.await(() -> !videos.starred(USER, "v7") && starBatchDone());

        ShadowLog.reset();
        star.performClick();
        VideoActionManager.INSTANCE.doTask();
        // The cancel is tapped after the star's batch has been sent but before its answer has been
        // handled.
        star.performClick();
        VideoTabTest.await(() -> videos.starred(USER, "v7"));
        // Runs the star's answer on the main thread before the cancel's batch is sent.
        shadowOf(Looper.getMainLooper()).idle();
        VideoActionManager.INSTANCE.doTask();
        VideoTabTest.await(() -> !videos.starred(USER, "v7") && starBatchDone());
    }

    /** A video of the stand-in, mapped by VideoListData for the list type, as the only card of a video list. */
    static View showInList(MainActivity launcher, String bean, int listType) {
        List<CardItem> items = new ArrayList<>();
        // Gson fills the bean from the JSON, and getVideoData then maps it the way the given list
        // type would.
        items.add(VideoListDataKt.getVideoData(new Gson().fromJson(bean, BaseVideoListRsp.VideoListBean.class), "1104466820", listType));
        RecyclerView list = new RecyclerView(launcher);
        list.setLayoutManager(new LinearLayoutManager(launcher));
        list.setAdapter(new VideoListAdapter(launcher, items));
        ((ViewGroup) launcher.findViewById(android.R.id.content)).addView(list);
        // Lets the list lay out, so position 0 has a holder; here there is no header, and the only
        // card comes first.
        shadowOf(Looper.getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(0).itemView;
    }

    /** On the user's own recorded video, delete asks first; on yes it deletes it on the stand-in and the card goes. */
    @Test
    public void deleteAsksThenDeletesAndHidesTheCard() throws Exception {
        login();
        // The user's video v10 as the "my videos" list (type 4) shows it.
        View card = showInList(launcher, "{\"videoID\":\"v10\",\"gameID\":\"1104466820\",\"num\":10,\"title\":\"貂蝉偷塔\","
                + "\"time\":\"2026-12-10 20:00:00\",\"gamerID\":\"kol_2\"}", 4);

        card.findViewById(R.id.video_delete).performClick();
        // The latest dialog is the delete question, and nothing is deleted before it is answered.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof CustomDialog);
        assertFalse(videos.deleted("v10"));
        dialog.findViewById(R.id.cs_positive).performClick();
        assertFalse(dialog.isShowing());

        // The video is deleted on the server, and the card is hidden with its height set to zero
        // so it takes no space.
        VideoTabTest.await(() -> videos.deleted("v10") && card.getVisibility() == View.GONE
                && card.getLayoutParams().height == 0);
    }
}
