/*
 * Adds a preload step to the library's RelationAssist for the list player.
 */
package com.tencent.mocmna.lib.video.player;

import android.content.Context;

import com.kk.taurus.playerbase.assist.RelationAssist;
import com.kk.taurus.playerbase.entity.DataSource;

/**
 * The list player's relation assist: one player with its picture and covers that moves between
 * containers, plus opening a source ahead of play.
 */
public class PlayerRelationAssist extends RelationAssist {

    public PlayerRelationAssist(Context context) {
        super(context);
    }

    /** Opens the source so a following play starts from it; a video that is showing is kept. */
    public void preloadDataSource(DataSource source) {
        // Skipped while a source is in a playback state, so preloading the next card leaves the
        // current video alone.
        if (!isInPlaybackState()) {
            setDataSource(source);
        }
    }
}
