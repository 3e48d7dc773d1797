/*
 * Shows one of the server's videos as the only card of a review list and taps its funny-list
 * button. The test then checks the server's status for that video, the toast text and the time
 * saved in Config. It reuses the launcher, login and card helpers of VideoCardActionsTest, along
 * with its main-thread Retrofit setting.
 */
package com.tencent.mocmna.base.video.fragment;

import android.view.View;

import com.tencent.cmocmna.MainActivity;
import com.tencent.cmocmna.MemberServers;
import com.tencent.cmocmna.R;
import com.tencent.mna.ext.Config;

import memberserver.VideoServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The review list's card (list type 15), which sorts videos into the funny list on the member server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class VideoReviewCardTest {

    @BeforeClass
    public static void answerOnMainThread() {
        // Must run before the first Retrofit is built, just as in VideoCardActionsTest.
        VideoCardActionsTest.answerOnMainThread();
    }

    /** Adding a video to the funny list changes it on the stand-in and keeps the time of the change for the card. */
    @Test
    public void reviewCardAddsToTheFunnyList() throws Exception {
        MainActivity launcher = VideoTabTest.openVideoTab();
        VideoServer videos = MemberServers.startServer().videos;
        VideoCardActionsTest.login();
        View card = VideoCardActionsTest.showInList(launcher, "{\"videoID\":\"v3\",\"gameID\":\"1104466820\",\"num\":3,"
                + "\"title\":\"李白野区入侵\",\"time\":\"2026-12-03 20:00:00\",\"isValid\":0}", 15);
        assertEquals("添加到搞笑", VideoCardActionsTest.text(card, R.id.video_happy));

        card.findViewById(R.id.video_happy).performClick();
        // Waits until both the server change and the toast text are in place.
        VideoTabTest.await(() -> videos.happyStatus("v3") == 1 && "状态切换成功".equals(ShadowToast.getTextOfLatestToast()));
        // Zero is the default when the key is absent, so a positive value means a time was stored
        // for v3.
        assertTrue(Config.readConfig("HappyVideoJudgeHolder_v3", 0L) > 0);
        // There is no @After here, so the test finishes the launcher itself.
        launcher.finish();
    }
}
