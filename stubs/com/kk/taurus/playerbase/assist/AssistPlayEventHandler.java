// Working replacement for the PlayerBase library (not the original): turns the requests covers
// send (resume / retry / replay) into player calls; subclass to change how a request is served.
package com.kk.taurus.playerbase.assist;

import android.os.Bundle;

import com.kk.taurus.playerbase.event.EventKey;
import com.kk.taurus.playerbase.player.AVPlayer;
import com.kk.taurus.playerbase.receiver.OnReceiverEventListener;

public class AssistPlayEventHandler {

    /** Called for every receiver event; only the request events do anything. */
    public void onAssistHandle(AssistPlayer assist, int eventCode, Bundle bundle) {
        switch (eventCode) {
            case OnReceiverEventListener.RECEIVER_EVENT_REQUEST_RESUME:
                requestResume(assist, bundle);
                break;
            case OnReceiverEventListener.RECEIVER_EVENT_REQUEST_RETRY:
                requestRetry(assist, bundle);
                break;
            case OnReceiverEventListener.RECEIVER_EVENT_REQUEST_REPLAY:
                requestReplay(assist, bundle);
                break;
            // Other request codes, such as pause, seek, stop or reset, do nothing here, unlike
            // PlayerBase's handler, which serves them.
            default:
                break;
        }
    }

    /** Continues playback; if the player was reset, stopped or failed, reopens it instead. */
    public void requestResume(AssistPlayer assist, Bundle bundle) {
        int state = assist.getState();
        if (state == AVPlayer.STATE_IDLE || state == AVPlayer.STATE_ERROR
                || state == AVPlayer.STATE_STOPPED || state == AVPlayer.STATE_END) {
            requestRetry(assist, bundle);
        } else {
            assist.resume();
        }
    }

    /** Reopens the current video at the position in EventKey.INT_DATA (0 if absent). */
    public void requestRetry(AssistPlayer assist, Bundle bundle) {
        assist.rePlay(bundle == null ? 0 : bundle.getInt(EventKey.INT_DATA, 0));
    }

    /** Plays the current video again from the start. */
    public void requestReplay(AssistPlayer assist, Bundle bundle) {
        assist.rePlay(0);
    }
}
