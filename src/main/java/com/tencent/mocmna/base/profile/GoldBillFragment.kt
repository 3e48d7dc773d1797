/*
 * Shows the user's gold bill as a paged list. An activity-scoped view model holds a DataListState
 * whose lastId and count drive each page request. When the view is created, any cached state is
 * bound at once, the list is reset and the first page is requested; the adapter's load-more
 * listener requests later pages. Responses go through GoldBillViewModel.GoldBillCallback into the
 * LiveData, and the observer copies the items into the adapter. The helper and adapter look up the
 * list view, so they must not be touched before onViewCreated.
 */
package com.tencent.mocmna.base.profile

import android.arch.lifecycle.ViewModelProviders
import android.os.Bundle
import android.support.v4.app.FragmentActivity
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.tencent.mna.MnaBaseFragment
import com.tencent.mna.lib.ui.recycleview.RecyclerViewItemActiveHelper
import com.tencent.mna.lib.ui.recycleview.SafeLinearLayoutManager
import com.tencent.mna.lib.ui.utils.ToastUtil
import com.tencent.mna.user.api.UserNetWorkApi
import com.tencent.mocmna.base.profile.api.ApiServiceHolder
import com.tencent.mocmna.base.profile.data.DataListState
import com.tencent.mocmna.base.profile.data.GoldBillViewModel
import com.tencent.mocmna.framework.MnaContext
import com.tencent.mocmna.framework.login.MnaLogin

import okhttp3.MediaType
import okhttp3.RequestBody

import unnamed.LogHelper2
import unnamed.ViewIds

class GoldBillFragment : MnaBaseFragment() {

    companion object {
        @JvmStatic
        fun newInstance() = GoldBillFragment()
    }

    private val recyclerViewItemActiveHelper by lazy {
        RecyclerViewItemActiveHelper(requireView().findViewById<RecyclerView>(ViewIds.id.gold_bill_list),ItemActiveCallback())
    }


    /**
     * Scoped to the host activity, so loaded pages outlive this fragment's view; the cast fails if
     * the host is not a FragmentActivity.
     */
    private val mGoldBillViewModel by lazy {
        ViewModelProviders.of(context as FragmentActivity).get(GoldBillViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
            inflater.inflate(ViewIds.layout.fragment_gold_bill, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initView()
    }

    /**
     * Clearing first makes requestGoldBill send an empty lastId and a count of 0, which asks for
     * the first page.
     */
    private fun resetAndRefresh() {
        mGoldBillViewModel.resetGoldBillList()
        requestGoldBill()
    }

    /**
     * Keeps the stored cursor, so the request continues after the last loaded item.
     */
    private fun refresh(){

        requestGoldBill()
    }

    private fun requestGoldBill(){
        val loginRet = MnaLogin.getLoginRet()
        // With no state yet, this falls back to an empty lastId and a count of 0.
        var lastId: String =  mGoldBillViewModel.goldBillListLiveData.value?.lastId ?:""
        var pageCount=(mGoldBillViewModel.goldBillListLiveData.value?.count ?: 0)
        val urlParam= UserNetWorkApi.getRequestNeedPagesParaString(
                loginRet, "getGoldBill",lastId,pageCount)
        LogHelper2.logDebug("getGoldBill requstBody:$urlParam")
        // An empty parameter string means no request is sent; the user only gets an error toast.
        if (!TextUtils.isEmpty(urlParam)) {
            val body = RequestBody.create(
                    MediaType.parse("application/json"), urlParam)
            val infoApi = ApiServiceHolder.apiService
            val call = infoApi.getGoldBill(body)
                // The callback writes into the LiveData, and the observer set in initView then
                // calls bindData.
                call.enqueue(GoldBillViewModel.GoldBillCallback(
                        mGoldBillViewModel.goldBillListLiveData))
        } else {
            LogHelper2.logError("para error")
            ToastUtil.showLong(MnaContext.applicationContext, "请求参数错误，请检查后重试")
        }
    }

    private fun initView() {

       val layoutManager = SafeLinearLayoutManager(context)
        layoutManager.orientation = LinearLayoutManager.VERTICAL

        with(requireView().findViewById<RecyclerView>(ViewIds.id.gold_bill_list)) {
            setLayoutManager(layoutManager)
            setHasFixedSize(true)
            addOnScrollListener(recyclerViewItemActiveHelper)
            // This first access builds the lazy adapter, now that the view exists.
            adapter = mAdapter
        }

        // Binds cached data right away, so rows appear before any network reply.
        val dataListState = mGoldBillViewModel.goldBillListLiveData.value
        dataListState?.let {

            bindData(it)
        }

       LogHelper2.logDebug( "goldBillView:$mGoldBillViewModel")
        // Observing with the fragment lifecycle; the observer is removed again when the view is
        // destroyed.
        mGoldBillViewModel.goldBillListLiveData.observe(this) { it?.let { bindData(it) } }
        resetAndRefresh()
    }

    private fun bindData(data:DataListState) {

        // Replaces the adapter's rows entirely with the full accumulated item list, not just the
        // new page.
        val list = mAdapter.data
        list.clear()
        list.addAll(data.items)
        // Notification is posted to the list's message queue rather than sent right away.
        requireView().findViewById<RecyclerView>(ViewIds.id.gold_bill_list).post(Runnable {
            mAdapter.notifyDataSetChanged()
        })

            // load-more state follows the finished flag of the loaded data
            if (!data.finished) {
                mAdapter.m()
            } else {
                mAdapter.n()
            }

            mAdapter.e(data.finished)

    }

    /**
     * Builds the adapter on first use; the load-more listener calls refresh, which pages from the
     * stored lastId.
     */
    private val mAdapter: ProfileCardAdapter by lazy {

        val cardList = ArrayList<com.tencent.mocmna.base.card.CardItem>()
        ProfileCardAdapter(context,cardList).apply{
        b(false)

            h(LayoutInflater.from(context).inflate(ViewIds.layout.fragment_gold_bill_empty, null, false))
            a(requireView().findViewById<RecyclerView>(ViewIds.id.gold_bill_list))
            setOnLoadMoreListener({
                refresh()
            }, requireView().findViewById<RecyclerView>(ViewIds.id.gold_bill_list))
            g()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The observer is tied to the fragment, not its view, so removing it here stops a
        // recreated view from adding a second one.
        mGoldBillViewModel.goldBillListLiveData.removeObservers(this)

    }


}
