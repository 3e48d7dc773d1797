/*
 * Maps between app IDs, tab positions, tab types, display titles and key prefixes for the video
 * tabs. A top-level tab position indexes appidList, and the app ID then chooses which sub tab
 * types, author tabs, title variants and prefix strings apply. getCurrentTabAppid ties this to the
 * global VideoTabInfoViewModel state, so its result changes with the selected tab. The lists are
 * built lazily on first read and are never modified afterwards.
 */
package com.tencent.mocmna.base.video.data.constant

import com.tencent.mocmna.base.video.data.tab.VideoTabInfoViewModel

/**
 * Tab types: 1 featured, 2 favorites, 3 watched, 4 recorded, 5 heroes, 6 streamers,
 * 7 search, 9 esports, 10 funny, 11 following.
 */
object MnaVideoTabConstant {

    /**
     * Holds four display names, the same count as appidList, and is read through tabList.
     */
    private val mTabList by lazy {
        listOf(
            "王者荣耀",
            "和平精英",
            "绝地求生",
            "英雄联盟"
        )
    }

    val tabList: List<String>
        get() = mTabList

    private val mAppidLIst by lazy {
        listOf(
            "1104466820",
            "1106467070",
            "110008501",
            "110008502",
        )
    }

    val appidList: List<String>
        get() = mAppidLIst

    /**
     * Sub tab types for app IDs without their own list: following (11), then featured (1).
     */
    private val mSubListForDEFAULT by lazy {
        listOf(
            11,
            1
        )
    }

    private val mSubListForGP by lazy {
        listOf(
            11,
            1,
            10,
            9
        )
    }

    /**
     * Has the same contents as mSubListForGP: following, featured, funny and esports, in that
     * order.
     */
    private val mSubListForWZ by lazy {
        listOf(
            11,
            1,
            10,
            9
        )
    }

    /**
     * Any app ID not matched falls back to the default two-entry list.
     */
    fun getSubListForAppid(appid: String): List<Int> {
        return when (appid.lowercase()) {
            "1104466820" -> mSubListForWZ
            "1106467070" -> mSubListForGP
            else -> mSubListForDEFAULT
        }
    }

    fun getAuthorTabsForAppid(appid: String): Array<String> {
        return when (appid.lowercase()) {
            "1104466820" -> arrayOf(
                "英雄",
                "主播"
            )
            "1106467070" -> arrayOf(
                "主播"
            )
            else -> arrayOf(
                "主播"
            )
        }
    }

    /**
     * A null index is treated as 0. A negative or too-large index throws
     * IndexOutOfBoundsException, which is caught, so the first app ID is returned. For example,
     * tabIndex 7 returns "1104466820".
     */
    fun getAppidByTabIndex(tabIndex: Int?): String {
        var appid = "1104466820"
        try {
            appid = appidList[tabIndex ?: 0]
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return appid
    }

    /**
     * An unknown app ID maps to position 0; "110008502", for example, gives 3.
     */
    fun getTabIndexForAppid(appid: String): Int {
        val index = appidList.indexOf(appid)
        return if (index <= -1) {
            0
        } else {
            index
        }
    }

    /**
     * Returns the first app ID when the LiveData has no value yet.
     */
    fun getCurrentTabAppid(): String {
        val videoTabInfo = VideoTabInfoViewModel.videoTabInfoLiveData.value
        return getAppidByTabIndex(videoTabInfo?.tabIndex)
    }

    /**
     * Joins the app prefix with a tab code; for example, ("1104466820", 9) gives "smoba_dj_".
     * Search, mine, streamer, hero and type 14 tabs ignore the app ID. An unknown type yields the
     * bare app prefix, or "" when the app ID is also unknown.
     */
    fun buildTabPrefix(appid: String, tabType: Int): String {
        val prefix = getAppidPrefix(appid)
        return when (tabType) {
            9 -> prefix + "dj_"
            11 -> prefix + "gz_"
            1 -> prefix + "tj_"
            10 -> prefix + "gx_"
            7 -> "search_"
            2 -> "mine_sc_"
            3 -> "mine_kg_"
            4 -> "mine_lz_"
            14 -> "djlt_"
            6 -> "zb_"
            5 -> "yx_"
            else -> "" + prefix
        }
    }

    /**
     * Matches exactly, with no case folding; "110008502" and any unknown ID give "".
     */
    fun getAppidPrefix(appid: String): String {
        return when (appid) {
            "1104466820" -> "smoba_"
            "110008501" -> "pubgpc_"
            "1106467070" -> "pubg_"
            else -> ""
        }
    }

    /**
     * Only the featured tab (type 1) title depends on the app ID; unknown types fall back to a
     * generic title.
     */
    fun getTabTitle(tabType: Int, appid: String): String {
        return when (tabType) {
            1 -> when {
                appid.equals("1104466820", ignoreCase = true) -> "连招教学"
                appid.equals("1106467070", ignoreCase = true) -> "大神走位"
                appid.equals("110008501", ignoreCase = true) -> "极限钢枪"
                else -> "精选"
            }
            11 -> "关注"
            10 -> "搞笑"
            9 -> "电竞"
            2 -> "收藏"
            3 -> "看过"
            4 -> "录制"
            5 -> "英雄"
            6 -> "主播"
            7 -> "搜索"
            else -> "视频"
        }
    }

    /**
     * Works as the reverse of getTabTitle: all three featured title variants map back to 1, and
     * unknown names also give 1.
     */
    fun getTabIndexByName(currentTab: String): Int {
        return when (currentTab) {
            "连招教学", "大神走位", "精选" -> 1
            "关注" -> 11
            "搞笑" -> 10
            "电竞" -> 9
            "收藏" -> 2
            "看过" -> 3
            "录制" -> 4
            "英雄" -> 5
            "主播" -> 6
            "搜索" -> 7
            else -> 1
        }
    }

    /**
     * A null argument counts as 0, so it returns false.
     */
    fun isSpecialTab(tabType: Int?): Boolean {
        return when (tabType ?: 0) {
            1,
            12,
            13 -> true

            else -> false
        }
    }

    /**
     * Only type 15 returns false; a null argument counts as 0 and returns true.
     */
    fun isNotLiveTab(tabType: Int?): Boolean {
        return (tabType ?: 0) != 15
    }

    /**
     * Returns false for every argument, as does isAutoPlayNextTab.
     */
    fun isAutoPlayTab(tabType: Int?): Boolean {
        return false
    }

    fun isAutoPlayNextTab(tabType: Int?): Boolean {
        return false
    }
}
