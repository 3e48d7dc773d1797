/*
 * Tests the launcher's video tab over the member server's videos and holds the helpers the other
 * video tests share. openVideoTab starts the servers and opens the tab, list lays the page out so
 * rows exist, videoIds reads the listed ids, and await drives the main looper until a condition
 * holds. The test loads the first page, scrolls through the pages until an empty page comes, and
 * pulls to refresh back to the first page.
 */
package com.tencent.mocmna.base.video.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.tencent.cmocmna.MainActivity;
import com.tencent.cmocmna.MemberServers;
import com.tencent.cmocmna.R;
import com.tencent.mocmna.base.card.CardItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import unnamed.VideoCardData;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The launcher's video tab (extra tab = video_tab) over the member server stand-in's videos. */
@RunWith(RobolectricTestRunner.class)
public class VideoTabTest {

    /** Opens the launcher on its video tab and waits for the first page. */
    static MainActivity openVideoTab() throws Exception {
        MemberServers.start(RuntimeEnvironment.getApplication());
        MemberServers.postToMainLooper();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("tab", "video_tab");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        // Waits for the first page, so callers always get a tab with videos in it.
        await(() -> !videoIds(activity).isEmpty());
        return activity;
    }

    /** The page's list, laid out on a 480 x 800 screen. */
    static RecyclerView list(Activity activity) {
        View refresh = activity.findViewById(R.id.refreshLayout);
        // Measured and laid out again on every call, so rows added since the last call get their
        // views.
        refresh.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        refresh.layout(0, 0, 480, 800);
        return activity.findViewById(R.id.info_list);
    }

    static List<String> videoIds(Activity activity) {
        List<String> ids = new ArrayList<>();
        for (CardItem item : ((VideoListAdapter) list(activity).getAdapter()).q()) {
            ids.add(((VideoCardData) item).videoId);
        }
        return ids;
    }

    /** Runs the main looper until done holds, for at most 10 s. */
    static void await(BooleanSupplier done) throws InterruptedException {
        // At most 200 rounds of 50 ms looper time, which makes the 10 s; the short real sleep
        // gives the network threads time to answer between rounds.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
        // Checks once more after the loop, so a condition met in the last round still passes.
        assertTrue("timed out", done.getAsBoolean());
    }

    @Test
    public void firstPageThenScrollPagesToTheEndAndPullReloads() throws Exception {
        MainActivity activity = openVideoTab();
        // The featured tab of the first game: the stand-in's newest four of its ten videos.
        assertEquals(Arrays.asList("v10", "v9", "v8", "v7"), videoIds(activity));
        RecyclerView list = list(activity);
        TextView title = list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.video_title);
        assertEquals("貂蝉偷塔", title.getText().toString());

        // Scrolling to the end asks for the page after the last video until an empty page comes.
        for (int size : new int[] {8, 10}) {
            // Each scroll to the bottom asks for one more page; 8 and 10 are the running totals
            // after the second and third pages.
            list(activity).scrollBy(0, 100000);
            await(() -> videoIds(activity).size() == size);
        }
        // The page after v1 comes back empty. The list stays at ten, and the two idles with a real
        // sleep between them give that answer time to arrive.
        list(activity).scrollBy(0, 100000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(Arrays.asList("v10", "v9", "v8", "v7", "v6", "v5", "v4", "v3", "v2", "v1"), videoIds(activity));
        // Once the empty page has come, another scroll to the bottom leaves the list at ten.
        list(activity).scrollBy(0, 100000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(10, videoIds(activity).size());

        // Pulling down starts over from the first page.
        SwipeRefreshLayout refresh = activity.findViewById(R.id.refreshLayout);
        // The refresh listener is a private field of SwipeRefreshLayout, so it is read by
        // reflection and called directly instead of simulating a pull gesture.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(refresh)).onRefresh();
        await(() -> videoIds(activity).equals(Arrays.asList("v10", "v9", "v8", "v7")));
        // After the reload, paging works again and reaches eight with the next scroll.
        list(activity).scrollBy(0, 100000);
        await(() -> videoIds(activity).size() == 8);
    }
}
