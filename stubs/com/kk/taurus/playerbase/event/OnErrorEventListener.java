// Working replacement for the PlayerBase library (not the original): playback error callback.
package com.kk.taurus.playerbase.event;

import android.os.Bundle;

public interface OnErrorEventListener {

    /** MediaPlayer reported an error: EventKey.INT_ARG1 "what", INT_ARG2 "extra". */
    int ERROR_EVENT_COMMON = -88011;

    void onErrorEvent(int eventCode, Bundle bundle);
}
