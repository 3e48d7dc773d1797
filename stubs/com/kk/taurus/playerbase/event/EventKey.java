// Working replacement for the PlayerBase library (not the original): Bundle keys of player,
// error and receiver events.
package com.kk.taurus.playerbase.event;

/**
 * PlayerBase also has boolean, string and serializable keys.
 */
public final class EventKey {
    /** Timer update: current position in ms; size change: video width; error: MediaPlayer "what". */
    public static final String INT_ARG1 = "int_arg1";
    /** Timer update: duration in ms; size change: video height; error: MediaPlayer "extra". */
    public static final String INT_ARG2 = "int_arg2";
    /** Retry / resume requests: position in ms to start from. */
    public static final String INT_DATA = "int_data";

    private EventKey() {
    }
}
