/*
 * Fills the two hooks of NavigationItemFragment: getLoginList gives the cards kept for a signed-in
 * user and getCommonList the cards for everyone, each in the order they appear, while initView
 * ties a refresh to the login result.
 */
package com.tencent.mocmna.base.navigation

import android.arch.lifecycle.Observer
import android.view.View
import com.tencent.mocmna.base.card.CardItem
import com.tencent.mocmna.framework.login.MnaLogin
import com.tencent.mocmna.framework.login.lib.user.UserLoginRet

/**
 * The launcher's side menu: the task and rights centres once signed in, then the items everyone
 * sees. The list is rebuilt whenever a login result arrives.
 */
class SideMenuFragment : NavigationItemFragment() {

    override fun getLoginList(): ArrayList<CardItem> {
        return arrayListOf(getProfile(), getRight())
    }

    override fun getCommonList(): ArrayList<CardItem> {
        return arrayListOf(getAccLab(), getKeepAlive(), getAboutUs(), getSettings(), getDebug())
    }

    override fun initView(view: View) {
        // Bound to viewLifecycleOwner, so LiveData stops calling fetchNew once the fragment's view
        // is destroyed and never touches a view that is gone.
        MnaLogin.mLoginRetLiveData.observe(viewLifecycleOwner, Observer<UserLoginRet> { fetchNew() })
    }
}
