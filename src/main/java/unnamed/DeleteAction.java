/*
 * Deletes one of the user's own videos once the delete flow reaches it: it reports the click, then
 * asks the video API to delete the video.
 */
package unnamed;

import com.tencent.mna.report.MnaReportHelper;
import com.tencent.mna.video.api.action.VideoActionApi;

import kotlin.Unit;

class DeleteAction implements Supplier {

    final DeleteDialogListener parent;

    DeleteAction(DeleteDialogListener parent) {
        this.parent = parent;
    }

    @Override
    public Object invoke() {
        return this.execute();
    }

    public Unit execute() {
        // The item and card are reached through parent.parent, the DeleteClickListener that opened
        // the dialog, and the card's current adapter position is sent as the position.
        MnaReportHelper.reportVideoClick(this.parent.parent.item.author + "my_video_delete", this.parent.parent.item.channelId, this.parent.parent.item.videoId, String.valueOf(this.parent.parent.holder.getAdapterPosition()), "0", "");
        VideoActionApi.INSTANCE.deleteMyVideo(this.parent.parent.item.videoId, this.parent.parent.item.channelId, new HiddenVideoCallback(this));
        return null;
    }
}
