/*
 * Click handler that toggles whether a video is in the funny collection. The current happyStatus
 * picks the request: a positive value fills the removal list, and zero or a negative value fills
 * the add list. Either way the request carries one video and is followed by a local time stamp.
 */
package unnamed;

import android.view.View;

import com.tencent.mna.video.api.action.HappyStatusActionReq;
import com.tencent.mna.video.api.entity.BaseVideoListBean;

import java.util.ArrayList;

class HappyToggleListener implements View.OnClickListener {

    final HappyVideoCard holder;
    final HappyVideoData videoData;

    HappyToggleListener(HappyVideoCard HappyVideoCard, HappyVideoData videoData) {
        this.holder = HappyVideoCard;
        this.videoData = videoData;
    }

    @Override
    public void onClick(View v) {
        HappyStatusActionReq action = new HappyStatusActionReq();
        // For example, happyStatus 1 sends delHappyVideoList and happyStatus 0 sends
        // happyVideoList. happyStatus is not changed here, so the button label and the direction
        // of later clicks stay as they were bound until the card is bound again.
        if (videoData.happyStatus > 0) {
            action.delHappyVideoNum = 1;
            ArrayList<BaseVideoListBean> delHappyVideoList = new ArrayList<>();
            delHappyVideoList.add(new BaseVideoListBean(videoData.videoId, videoData.channelId));
            action.delHappyVideoList = delHappyVideoList;

        } else {
            action.happyVideoNum = 1;

            ArrayList<BaseVideoListBean> happyVideoList = new ArrayList<>();
            happyVideoList.add(new BaseVideoListBean(videoData.videoId, videoData.channelId));
            action.happyVideoList = happyVideoList;

        }
        holder.submitStatus(action);
        holder.saveJudgeTime(videoData.videoId);
    }
}
