/*
 * Opens in-app pages through RouterHelper under a scheme read from resources, and gates some hosts
 * behind login, a rights check or a splash ad. initRouter must run first. It registers a
 * background listener that re-arms the canShowAD flag, and an intercept listener for
 * RouterInterceptor. For an intercepted URI, an ad that is due takes precedence. Otherwise the
 * rights check decides, and a failed check shows a toast and opens the profile page. The open and
 * getFinalURL helpers build targets from a path plus optional parameters.
 */
package com.tencent.mna.router

import android.content.Intent
import android.net.Uri

import com.tencent.cmocmna.R
import com.tencent.mna.api.ad.IntelDeliveryHelper
import com.tencent.mna.user.right.RightListViewModel
import com.tencent.mocmna.framework.MnaContext
import com.tencent.mocmna.framework.base.ActivityTracker
import com.tencent.mocmna.framework.base.ApplicationObserver
import com.tencent.mocmna.framework.router.RouterHelper
import com.tencent.mocmna.framework.router.RouterInterceptor

import com.tencent.mna.MnaBaseActivityWithAD

import unnamed.ConfigLoader
import unnamed.LogHelper2
import com.tencent.mna.lib.ui.utils.ToastUtil

object MnaRouter {

    /**
     * Lazy, so the application context is read on first use rather than when the object is
     * initialized; a null context falls back to mna.
     */
    private val SCHEME: String by lazy {
        MnaContext.getApplicationContext()?.getString(R.string.router_schema) ?: "mna"
    }

    //需要拦截并校验权限的页面
    private val needCheckInterceptHostList = listOf(
        "router",
        "trace",
        "ping",
        "cameraScan",
        "esports",
        "tencentNews",
        "AccDownload",
        "VideoRecord",
        "bandSpeedTest",
        "wxAcc",
        "regYDZY",
        "qqAcc",
        "tencentMeeting"
    )

    //需要登录的页面
    private val needLoginInterceptHostList = listOf(
        "profile",
        "gold_bill",
        "esports"
    )

    /**
     * Hosts here are never interrupted, so navigating to the ad page cannot itself be diverted to
     * the ad page.
     */
    private val skipListHostList = listOf("ads_activity")

    //临时跳过权限校验的页面
    private val tempSkipRouterList = mutableListOf<String>()

    /**
     * goADPage clears it, and only a move to the background while an MnaBaseActivityWithAD is on
     * top sets it again.
     */
    private var canShowAD = true //进入后台后触发开屏广告的前提条件，用来避免重复跳转

    fun initRouter() {
        ApplicationObserver.addObserver(object : ApplicationObserver.StatusChangeListener {
            override fun onForeground() {
                LogHelper2.logDebugTagged(RouterInterceptor.getTag(), "onForeground")
            }

            override fun onBackground() {
                val currentActivity = ActivityTracker.getCurrentActivity()
                // Backgrounding from any other kind of activity leaves the flag unchanged.
                if (currentActivity is MnaBaseActivityWithAD) {
                    canShowAD = true
                    LogHelper2.logDebugTagged(
                        RouterInterceptor.getTag(),
                        "onBackground: $currentActivity  canShowAD: $canShowAD"
                    )
                } else {
                    LogHelper2.logDebugTagged(
                        RouterInterceptor.getTag(),
                        "onBackground: $currentActivity "
                    )
                }
            }
        })

        RouterInterceptor.addObserver(object : RouterInterceptor.InterceptListener {
            override fun needLogin(uri: Uri): Boolean {
                // Every host that needs a rights check also requires login.
                return needLoginInterceptHostList.contains(uri.host)
                        || needCheckInterceptHostList.contains(uri.host)
            }

            // When an ad is due, any host not in the skip list is interrupted, including hosts
            // with no rights check.
            override fun needInterrupt(uri: Uri): Boolean {
                return skipListHostList.contains(uri.host).not() && (
                        needCheckInterceptHostList.contains(uri.host)
                                || needShowAD()
                        )
            }

            // Returns true when navigation was taken over (ad page or profile) and false to let
            // the original URI proceed.
            override fun doInterrupt(uri: Uri): Boolean {

                if (needShowAD()) {
                    goADPage(uri)
                } else {
                    var checkHasRight =
                        checkHasRightWithSkip(uri.toString())
                    // Only 1 means allowed; -1 and -2 get a toast before profile opens, and any
                    // other non-1 value opens profile silently.
                    if (checkHasRight == 1) {
                        return false
                    } else {
                        showRightToast(checkHasRight)
                        open("profile")
                    }
                }
                return true
            }

        })
    }

    /**
     * All four conditions must hold: the flag is armed, isFirstStart() is not 3, the time since
     * the last pause exceeds the configured interval, and IntelDeliveryHelper allows it. With the
     * default hotInterval of 10, the pause must exceed 600000 ms.
     */
    fun needShowAD(): Boolean {
        var ret = false
        if (canShowAD) {
            val pauseDuration =
                System.currentTimeMillis() - ApplicationObserver.getPauseTime()
            val getDuration = getDurationForADShowFromConfig()

            val paraOK = IntelDeliveryHelper.canShowAD()

            LogHelper2.logDebugTagged(
                RouterInterceptor.getTag(),
                "canShowAD: $canShowAD isFirstStart ${MnaContext.isFirstStart()} " +
                        "pauseDuration: $pauseDuration checkTime $getDuration paraOK $paraOK)"
            )
            ret =
                canShowAD && MnaContext.isFirstStart() != 3 && pauseDuration > getDuration && paraOK
        }
        LogHelper2.logDebugTagged(RouterInterceptor.getTag(), "needShowAD: $ret ")
        return ret
    }

    /**
     * A positive seconds setting wins, so hotIntervalSeconds 30 gives 30000 ms. Otherwise
     * hotInterval is treated as minutes, and the default of 10 gives 600000 ms.
     */
    private fun getDurationForADShowFromConfig(): Int {
        val hotIntervalSeconds = ConfigLoader.readConfig("hotIntervalSeconds", 0)
        return if (hotIntervalSeconds > 0) {
            hotIntervalSeconds * 1000
        } else {
            ConfigLoader.readConfig("hotInterval", 10) * 60 * 1000
        }
    }

    fun goADPage(uri: Uri?) {
        // Disarmed first, so later interceptions show no further ad until the app is backgrounded
        // again from an ad-capable activity.
        canShowAD = false
        val paraMap = hashMapOf<String, String>()
        uri?.let {
            // The original URI is encoded so it travels as one parameter value and can be opened
            // after the ad.
            paraMap["url"] = Uri.encode(it.toString())
        }
        open("ads_activity", paraMap)
    }

    /**
     * Skipped URLs are matched as whole strings, so a URL that differs in any character is still
     * checked by its host through hasRight.
     */
    internal fun checkHasRightWithSkip(url: String): Int {
        if (tempSkipRouterList.contains(url)) {
            return 1
        }
        return hasRight(Uri.parse(url).host)
    }

    /**
     * Looks for the router URI in the intent extras; returns -2 when the extra is absent or null.
     */
    fun hasRight(intent: Intent): Int {
        if (intent.hasExtra("com.zallalia.router.URI")) {
            intent.getStringExtra("com.zallalia.router.URI")?.let {
                return checkHasRightWithSkip(it)
            }
        }
        return -2
    }

    /**
     * In debug builds, any negative result is replaced by 1 after a debug notice, so every rights
     * check passes there.
     */
    fun hasRight(right: String): Int {
        var checkRightResult = RightListViewModel.getRightType(right)
        //测试环境使用
        if (checkRightResult < 0 && MnaContext.isDebug()) {
            MnaContext.showDebug("测试环境，临时开启特权($checkRightResult)~")
            checkRightResult = 1
        }
        return checkRightResult
    }

    /**
     * 临时跳过权限校验，注意跳完之后不会从列表中移除
     */
    fun openFinalURLAndTempAuthorize(url: String) {
        // The URL is added before opening, so the interceptor's rights check finds this exact URL
        // and returns 1.
        tempSkipRouterList.add(url)
        openFinalURL(url)
    }

    fun openWebPage(url: String) {
        val paraMap = hashMapOf<String, String>()
        // Encoded so the target URL is carried as a single parameter value.
        val encodeUri: String = Uri.encode(url)
        paraMap["url"] = encodeUri
        open("web", paraMap)
    }

    fun openKOLPage(kolID: String, kolName: String, gameID: String) {
        val paraMap = hashMapOf<String, String>()
        paraMap["id"] = kolID
        paraMap["name"] = kolName
        paraMap["appid"] = gameID
        open("kolvideo", paraMap)
    }

    /**
     * Same as the three-argument version, with appid fixed to gameAll.
     */
    fun openKOLPage(kolID: String, kolName: String) {
        val paraMap = hashMapOf<String, String>()
        paraMap["id"] = kolID
        paraMap["name"] = kolName
        paraMap["appid"] = "gameAll"
        open("kolvideo", paraMap)
    }

    /**
     * 打开视频英雄列表
     * @param kolID kolID
     * @param kolName kolName
     * @param gameID gameID
     */
    fun openHeroPage(kolID: String, kolName: String,gameID: String) {
        val paraMap = hashMapOf<String, String>()
        paraMap["id"] = kolID
        paraMap["name"] = kolName
        paraMap["appid"] = gameID
        open("herovideo", paraMap)
    }

    /**
     * The open and getFinalURL helpers all prefix the lazily resolved SCHEME, so they must not run
     * before an application context exists if the resource value is wanted.
     */
    fun open(path: String, para: Map<String, String>?) {
        RouterHelper.openRouter(SCHEME, path, para)
    }

    fun open(path: String) {
        RouterHelper.openRouter(SCHEME, path)
    }

    fun openFinalURL(path: String) {
        RouterHelper.openFinalURL(path)
    }

    fun getFinalURL(path: String, para: Map<String, String>?): String {
        return RouterHelper.getFinalURL(SCHEME, path, para)
    }

    fun getFinalURL(path: String): String {
        return RouterHelper.getFinalURL(SCHEME, path)
    }

    /**
     * Only -1 and -2 produce a toast; any other code shows nothing.
     */
    fun showRightToast(type: Int) {
        when (type) {
            -1 -> {
                ToastUtil.showShort(MnaContext.getApplicationContext(), "金币不足，快去完成任务获取金币吧~")
            }
            -2 -> {
                ToastUtil.showShort(MnaContext.getApplicationContext(), "权限不足，快去完成任务提升等级吧~")
            }
        }
    }
}
