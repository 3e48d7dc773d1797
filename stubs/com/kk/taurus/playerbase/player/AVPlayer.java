// Working replacement for the PlayerBase library (not the original): plays a DataSource with
// android.media.MediaPlayer, tracks its state and reports player / error events with their codes.
package com.kk.taurus.playerbase.player;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Surface;

import com.kk.taurus.playerbase.entity.DataSource;
import com.kk.taurus.playerbase.event.BundlePool;
import com.kk.taurus.playerbase.event.EventKey;
import com.kk.taurus.playerbase.event.OnErrorEventListener;
import com.kk.taurus.playerbase.event.OnPlayerEventListener;

public class AVPlayer {

    public static final int STATE_END = -2;
    public static final int STATE_ERROR = -1;
    public static final int STATE_IDLE = 0;
    public static final int STATE_INITIALIZED = 1;
    public static final int STATE_PREPARED = 2;
    public static final int STATE_STARTED = 3;
    public static final int STATE_PAUSED = 4;
    public static final int STATE_STOPPED = 5;
    public static final int STATE_PLAYBACK_COMPLETE = 6;

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private MediaPlayer mediaPlayer;
    private int state = STATE_IDLE;
    private DataSource dataSource;
    private Surface surface;

    private boolean preparing;
    private boolean startOnPrepared;
    private int startPosition;
    private float speed = 1f;
    private int updateInterval = 1000;

    private OnPlayerEventListener onPlayerEventListener;
    private OnErrorEventListener onErrorEventListener;

    private final Runnable timer = new Runnable() {
        @Override
        public void run() {
            if (state != STATE_STARTED) {
                return;
            }
            Bundle bundle = BundlePool.obtain();
            bundle.putInt(EventKey.INT_ARG1, getCurrentPosition());
            bundle.putInt(EventKey.INT_ARG2, getDuration());
            emit(OnPlayerEventListener.PLAYER_EVENT_ON_TIMER_UPDATE, bundle);
            handler.postDelayed(this, updateInterval);
        }
    };

    public AVPlayer(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public void setOnPlayerEventListener(OnPlayerEventListener listener) {
        onPlayerEventListener = listener;
    }

    public void setOnErrorEventListener(OnErrorEventListener listener) {
        onErrorEventListener = listener;
    }

    /** Interval of PLAYER_EVENT_ON_TIMER_UPDATE while playing, in ms. */
    public void setUpdateInterval(int ms) {
        updateInterval = Math.max(50, ms);
    }

    /** Where the picture goes; null shows no picture (sound keeps playing). */
    public void setSurface(Surface surface) {
        this.surface = surface;
        if (mediaPlayer != null && state != STATE_END) {
            try {
                mediaPlayer.setSurface(surface);
            } catch (RuntimeException ignored) {
                // The old surface was already released.
            }
        }
    }

    public Surface getSurface() {
        return surface;
    }

    /** Opens a new source (stopping the current one); start() plays it. */
    public void setDataSource(DataSource source) {
        stopTimer();
        dataSource = source;
        if (mediaPlayer == null) {
            mediaPlayer = createMediaPlayer();
        } else {
            mediaPlayer.reset();
        }
        state = STATE_IDLE;
        preparing = false;
        startOnPrepared = false;
        startPosition = 0;
        String data = source == null ? null : source.getData();
        if (TextUtils.isEmpty(data)) {
            state = STATE_ERROR;
            emit(OnPlayerEventListener.PLAYER_EVENT_ON_DATA_SOURCE_ERROR, BundlePool.obtain());
            return;
        }
        try {
            mediaPlayer.setDataSource(context, Uri.parse(data));
            if (surface != null) {
                mediaPlayer.setSurface(surface);
            }
        } catch (Exception e) {
            state = STATE_ERROR;
            emit(OnPlayerEventListener.PLAYER_EVENT_ON_DATA_SOURCE_ERROR, BundlePool.obtain());
            return;
        }
        state = STATE_INITIALIZED;
        emit(OnPlayerEventListener.PLAYER_EVENT_ON_DATA_SOURCE_SET, BundlePool.obtain());
    }

    /** Plays from the start (prepares first if needed). */
    public void start() {
        start(0);
    }

    /** Plays, starting at msc once the source is prepared. */
    public void start(int msc) {
        if (state == STATE_STOPPED && dataSource != null) {
            setDataSource(dataSource);
        }
        switch (state) {
            case STATE_INITIALIZED:
                startPosition = msc;
                startOnPrepared = true;
                if (!preparing) {
                    preparing = true;
                    mediaPlayer.prepareAsync();
                }
                break;
            case STATE_PREPARED:
            case STATE_PAUSED:
            case STATE_PLAYBACK_COMPLETE:
                if (msc > 0) {
                    mediaPlayer.seekTo(msc);
                }
                startPlayback(OnPlayerEventListener.PLAYER_EVENT_ON_START);
                break;
            default:
                break;
        }
    }

    public void pause() {
        if (state == STATE_STARTED) {
            mediaPlayer.pause();
            state = STATE_PAUSED;
            stopTimer();
            emit(OnPlayerEventListener.PLAYER_EVENT_ON_PAUSE, BundlePool.obtain());
        } else if (state == STATE_INITIALIZED && startOnPrepared) {
            // Still preparing: stay paused once prepared.
            startOnPrepared = false;
            emit(OnPlayerEventListener.PLAYER_EVENT_ON_PAUSE, BundlePool.obtain());
        }
    }

    public void resume() {
        switch (state) {
            case STATE_PAUSED:
            case STATE_PREPARED:
                startPlayback(OnPlayerEventListener.PLAYER_EVENT_ON_RESUME);
                break;
            case STATE_PLAYBACK_COMPLETE:
                startPlayback(OnPlayerEventListener.PLAYER_EVENT_ON_START);
                break;
            case STATE_INITIALIZED:
                if (!startOnPrepared) {
                    startOnPrepared = true;
                    emit(OnPlayerEventListener.PLAYER_EVENT_ON_RESUME, BundlePool.obtain());
                }
                break;
            default:
                break;
        }
    }

    public void seekTo(int msc) {
        if (isInPlaybackState()) {
            mediaPlayer.seekTo(msc);
        } else if (state == STATE_INITIALIZED) {
            startPosition = msc;
        }
    }

    /** Stops playback and frees the decoder; start() reopens the same source. */
    public void stop() {
        if (mediaPlayer == null || state == STATE_IDLE || state == STATE_STOPPED || state == STATE_END) {
            return;
        }
        stopTimer();
        mediaPlayer.reset();
        preparing = false;
        startOnPrepared = false;
        state = STATE_STOPPED;
        emit(OnPlayerEventListener.PLAYER_EVENT_ON_STOP, BundlePool.obtain());
    }

    /** Back to idle; the data source is kept so a retry can reopen it. */
    public void reset() {
        // Sends no event here, unlike PlayerBase's AVPlayer, which reports a reset.
        stopTimer();
        if (mediaPlayer != null && state != STATE_END) {
            mediaPlayer.reset();
        }
        preparing = false;
        startOnPrepared = false;
        state = STATE_IDLE;
    }

    /** Releases the MediaPlayer; a later setDataSource creates a new one. */
    public void destroy() {
        // Sends no event here, unlike PlayerBase's AVPlayer, which reports a destroy.
        stopTimer();
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        preparing = false;
        startOnPrepared = false;
        state = STATE_END;
    }

    public DataSource getDataSource() {
        return dataSource;
    }

    public int getState() {
        return state;
    }

    public boolean isPlaying() {
        return state == STATE_STARTED;
    }

    public boolean isInPlaybackState() {
        return state == STATE_PREPARED || state == STATE_STARTED || state == STATE_PAUSED
                || state == STATE_PLAYBACK_COMPLETE;
    }

    public int getCurrentPosition() {
        return isInPlaybackState() ? mediaPlayer.getCurrentPosition() : 0;
    }

    public int getDuration() {
        return isInPlaybackState() ? mediaPlayer.getDuration() : 0;
    }

    /** Volumes are clamped to 0..1. */
    public void setVolume(float left, float right) {
        if (mediaPlayer != null && state != STATE_END) {
            mediaPlayer.setVolume(clamp(left), clamp(right));
        }
    }

    /** Playback speed (API 23+); applied now if playing, else when playback starts. */
    public void setSpeed(float speed) {
        this.speed = speed;
        if (state == STATE_STARTED) {
            applySpeed();
        }
    }

    private static float clamp(float v) {
        return Math.max(0f, Math.min(1f, v));
    }

    private void applySpeed() {
        if (Build.VERSION.SDK_INT >= 23 && speed > 0f) {
            try {
                mediaPlayer.setPlaybackParams(mediaPlayer.getPlaybackParams().setSpeed(speed));
            } catch (RuntimeException ignored) {
                // The decoder does not support this speed.
            }
        }
    }

    private void startPlayback(int eventCode) {
        mediaPlayer.start();
        state = STATE_STARTED;
        if (speed != 1f) {
            applySpeed();
        }
        emit(eventCode, BundlePool.obtain());
        stopTimer();
        handler.post(timer);
    }

    private void stopTimer() {
        handler.removeCallbacks(timer);
    }

    private MediaPlayer createMediaPlayer() {
        MediaPlayer mp = new MediaPlayer();
        mp.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                preparing = false;
                state = STATE_PREPARED;
                emit(OnPlayerEventListener.PLAYER_EVENT_ON_PREPARED, BundlePool.obtain());
                if (state != STATE_PREPARED) {
                    return; // a listener stopped or reset the player
                }
                if (startPosition > 0) {
                    mp.seekTo(startPosition);
                    startPosition = 0;
                }
                if (startOnPrepared) {
                    startOnPrepared = false;
                    startPlayback(OnPlayerEventListener.PLAYER_EVENT_ON_START);
                }
            }
        });
        mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                state = STATE_PLAYBACK_COMPLETE;
                stopTimer();
                emit(OnPlayerEventListener.PLAYER_EVENT_ON_PLAY_COMPLETE, BundlePool.obtain());
            }
        });
        mp.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                state = STATE_ERROR;
                preparing = false;
                startOnPrepared = false;
                stopTimer();
                Bundle bundle = BundlePool.obtain();
                bundle.putInt(EventKey.INT_ARG1, what);
                bundle.putInt(EventKey.INT_ARG2, extra);
                if (onErrorEventListener != null) {
                    onErrorEventListener.onErrorEvent(OnErrorEventListener.ERROR_EVENT_COMMON, bundle);
                }
                return true;
            }
        });
        mp.setOnInfoListener(new MediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(MediaPlayer mp, int what, int extra) {
                switch (what) {
                    case MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START:
                        emit(OnPlayerEventListener.PLAYER_EVENT_ON_VIDEO_RENDER_START, BundlePool.obtain());
                        return true;
                    case MediaPlayer.MEDIA_INFO_BUFFERING_START:
                        emit(OnPlayerEventListener.PLAYER_EVENT_ON_BUFFERING_START, BundlePool.obtain());
                        return true;
                    case MediaPlayer.MEDIA_INFO_BUFFERING_END:
                        emit(OnPlayerEventListener.PLAYER_EVENT_ON_BUFFERING_END, BundlePool.obtain());
                        return true;
                    default:
                        return false;
                }
            }
        });
        mp.setOnSeekCompleteListener(new MediaPlayer.OnSeekCompleteListener() {
            @Override
            public void onSeekComplete(MediaPlayer mp) {
                emit(OnPlayerEventListener.PLAYER_EVENT_ON_SEEK_COMPLETE, BundlePool.obtain());
            }
        });
        mp.setOnVideoSizeChangedListener(new MediaPlayer.OnVideoSizeChangedListener() {
            @Override
            public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
                Bundle bundle = BundlePool.obtain();
                bundle.putInt(EventKey.INT_ARG1, width);
                bundle.putInt(EventKey.INT_ARG2, height);
                emit(OnPlayerEventListener.PLAYER_EVENT_ON_VIDEO_SIZE_CHANGE, bundle);
            }
        });
        return mp;
    }

    private void emit(int eventCode, Bundle bundle) {
        if (onPlayerEventListener != null) {
            onPlayerEventListener.onPlayerEvent(eventCode, bundle);
        }
    }
}
