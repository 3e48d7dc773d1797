/*
 * Counts how long each video plays and sends play reports tied to the video and game IDs that
 * other code stores in the shared group value. onPlayerEvent resets the counters when the stored
 * video ID changes, marks playback as running on render start, and adds one to playTimes per timer
 * update while running. Once playTimes passes the configured threshold, it calls report() and
 * sends a type "1" play report, once per video. Pause, stop and data-source changes send their own
 * reports straight away. A play-complete or seek-complete event resets the count so the threshold
 * can be crossed again.
 */
package com.tencent.mna.video.view;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.tencent.cmocmna.R;
import com.tencent.mna.ext.Config;
import com.tencent.mna.report.MnaReportHelper;
import com.tencent.mna.user.MnaUser;
import com.tencent.mna.user.api.UserNetWorkApi;
import com.tencent.mna.user.api.entity.TaskInfo;
import com.tencent.mna.video.ListPlayer;
import com.tencent.mna.video.api.action.VideoActionApi;
import com.tencent.mocmna.framework.login.MnaLogin;

import org.jetbrains.annotations.NotNull;

import com.kk.taurus.playerbase.receiver.BaseCover;
import com.kk.taurus.playerbase.event.OnPlayerEventListener;
import unnamed.LogHelper2;

public class StatCover extends BaseCover {

    /**
     * Threshold in timer updates, used when the "videoDuration" config gives no value.
     */
    private static final int DEFAULT_VIDEO_PLAY_TIME = 10;

    private String currentVideoID = "";
    private int playTimes = 0;
    private boolean isPlaying = false;
    private boolean hasReport = false;
    /**
     * Wall-clock milliseconds when the current video ID was first seen; not cleared when the ID
     * becomes empty.
     */
    private long first_time = 0;

    public StatCover(Context context) {
        super(context);
    }

    @Override
    public void onErrorEvent(int eventCode, Bundle bundle) {

    }

    @Override
    public void onPlayerEvent(int eventCode, Bundle bundle) {
        String videoID = getGroupValue().getString("KEY_VIDEO_ID");
        String gameID = getGroupValue().getString("KEY_GAME_ID");
        // A false "KEY_REPORT_INFO" stops all counting and reporting; an absent flag counts as
        // true.
        if (!getGroupValue().getBoolean("KEY_REPORT_INFO", true)) {
            return;
        }

        //等外部种完videoID后才开始记录播放数据
        if (TextUtils.isEmpty(videoID)) {
            // Every event resets playTimes while no ID is stored, so it cannot reach the threshold
            // until one appears.
            currentVideoID = "";
            playTimes = 0;
            hasReport = false;
        } else if (!videoID.equalsIgnoreCase(currentVideoID)) {
            currentVideoID = videoID;
            playTimes = 0;
            hasReport = false;
            first_time = System.currentTimeMillis();
        }

        switch (eventCode) {
            case OnPlayerEventListener.PLAYER_EVENT_ON_VIDEO_RENDER_START:
                isPlaying = true;
                break;
            case OnPlayerEventListener.PLAYER_EVENT_ON_STOP:
            case OnPlayerEventListener.PLAYER_EVENT_ON_PAUSE:
                isPlaying = false;
                // Arguments in order: type code, game ID, video ID, list position, play ID,
                // first_time, current position, and a fixed "0".
                MnaReportHelper.reportVideoPlay("2", getGroupValue().getString("KEY_GAME_ID"), getGroupValue().getString("KEY_VIDEO_ID"), String.valueOf(getGroupValue().getInt("position_list")), String.valueOf(ListPlayer.get().getPlayId()), String.valueOf(first_time), String.valueOf(ListPlayer.get().getCurrentPosition()), "0");
                break;
            case OnPlayerEventListener.PLAYER_EVENT_ON_DATA_SOURCE_SET:
                MnaReportHelper.reportVideoPlay("3", getGroupValue().getString("KEY_GAME_ID"), getGroupValue().getString("KEY_VIDEO_ID"), String.valueOf(getGroupValue().getInt("position_list")), String.valueOf(ListPlayer.get().getPlayId()), String.valueOf(first_time), String.valueOf(ListPlayer.get().getCurrentPosition()), "0");
                break;
            case OnPlayerEventListener.PLAYER_EVENT_ON_PLAY_COMPLETE:
            case OnPlayerEventListener.PLAYER_EVENT_ON_SEEK_COMPLETE:
                // Returns early, so these events never reach the threshold check below.
                hasReport = false;
                playTimes = 0;
                return;
            case OnPlayerEventListener.PLAYER_EVENT_ON_TIMER_UPDATE:
                if (isPlaying) {
                    playTimes++;
                }
        }

        LogHelper2.logDebug("rowan -> currentVideoID:" + currentVideoID + ";isPlaying: " + isPlaying + ";playTimes: " + playTimes);

        //上报
        if (playTimes > Config.readConfig("videoDuration", DEFAULT_VIDEO_PLAY_TIME) && !hasReport) {
            hasReport = true;
            report(videoID, gameID);
            MnaReportHelper.reportVideoPlay("1", getGroupValue().getString("KEY_GAME_ID"), getGroupValue().getString("KEY_VIDEO_ID"), String.valueOf(getGroupValue().getInt("position_list")), String.valueOf(ListPlayer.get().getPlayId()), String.valueOf(first_time), String.valueOf(ListPlayer.get().getCurrentPosition()), "0");
        }
    }

    @Override
    public void onReceiverEvent(int eventCode, Bundle bundle) {

    }

    @Override
    public void onProducerData(String key, Object data) {
        super.onProducerData(key, data);

        // Sends a type "2" report for every producer data item, whatever its key.
        MnaReportHelper.reportVideoPlay("2", getGroupValue().getString("KEY_GAME_ID"), getGroupValue().getString("KEY_VIDEO_ID"), String.valueOf(getGroupValue().getInt("position_list")), String.valueOf(ListPlayer.get().getPlayId()), String.valueOf(first_time), String.valueOf(ListPlayer.get().getCurrentPosition()), "0");
    }

    @Override
    public View onCreateCoverView(Context context) {
        return View.inflate(context, R.layout.video_cover_stat, null);
    }

    @Override
    public int getCoverLevel() {
        return levelHigh(0);
    }

    //执行上报任务
    private void report(String videoID, String gameID) {

        //做积分任务
        TaskInfo taskInfo = MnaUser.INSTANCE.getLoginUserInfo().getMissonStatus().get(11);
        // The score action is sent only while mission entry 11 exists and shows no finished times.
        if (taskInfo != null && taskInfo.getFinishedTimes() <= 0) {
            UserNetWorkApi.INSTANCE.doUserScoreAction(MnaLogin.INSTANCE.getLoginRet(), "watchVideo");
        }

        // The callbacks only log, so a failed report is not retried and hasReport stays true.
        VideoActionApi.INSTANCE.played(videoID, gameID, new VideoActionApi.RetrofitCallback() {
            @Override
            public void onSuccess() {
                LogHelper2.logDebug("rowan -> report succ");
            }

            @Override
            public void onError(int errCode, @NotNull String errMsg) {
                LogHelper2.logDebug("rowan -> report failed:" + errMsg);
            }

            @Override
            public void onLoginError(int errCode, @NotNull String errMsg) {
                onError(errCode, errMsg);
            }
        });
    }
}
