/*
 * A playerbase cover that binds its bars in onReceiverBind, then follows player events to keep the
 * play icon, seek bar and times current. Play, pause and seek go to the shared ListPlayer, and the
 * full-screen state comes from the group values. mControllerShow and mTracking carry state between
 * those events and the touch handlers.
 */
package com.tencent.mna.video.view;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.kk.taurus.playerbase.entity.DataSource;
import com.kk.taurus.playerbase.receiver.BaseCover;
import com.kk.taurus.playerbase.event.OnPlayerEventListener;
import com.tencent.cmocmna.R;
import com.tencent.mna.video.ListPlayer;

import java.util.Locale;

/**
 * Play / pause, progress and full-screen bars over the video, shown and hidden by a tap on the
 * picture. The top bar (back and title) shows while "controller_top_enable" is set (full screen).
 */
public class ControllerCover extends BaseCover implements View.OnClickListener {

    private View mTopBar;
    private View mBottomBar;
    private TextView mTitle;
    private ImageView mPlayState;
    private TextView mCurrentTime;
    private TextView mTotalTime;
    private SeekBar mSeekBar;
    private TextView mFullScreen;
    /**
     * Whether the bars should show; applied again after each attach.
     */
    private boolean mControllerShow;
    /**
     * True between touch start and stop on the seek bar, so timer updates leave the thumb where
     * the user holds it.
     */
    private boolean mTracking;

    public ControllerCover(Context context) {
        super(context);
    }

    @Override
    public void onReceiverBind() {
        super.onReceiverBind();
        mTopBar = findViewById(R.id.controller_top);
        mBottomBar = findViewById(R.id.controller_bottom);
        mTitle = findViewById(R.id.controller_title);
        mPlayState = findViewById(R.id.controller_play_state);
        mCurrentTime = findViewById(R.id.controller_current_time);
        mTotalTime = findViewById(R.id.controller_total_time);
        mSeekBar = findViewById(R.id.controller_seek_bar);
        mFullScreen = findViewById(R.id.controller_full_screen);
        // A tap anywhere else on the cover falls to the last branch of onClick and toggles the
        // bars.
        getView().setOnClickListener(this);
        mPlayState.setOnClickListener(this);
        mFullScreen.setOnClickListener(this);
        findViewById(R.id.controller_back).setOnClickListener(this);
        mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only the time text follows a drag; the player seeks once, when the finger lifts.
                if (fromUser) {
                    mCurrentTime.setText(formatTime(progress));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                mTracking = true;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                mTracking = false;
                // The progress is in milliseconds because setProgress sets the bar's max to the
                // duration.
                ListPlayer.get().seekTo(seekBar.getProgress());
            }
        });
    }

    @Override
    protected void onCoverAttachedToWindow() {
        super.onCoverAttachedToWindow();
        // Full screen is entered or left by moving the player; the group values change right after
        // the move, so the bars are laid out again once it is done.
        getView().post(new Runnable() {
            @Override
            public void run() {
                setControllerState(mControllerShow);
            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.controller_play_state) {
            if (ListPlayer.get().isPlaying()) {
                ListPlayer.get().pause();
            } else {
                // Resume goes through the cover's request, not through ListPlayer as pause does.
                requestResume(null);
            }
        } else if (id == R.id.controller_full_screen) {
            // The same button enters or leaves full screen, judged by the group value at the time
            // of the tap.
            if (getGroupValue().getBoolean("isFullScreen")) {
                ListPlayer.get().exitFullScreen();
            } else {
                ListPlayer.get().enterFullScreen();
            }
        } else if (id == R.id.controller_back) {
            // The back button sits in the top bar, so this only leaves full screen.
            ListPlayer.get().exitFullScreen();
        } else {
            setControllerState(!mControllerShow);
        }
    }

    private void setControllerState(boolean show) {
        mControllerShow = show;
        mBottomBar.setVisibility(show ? View.VISIBLE : View.GONE);
        // The top bar needs both the bars shown and controller_top_enable set; otherwise only the
        // bottom bar shows.
        mTopBar.setVisibility(show && getGroupValue().getBoolean("controller_top_enable") ? View.VISIBLE : View.GONE);
        mFullScreen.setText(getGroupValue().getBoolean("isFullScreen") ? "退出全屏" : "全屏");
        DataSource source = ListPlayer.get().getCurDataSource();
        // Empty title when no source is set or the source has no title.
        mTitle.setText(source == null || source.getTitle() == null ? "" : source.getTitle());
    }

    private void setProgress(int position, int duration) {
        // The max is set first so the new position is not clamped to the old max, for example
        // position 90000 against a previous max of 0.
        mSeekBar.setMax(duration);
        mSeekBar.setProgress(position);
        mCurrentTime.setText(formatTime(position));
        mTotalTime.setText(formatTime(duration));
    }

    private static String formatTime(int msc) {
        // Milliseconds to minutes and seconds: 125000 becomes 125 s, shown as 02:05. Minutes do
        // not wrap at an hour, so 3725000 shows as 62:05.
        int seconds = msc / 1000;
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    @Override
    public void onPlayerEvent(int eventCode, Bundle bundle) {
        switch (eventCode) {
            case OnPlayerEventListener.PLAYER_EVENT_ON_DATA_SOURCE_SET:
                // A new source starts at 00:00 with the bars hidden.
                setProgress(0, 0);
                setControllerState(false);
                break;
            case OnPlayerEventListener.PLAYER_EVENT_ON_START:
            case OnPlayerEventListener.PLAYER_EVENT_ON_RESUME:
                mPlayState.setImageResource(android.R.drawable.ic_media_pause);
                break;
            case OnPlayerEventListener.PLAYER_EVENT_ON_PAUSE:
                mPlayState.setImageResource(android.R.drawable.ic_media_play);
                break;
            case OnPlayerEventListener.PLAYER_EVENT_ON_PLAY_COMPLETE:
                mPlayState.setImageResource(android.R.drawable.ic_media_play);
                // On completion the bar is filled to its current max, so it shows the end even if
                // the last timer update came earlier.
                setProgress(mSeekBar.getMax(), mSeekBar.getMax());
                setControllerState(false);
                break;
            case OnPlayerEventListener.PLAYER_EVENT_ON_TIMER_UPDATE:
                // int_arg1 is the position and int_arg2 the duration, both read as milliseconds by
                // formatTime; these updates are skipped while the user drags.
                if (!mTracking) {
                    setProgress(bundle.getInt("int_arg1"), bundle.getInt("int_arg2"));
                }
                break;
        }
    }

    @Override
    public void onErrorEvent(int eventCode, Bundle bundle) {
        // Any error hides the bars, whatever its code.
        setControllerState(false);
    }

    @Override
    public void onReceiverEvent(int eventCode, Bundle bundle) {
    }

    @Override
    public View onCreateCoverView(Context context) {
        return View.inflate(context, R.layout.video_cover_controller, null);
    }

    @Override
    public int getCoverLevel() {
        // LoadingCover uses levelMedium(1) in the same band.
        return levelMedium(0);
    }
}
