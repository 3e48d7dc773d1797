/*
 * Shows a pause overlay while playback is paused and resumes the player when its pause view is
 * tapped. setPlayPauseState keeps the visibility and the "show_pause" flag in the shared group
 * value in step. A cover attached to a window again uses that flag to restore the paused look.
 */
package com.tencent.mna.video.view;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.tencent.cmocmna.R;

import com.kk.taurus.playerbase.receiver.BaseCover;
import com.kk.taurus.playerbase.event.OnPlayerEventListener;
import unnamed.LogHelper2;

public class PauseCover extends BaseCover {

    public PauseCover(Context context) {
        super(context);
    }

    @Override
    protected void onCoverAttachedToWindow() {
        super.onCoverAttachedToWindow();
        // The flag outlives this view's attachment, so a re-attached cover shows itself again if
        // playback was left paused.
        if (this.getGroupValue().getBoolean("show_pause")) {
            this.setPlayPauseState(true);
        }
    }

    @Override
    protected void onCoverDetachedToWindow() {
        super.onCoverDetachedToWindow();
        // Only the view is hidden; "show_pause" keeps its value, which the attach step above
        // relies on.
        setCoverVisibility(View.GONE);
    }

    @Override
    public void onReceiverBind() {
        super.onReceiverBind();
        this.findViewById(R.id.pause).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestResume(null);
            }
        });
    }

    @Override
    public void onReceiverUnBind() {
        super.onReceiverUnBind();
    }

    private void setPlayPauseState(boolean isPause) {
        this.setCoverVisibility(isPause ? View.VISIBLE : View.GONE);
        this.getGroupValue().putBoolean("show_pause", isPause);
    }

    @Override
    public void onPlayerEvent(int eventCode, Bundle bundle) {
        LogHelper2.logDebug("onPlayerEvent: " + eventCode);
        switch (eventCode) {
            // These events hide the overlay; only PLAYER_EVENT_ON_PAUSE shows it.
            case OnPlayerEventListener.PLAYER_EVENT_ON_DATA_SOURCE_SET:
            case OnPlayerEventListener.PLAYER_EVENT_ON_RESUME:
            case OnPlayerEventListener.PLAYER_EVENT_ON_START:
                setPlayPauseState(false);
                break;
            case OnPlayerEventListener.PLAYER_EVENT_ON_PAUSE:
                setPlayPauseState(true);
                break;
        }
    }

    @Override
    public void onErrorEvent(int eventCode, Bundle bundle) {

    }

    @Override
    public void onReceiverEvent(int eventCode, Bundle bundle) {
        LogHelper2.logDebug("onReceiverEvent: " + eventCode);
    }

    @Override
    public View onCreateCoverView(Context context) {
        return View.inflate(context, R.layout.video_cover_pause, null);
    }

    @Override
    public int getCoverLevel() {
        // The medium level keeps it below high-level covers such as the error overlay.
        return levelMedium(29);
    }
}
