/*
 * Opens the hero and streamer video pages through MnaRouter and checks what they show from the
 * member server: the toolbar title, the header's name and counts line, and the author text of each
 * listed video. open follows the intent the router started, builds that activity and waits for
 * both the header and the first page. authors and head read back the list and the header views.
 */
package com.tencent.mocmna.base.video.fragment;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import com.tencent.cmocmna.MemberServers;
import com.tencent.cmocmna.R;
import com.tencent.mna.router.MnaRouter;
import com.tencent.mocmna.base.card.CardItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import unnamed.VideoCardData;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The hero and streamer video pages that MnaRouter opens: the list and the head info from the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class HeroVideoTest {

    /** Opens the route's page as the router starts it and waits for its head and first page. */
    private static Activity open(Runnable route) throws Exception {
        route.run();
        // Read from the application's shadow; if no page was started, the null intent throws an
        // exception.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
        Activity page = Robolectric.buildActivity(cls, next).setup().get();
        // Both must hold: the header's info view exists and the list has at least one video, so
        // the asserts that follow see loaded data.
        VideoTabTest.await(() -> head(page, R.id.video_head_info) != null && !authors(page).isEmpty());
        return page;
    }

    /** Hero name / streamer name of each video in the page's list. */
    private static List<String> authors(Activity page) {
        List<String> names = new ArrayList<>();
        for (CardItem item : ((VideoListAdapter) VideoTabTest.list(page).getAdapter()).q()) {
            VideoCardData video = (VideoCardData) item;
            // Joined as author/extra, so one string lets the test check the hero name at the front
            // or the streamer name at the end.
            names.add(video.authorName + "/" + video.extraText);
        }
        return names;
    }

    /** A view of the page's head (the list's header). */
    private static TextView head(Activity page, int id) {
        // Looked up in the list fragment's header view; returns null while that header does not
        // hold the view.
        return ((VideoListActivity) page).listFragment.getHeadView().findViewById(id);
    }

    @Test
    public void heroAndStreamerPagesShowTheirVideosAndHead() throws Exception {
        MemberServers.start(RuntimeEnvironment.getApplication());
        MemberServers.postToMainLooper();
        Activity page = open(() -> MnaRouter.INSTANCE.openHeroPage("hero_1", "李白", "1104466820"));
        assertTrue(page instanceof HeroVideoActivity);
        assertEquals("李白", ((Toolbar) page.findViewById(R.id.routerinfo_toolbar)).getTitle().toString());
        assertEquals("李白", head(page, R.id.video_head_name).getText().toString());
        // The counts line for the hero reports five videos, but the first page lists only four of
        // them.
        assertEquals("获赞 0 · 粉丝 0 · 视频 5", head(page, R.id.video_head_info).getText().toString());
        // The hero's newest four of five, each with the hero's name.
        assertEquals(4, authors(page).size());
        for (String author : authors(page)) {
            assertTrue(author, author.startsWith("李白/"));
        }

        page = open(() -> MnaRouter.INSTANCE.openKOLPage("kol_2", "小鱼"));
        assertTrue(page instanceof KolVideoActivity);
        assertEquals("小鱼", head(page, R.id.video_head_name).getText().toString());
        assertEquals("获赞 85 · 粉丝 3 · 视频 6", head(page, R.id.video_head_info).getText().toString());
        List<String> authors = authors(page);
        assertEquals(4, authors.size());
        for (String author : authors) {
            assertTrue(author, author.endsWith("/小鱼"));
        }
    }
}
