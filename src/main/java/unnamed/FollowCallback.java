/*
 * Handles the reply to a follow or unfollow request made from a KOL card. On success it flips the
 * item's subscribed flag and redraws the subscribe button from it. On either error path it redraws
 * the button from the unchanged flag, which brings back the state shown before the click.
 */
package unnamed;

import com.tencent.mna.video.api.action.VideoActionApi;
import com.tencent.mocmna.framework.MnaContext;

import org.jetbrains.annotations.NotNull;

class FollowCallback extends VideoActionApi.RetrofitCallback {
    final FollowLoginAction action;

    FollowCallback(FollowLoginAction action) {
        this.action = action;
    }

    @Override
    public void onError(int errorCode, @NotNull String errMsg) {
        // Shows the message through the debug helper, then delegates to onLoginError so both
        // failure paths end in the same button refresh.
        MnaContext.INSTANCE.showDebug(errMsg);
        onLoginError(errorCode, errMsg);
    }

    @Override
    public void onLoginError(int errorCode, @NotNull String errMsg) {
        VideoActionApi.INSTANCE.updateSub(this.action.parentListener.holder.subscribeButton, this.action.parentListener.data.subscribed);
    }

    @Override
    public void onSuccess() {
        LogHelper2.logDebug("onSuccess");
        // The flag changes only here, after the server accepts the request, which asked for the
        // opposite of the old value.
        this.action.parentListener.data.subscribed = !this.action.parentListener.data.subscribed;
        VideoActionApi.INSTANCE.updateSub(this.action.parentListener.holder.subscribeButton, this.action.parentListener.data.subscribed);
    }
}
