/*
 * Handles the share panel's result. Only a result code of 0 increments the item's share count,
 * shows the new count on the card and reports the share to the video API with a ShareCallback.
 */
package unnamed;

import com.tencent.mna.share.ShareListener;
import com.tencent.mna.video.api.action.VideoActionApi;
import com.tencent.mocmna.framework.login.lib.user.BaseRet;

class ShareResultListener implements ShareListener {

    final ShareImageTarget parent;

    ShareResultListener(ShareImageTarget parent) {
        this.parent = parent;
    }

    @Override
    public void onShareNotify(BaseRet result) {
        if (result.ret == 0) {
            this.parent.parent.item.shareNum++;
            this.parent.parent.holder.shareView.setText(String.valueOf(this.parent.parent.item.shareNum));
            VideoActionApi.INSTANCE.share(this.parent.parent.item.videoId, this.parent.parent.item.channelId, new ShareCallback(this));
        }
    }
}
