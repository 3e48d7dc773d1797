/*
 * Wraps one PlayerRelationAssist made by the subclass and routes its player, error and receiver
 * events to the subclass hooks. Player events also go to any number of outside listeners. The
 * public controls pass straight through to the assist, while play() first stamps a new play id and
 * shows the source to the subclass. Cover values come from the receiver group when one is set.
 */
package com.tencent.mocmna.lib.video.player;

import android.os.Bundle;
import android.view.ViewGroup;

import com.kk.taurus.playerbase.entity.DataSource;
import com.kk.taurus.playerbase.event.OnErrorEventListener;
import com.kk.taurus.playerbase.event.OnPlayerEventListener;
import com.kk.taurus.playerbase.receiver.IPlayerReceiverGroup;
import com.kk.taurus.playerbase.receiver.OnReceiverEventListener;
import com.kk.taurus.playerbase.receiver.PlayerGroupValue;
import com.kk.taurus.playerbase.render.AspectRatio;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Base of a player shared by the cards of a list: one PlayerRelationAssist moved from card to
 * card, its covers, and the listeners of its events. Each play() gets a new play id.
 */
public abstract class AbsListPlayer {

    protected PlayerRelationAssist mRelationAssist;

    private final List<OnPlayerEventListener> mOnPlayerEventListeners = new CopyOnWriteArrayList<>();
    private final PlayerGroupValue mEmptyGroupValue = new PlayerGroupValue();
    private long mPlayId;

    protected AbsListPlayer() {
        // Called from the constructor, so this hook and onInit run before the subclass's own
        // fields are initialised and can't rely on them.
        mRelationAssist = onCreateRelationAssist();
        mRelationAssist.setOnPlayerEventListener(new OnPlayerEventListener() {
            @Override
            public void onPlayerEvent(int eventCode, Bundle bundle) {
                // The subclass hears each event before the outside listeners, which follow in the
                // order they were added.
                onCallBackPlayerEvent(eventCode, bundle);
                // The copy-on-write list lets a listener remove itself, or add another, during
                // this loop without an exception.
                for (OnPlayerEventListener listener : mOnPlayerEventListeners) {
                    listener.onPlayerEvent(eventCode, bundle);
                }
            }
        });
        mRelationAssist.setOnErrorEventListener(new OnErrorEventListener() {
            @Override
            public void onErrorEvent(int eventCode, Bundle bundle) {
                onCallBackErrorEvent(eventCode, bundle);
            }
        });
        mRelationAssist.setOnReceiverEventListener(new OnReceiverEventListener() {
            @Override
            public void onReceiverEvent(int eventCode, Bundle bundle) {
                onCallBackReceiverEvent(eventCode, bundle);
            }
        });
        onInit();
    }

    protected abstract PlayerRelationAssist onCreateRelationAssist();

    protected abstract void onInit();

    protected abstract void onCallBackReceiverEvent(int eventCode, Bundle bundle);

    protected abstract void onCallBackErrorEvent(int errorCode, Bundle bundle);

    protected abstract void onCallBackPlayerEvent(int playerEventCode, Bundle bundle);

    protected abstract void onSetDataSource(DataSource source);

    public void attachContainer(ViewGroup userContainer) {
        attachContainer(userContainer, false);
    }

    public void attachContainer(ViewGroup userContainer, boolean updateRender) {
        mRelationAssist.attachContainer(userContainer, updateRender);
    }

    public void setReceiverGroup(IPlayerReceiverGroup receiverGroup) {
        mRelationAssist.setReceiverGroup(receiverGroup);
    }

    public IPlayerReceiverGroup getReceiverGroup() {
        return mRelationAssist.getReceiverGroup();
    }

    /** The values shared with the covers (an unshared empty set while there are no covers). */
    public PlayerGroupValue getGroupValue() {
        IPlayerReceiverGroup group = getReceiverGroup();
        // mEmptyGroupValue is one instance per player, and values put into it while there is no
        // group don't move to a group set later.
        return group != null ? group.a() : mEmptyGroupValue;
    }

    public void addOnPlayerEventListener(OnPlayerEventListener listener) {
        // Null and a listener that was already added are ignored, so each listener hears an event
        // once.
        if (listener != null && !mOnPlayerEventListeners.contains(listener)) {
            mOnPlayerEventListeners.add(listener);
        }
    }

    public boolean removePlayerEventListener(OnPlayerEventListener listener) {
        return mOnPlayerEventListeners.remove(listener);
    }

    /** Opens the source and plays it from the start under a new play id. */
    public void play(DataSource dataSource) {
        // Ids only grow. A play at clock 1000 gets 1000, and a second play in the same millisecond
        // gets max(1000, 1001) = 1001. If the clock is set back, the play still gets the previous
        // id + 1.
        mPlayId = Math.max(System.currentTimeMillis(), mPlayId + 1);
        // The subclass sees the new source before the assist is given it.
        onSetDataSource(dataSource);
        mRelationAssist.setDataSource(dataSource);
        mRelationAssist.play();
    }

    public long getPlayId() {
        return mPlayId;
    }

    public void pause() {
        mRelationAssist.pause();
    }

    public void resume() {
        mRelationAssist.resume();
    }

    public void seekTo(int msc) {
        mRelationAssist.seekTo(msc);
    }

    public void stop() {
        mRelationAssist.stop();
    }

    public void reset() {
        mRelationAssist.reset();
    }

    public void destroy() {
        // Listeners are cleared first, so any event the assist raises while being destroyed
        // reaches only the subclass hook.
        mOnPlayerEventListeners.clear();
        mRelationAssist.destroy();
    }

    public boolean isPlaying() {
        return mRelationAssist.isPlaying();
    }

    public boolean isInPlaybackState() {
        return mRelationAssist.isInPlaybackState();
    }

    /** One of the AVPlayer.STATE_ values (4 paused, 6 playback complete). */
    public int getState() {
        return mRelationAssist.getState();
    }

    public int getCurrentPosition() {
        return mRelationAssist.getCurrentPosition();
    }

    public void setVolume(float left, float right) {
        mRelationAssist.setVolume(left, right);
    }

    public void setSpeed(float speed) {
        mRelationAssist.setSpeed(speed);
    }

    public void setAspectRatio(AspectRatio aspectRatio) {
        mRelationAssist.setAspectRatio(aspectRatio);
    }
}
