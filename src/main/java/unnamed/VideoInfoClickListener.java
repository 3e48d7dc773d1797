/*
 * Share-button handler for team cards. It opens a debug info dialog showing the video's title and
 * URL, one per line.
 */
package unnamed;

import android.view.View;

import com.tencent.mna.lib.ui.debug.DebugTools;

class VideoInfoClickListener implements View.OnClickListener {

    final VideoTeamCard holder;
    final TeamVideoData videoData;

    VideoInfoClickListener(VideoTeamCard VideoTeamCard, TeamVideoData videoData) {
        this.holder = VideoTeamCard;
        this.videoData = videoData;
    }

    @Override
    public void onClick(View v) {
        String info = "视频标题：" + videoData.title + "\n视频地址：" + videoData.videoUrl;
        DebugTools.showInfo(holder.getContext(), "视频信息", info);
    }
}
