/*
 * Toggles the star state of the video behind a VideoStarClickListener: it reports the click,
 * requests the new state, flips the local flag and redraws the icon.
 */
package unnamed;

import com.tencent.mna.report.MnaReportHelper;
import com.tencent.mna.video.api.action.VideoActionManager;

import kotlin.Unit;

class StarActionCallback implements Supplier {
    final VideoStarClickListener clickListener;

    StarActionCallback(VideoStarClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public Object invoke() {
        return doStarAction();
    }

    public Unit doStarAction() {
        // The report and the request both read stared before it is flipped; e.g. with stared false
        // it reports "1" and asks doStar for true, after which the flag and icon become starred.
        MnaReportHelper.reportVideoClick(clickListener.data.author + "shouc", clickListener.data.channelId, clickListener.data.videoId, String.valueOf(clickListener.holder.getAdapterPosition()), "0", clickListener.data.stared ? "0" : "1");
        VideoActionManager.INSTANCE.doStar(clickListener.data.videoId, clickListener.data.channelId, !clickListener.data.stared);
        clickListener.data.stared = !clickListener.data.stared;
        clickListener.holder.setStarIcon(clickListener.data.stared);
        return null;
    }
}
