/*
 * Click handler for the card's delete button. It sends a request whose deleteVideoList holds only
 * the bound video, with deleteVideoNum set to 1, and then records the local edit time for that
 * video.
 */
package unnamed;

import android.view.View;

import com.tencent.mna.video.api.action.HappyStatusActionReq;
import com.tencent.mna.video.api.entity.BaseVideoListBean;

import java.util.ArrayList;

class DeleteVideoListener implements View.OnClickListener {

    final HappyVideoCard holder;
    final HappyVideoData videoData;

    DeleteVideoListener(HappyVideoCard HappyVideoCard, HappyVideoData videoData) {
        this.holder = HappyVideoCard;
        this.videoData = videoData;
    }

    @Override
    public void onClick(View v) {
        HappyStatusActionReq action = new HappyStatusActionReq();
        // The count goes next to the one-element list so that both fields describe the same single
        // video.
        action.deleteVideoNum = 1;
        ArrayList<BaseVideoListBean> deleteVideoList = new ArrayList<>();
        deleteVideoList.add(new BaseVideoListBean(videoData.videoId, videoData.channelId));
        action.deleteVideoList = deleteVideoList;
        holder.submitStatus(action);
        holder.saveJudgeTime(videoData.videoId);
    }
}
