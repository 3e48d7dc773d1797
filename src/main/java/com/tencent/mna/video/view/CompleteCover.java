/*
 * Player cover shown when a video finishes, offering a replay button and, when enabled, links to
 * hero and KOL pages. It keeps its state in the player's shared group values: complete_show
 * records whether the cover is showing so a later attach can restore it, and other keys supply
 * ids, names, page_id and list position for reports and navigation. Player events drive it:
 * completion shows it, a new data source or render start hides it, and a replay click hides it
 * after asking for replay.
 */
package com.tencent.mna.video.view;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.tencent.cmocmna.R;
import com.tencent.mna.report.MnaReportHelper;
import com.tencent.mna.router.MnaRouter;
import com.tencent.mna.video.ListPlayer;

import com.kk.taurus.playerbase.receiver.BaseCover;
import com.kk.taurus.playerbase.event.OnPlayerEventListener;

public class CompleteCover extends BaseCover {
    public CompleteCover(Context context) {
        super(context);
    }

    @Override
    public int getCoverLevel() {
        // Medium-layer level from the base class, with 30 as its value within that layer.
        return levelMedium(30);
    }

    @Override
    public View onCreateCoverView(Context context) {
        return View.inflate(context, R.layout.video_cover_complete, null);
    }

    @Override
    protected void onCoverAttachedToWindow() {
        super.onCoverAttachedToWindow();
        // Detaching hides the view but leaves complete_show set, so attaching again brings the
        // finished view back.
        if (getGroupValue().getBoolean("complete_show")) {
            setPlayCompleteState(true);
        }
    }

    @Override
    protected void onCoverDetachedToWindow() {
        super.onCoverDetachedToWindow();
        // Only hides the view; the shared flag is left for the next attach to read.
        setCoverVisibility(View.GONE);
    }

    @Override
    public void onReceiverBind() {
        super.onReceiverBind();
        // The replay listener is set once per bind, while the hero and KOL listeners are set on
        // each completion because they capture the ids current at that moment.
        findViewById(R.id.restart).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 重新播放
                requestReplay(null);
                // Hides the cover and clears complete_show at once instead of waiting for the
                // render-start event.
                setPlayCompleteState(false);
                // The report id is page_id with replay appended, so a page_id of home gives
                // homereplay, and the list position is sent as a string.
                MnaReportHelper.reportVideoClick(
                        getGroupValue().getString("page_id") + "replay",
                        getGroupValue().getString("KEY_GAME_ID"),
                        getGroupValue().getString("KEY_VIDEO_ID"),
                        String.valueOf(getGroupValue().getInt("position_list")),
                        "0", "");
            }
        });
    }

    @Override
    public void onReceiverUnBind() {
        super.onReceiverUnBind();
    }

    /**
     * Sets the cover's visibility and the shared complete_show flag from one value, then updates
     * the hero and KOL buttons.
     */
    final void setPlayCompleteState(boolean isComplete) {
        setCoverVisibility(isComplete ? View.VISIBLE : View.GONE);
        getGroupValue().putBoolean("complete_show", isComplete);
        // With KEY_SHOW_MORE_AFTER_COMPLETE set, the buttons are refreshed only on completion; a
        // false call leaves them as they were, hidden along with the cover. Without it, both
        // buttons are hidden on every call.
        if (getGroupValue().getBoolean("KEY_SHOW_MORE_AFTER_COMPLETE")) {
            // Read once here and captured by both listeners, while the report in each click reads
            // KEY_GAME_ID again at click time.
            final String gameID = getGroupValue().getString("KEY_GAME_ID");
            if (isComplete) {
                final String heroId = getGroupValue().getString("KEY_HERO_ID");
                final String heroName = getGroupValue().getString("KEY_HERO_NAME");
                // A button shows when either its id or its name is non-empty; an empty hero id
                // with a name set still shows the button and passes the empty id on.
                if (TextUtils.isEmpty(heroId) && TextUtils.isEmpty(heroName)) {
                    findViewById(R.id.hero).setVisibility(View.GONE);
                } else {
                    findViewById(R.id.hero).setVisibility(View.VISIBLE);
                    findViewById(R.id.hero).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            MnaReportHelper.reportVideoClick(getGroupValue().getString("page_id") + "yxshipin",getGroupValue().getString("KEY_GAME_ID"), getGroupValue().getString("KEY_VIDEO_ID"), String.valueOf(getGroupValue().getInt("position_list")), "0", "");
                            // Leaves full screen before opening the hero page; the KOL click does
                            // the same.
                            ListPlayer.get().exitFullScreen();
                            MnaRouter.INSTANCE.openHeroPage(heroId, heroName, gameID);
                        }
                    });
                }
                final String kolID = getGroupValue().getString("KEY_KOL_ID");
                final String kolName = getGroupValue().getString("KEY_KOL_NAME");
                if (TextUtils.isEmpty(kolID) && TextUtils.isEmpty(kolName)) {
                    findViewById(R.id.kol).setVisibility(View.GONE);
                } else {
                    findViewById(R.id.kol).setVisibility(View.VISIBLE);
                    findViewById(R.id.kol).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            MnaReportHelper.reportVideoClick(getGroupValue().getString("page_id") + "zbshipin",getGroupValue().getString("KEY_GAME_ID"), getGroupValue().getString("KEY_VIDEO_ID"), String.valueOf(getGroupValue().getInt("position_list")), "0", "");
                            ListPlayer.get().exitFullScreen();
                            MnaRouter.INSTANCE.openKOLPage(kolID, kolName, gameID);
                        }
                    });
                }
            }
        } else {
            // 不显示kol或者hero
            findViewById(R.id.hero).setVisibility(View.GONE);
            findViewById(R.id.kol).setVisibility(View.GONE);
        }
    }

    @Override
    public void onReceiverEvent(int eventCode, Bundle bundle) {
    }

    @Override
    public void onErrorEvent(int eventCode, Bundle bundle) {
    }

    @Override
    public void onPlayerEvent(int eventCode, Bundle bundle) {
        switch (eventCode) {
            // These two codes clear the finished state, and PLAYER_EVENT_ON_PLAY_COMPLETE sets it.
            case OnPlayerEventListener.PLAYER_EVENT_ON_DATA_SOURCE_SET:
            case OnPlayerEventListener.PLAYER_EVENT_ON_VIDEO_RENDER_START:
                setPlayCompleteState(false);
                break;
            case OnPlayerEventListener.PLAYER_EVENT_ON_PLAY_COMPLETE:
                setPlayCompleteState(true);
                break;
        }
    }

}
