// Working replacement for the PlayerBase library (not the original): player event callback and
// the event codes AVPlayer sends (the values the app's covers and listeners switch on).
package com.kk.taurus.playerbase.event;

import android.os.Bundle;

/**
 * PlayerBase defines more event codes than the ones kept and sent here.
 */
public interface OnPlayerEventListener {

    /** A new data source was opened (the app treats it as "a new video begins"). */
    int PLAYER_EVENT_ON_DATA_SOURCE_SET = -99001;
    /** Playback started (after prepare, or again after completion). */
    int PLAYER_EVENT_ON_START = -99004;
    int PLAYER_EVENT_ON_PAUSE = -99005;
    int PLAYER_EVENT_ON_RESUME = -99006;
    int PLAYER_EVENT_ON_STOP = -99007;
    int PLAYER_EVENT_ON_BUFFERING_START = -99010;
    int PLAYER_EVENT_ON_BUFFERING_END = -99011;
    int PLAYER_EVENT_ON_SEEK_COMPLETE = -99014;
    /** First video frame drawn. */
    int PLAYER_EVENT_ON_VIDEO_RENDER_START = -99015;
    int PLAYER_EVENT_ON_PLAY_COMPLETE = -99016;
    /** Video size known: EventKey.INT_ARG1 width, INT_ARG2 height. */
    int PLAYER_EVENT_ON_VIDEO_SIZE_CHANGE = -99017;
    int PLAYER_EVENT_ON_PREPARED = -99018;
    /** Sent every update interval while playing: INT_ARG1 position, INT_ARG2 duration (ms). */
    int PLAYER_EVENT_ON_TIMER_UPDATE = -99019;
    /** The data source has no usable URL or could not be opened. */
    int PLAYER_EVENT_ON_DATA_SOURCE_ERROR = -99052;

    void onPlayerEvent(int eventCode, Bundle bundle);
}
