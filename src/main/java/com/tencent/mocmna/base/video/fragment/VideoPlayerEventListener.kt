/*
 * Reacts to play-complete events by moving playback to the next row, but only when the current tab
 * allows auto-play-next and the player is not fullscreen. The next row is owner.position + 1. It
 * is scrolled into view if it lies past the last completely visible row. It is then started and
 * reported as an auto_play click.
 */
package com.tencent.mocmna.base.video.fragment

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import com.tencent.mna.report.MnaReportHelper
import com.tencent.mna.video.ListPlayer
import com.tencent.mocmna.base.video.data.VideoResources.VideoResourceIds
import com.tencent.mocmna.base.video.data.constant.MnaVideoTabConstant
import unnamed.VideoCardData
import unnamed.VideoCardHolder
import com.kk.taurus.playerbase.event.OnPlayerEventListener

internal class VideoPlayerEventListener(val owner: VideoListFragment) : OnPlayerEventListener {
    override fun onPlayerEvent(eventCode: Int, param: Bundle?) {
        if (eventCode == OnPlayerEventListener.PLAYER_EVENT_ON_PLAY_COMPLETE) {
            // 自动播放下一个视频
            if (MnaVideoTabConstant.isAutoPlayNextTab(owner.callback?.currentTab)) {
                val listPlayer = ListPlayer.get()
                // Fullscreen playback ends without advancing.
                if (listPlayer.isFullScreen()) return
                // For example, owner.position 4 gives row 5; with t() = 1 that is index 4, which
                // must be below q().size.
                val lastPosition = owner.position + 1
                val layoutManager = owner.requireView().findViewById<RecyclerView>(VideoResourceIds.info_list).layoutManager as LinearLayoutManager
                val lastVisible = layoutManager.findLastCompletelyVisibleItemPosition()
                // smoothScrollToPosition animates, so the holder lookup below can return null for
                // a row not yet laid out, and then nothing starts.
                if (lastPosition > lastVisible) {
                    owner.requireView().findViewById<RecyclerView>(VideoResourceIds.info_list).smoothScrollToPosition(lastPosition)
                }
                val holder = owner.requireView().findViewById<RecyclerView>(VideoResourceIds.info_list)?.findViewHolderForAdapterPosition(lastPosition)
                val adapter = owner.mAdapter
                // The index is lastPosition minus the header offset.
                if (holder is VideoCardHolder && (lastPosition - adapter.t()) < adapter.q().size && adapter.q()[lastPosition - adapter.t()] is VideoCardData) {
                    owner.startVideo(holder, adapter.q()[lastPosition - adapter.t()] as VideoCardData, lastPosition)
                    val videoCardData = adapter.q()[lastPosition - adapter.t()] as VideoCardData
                    MnaReportHelper.reportVideoClick("${videoCardData.author}auto_play", videoCardData.channelId, videoCardData.videoId, "$lastPosition", "0", "")
                }
            }
        }
    }

}
