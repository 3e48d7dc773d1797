package com.tencent.mna.video.view;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.kk.taurus.playerbase.receiver.BaseCover;
import com.tencent.cmocmna.R;

/**
 * Spinner over the video while a source is opened or buffers; hidden once the picture plays or
 * the player stops, pauses, completes or fails.
 */
public class LoadingCover extends BaseCover {

    public LoadingCover(Context context) {
        super(context);
    }

    @Override
    public void onPlayerEvent(int eventCode, Bundle bundle) {
        switch (eventCode) {
            case -99001:
            case -99010:
                setCoverVisibility(View.VISIBLE);
                break;
            case -99004:
            case -99005:
            case -99006:
            case -99007:
            case -99011:
            case -99015:
            case -99016:
            case -99052:
                setCoverVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void onErrorEvent(int eventCode, Bundle bundle) {
        setCoverVisibility(View.GONE);
    }

    @Override
    public void onReceiverEvent(int eventCode, Bundle bundle) {
        // -111: another cover asked for a player reset, so nothing is loading any more.
        if (eventCode == -111) {
            setCoverVisibility(View.GONE);
        }
    }

    @Override
    public View onCreateCoverView(Context context) {
        return View.inflate(context, R.layout.video_cover_loading, null);
    }

    @Override
    public int getCoverLevel() {
        return levelMedium(1);
    }
}
