// Working replacement for the PlayerBase library (not the original): a view layered over the
// video that receives player, error and receiver events and can send requests to the player.
package com.kk.taurus.playerbase.receiver;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

public abstract class BaseCover {

    private final Context context;
    private final View view;
    private PlayerReceiverGroup group;
    private final PlayerGroupValue unboundValue = new PlayerGroupValue();

    public BaseCover(Context context) {
        this.context = context;
        this.view = onCreateCoverView(context);
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                onCoverAttachedToWindow();
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                onCoverDetachedToWindow();
            }
        });
    }

    /** Creates the cover's view; called once, from the constructor. */
    public abstract View onCreateCoverView(Context context);

    /** Stacking order over the video: higher levels are drawn above lower ones. */
    public int getCoverLevel() {
        return 0;
    }

    /** A level in the middle band (offset 0..31). */
    protected int levelMedium(int offset) {
        return 32 + Math.max(0, Math.min(31, offset));
    }

    /** A level in the top band (offset 0..31). */
    protected int levelHigh(int offset) {
        return 64 + Math.max(0, Math.min(31, offset));
    }

    public abstract void onPlayerEvent(int eventCode, Bundle bundle);

    public abstract void onErrorEvent(int eventCode, Bundle bundle);

    /** Events sent by the other covers of the group. */
    public abstract void onReceiverEvent(int eventCode, Bundle bundle);

    /** Data pushed to the cover from outside the player; no-op unless overridden. */
    public void onProducerData(String key, Object data) {
    }

    /** Called when the cover is added to a receiver group. */
    public void onReceiverBind() {
    }

    /** Called when the cover is replaced in its receiver group. */
    public void onReceiverUnBind() {
    }

    /** The cover's view was attached to a window (the player moved into a shown container). */
    protected void onCoverAttachedToWindow() {
    }

    /** The cover's view was detached from its window. */
    protected void onCoverDetachedToWindow() {
    }

    public Context getContext() {
        return context;
    }

    public View getView() {
        return view;
    }

    @SuppressWarnings("unchecked")
    protected <T extends View> T findViewById(int id) {
        return (T) view.findViewById(id);
    }

    protected void setCoverVisibility(int visibility) {
        view.setVisibility(visibility);
    }

    /** The values shared by the group this cover belongs to. */
    protected PlayerGroupValue getGroupValue() {
        return group != null ? group.a() : unboundValue;
    }

    /** Sends an event to the other covers of the group and to the player side. */
    protected void notifyReceiverEvent(int eventCode, Bundle bundle) {
        if (group != null) {
            group.dispatchReceiverEvent(this, eventCode, bundle);
        }
    }

    /** Asks the player to continue (or to reopen the video at EventKey.INT_DATA if it was reset). */
    protected void requestResume(Bundle bundle) {
        notifyReceiverEvent(OnReceiverEventListener.RECEIVER_EVENT_REQUEST_RESUME, bundle);
    }

    /** Asks the player to reopen the video from EventKey.INT_DATA. */
    protected void requestRetry(Bundle bundle) {
        notifyReceiverEvent(OnReceiverEventListener.RECEIVER_EVENT_REQUEST_RETRY, bundle);
    }

    /** Asks the player to play the video again from the start. */
    protected void requestReplay(Bundle bundle) {
        notifyReceiverEvent(OnReceiverEventListener.RECEIVER_EVENT_REQUEST_REPLAY, bundle);
    }

    void bindGroup(PlayerReceiverGroup group) {
        this.group = group;
    }
}
