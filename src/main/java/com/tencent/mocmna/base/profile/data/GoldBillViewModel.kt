/*
 * Holds the paged gold bill list as LiveData and merges each fetched page into it. A caller resets
 * the list, then gives a request a GoldBillCallback that wraps this same LiveData. Each success
 * appends the new page to the current items and posts a new DataListState, carrying the last
 * entry's num and time as the cursor for the next page. Errors only log and show a toast, so the
 * list stays unchanged.
 */
package com.tencent.mocmna.base.profile.data

import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.ViewModel
import com.tencent.mna.api.bean.MnaNetworkCallback
import com.tencent.mna.lib.ui.utils.ToastUtil
import com.tencent.mocmna.framework.MnaContext
import com.tencent.mocmna.base.profile.api.GoldBillRsp
import unnamed.LogHelper2

class GoldBillViewModel : ViewModel() {
    private val mGoldBillListLiveData: MutableLiveData<DataListState> by lazy {
        MutableLiveData<DataListState>()
    }

    val goldBillListLiveData: MutableLiveData<DataListState>
        get() = mGoldBillListLiveData

    /**
     * Call before the first page so that appending starts from a fresh DataListState rather than
     * an earlier list.
     */
    fun resetGoldBillList() {
        mGoldBillListLiveData.value = DataListState()
    }

    /**
     * Reads the LiveData's current value when a response arrives, so it must get the same LiveData
     * that the view model exposes.
     */
    class GoldBillCallback(
        private val goldBillListLiveData: MutableLiveData<DataListState>
    ) : MnaNetworkCallback<GoldBillRsp>() {
        override fun onSuccess(response: GoldBillRsp) {
            handleGoldBillRsp(response)
        }

        fun handleGoldBillRsp(goldBillRsp: GoldBillRsp) {
            val dataListState = DataListState()
            val goldBillList = goldBillRsp.goldBillList
            if (goldBillList != null) {
                val profileGoldBillList = goldBillList.map { it.getProfileGoldBillData() }
                // Appends to the stored items, or uses the page alone when no value or items exist
                // yet; for example, 20 stored plus 10 fetched gives 30.
                dataListState.items = goldBillListLiveData.value?.items?.plus(profileGoldBillList) ?: profileGoldBillList
            }
            // A non-empty page leaves finished false so the next page can load; a null or empty
            // page sets finished true (null also leaves items empty).
            if (goldBillList != null && goldBillList.isNotEmpty()) {
                dataListState.finished = false
                dataListState.count = goldBillList.last().num
                dataListState.lastId = goldBillList.last().time
            } else {
                dataListState.finished = true
            }
            // postValue lets this run off the main thread; observers receive the merged state
            // later.
            goldBillListLiveData.postValue(dataListState)
        }

        override fun onError(errorCode: Int, msg: String) {
            LogHelper2.logDebug("onFailure i:" + errorCode + " " + msg)
            ToastUtil.showLong(MnaContext.applicationContext, "获取金币历史异常，请重试")
        }
    }
}
