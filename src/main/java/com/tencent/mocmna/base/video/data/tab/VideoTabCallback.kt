/*
 * Implements VideoListFragment.Callback for the video tab. currentTab maps the chosen sub tab
 * position to a sub tab id, and loadMore picks the request for that id and feeds it into the
 * activity's VideoListInfoViewModel under the key viewModelTag. A refresh loads the same way as a
 * further page.
 */
package com.tencent.mocmna.base.video.data.tab

import android.arch.lifecycle.ViewModelProviders
import android.support.v4.app.FragmentActivity
import com.tencent.mocmna.base.video.data.VideoListInfoViewModel
import com.tencent.mocmna.base.video.data.api.requestHappyVideoList
import com.tencent.mocmna.base.video.data.api.requestRecommendList
import com.tencent.mocmna.base.video.data.api.requestSubVideoList
import com.tencent.mocmna.base.video.data.api.requestVideoList
import com.tencent.mocmna.base.video.data.constant.MnaVideoTabConstant
import com.tencent.mocmna.base.video.fragment.VideoListFragment

/**
 * The launcher's video tab: the game (tab) and sub tab (position) of VideoTabInfoViewModel, each
 * page asked for with that sub tab's request.
 */
class VideoTabCallback(private val activity: FragmentActivity) : VideoListFragment.Callback {
    /**
     * Read on every use, so a change of game is picked up on the next call.
     */
    private val appid: String
        get() = MnaVideoTabConstant.getCurrentTabAppid()

    override val currentTab: Int
        get() {
            val subTabs = MnaVideoTabConstant.getSubListForAppid(appid)
            // When no value is set yet, the default position of VideoTabInfo, 1, is used.
            val position = VideoTabInfoViewModel.videoTabInfoLiveData.value?.position ?: VideoTabInfo().position
            // The position is clamped to the list: with 4 sub tabs, a position of 7 gives index 3
            // and -1 gives 0. An empty sub tab list makes coerceIn throw.
            return subTabs[position.coerceIn(0, subTabs.size - 1)]
        }

    override val viewModelTag: String
        get() = "video_tab"

    override fun onRefresh() {
        loadMore()
    }

    override fun loadMore() {
        // ViewModelProviders returns the same instance for the same activity and key, so every
        // call here feeds one view model.
        val viewModel = ViewModelProviders.of(activity).get(viewModelTag, VideoListInfoViewModel::class.java)
        viewModel.videoId = appid
        // Ids 9, 10 and 11 each have their own request; any other id goes to the recommend
        // request, which receives the id.
        when (currentTab) {
            9 -> requestVideoList(viewModel)
            10 -> requestHappyVideoList(viewModel)
            11 -> requestSubVideoList(viewModel)
            else -> requestRecommendList(currentTab, viewModel)
        }
    }
}
