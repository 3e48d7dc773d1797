// Working replacement for the PlayerBase library (not the original): one AVPlayer plus its
// picture (a TextureView) and its covers in a FrameLayout that can be moved from container to
// container (list items, full screen). Player, error and cover events are passed to the covers
// first, then to the listeners set here; cover requests go to the AssistPlayEventHandler.
package com.kk.taurus.playerbase.assist;

import android.content.Context;
import android.graphics.Color;
import android.graphics.SurfaceTexture;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import com.kk.taurus.playerbase.entity.DataSource;
import com.kk.taurus.playerbase.event.EventKey;
import com.kk.taurus.playerbase.event.OnErrorEventListener;
import com.kk.taurus.playerbase.event.OnPlayerEventListener;
import com.kk.taurus.playerbase.player.AVPlayer;
import com.kk.taurus.playerbase.receiver.BaseCover;
import com.kk.taurus.playerbase.receiver.IPlayerReceiverGroup;
import com.kk.taurus.playerbase.receiver.OnReceiverEventListener;
import com.kk.taurus.playerbase.render.AspectRatio;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class RelationAssist implements AssistPlayer {

    private final Context context;
    private final AVPlayer player;
    private final FrameLayout superContainer;
    private RenderView render;
    private AspectRatio aspectRatio = AspectRatio.AspectRatio_FIT_PARENT;
    private int videoWidth;
    private int videoHeight;

    private IPlayerReceiverGroup receiverGroup;
    private AssistPlayEventHandler eventAssistHandler = new AssistPlayEventHandler();
    private OnPlayerEventListener onPlayerEventListener;
    private OnErrorEventListener onErrorEventListener;
    private OnReceiverEventListener onReceiverEventListener;

    private final OnReceiverEventListener groupListener = new OnReceiverEventListener() {
        @Override
        public void onReceiverEvent(int eventCode, Bundle bundle) {
            if (eventAssistHandler != null) {
                eventAssistHandler.onAssistHandle(RelationAssist.this, eventCode, bundle);
            }
            if (onReceiverEventListener != null) {
                onReceiverEventListener.onReceiverEvent(eventCode, bundle);
            }
        }
    };

    public RelationAssist(Context context) {
        this.context = context;
        player = new AVPlayer(context);
        player.setOnPlayerEventListener(new OnPlayerEventListener() {
            @Override
            public void onPlayerEvent(int eventCode, Bundle bundle) {
                dispatchPlayerEvent(eventCode, bundle);
            }
        });
        player.setOnErrorEventListener(new OnErrorEventListener() {
            @Override
            public void onErrorEvent(int eventCode, Bundle bundle) {
                dispatchErrorEvent(eventCode, bundle);
            }
        });
        superContainer = new FrameLayout(context);
        superContainer.setBackgroundColor(Color.BLACK);
        setRender();
    }

    public void setEventAssistHandler(AssistPlayEventHandler handler) {
        eventAssistHandler = handler;
    }

    public void setUpdateInterval(int ms) {
        player.setUpdateInterval(ms);
    }

    public void setOnPlayerEventListener(OnPlayerEventListener listener) {
        onPlayerEventListener = listener;
    }

    public void setOnErrorEventListener(OnErrorEventListener listener) {
        onErrorEventListener = listener;
    }

    /** Receives every cover event (requests included) after the event handler has served it. */
    public void setOnReceiverEventListener(OnReceiverEventListener listener) {
        onReceiverEventListener = listener;
    }

    /** Shows the group's covers over the video, stacked by cover level. */
    public void setReceiverGroup(IPlayerReceiverGroup group) {
        if (receiverGroup != null) {
            receiverGroup.setOnReceiverEventListener(null);
            for (BaseCover cover : receiverGroup.getCovers()) {
                superContainer.removeView(cover.getView());
            }
        }
        receiverGroup = group;
        if (group == null) {
            return;
        }
        group.setOnReceiverEventListener(groupListener);
        List<BaseCover> covers = group.getCovers();
        Collections.sort(covers, new Comparator<BaseCover>() {
            @Override
            public int compare(BaseCover a, BaseCover b) {
                return Integer.compare(a.getCoverLevel(), b.getCoverLevel());
            }
        });
        for (BaseCover cover : covers) {
            View view = cover.getView();
            detach(view);
            superContainer.addView(view, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    public IPlayerReceiverGroup getReceiverGroup() {
        return receiverGroup;
    }

    /** Moves the video and its covers into container (null just takes them out). */
    public void attachContainer(ViewGroup container) {
        attachContainer(container, false);
    }

    /** As attachContainer(container); updateRender also replaces the picture view with a new one. */
    public void attachContainer(ViewGroup container, boolean updateRender) {
        if (updateRender) {
            setRender();
        }
        if (superContainer.getParent() == container) {
            return;
        }
        detach(superContainer);
        if (container != null) {
            container.addView(superContainer, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    public void setAspectRatio(AspectRatio ratio) {
        aspectRatio = ratio == null ? AspectRatio.AspectRatio_FIT_PARENT : ratio;
        render.requestLayout();
    }

    public void setDataSource(DataSource source) {
        player.setDataSource(source);
    }

    /** Plays the data source set last. */
    public void play() {
        player.start();
    }

    @Override
    public void rePlay(int msc) {
        DataSource source = player.getDataSource();
        if (source != null) {
            player.setDataSource(source);
            player.start(msc);
        }
    }

    public void pause() {
        player.pause();
    }

    @Override
    public void resume() {
        player.resume();
    }

    public void seekTo(int msc) {
        player.seekTo(msc);
    }

    public void stop() {
        player.stop();
    }

    public void reset() {
        player.reset();
    }

    /** Releases the player and takes the video out of its container. */
    public void destroy() {
        player.destroy();
        detach(superContainer);
    }

    @Override
    public int getState() {
        return player.getState();
    }

    public boolean isPlaying() {
        return player.isPlaying();
    }

    public boolean isInPlaybackState() {
        return player.isInPlaybackState();
    }

    public int getCurrentPosition() {
        return player.getCurrentPosition();
    }

    public int getDuration() {
        return player.getDuration();
    }

    public void setVolume(float left, float right) {
        player.setVolume(left, right);
    }

    public void setSpeed(float speed) {
        player.setSpeed(speed);
    }

    private void dispatchPlayerEvent(int eventCode, Bundle bundle) {
        if (eventCode == OnPlayerEventListener.PLAYER_EVENT_ON_VIDEO_SIZE_CHANGE) {
            videoWidth = bundle.getInt(EventKey.INT_ARG1);
            videoHeight = bundle.getInt(EventKey.INT_ARG2);
            render.requestLayout();
        }
        if (receiverGroup != null) {
            for (BaseCover cover : receiverGroup.getCovers()) {
                cover.onPlayerEvent(eventCode, bundle);
            }
        }
        if (onPlayerEventListener != null) {
            onPlayerEventListener.onPlayerEvent(eventCode, bundle);
        }
    }

    private void dispatchErrorEvent(int eventCode, Bundle bundle) {
        if (receiverGroup != null) {
            for (BaseCover cover : receiverGroup.getCovers()) {
                cover.onErrorEvent(eventCode, bundle);
            }
        }
        if (onErrorEventListener != null) {
            onErrorEventListener.onErrorEvent(eventCode, bundle);
        }
    }

    private void setRender() {
        if (render != null) {
            superContainer.removeView(render);
        }
        // Always a TextureView here; PlayerBase can also render to a SurfaceView, picked by render
        // type.
        render = new RenderView(context);
        superContainer.addView(render, 0, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER));
    }

    private static void detach(View view) {
        ViewParent parent = view.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(view);
        }
    }

    /** The picture: hands its surface to the player and sizes itself by the aspect ratio. */
    private final class RenderView extends TextureView implements TextureView.SurfaceTextureListener {

        private Surface surface;

        RenderView(Context context) {
            super(context);
            setSurfaceTextureListener(this);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            int height = MeasureSpec.getSize(heightMeasureSpec);
            if (videoWidth > 0 && videoHeight > 0 && width > 0 && height > 0) {
                switch (aspectRatio) {
                    case AspectRatio_FILL_WIDTH:
                        height = (int) ((long) width * videoHeight / videoWidth);
                        break;
                    case AspectRatio_FILL_HEIGHT:
                        width = (int) ((long) height * videoWidth / videoHeight);
                        break;
                    // Every ratio but FILL_WIDTH and FILL_HEIGHT is fitted inside the parent here;
                    // PlayerBase measures 16:9, 4:3, fill-parent, match-parent and original size
                    // each its own way.
                    default:
                        if ((long) width * videoHeight > (long) height * videoWidth) {
                            width = (int) ((long) height * videoWidth / videoHeight);
                        } else {
                            height = (int) ((long) width * videoHeight / videoWidth);
                        }
                        break;
                }
            }
            setMeasuredDimension(width, height);
        }

        @Override
        public void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
            surface = new Surface(texture);
            player.setSurface(surface);
        }

        @Override
        public void onSurfaceTextureSizeChanged(SurfaceTexture texture, int width, int height) {
        }

        @Override
        public boolean onSurfaceTextureDestroyed(SurfaceTexture texture) {
            if (player.getSurface() == surface) {
                player.setSurface(null);
            }
            if (surface != null) {
                surface.release();
                surface = null;
            }
            return true;
        }

        @Override
        public void onSurfaceTextureUpdated(SurfaceTexture texture) {
        }
    }
}
