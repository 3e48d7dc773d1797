// Working replacement for the PlayerBase library (not the original): receiver group holding the
// covers, their shared values, and passing cover events to the other covers and the player.
package com.kk.taurus.playerbase.receiver;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class PlayerReceiverGroup implements IPlayerReceiverGroup {

    private final Map<String, BaseCover> covers = new LinkedHashMap<>();
    private final PlayerGroupValue groupValue;
    private OnReceiverEventListener listener;

    public PlayerReceiverGroup(PlayerGroupValue groupValue) {
        this.groupValue = groupValue != null ? groupValue : new PlayerGroupValue();
    }

    @Override
    public void addReceiver(String key, BaseCover cover) {
        BaseCover old = covers.put(key, cover);
        if (old != null && old != cover) {
            old.onReceiverUnBind();
            old.bindGroup(null);
        }
        cover.bindGroup(this);
        cover.onReceiverBind();
    }

    @Override
    public PlayerGroupValue a() {
        return groupValue;
    }

    @Override
    public List<BaseCover> getCovers() {
        return new ArrayList<>(covers.values());
    }

    @Override
    public void setOnReceiverEventListener(OnReceiverEventListener listener) {
        this.listener = listener;
    }

    /** An event from one cover: the other covers see it, then the player side. */
    void dispatchReceiverEvent(BaseCover sender, int eventCode, Bundle bundle) {
        for (BaseCover cover : getCovers()) {
            if (cover != sender) {
                cover.onReceiverEvent(eventCode, bundle);
            }
        }
        if (listener != null) {
            listener.onReceiverEvent(eventCode, bundle);
        }
    }
}
