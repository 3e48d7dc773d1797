/*
 * Connects the refresh layout's pull-to-refresh and load-more callbacks to the fragment's view
 * model and callback. b() restores the common load-more mode, clears the list, shows loading, asks
 * the callback to refresh, closes the refresh indicator right away and runs
 * VideoActionManager.doTask. a() requests another page only when the current VideoListInfo exists
 * and hasMore is true.
 */
package com.tencent.mocmna.base.video.fragment

import com.ajguan.library.EasyRefreshLayout
import com.ajguan.library.LoadModel
import com.tencent.mna.lib.ui.recycleview.MyEasyRefreshLayout
import com.tencent.mna.video.api.action.VideoActionManager
import com.tencent.mocmna.base.video.data.VideoResources.VideoResourceIds

class VideoRefreshListener(val fragment: VideoListFragment) :EasyRefreshLayout.b{
    // 下拉刷新
    override fun b() {
        fragment.requireView().findViewById<MyEasyRefreshLayout>(VideoResourceIds.refreshLayout).setLoadMoreModel(LoadModel.COMMON_MODEL)
        fragment.mVideoInfoViewModel.resetVideoList()
        fragment.mVideoInfoViewModel.showLoading()
        fragment.callback?.onRefresh()
        fragment.requireView()
            .findViewById<MyEasyRefreshLayout>(VideoResourceIds.refreshLayout)
            .refreshComplete()
        VideoActionManager.doTask()
    }

    // 加载更多
    override fun a() {
        val pageInfo = fragment.mVideoInfoViewModel.videoListLiveData.value
        if(pageInfo == null || !pageInfo.hasMore) return
        fragment.callback?.loadMore()
    }

}
