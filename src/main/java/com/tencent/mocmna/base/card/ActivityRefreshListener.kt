/*
 * Connects the refresh layout's two callbacks to the activity's data source: a() asks for more
 * data, while b() resets paging and reloads.
 */
package com.tencent.mocmna.base.card

import com.ajguan.library.EasyRefreshLayout
import com.ajguan.library.LoadModel
import com.tencent.mna.lib.ui.recycleview.MyEasyRefreshLayout

class ActivityRefreshListener(private val activity: MnaBaseListActivity) : EasyRefreshLayout.b {

    override fun a() {
        activity.mDataLiveData.loadMore()
    }

    /**
     * Pull-to-refresh order: restore the common load-more mode, go back to the first page, reload,
     * then end the refresh.
     */
    override fun b() {
        //刷新时将loadMoreModel设置为COMMON_MODEL
        activity.findViewById<MyEasyRefreshLayout>(R.id.mna_base_list_refresh)
            .setLoadMoreModel(LoadModel.COMMON_MODEL)
        activity.mDataLiveData.loadFirstPage()
        activity.mDataLiveData.loadData()
        // refreshComplete is called as soon as loadData returns.
        activity.findViewById<MyEasyRefreshLayout>(R.id.mna_base_list_refresh).refreshComplete()
    }
}
