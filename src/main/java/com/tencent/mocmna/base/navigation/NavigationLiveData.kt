/*
 * Card data source with one unpaged list: loadData builds it and posts it, and the paging hooks do
 * nothing.
 */
package com.tencent.mocmna.base.navigation

import com.tencent.mocmna.base.card.CardItem
import com.tencent.mocmna.base.card.CardLiveData
import com.tencent.mocmna.framework.login.MnaLogin

class NavigationLiveData(private val fragment: NavigationItemFragment) : CardLiveData() {
    /**
     * Login entries come first, and only when logged in; common entries always follow. With 2
     * login and 3 common items, a logged-in user gets 5 and a guest gets 3.
     */
    override fun loadData() {
        postValue(ArrayList<CardItem>().apply {
            if (MnaLogin.instance.isLoggedIn()) {
                addAll(fragment.mLoginList)
            }
            addAll(fragment.mCommonList)
        })
    }

    override fun loadMore() {}

    override fun loadFirstPage() {}

    override fun hasMore(): Boolean {
        return false
    }

    override fun isLoadingMore(): Boolean {
        return false
    }

    override fun getPageName(): String {
        return ""
    }

}
