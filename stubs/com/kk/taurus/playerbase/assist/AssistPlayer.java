// Working replacement for the PlayerBase library (not the original): the player operations an
// AssistPlayEventHandler may use to carry out a cover's request.
package com.kk.taurus.playerbase.assist;

public interface AssistPlayer {

    /** One of the AVPlayer.STATE_ values. */
    int getState();

    void resume();

    /** Reopens the current data source and plays it from msc. */
    void rePlay(int msc);
}
