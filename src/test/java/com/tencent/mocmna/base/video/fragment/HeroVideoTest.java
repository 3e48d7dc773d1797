package com.tencent.mocmna.base.video.fragment;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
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

    private static Activity open(Runnable route) throws Exception {
        MemberServers.start(RuntimeEnvironment.getApplication());
        MemberServers.postToMainLooper();
        route.run();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
        Activity page = Robolectric.buildActivity(cls, next).setup().get();
        VideoTabTest.await(() -> page.findViewById(R.id.video_head_info) != null && !authors(page).isEmpty());
        return page;
    }

    private static List<String> authors(Activity page) {
        List<String> names = new ArrayList<>();
        for (CardItem item : ((VideoListAdapter) ((android.support.v7.widget.RecyclerView) page.findViewById(R.id.info_list)).getAdapter()).q()) {
            VideoCardData video = (VideoCardData) item;
            names.add(video.authorName + "/" + video.extraText);
        }
        return names;
    }

    private static String text(Activity page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    @Test
    public void heroPageShowsTheHerosVideosAndHead() throws Exception {
        Activity page = open(() -> MnaRouter.INSTANCE.openHeroPage("hero_1", "李白", "1104466820"));
        assertTrue(page instanceof HeroVideoActivity);
        assertEquals("李白", ((android.support.v7.widget.Toolbar) page.findViewById(R.id.routerinfo_toolbar)).getTitle().toString());
        assertEquals("李白", text(page, R.id.video_head_name));
        assertEquals("获赞 0 · 粉丝 0 · 视频 5", text(page, R.id.video_head_info));
        // The hero's newest four of five, each with the hero's name.
        assertEquals(4, authors(page).size());
        for (String author : authors(page)) {
            assertTrue(author, author.startsWith("李白/"));
        }
        assertEquals(View.VISIBLE, page.findViewById(R.id.video_head_icon).getVisibility());
    }

    @Test
    public void streamerPageShowsTheStreamersVideosAndHead() throws Exception {
        Activity page = open(() -> MnaRouter.INSTANCE.openKOLPage("kol_2", "小鱼"));
        assertTrue(page instanceof KolVideoActivity);
        assertEquals("小鱼", text(page, R.id.video_head_name));
        assertEquals("获赞 85 · 粉丝 3 · 视频 6", text(page, R.id.video_head_info));
        List<String> authors = authors(page);
        assertEquals(4, authors.size());
        for (String author : authors) {
            assertTrue(author, author.endsWith("/小鱼"));
        }
    }
}
