// Working replacement for the PlayerBase library (not the original): events sent by covers
// (receivers), including their requests to the player.
package com.kk.taurus.playerbase.receiver;

import android.os.Bundle;

public interface OnReceiverEventListener {

    /** BaseCover.requestResume: EventKey.INT_DATA may hold the position to restart from. */
    int RECEIVER_EVENT_REQUEST_RESUME = -66005;
    /** BaseCover.requestRetry: EventKey.INT_DATA holds the position to restart from. */
    int RECEIVER_EVENT_REQUEST_RETRY = -66016;
    /** BaseCover.requestReplay: play the current data source again from the start. */
    int RECEIVER_EVENT_REQUEST_REPLAY = -66014;

    void onReceiverEvent(int eventCode, Bundle bundle);
}
