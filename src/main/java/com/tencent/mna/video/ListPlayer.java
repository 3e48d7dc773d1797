/*
 * Implements a process-wide list video player on top of AbsListPlayer: get() lazily creates one
 * instance, and destroy() clears it so the next get() builds a fresh one. Callers attach an
 * Activity, held weakly, then a container. enterFullScreen moves playback into a black container
 * added to the Activity's content view, and exitFullScreen moves it back to the last attached
 * container, restoring the orientation recorded at attach time. Full-screen state is mirrored into
 * the receiver group values, and the configured speed is reapplied whenever system volume changes
 * during playback.
 */
package com.tencent.mna.video;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.kk.taurus.playerbase.entity.DataSource;
import com.kk.taurus.playerbase.render.AspectRatio;
import com.tencent.mna.ext.Config;
import com.tencent.mna.lib.utils.device.DisplayUtil;
import com.tencent.mna.video.view.CompleteCover;
import com.tencent.mna.video.view.ControllerCover;
import com.tencent.mna.video.view.ErrorCover;
import com.tencent.mna.video.view.LoadingCover;
import com.tencent.mna.video.view.PauseCover;
import com.tencent.mna.video.view.StatCover;
import com.tencent.mocmna.lib.video.LibVideo;
import com.tencent.mocmna.lib.video.player.AbsListPlayer;
import com.tencent.mocmna.lib.video.player.PlayerRelationAssist;

import java.lang.ref.WeakReference;

import com.kk.taurus.playerbase.assist.AssistPlayEventHandler;
import com.kk.taurus.playerbase.assist.AssistPlayer;
import com.kk.taurus.playerbase.receiver.IPlayerReceiverGroup;
import com.kk.taurus.playerbase.receiver.PlayerGroupValue;
import com.kk.taurus.playerbase.receiver.PlayerReceiverGroup;

public class ListPlayer extends AbsListPlayer {

    /**
     * Set whenever a data source is assigned and cleared on stop, so it is null before any play
     * and after stop.
     */
    private DataSource mCurDataSource = null;
    private static ListPlayer instance;
    private WeakReference<Activity> mActivityRefer;

    /**
     * lastUserContainer is where exitFullScreen returns playback; activityOrientation is the
     * requested orientation captured when that container was attached.
     */
    private ViewGroup lastUserContainer = null;
    private FrameLayout fullScreenContainer = null;
    private int activityOrientation;

    private boolean isFullScreen;

    /**
     * 设置绑定的activity
     * @param activity
     */
    public void attachActivity(Activity activity) {
        // The old reference is cleared before the new Activity is stored.
        clearActivityRefer();
        mActivityRefer = new WeakReference<Activity>(activity);
    }

    /***
     * 清理引用
     */
    private void clearActivityRefer() {
        if (mActivityRefer != null) {
            mActivityRefer.clear();
        }
    }

    /***
     * 获取activity
     * @return
     */
    public Activity getActivity() {
        if (mActivityRefer != null) {
            return mActivityRefer.get();
        }
        return null;
    }

    @Override
    public void attachContainer(ViewGroup userContainer) {
        super.attachContainer(userContainer);
        lastUserContainer = userContainer;
        // mActivityRefer is dereferenced without a null check, so attachActivity must be called
        // before attachContainer.
        if (mActivityRefer.get() != null) {
            activityOrientation = mActivityRefer.get().getRequestedOrientation();
        }
    }

    /***
     * 全屏播放
     */
    public void enterFullScreen() {
        try {
            // Without an attached Activity the call does nothing.
            if (mActivityRefer != null) {
                pause();

                // The container is created for the current Activity; the top margin keeps the video
                // below the status bar.
                if (fullScreenContainer == null || fullScreenContainer.getContext() != getActivity()) {
                    // A container kept for the same Activity is reused; a new one is built for a
                    // different Activity or after exitFullScreen nulled it.
                    FrameLayout.LayoutParams rootLayoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    rootLayoutParams.topMargin = DisplayUtil.getStatusBarHeight(getActivity());

                    fullScreenContainer = new FrameLayout(getActivity());
                    fullScreenContainer.setLayoutParams(rootLayoutParams);
                    fullScreenContainer.setBackgroundColor(Color.parseColor("#000000"));
                }

                // video_orientation 1 forces portrait; any other value, including the default 0
                // when the key is missing, forces landscape.
                if (getGroupValue().getInt("video_orientation", 0) == 1) {
                    mActivityRefer.get().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                } else {
                    mActivityRefer.get().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                }

                //设置当前布局为全屏
                ViewGroup contentView = (ViewGroup) mActivityRefer.get().findViewById(android.R.id.content);
                // The container is added to android.R.id.content, so it sits over the Activity's
                // own layout rather than replacing it.
                contentView.addView(fullScreenContainer);
                get().attachContainer(fullScreenContainer, true);
                // Playback was paused before the move and resumes once the render sits in the new
                // container; an exception in between is only printed, leaving playback paused.
                resume();

                // Both flags are published through the receiver group values, and exitFullScreen
                // resets them to false.
                getGroupValue().putBoolean("controller_top_enable", true);
                getGroupValue().putBoolean("isFullScreen", true);
                isFullScreen = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /***
     * 退出全屏
     */
    public void exitFullScreen() {
        //设置为之前的布局
        mActivityRefer.get().setRequestedOrientation(activityOrientation);

        //将全屏布局移除
        try {
            // Removal failures are printed and ignored, so the player is still returned to the
            // user container below.
            ViewGroup contentView = (ViewGroup) mActivityRefer.get().findViewById(android.R.id.content);
            contentView.removeView(fullScreenContainer);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Dropping the container makes the next enterFullScreen build a new one.
        fullScreenContainer = null;
        get().attachContainer(lastUserContainer, true);

        getGroupValue().putBoolean("controller_top_enable", false);
        getGroupValue().putBoolean("isFullScreen", false);
        isFullScreen = false;
    }

    public boolean isFullScreen() {
        return isFullScreen;
    }


    @Override
    protected PlayerRelationAssist onCreateRelationAssist() {
        // Built on the library's context rather than on the attached Activity.
        PlayerRelationAssist relationAssist = new PlayerRelationAssist(LibVideo.INSTANCE.getContext());

        relationAssist.setEventAssistHandler(new AssistPlayEventHandler(){
            @Override
            public void requestRetry(AssistPlayer playerConfig, Bundle bundle) {
                super.requestRetry(playerConfig, bundle);
            }
        });

        relationAssist.setUpdateInterval(200);

        return relationAssist;
    }

    @Override
    protected void onInit() {
        //监听声音变化
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.media.VOLUME_CHANGED_ACTION");
        LibVideo.INSTANCE.getContext().registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if ("android.media.VOLUME_CHANGED_ACTION".equals(intent.getAction())) {
                    // Acts only while playing: both the left and right player volume are set to
                    // the current music stream level, and the configured speed is applied again.
                    if (ListPlayer.get().isPlaying()) {
                        AudioManager audioManager = (AudioManager)LibVideo.INSTANCE.getContext().getSystemService(Context.AUDIO_SERVICE);
                        int curVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                        ListPlayer.get().setVolume(curVolume, curVolume);
                        ListPlayer.get().setSpeed(getConfigSpeed());
                    }
                }
            }
        }, filter);
    }

    public static ListPlayer get() {
        // Double-checked creation under the class lock; each new instance starts with the
        // fit-parent aspect ratio.
        if (instance == null) {
            synchronized (ListPlayer.class) {
                if (instance == null) {
                    instance = new ListPlayer();
                    instance.setAspectRatio(AspectRatio.AspectRatio_FIT_PARENT);
                }
            }
        }
        return instance;
    }

    /***
     * 添加外部悬浮控制层
     * @param context
     */
    public void setReceiverConfigState(Context context) {
        // The receiver group is built only once; later calls keep the existing covers even if a
        // different context is passed.
        if (getReceiverGroup() == null) {
            PlayerGroupValue config = new PlayerGroupValue();
            // show_pause is the group's starting config value; enterFullScreen adds the
            // full-screen flags later.
            config.putBoolean("show_pause" , true);

            IPlayerReceiverGroup group = new PlayerReceiverGroup(config);
            group.addReceiver("loading_cover" , new LoadingCover(context));
            group.addReceiver("controller_cover" , new ControllerCover(context));
            group.addReceiver("complete_cover" , new CompleteCover(context));
            group.addReceiver("cover_pause", new PauseCover(context));
            group.addReceiver("cover_stat", new StatCover(context));
            group.addReceiver("error_cover", new ErrorCover(context));
            setReceiverGroup(group);
        }
    }

    /***
     * 预加载
     * @param url
     */
    public void preLoad(String url) {
        // Hands the url to the relation assist for preloading without changing the current data
        // source.
        mRelationAssist.preloadDataSource(new DataSource(url));
    }

    /***
     * 重置播放器
     * @param eventCode
     * @param bundle
     */
    @Override
    protected void onCallBackReceiverEvent(int eventCode, Bundle bundle) {
        // -111: 请求重置播放器
        if (eventCode == -111) {
            // Only event -111 is handled; all other receiver events are ignored.
            reset();
        }
    }

    @Override
    protected void onCallBackErrorEvent(int errorCode, Bundle bundle) {
    }

    @Override
    protected void onCallBackPlayerEvent(int playerEventCode, Bundle bundle) {
    }

    /**
     * 获取配置的播放速度
     */
    public float getConfigSpeed() {
        // Index 2, normal speed, is the default when nothing is stored, so index 3 returns 1.5x;
        // any index outside 0 to 4 falls back to 1x.
        int speedIndex = Config.readConfig("videoSpeedTab", 2);
        switch (speedIndex) {
            case 0:
                return 0.25f;
            case 1:
                return 0.5f;
            case 2:
                return 1f;
            case 3:
                return 1.5f;
            case 4:
                return 2f;
            default:
                return 1f;
        }
    }

    @Override
    protected void onSetDataSource(DataSource source) {
        mCurDataSource = source;
    }

    @Override
    public void stop() {
        super.stop();
        mCurDataSource = null;
    }

    @Override
    public void destroy() {
        super.destroy();
        // Clearing the singleton makes the next get() create and configure a new player.
        instance = null;
    }

    public DataSource getCurDataSource() {
        return mCurDataSource;
    }
}
