/*
 * Handles the follow request's result. isPinned flips only on success, and every outcome redraws
 * the follow label from the item's current isPinned value, so a failed request shows the unchanged
 * state again.
 */
package unnamed;

import com.tencent.mna.video.api.action.VideoActionApi;
import com.tencent.mocmna.framework.MnaContext;

import org.jetbrains.annotations.NotNull;

class FollowCallback2 extends VideoActionApi.RetrofitCallback {
    final FollowAction action ;

    FollowCallback2(FollowAction action) {
        this.action = action;
    }

    @Override
    public void onError(int i, @NotNull String s) {
        // onError reuses the login-error handling, then also shows the message through showDebug.
        onLoginError(i, s);
        MnaContext.INSTANCE.showDebug(s);
    }


    @Override
    public void onLoginError(int i, @NotNull String s) {
        LogHelper2.logDebug(s);
        action.listener.card.setFollowText(action.listener.info.isPinned);
    }

    @Override
    public void onSuccess() {
        LogHelper2.logDebug("onSuccess");
        action.listener.info.isPinned = !action.listener.info.isPinned;
        action.listener.card.setFollowText(action.listener.info.isPinned);
    }

}
