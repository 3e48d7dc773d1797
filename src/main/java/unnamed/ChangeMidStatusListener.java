/*
 * Click handler for the card's third action button. It builds a request whose changeMidStatusList
 * holds only the bound video, sends it through the card, and then stamps the local edit time for
 * that video.
 */
package unnamed;

import android.view.View;

import com.tencent.mna.video.api.action.HappyStatusActionReq;
import com.tencent.mna.video.api.entity.BaseVideoListBean;

import java.util.ArrayList;

class ChangeMidStatusListener implements View.OnClickListener {

    final HappyVideoCard holder;
    final HappyVideoData videoData;

    ChangeMidStatusListener(HappyVideoCard HappyVideoCard, HappyVideoData videoData) {
        this.holder = HappyVideoCard;
        this.videoData = videoData;
    }

    @Override
    public void onClick(View v) {
        // The time stamp is written straight after the request is queued, not when the reply
        // arrives, so it is saved even if the call fails.
        HappyStatusActionReq action = new HappyStatusActionReq();
        action.changeMidStatusNum = 1;
        ArrayList<BaseVideoListBean> changeMidStatusList = new ArrayList<>();
        changeMidStatusList.add(new BaseVideoListBean(videoData.videoId, videoData.channelId));
        action.changeMidStatusList = changeMidStatusList;
        holder.submitStatus(action);
        holder.saveJudgeTime(videoData.videoId);
    }
}
