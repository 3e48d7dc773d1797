/*
 * Plays the first video card of the video tab inside its list through ListPlayer, with
 * Robolectric's media player shadow in place of real playback. After setting Wi-Fi and registering
 * media info for the card's url, the test taps play, then the controller's play state button, then
 * the pause cover. After each tap it checks the player state, the data source and which covers
 * show.
 */
package com.tencent.mocmna.base.video.fragment;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.tencent.cmocmna.MainActivity;
import com.tencent.cmocmna.R;
import com.tencent.mna.video.ListPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;

import unnamed.VideoCardHolder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A card's play button plays its video inline through ListPlayer; the covers follow pause and completion. */
@RunWith(RobolectricTestRunner.class)
public class VideoPlayTest {

    @Test
    public void playButtonPlaysInTheCardAndCoversFollowPauseAndCompletion() throws Exception {
        MainActivity activity = VideoTabTest.openVideoTab();
        // On Wi-Fi (on mobile data the error cover first asks whether to go on).
        ConnectivityManager network = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A connected Wi-Fi network is made the active one, so the tap plays straight away.
        shadowOf(network).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        String url = "http://127.0.0.1:17000/files/v10.mp4";
        // The shadow player knows only the media registered here: 2000 ms long and prepared with
        // no delay. The url must be the one the first card plays, as the data source assert below
        // confirms.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(RuntimeEnvironment.getApplication(), Uri.parse(url)),
                new ShadowMediaPlayer.MediaInfo(2000, 0));
        // Position 1, because position 0 is the list's header.
        VideoCardHolder card = (VideoCardHolder) VideoTabTest.list(activity).findViewHolderForAdapterPosition(1);

        card.itemView.findViewById(R.id.video_play_pause).performClick();
        // Half a second of looper time lets the preparation and the start run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertTrue(ListPlayer.get().isPlaying());
        assertEquals(url, ListPlayer.get().getCurDataSource().getData());
        assertEquals(View.GONE, card.itemView.findViewById(R.id.video_play_pause).getVisibility());
        FrameLayout container = card.getLayoutContainer();
        assertFalse(container.findViewById(R.id.pause).isShown());

        // The controller's play button pauses: the pause cover shows in the card.
        container.findViewById(R.id.controller_play_state).performClick();
        // Runs the pause on the main looper before the state is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(4, ListPlayer.get().getState());
        assertTrue(container.findViewById(R.id.pause).isShown());

        // Its pause button resumes; at the end the complete cover shows with its replay button.
        container.findViewById(R.id.pause).performClick();
        // Three seconds of looper time run past the 2000 ms length, so playback reaches its end.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(6, ListPlayer.get().getState());
        assertFalse(container.findViewById(R.id.pause).isShown());
        assertTrue(container.findViewById(R.id.restart).isShown());
    }
}
