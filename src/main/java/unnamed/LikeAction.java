/*
 * Toggles the like state of one video after login. It reports the click, sends the new state to
 * the video action manager, then updates the item's flag and count and the card's icon and number
 * in place.
 */
package unnamed;

import com.tencent.mna.report.MnaReportHelper;
import com.tencent.mna.video.api.action.VideoActionManager;

import kotlin.Unit;

class LikeAction implements Supplier {

    final LikeClickListener parent;

    LikeAction(LikeClickListener parent) {
        this.parent = parent;
    }

    @Override
    public Object invoke() {
        return this.execute();
    }

    public Unit execute() {
        // The last report argument is the state being set: "1" when the item was not yet liked,
        // "0" when it was.
        MnaReportHelper.reportVideoClick(this.parent.item.author + "dianz", this.parent.item.channelId, this.parent.item.videoId, String.valueOf(this.parent.holder.getAdapterPosition()), "0", this.parent.item.liked ? "0" : "1");
        VideoActionManager.INSTANCE.doLike(this.parent.item.videoId, this.parent.item.channelId, !this.parent.item.liked);
        this.parent.item.liked = !this.parent.item.liked;
        this.parent.holder.setLikeIcon(this.parent.item.liked);
        if (this.parent.item.liked) {
            this.parent.item.likeNum++;
        } else {
            this.parent.item.likeNum--;
        }
        // This keeps the count from going negative: an unlike on a count of 0 gives -1, which is
        // reset to 0.
        if (this.parent.item.likeNum < 0) {
            this.parent.item.likeNum = 0;
        }
        this.parent.holder.likeView.setText(String.valueOf(this.parent.item.likeNum));
        return null;
    }
}
