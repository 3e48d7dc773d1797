/*
 * Shows an error overlay over the player after a playback error, a data-source error, or a network
 * check run whenever a new data source is set. Each path writes the message, the action label and
 * mStatus, then setErrorCoverVisibility shows or hides the view and publishes the state as
 * "error_show" in the shared group value. The action button reads mStatus to choose between retry
 * and resume, and passes the position last seen in timer updates. onReceiverBind must run first,
 * because it finds the text views that the other methods use.
 */
package com.tencent.mna.video.view;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.tencent.cmocmna.R;
import com.tencent.mna.router.MnaRouter;
import com.tencent.mna.unicom.UnicomOrderManager;

import com.kk.taurus.playerbase.receiver.BaseCover;
import com.kk.taurus.playerbase.event.BundlePool;
import com.kk.taurus.playerbase.utils.NetworkUtils;
import com.kk.taurus.playerbase.event.OnPlayerEventListener;

public class ErrorCover extends BaseCover implements View.OnClickListener {
    final int STATUS_ERROR = -1;
    final int STATUS_UNDEFINE = 0;
    final int STATUS_MOBILE = 1;
    final int STATUS_NETWORK_ERROR = 2;
    final int STATUS_DATA_ERROR = 3;
    TextView mInfo;
    TextView mRetry;
    TextView tv_error_qos;

    /**
     * Records which kind of prompt is on screen, and onClick and setErrorCoverVisibility branch on
     * it; a data-source error leaves it at its previous value.
     */
    int mStatus = STATUS_UNDEFINE;
    /**
     * Last position reported by timer updates, reset to 0 when a new data source is set, and sent
     * with retry or resume requests.
     */
    private int mCurrPosition;
    private boolean mErrorShow;

    public ErrorCover(Context context) {
        super(context);
    }

    @Override
    public void onReceiverBind() {
        super.onReceiverBind();
        mInfo = findViewById(R.id.tv_error_info);
        mRetry = findViewById(R.id.tv_retry);
        tv_error_qos = findViewById(R.id.tv_error_qos);
        tv_error_qos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MnaRouter.INSTANCE.openWebPage("https://m.10010.com/scaffold-show/syjs");
            }
        });
        mRetry.setOnClickListener(this);
    }

    @Override
    protected void onCoverAttachedToWindow() {
        super.onCoverAttachedToWindow();
    }

    /**
     * For the mobile-network prompt, ignoreMobile is set first so later data-source changes on
     * mobile hide the cover instead of asking again; every other status goes through requestRetry.
     */
    @Override
    public void onClick(View v) {
        Bundle bundle = BundlePool.obtain();
        bundle.putInt("int_data", mCurrPosition);
        if (this.mStatus != STATUS_MOBILE) {
            setErrorCoverVisibility(false);
            requestRetry(bundle);
        } else {
            ignoreMobile = true;
            setErrorCoverVisibility(false);
            requestResume(bundle);
        }
    }

    @Override
    public void onProducerData(String key, Object data) {
        super.onProducerData(key, data);
    }

    private void handleStatusUI(int networkType) {
        // A false "network_resource" flag skips the whole check; an absent flag counts as true.
        if (!getGroupValue().getBoolean("network_resource", true)) {
            return;
        }
        if (networkType < 0) {
            this.mStatus = STATUS_NETWORK_ERROR;
            setErrorTips("网络异常");
            setErrorActionText("重试");
            setErrorCoverVisibility(true);
        } else {
            // 1 is the wifi network type
            if (networkType == 1) {
                // Hidden only if currently shown, which also clears an error overlay left from
                // earlier.
                if (mErrorShow) {
                    setErrorCoverVisibility(false);
                }
            } else {
                if (ignoreMobile || getGroupValue().getBoolean("KEY_SHOW_PLAY_WITH_MOBILE")) {
                    setErrorCoverVisibility(false);
                    return;
                }
                this.mStatus = STATUS_MOBILE;
                setErrorTips("您正在使用移动网络");
                setErrorActionText("继续");
                setErrorCoverVisibility(true);
            }
        }
    }

    private void setErrorTips(String tips) {
        mInfo.setText(tips);
    }

    private void setErrorActionText(String action) {
        mRetry.setText(action);
        // An empty label hides the button, which is how the data-source error shows a message with
        // no action.
        if (TextUtils.isEmpty(action)) {
            mRetry.setVisibility(View.GONE);
        } else {
            mRetry.setVisibility(View.VISIBLE);
        }
    }

    private boolean ignoreMobile = false;

    private void setErrorCoverVisibility(boolean visibility) {
        this.mErrorShow = visibility;
        // The extra link view appears only while the mobile prompt is visible and the
        // order-manager check on the current user returns false.
        if (visibility && this.mStatus == STATUS_MOBILE && !UnicomOrderManager.getInstance().isKingCardUser()) {
            tv_error_qos.setVisibility(View.VISIBLE);
        } else {
            tv_error_qos.setVisibility(View.GONE);
        }
        setCoverVisibility(visibility ? View.VISIBLE : View.GONE);
        if (visibility) {
            // Other receivers get event code -111 each time the cover is shown, never when it is
            // hidden.
            notifyReceiverEvent(-111, null);
        }
        getGroupValue().putBoolean("error_show", visibility);
    }

    @Override
    public void onPlayerEvent(int eventCode, Bundle bundle) {
        switch (eventCode) {
            case OnPlayerEventListener.PLAYER_EVENT_ON_DATA_SOURCE_ERROR:
                this.setErrorTips("视频数据异常，请稍候重试");
                this.setErrorActionText("");
                this.setErrorCoverVisibility(true);
                break;
            case OnPlayerEventListener.PLAYER_EVENT_ON_TIMER_UPDATE:
                this.mCurrPosition = bundle.getInt("int_arg1");
                break;
            case OnPlayerEventListener.PLAYER_EVENT_ON_DATA_SOURCE_SET:
                this.mCurrPosition = 0;
                this.handleStatusUI(NetworkUtils.getNetworkType(this.getContext()));
                break;
        }
    }

    @Override
    public void onErrorEvent(int eventCode, Bundle bundle) {
        this.mStatus = STATUS_ERROR;
        // mStatus changes even when the cover is already up, so its button then retries, but the
        // text already shown is left unchanged.
        if (!mErrorShow) {
            this.setErrorTips("视频播放异常");
            this.setErrorActionText("重试");
            this.setErrorCoverVisibility(true);
        }
    }

    @Override
    public void onReceiverEvent(int eventCode, Bundle bundle) {

    }

    @Override
    public View onCreateCoverView(Context context) {
        return View.inflate(context, R.layout.video_cover_error, null);
    }

    @Override
    public int getCoverLevel() {
        return levelHigh(27);
    }
}
