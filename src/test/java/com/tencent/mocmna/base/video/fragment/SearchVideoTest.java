/*
 * Opens the search route with a text and follows the intent it started to a SearchVideoActivity.
 * The test checks that the list holds only the videos the member server matches, with the searched
 * text as the toolbar title, and that a text with no match gives an empty list.
 */
package com.tencent.mocmna.base.video.fragment;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.Toolbar;

import com.tencent.cmocmna.MemberServers;
import com.tencent.cmocmna.R;
import com.tencent.mocmna.framework.router.RouterHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SearchVideoTest {

    /** The search route lists only the stand-in's matches, titled with the searched text; no match, an empty list. */
    @Test
    public void searchListsOnlyTheMatches() throws Exception {
        MemberServers.start(RuntimeEnvironment.getApplication());
        MemberServers.postToMainLooper();
        VideoListActivity page = search("貂蝉");
        assertTrue(page instanceof SearchVideoActivity);
        assertEquals("貂蝉", ((Toolbar) page.findViewById(R.id.routerinfo_toolbar)).getTitle().toString());
        // The exact order matters: only these four match, and they come newest first.
        assertEquals(Arrays.asList("v10", "v8", "v6", "v4"), VideoTabTest.videoIds(page));
        assertTrue(VideoTabTest.videoIds(search("不存在")).isEmpty());
    }

    /** Opens the route's page as the router starts it and waits for its first answer. */
    private static VideoListActivity search(String text) throws Exception {
        // The searched text becomes the route's searchField parameter, alongside a fixed appid.
        RouterHelper.INSTANCE.openFinalURL("mna://searchvideo?searchField=" + text + "&appid=1104466820");
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        VideoListActivity page = (VideoListActivity) Robolectric.buildActivity(
                Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        // Waits for any answer, including an empty one: a non-null value is enough, so the
        // no-match search does not time out waiting for rows.
        VideoTabTest.await(() -> page.viewModel.getVideoListLiveData().getValue() != null);
        return page;
    }
}
