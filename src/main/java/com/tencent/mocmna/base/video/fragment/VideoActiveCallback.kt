/*
 * Drives auto-play as RecyclerView items become active or inactive. onActive starts an item only
 * when four conditions hold: the current tab is an auto-play tab, the view holder is a
 * VideoCardHolder, the entry at position minus mAdapter.t() is VideoCardData, and the fragment is
 * visible. It then reports an auto_play click. onDeactive always stops the shared ListPlayer and
 * restores the play button and an empty, transparent player container on the old holder.
 */
package com.tencent.mocmna.base.video.fragment

import android.graphics.Color
import android.support.v7.widget.RecyclerView
import android.view.View
import com.tencent.mna.lib.ui.recycleview.RecyclerViewItemActiveHelper
import com.tencent.mna.report.MnaReportHelper
import com.tencent.mna.video.ListPlayer
import com.tencent.mocmna.base.video.data.VideoResources.VideoResourceIds
import com.tencent.mocmna.base.video.data.constant.MnaVideoTabConstant
import unnamed.VideoCardData
import unnamed.VideoCardHolder

class VideoActiveCallback(val owner: VideoListFragment) : RecyclerViewItemActiveHelper.ActiveCallback() {
    override fun onActive(view: RecyclerView, position: Int) {
        super.onActive(view, position)
        if(MnaVideoTabConstant.isAutoPlayTab(owner.callback?.currentTab)){
            val holder = view.findViewHolderForAdapterPosition(position)
            // The adapter position is shifted by mAdapter.t() to index q(); for example, position
            // 3 with t() = 1 reads entry 2.
            if(holder is VideoCardHolder
                && owner.mAdapter.q()[position - owner.mAdapter.t()] is VideoCardData
                && owner.isSupportVisible()
            ){
                (owner.mAdapter.q()[position - owner.mAdapter.t()] as VideoCardData).let {
                    owner.startVideo(holder, it, position)
                    MnaReportHelper.reportVideoClick("${it.author}auto_play", it.channelId, it.videoId, "$position", "0", "")
                }
            }
        }
    }

    override fun onDeactive(view: RecyclerView, position: Int) {
        super.onDeactive(view, position)
        ListPlayer.get().stop()
        view.findViewHolderForAdapterPosition(position).let {
            if(it !is VideoCardHolder) return@let
            it.e<View>(VideoResourceIds.video_play_pause)?.visibility = View.VISIBLE
            it.layoutContainer.setBackgroundColor(Color.parseColor("#00000000"))
            it.layoutContainer.removeAllViews()
        }
    }
}
