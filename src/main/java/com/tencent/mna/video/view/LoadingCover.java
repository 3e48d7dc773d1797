/*
 * Shows or hides a spinner cover from player events alone; it keeps no state, so the last matching
 * event decides.
 */
package com.tencent.mna.video.view;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.kk.taurus.playerbase.receiver.BaseCover;
import com.kk.taurus.playerbase.event.OnPlayerEventListener;
import com.tencent.cmocmna.R;

/**
 * Spinner over the video while a source is opened or buffers; hidden once the picture plays or
 * the player stops, pauses, completes or fails.
 */
public class LoadingCover extends BaseCover {

    public LoadingCover(Context context) {
        super(context);
    }

    @Override
    public void onPlayerEvent(int eventCode, Bundle bundle) {
        switch (eventCode) {
            // A new source shows the spinner until one of the events below arrives.
            case OnPlayerEventListener.PLAYER_EVENT_ON_DATA_SOURCE_SET:
            case OnPlayerEventListener.PLAYER_EVENT_ON_BUFFERING_START:
                setCoverVisibility(View.VISIBLE);
                break;
            // Each of these means the player is past loading, so the spinner goes; other events
            // leave it as it was.
            case OnPlayerEventListener.PLAYER_EVENT_ON_START:
            case OnPlayerEventListener.PLAYER_EVENT_ON_PAUSE:
            case OnPlayerEventListener.PLAYER_EVENT_ON_RESUME:
            case OnPlayerEventListener.PLAYER_EVENT_ON_STOP:
            case OnPlayerEventListener.PLAYER_EVENT_ON_BUFFERING_END:
            case OnPlayerEventListener.PLAYER_EVENT_ON_VIDEO_RENDER_START:
            case OnPlayerEventListener.PLAYER_EVENT_ON_PLAY_COMPLETE:
            case OnPlayerEventListener.PLAYER_EVENT_ON_DATA_SOURCE_ERROR:
                setCoverVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void onErrorEvent(int eventCode, Bundle bundle) {
        // Every error event hides it, whatever the code.
        setCoverVisibility(View.GONE);
    }

    @Override
    public void onReceiverEvent(int eventCode, Bundle bundle) {
        // -111: another cover asked for a player reset, so nothing is loading any more.
        if (eventCode == -111) {
            setCoverVisibility(View.GONE);
        }
    }

    @Override
    public View onCreateCoverView(Context context) {
        return View.inflate(context, R.layout.video_cover_loading, null);
    }

    @Override
    public int getCoverLevel() {
        // One above ControllerCover's levelMedium(0), within the same level band.
        return levelMedium(1);
    }
}
