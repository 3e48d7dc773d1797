/*
 * Handles child-view clicks inside video cards. It looks up the view holder at adapter position
 * t() + position and acts only when that holder is a VideoCardHolder backed by VideoCardData. A
 * play-button click restores the earlier holder, hides this card's duration and play button,
 * darkens its container, starts the video and reports a play click. A teach-toggle click stops
 * playback and flips the item's isTeachMode, swapping the toggle label and the title.
 */
package com.tencent.mocmna.base.video.fragment

import android.graphics.Color
import android.support.v7.widget.RecyclerView
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.m
import com.tencent.mna.report.MnaReportHelper
import com.tencent.mocmna.base.video.data.VideoResources.VideoResourceIds
import unnamed.VideoCardData
import unnamed.VideoCardHolder
import unnamed.LogHelper2

internal class VideoItemClickListener(val adapter: VideoListAdapter, val owner: VideoListFragment) : BaseQuickAdapter.a {
    override fun a(baseQuickAdapter: BaseQuickAdapter<Any, m>, view: View, position: Int) {
        LogHelper2.logDebug("${view.id}")
        // Here position indexes q(), so t() is added to reach the RecyclerView adapter position;
        // for example, index 2 with t() = 1 is row 3.
        val holder = owner.requireView().findViewById<RecyclerView>(VideoResourceIds.info_list).findViewHolderForAdapterPosition(adapter.t() + position)
        if (holder is VideoCardHolder) {
            if (baseQuickAdapter.q()[position] is VideoCardData) {
                if (view.id == VideoResourceIds.video_play_pause) {
                    // Restores the play button and transparent background on owner.itemHolder, if
                    // any, before this card takes over.
                    owner.itemHolder?.let { holder ->
                        holder.e<View>(VideoResourceIds.video_play_pause)?.visibility = View.VISIBLE
                        holder.layoutContainer.setBackgroundColor(Color.parseColor("#00000000"))
                    }
                    holder.e<View>(VideoResourceIds.video_duration)?.visibility = View.GONE
                    holder.e<View>(VideoResourceIds.video_play_pause)?.visibility = View.GONE
                    holder.layoutContainer.setBackgroundColor(Color.parseColor("#E6000000"))
                    val videoCardData = baseQuickAdapter.q()[position] as VideoCardData
                    owner.startVideo(holder, videoCardData, position)
                    MnaReportHelper.reportVideoClick("${videoCardData.author}play", videoCardData.channelId, videoCardData.videoId, "$position", "0", "")
                } else if (view.id == VideoResourceIds.video_teach_change) {
                    // Playback stops first, so no video keeps running under a card whose title and
                    // mode are about to change.
                    owner.stopVideo()
                    val videoCardDataItem = (baseQuickAdapter.q()[position] as VideoCardData)
                    if (videoCardDataItem.isTeachMode) {
                        videoCardDataItem.isTeachMode = false
                        holder.teachToggleView.text = "切换到连招教学"
                        holder.titleView.text = videoCardDataItem.title
                    } else {
                        videoCardDataItem.isTeachMode = true
                        holder.teachToggleView.text = "切换到普通视频"
                        holder.titleView.text = videoCardDataItem.normalTitle
                    }
                }
            }
        }
    }

}
