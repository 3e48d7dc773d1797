/*
 * Connects the refresh layout's two callbacks to the fragment's data source: a() asks for more
 * data, while b() resets paging and reloads.
 */
package com.tencent.mocmna.base.card

import com.ajguan.library.EasyRefreshLayout
import com.ajguan.library.LoadModel
import com.tencent.mna.lib.ui.recycleview.MyEasyRefreshLayout

class FragmentRefreshListener(private val fragment: MnaBaseListFragment) : EasyRefreshLayout.b {

    override fun a() {
        fragment.mDataLiveData.loadMore()
    }

    override fun b() {
        //刷新时将loadMoreModel设置为COMMON_MODEL
        fragment.view!!.findViewById<MyEasyRefreshLayout>(R.id.mna_base_list_refresh)
            .setLoadMoreModel(LoadModel.COMMON_MODEL)
        fragment.mDataLiveData.loadFirstPage()
        fragment.mDataLiveData.loadData()
        fragment.view!!.findViewById<MyEasyRefreshLayout>(R.id.mna_base_list_refresh).refreshComplete()
    }
}
