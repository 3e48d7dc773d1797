/*
 * Sends the follow request for the item held by a FollowClickListener2, asking for the opposite of
 * its current pinned state, and passes the result to FollowCallback2.
 */
package unnamed;

import com.tencent.mna.video.api.action.VideoActionApi;

class FollowAction implements Supplier {
    final FollowClickListener2 listener;

    FollowAction(FollowClickListener2 listener) {
        this.listener = listener;
    }

    @Override
    public Object invoke() {
        return doFollow();
    }

    public kotlin.Unit doFollow() {
        VideoActionApi.INSTANCE.doFollowAction(listener.info.shareText, listener.info.rank, !listener.info.isPinned, new FollowCallback2(this));
        return null;
    }

}
