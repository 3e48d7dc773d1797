/*
 * Action run through the login helper. It reports the click, then asks the video API to follow or
 * unfollow. The request uses the opposite of the current subscribed flag and the item's KOL id and
 * rank. FollowCallback applies the result.
 */
package unnamed;

import com.tencent.mna.report.MnaReportHelper;
import com.tencent.mna.video.api.action.VideoActionApi;

class FollowLoginAction implements Supplier {
    final FollowClickListener parentListener;

    FollowLoginAction(FollowClickListener parentListener) {
        this.parentListener = parentListener;
    }

    @Override
    public Object invoke() {
        return doFollow();
    }

    public kotlin.Unit doFollow() {
        // The last report field is "0" when the item is already subscribed and this is an
        // unfollow. When following, it is "1_" plus the KOL id, for example "1_abc" for id "abc".
        MnaReportHelper.reportVideoClick("mine_gz","","","","0",(parentListener.data.subscribed ? "0" : ("1_" + parentListener.data.kolId)));
        VideoActionApi.INSTANCE.doFollowAction(parentListener.data.kolId, parentListener.data.rank, !parentListener.data.subscribed, new FollowCallback(this));
        return null;
    }
}
