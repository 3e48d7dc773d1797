package unnamed;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.tencent.cmocmna.LoginActivity;
import com.tencent.cmocmna.MainActivity;
import com.tencent.cmocmna.MemberServers;
import com.tencent.cmocmna.R;
import com.tencent.mna.lib.ui.dialog.CustomDialog;
import com.tencent.mna.video.api.VideoNetWorkApi;
import com.tencent.mna.video.api.action.VideoActionApi;
import com.tencent.mna.video.api.action.VideoActionManager;
import com.tencent.mocmna.base.card.CardAdapter;
import com.tencent.mocmna.base.card.CardFactory;
import com.tencent.mocmna.base.card.CardItem;
import com.tencent.mocmna.framework.login.MnaLogin;

import memberserver.MemberServer;
import memberserver.VideoServer;

import retrofit2.Retrofit;

import org.junit.After;
import org.junit.Before;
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

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class VideoCardActionsTest {
    private static final String USER = "qq_user_1";
    private static final String GAME = "1104466820";

    private final Application app = RuntimeEnvironment.getApplication();
    private VideoServer videos;
    private ActivityController<MainActivity> launcher;

    /**
     * On a device Retrofit answers on the main thread, where the cards' callbacks touch their
     * views; on the JVM it answers on OkHttp's threads. The action service is the app's own, with
     * the device's delivery.
     */
    private static void answerOnMainThread() {
        Handler main = new Handler(Looper.getMainLooper());
        Retrofit retrofit = VideoNetWorkApi.INSTANCE.getRetrofitInstance().newBuilder().callbackExecutor(main::post).build();
        VideoActionApi.INSTANCE.setApiService(retrofit.create(VideoActionApi.ApiService.class));
    }

    @Before
    public void setUp() throws Exception {
        MemberServer server = MemberServers.start(app);
        answerOnMainThread();
        videos = server.videos;
        launcher = Robolectric.buildActivity(MainActivity.class).setup();
        if (MnaLogin.INSTANCE.isLoggedIn()) {
            MnaLogin.INSTANCE.refreshLogin();
            MemberServers.await(() -> !MnaLogin.INSTANCE.isLoggedIn());
        }
    }

    @After
    public void tearDown() {
        launcher.pause().stop().destroy();
    }

    /** A video of the stand-in's data as the list shows it, in a card list on the launcher. */
    private <T extends VideoCardHolder> T showCard(VideoInfoData data, String videoId, String gamer, String gamerName) {
        data.videoId = videoId;
        data.channelId = GAME;
        data.title = videoId;
        data.author = "wzry_";
        data.shareText = gamer;
        data.extraText = gamerName;
        data.likeNum = videos.praiseCount(videoId);
        List<CardItem> items = new ArrayList<>();
        items.add(data);
        CardAdapter adapter = new CardAdapter(launcher.get(), items);
        adapter.addCard(data.getCardType());
        RecyclerView list = new RecyclerView(launcher.get());
        list.setLayoutManager(new LinearLayoutManager(launcher.get()));
        list.setAdapter(adapter);
        ((ViewGroup) launcher.get().findViewById(android.R.id.content)).addView(list);
        shadowOf(Looper.getMainLooper()).idle();
        @SuppressWarnings("unchecked")
        T holder = (T) list.findViewHolderForAdapterPosition(0);
        return holder;
    }

    private void login() throws InterruptedException {
        ActivityController<LoginActivity> page =
                Robolectric.buildActivity(LoginActivity.class, new Intent().putExtra("platform", "1")).setup();
        MemberServers.await(() -> MnaLogin.INSTANCE.isLoggedIn());
        page.pause().stop().destroy();
    }

    private void assertLoginAsked() {
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }

    /** Logged out, like and follow ask for login and change nothing; after login both go through to the stand-in. */
    @Test
    public void likeAndFollowAskForLoginThenChangeTheStandIn() throws Exception {
        VideoStarHolder card = showCard(new VideoStarData(), "v1", "kol_1", "峡谷老张");
        int fans = videos.followerNum("kol_1");
        assertEquals("3", card.likeView.getText().toString());
        assertEquals("  | 关注", card.followView.getText().toString());

        card.likeView.performClick();
        assertLoginAsked();
        card.followView.performClick();
        assertLoginAsked();
        assertEquals("3", card.likeView.getText().toString());

        login();
        MemberServers.await(() -> "  | 已关注".equals(card.followView.getText().toString()));
        assertEquals("4", card.likeView.getText().toString());
        assertTrue(videos.follows(USER, "kol_1"));
        assertEquals(fans + 1, videos.followerNum("kol_1"));

        // Likes go out in batches, on the scheduled task or when the list is refreshed.
        VideoActionManager.INSTANCE.doTask();
        MemberServers.await(() -> videos.praised(USER, "v1"));
        assertEquals(4, videos.praiseCount("v1"));
    }

    /** Star, then its cancel, each reach the stand-in. */
    @Test
    public void starAndCancelChangeTheStandIn() throws Exception {
        login();
        VideoStarData data = new VideoStarData();
        VideoStarHolder card = showCard(data, "v2", "kol_1", "峡谷老张");

        card.starView.performClick();
        assertTrue(data.stared);
        VideoActionManager.INSTANCE.doTask();
        MemberServers.await(() -> videos.starred(USER, "v2") && starBatchDone());

        ShadowLog.reset();
        card.starView.performClick();
        assertFalse(data.stared);
        VideoActionManager.INSTANCE.doTask();
        MemberServers.await(() -> !videos.starred(USER, "v2") && starBatchDone());
    }

    /** The star batch of VideoActionManager has been answered and emptied. */
    private static boolean starBatchDone() {
        return ShadowLog.getLogs().stream().anyMatch(item -> item.msg.endsWith("doStar onSuccess: 0"));
    }

    /** Delete asks first; on yes it deletes the user's recorded video on the stand-in and the card goes. */
    @Test
    public void deleteAsksThenDeletesAndHidesTheCard() throws Exception {
        login();
        VideoStarData mine = new VideoStarData();
        mine.deletable = true;
        mine.likeable = false;
        mine.starable = false;
        VideoStarHolder card = showCard(mine, "v10", "kol_2", "");

        card.shareView2.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof CustomDialog);
        assertFalse(videos.deleted("v10"));
        Button yes = dialog.findViewById(R.id.cs_positive);
        yes.performClick();
        assertFalse(dialog.isShowing());

        MemberServers.await(() -> videos.deleted("v10") && card.itemView.getVisibility() == View.GONE
                && card.itemView.getLayoutParams().height == 0);
    }
}
