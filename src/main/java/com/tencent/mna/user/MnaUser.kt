/*
 * Bridges the login framework to the app's user state. init registers a callback with MnaLogin
 * that reports each login result. On success, the callback runs a score request and then a
 * platform-specific profile request. The user lives in mLoginUserLiveData, is read through
 * loginUserInfo and is replaced with new UserInfo objects. After a successful login, listeners are
 * told only when that chain ends, with either the original result or a failure built by
 * notifyUserInfoFailed.
 */
package com.tencent.mna.user

import android.arch.lifecycle.MutableLiveData
import com.tencent.mna.MnaInit
import com.tencent.mna.report.MnaReportHelper
import com.tencent.mna.router.MnaRouter
import com.tencent.mna.user.api.UserNetWorkApi
import com.tencent.mna.user.login.MnaWXDataHelper
import com.tencent.mna.user.login.WXNetworkApi
import com.tencent.mocmna.framework.login.MnaLogin
import com.tencent.mocmna.framework.login.lib.user.UserLoginRet
import com.tencent.mocmna.framework.login.lib.user.WakeupRet
import com.tencent.mocmna.framework.login.lib.user.ePlatform
import unnamed.LogHelper2

object MnaUser {

    var LOG_TAG = "MnaUser ->"

    val mLoginUserLiveData: MutableLiveData<UserInfo> by lazy { MutableLiveData<UserInfo>() }

    /**
     * Never null: with no value set it returns a fresh UserInfo that is not stored, so edits to it
     * are lost unless written back to the live data.
     */
    val loginUserInfo: UserInfo
        get() =
            if (mLoginUserLiveData.value == null)
                UserInfo()
            else
                mLoginUserLiveData.value as UserInfo

    fun init() {
        LogHelper2.logDebug(LOG_TAG + "init")
        MnaLogin.init(WXNetworkApi,
                MnaWXDataHelper,
                object : MnaLogin.LoginCallback {
                    override fun OnLoginNotify(ret: UserLoginRet) {
                        LogHelper2.logDebug("OnLoginNotify in JYLogin:" + ret)
                        // Runs with the result's open id before any branch; the logout branch
                        // repeats the call with an empty id.
                        MnaInit.initUserLoginRetBeforeGetUser(ret.open_id)
                        // Success needs both ret 0 and flag 0, and listeners are told later by the
                        // fetch chain, not here. Platform 1 is reported as QQ and any other value
                        // as WeChat.
                        if (ret.ret == 0 && ret.flag == 0) {
                            if (ret.platform == 1) {
                                MnaReportHelper.reportLogin("reg_qq_reback", ret.flag.toString(), ret.msg)
                            } else {
                                MnaReportHelper.reportLogin("reg_wx_reback", ret.flag.toString(), ret.msg)
                            }
                            getUserScoreInfo(ret)
                        } // 登出
                        else if (ret.loginType == 3) {
                            MnaInit.initUserLoginRetBeforeGetUser("")
                            mLoginUserLiveData.value = UserInfo()
                            MnaLogin.notifyLogin(ret)
                        } else {

                            // Other failures are reported and passed straight to listeners without
                            // fetching any user data.
                            if (ret.platform == 1) {
                                MnaReportHelper.reportLogin("reg_qq_reback", ret.flag.toString(), ret.msg)
                            } else {
                                MnaReportHelper.reportLogin("reg_wx_reback", ret.flag.toString(), ret.msg)
                            }
                            MnaLogin.notifyLogin(ret)

                        }
                    }

                    override fun OnWakeupNotify(ret: WakeupRet) {
                        MnaLogin.notifyWakeup(ret)
                    }

                    override fun OnShowLogin(platform: ePlatform) {
                        showLogin(platform)
                    }


                })
    }

    /**
     * Opens the login route with the platform value as a string, e.g. value 2 gives platform="2".
     */
    private fun showLogin(platform: ePlatform) {
        MnaReportHelper.reportLogin("reg_register", "", "")
        val map = HashMap<String, String>()
        map["platform"] = "${platform.value}"
        MnaRouter.open("login", map)
    }


    /**
     * First step after a successful login: the getSelfInfo action must succeed before getUserInfo
     * picks a profile source.
     */
    fun getUserScoreInfo(ret: UserLoginRet) {
        UserNetWorkApi.doUserScoreAction(ret, "getSelfInfo",
                object : MnaUserInfoCallback.MnaUserActionResponse {

                    override fun onResponse(errorCode: Int) {
                        // A nonzero code ends the chain here and is reported as a login failure.
                        if (errorCode == 0) {
                            getUserInfo(ret)
                        } else {
                            notifyUserInfoFailed(ret, "getUserScoreInfo errorCode ${errorCode}")
                        }
                    }

                })
    }

    /**
     * Platform 1 fetches the QQ profile and 2 the WeChat one; any other value, e.g. 0, fails the
     * login.
     */
    fun getUserInfo(ret: UserLoginRet) {
        if (1 == ret.platform) {
            getQQUserInfo(ret)
        } else if (2 == ret.platform) {
            getWXUserInfo(ret)
        } else {
            notifyUserInfoFailed(ret, "getUserInfoLiveData bad platform -1")
        }
    }


    /**
     * Builds a fresh result with ret 1 and flag -1, copying only the platform. It resets the
     * stored user to blank so no partial data stays, then tells listeners.
     */
    fun notifyUserInfoFailed(loginRet: UserLoginRet, message: String) {
        var ret = UserLoginRet()
        ret.ret = 1
        ret.flag = -1
        ret.platform = loginRet.platform
        ret.msg = "获取用户个人信息失败->${message}"
        mLoginUserLiveData.value = UserInfo()
        MnaLogin.notifyLogin(ret)
    }
}
