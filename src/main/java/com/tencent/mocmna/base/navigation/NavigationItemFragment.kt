/*
 * Base for a list fragment that shows navigation entries, all as cards of the single type
 * TYPE_NAVIGATION_ITEM. Subclasses supply two entry lists: one shown only to logged-in users and
 * one shown to everyone. Each list is copied once, on first use. When the view is created,
 * initView runs first; NavigationLiveData then builds the list from the login state and posts it,
 * and fetchNew repeats that build. The get… helpers return ready-made SettingsData entries, each
 * pairing a title and icon with its click listener.
 */
package com.tencent.mocmna.base.navigation

import android.os.Bundle
import android.view.View
import com.tencent.mocmna.base.card.CardFactory
import com.tencent.mocmna.base.card.CardItem
import com.tencent.mocmna.base.card.CardLiveData
import com.tencent.mocmna.base.card.MnaBaseListFragment
import unnamed.SettingsData

abstract class NavigationItemFragment : MnaBaseListFragment() {

    /**
     * Copied from getLoginList() on first access and kept, so later results of getLoginList are
     * never seen.
     */
    internal val mLoginList by lazy {
        getLoginList().run {
            ArrayList<CardItem>().apply {
                addAll(this@run)
            }
        }
    }

    /**
     * Same one-time copy, taken from getCommonList().
     */
    internal val mCommonList by lazy {
        getCommonList().run {
            ArrayList<CardItem>().apply {
                addAll(this@run)
            }
        }
    }
    
    abstract fun getLoginList(): ArrayList<CardItem>
    abstract fun getCommonList(): ArrayList<CardItem>
    abstract fun initView(view: View)

    private val liveData = NavigationLiveData(this)

    /**
     * Rebuilds the list from the current login state and posts it.
     */
    fun fetchNew() {
        liveData.loadData()
    }

    final override fun getDataLiveData(): CardLiveData {
        return liveData
    }

    /**
     * Final, so subclasses set up their views in initView, which always runs before the first
     * load.
     */
    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView(view)
        liveData.loadData()
    }

    protected fun getProfile(): SettingsData {
        return SettingsData("任务中心").also {
            it.itemIconRes = R.drawable.side_user_new
            it.showDivider = true
            it.headerListener = ProfileClickListener
        }
    }

    protected fun getRight(): SettingsData {
        return SettingsData("特权中心").also {
            it.itemIconRes = R.drawable.right_new
            it.showDivider = true
            it.headerListener = RightClickListener
        }
    }

    protected fun getAccLab(): SettingsData {
        return SettingsData("加速实验室").also {
            it.itemIconRes = R.drawable.acc_featurelab_new
            it.showDivider = true
            it.headerListener = FeatureLabClickListener
        }
    }

    protected fun getKeepAlive(): SettingsData {
        return SettingsData("加速防掉线教程").also {
            it.itemIconRes = R.drawable.accmode_new
            it.showDivider = true
            // A new listener is made on each call, bound to this fragment so it can start an
            // activity.
            it.headerListener = KeepAliveClickListener(this)
        }
    }

    fun getAboutUs(): SettingsData {
        return SettingsData("关于我们").also {
            it.itemIconRes = R.drawable.about_new
            it.showDivider = true
            it.headerListener = AboutClickListener
        }
    }

    protected fun getSettings(): SettingsData {
        return SettingsData("设置").also {
            it.itemIconRes = R.drawable.menu_settings_new
            it.showDivider = true
            it.headerListener = SettingsClickListener
        }
    }

    /**
     * Unlike the other entries, this one leaves showDivider unset.
     */
    protected fun getDebug(): SettingsData {
        return SettingsData("进入调试").also {
            it.itemIconRes = R.drawable.menu_qa_new
            it.headerListener = HardyTestClickListener
        }
    }

    /**
     * Every row uses the one navigation-item card type.
     */
    override fun getCardList(): List<Int> {
        return listOf(CardFactory.TYPE_NAVIGATION_ITEM)
    }
}
