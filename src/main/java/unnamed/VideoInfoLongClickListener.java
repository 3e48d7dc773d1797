/*
 * Long-press handler that sends the video's debugInfo through DebugTools. VideoCardHolder attaches
 * it only in debug mode when debugInfo is not empty.
 */
package unnamed;

import android.view.View;

import com.tencent.mna.lib.ui.debug.DebugTools;

class VideoInfoLongClickListener implements View.OnLongClickListener {

    final VideoCardHolder holder;
    final VideoCardData videoData;

    VideoInfoLongClickListener(VideoCardHolder VideoCardHolder, VideoCardData videoData) {
        this.holder = VideoCardHolder;
        this.videoData = videoData;
    }

    @Override
    public boolean onLongClick(View v) {
        DebugTools.sendInfo(holder.getContext(), "视频信息", videoData.debugInfo);
        // Returning false reports the long press as not consumed.
        return false;
    }
}
