/*
 * Fetches the signed-in user's profile from QQ or WeChat as the last step after login, using the
 * result's open id and access token. On success, each handler copies the stored user, adds the
 * avatar URL and nickname, stores the copy and passes the original login result to
 * MnaLogin.notifyLogin. Any empty or failed response shows a toast and ends in
 * notifyUserInfoFailed, so listeners get a failure instead of the original result.
 */
package com.tencent.mna.user

import com.tencent.mna.api.bean.MnaNetworkCallback
import com.tencent.mna.report.MnaReportHelper
import com.tencent.mna.user.api.UserNetWorkApi
import com.tencent.mna.user.api.entity.QQUserInfo
import com.tencent.mna.user.api.entity.UserInfoResponse
import com.tencent.mna.user.api.entity.WXUserInfo
import com.tencent.mocmna.framework.MnaContext
import com.tencent.mocmna.framework.login.MnaLogin
import com.tencent.mocmna.framework.login.lib.user.UserLoginRet

/**
 * 获取QQ用户信息
 */
fun MnaUser.getQQUserInfo(ret: UserLoginRet) {

    UserNetWorkApi.apiService
            .getQQUserInfo(ret.open_id, ret.accessToken)
            .enqueue(object : MnaNetworkCallback<UserInfoResponse<QQUserInfo>>() {

                override fun onSuccess(userInfoResponse: UserInfoResponse<QQUserInfo>) {
                    // Reported with the server's errCode before the content is checked, so an
                    // empty response is still logged.
                    MnaReportHelper.reportLogin("reg_qq_tx", userInfoResponse.errCode.toString(), userInfoResponse.toString())
                    val content = userInfoResponse.content
                    if (null != content) {

                        // Cloning keeps the level and score fields that the score step stored. A
                        // new object is set rather than changing the live data's current value in
                        // place.
                        var info = loginUserInfo.clone()
                        info.head_icon_url = content.figureurl_qq
                        info.nick_name = content.nickname

                        mLoginUserLiveData.value = info
                        MnaLogin.notifyLogin(ret)

                    } else {
                        MnaContext.showToastJustAPPFront("获取个人信息失败（-2）")
                        notifyUserInfoFailed(ret, "获取个人信息失败（-2）")
                    }
                }

                override fun onError(errorCode: Int, msg: String) {
                    MnaContext.showToastJustAPPFront("获取个人信息失败（-2）")
                    // Delegates so that network errors and login errors share one report and
                    // failure path; the toast text here stays -2 whatever the code is.
                    onLoginError(errorCode,msg)
                }


                override fun onLoginError(errorCode: Int, msg: String) {
                    MnaReportHelper.reportLogin("reg_qq_tx", errorCode.toString(), msg)
                    notifyUserInfoFailed(ret, "获取个人信息失败（-2）")
                }

            })
}


/**
 * 获取微信用户信息
 */
fun MnaUser.getWXUserInfo(ret: UserLoginRet) {

    UserNetWorkApi.apiService
            .getWechatUserInfo(ret.open_id, ret.accessToken)
            .enqueue(object : MnaNetworkCallback<UserInfoResponse<WXUserInfo>>() {

                override fun onSuccess(userInfoResponse: UserInfoResponse<WXUserInfo>) {
                    MnaReportHelper.reportLogin("reg_wx_tx", userInfoResponse.errCode.toString(), userInfoResponse.toString())
                    val content = userInfoResponse.content
                    if (null != content) {

                        // Same merge as the QQ handler, but WeChat's avatar comes from headimgurl.
                        var info = loginUserInfo.clone()
                        info.head_icon_url = content.headimgurl
                        info.nick_name = content.nickname

                        mLoginUserLiveData.value = info
                        MnaLogin.notifyLogin(ret)

                    } else {
                        MnaContext.showToastJustAPPFront("获取个人信息失败（-2）")
                        notifyUserInfoFailed(ret, "获取个人信息失败（-2）")
                    }
                }

                // Unlike the QQ handler, the toast and failure message carry the real error code,
                // e.g. code 500 shows 获取个人信息失败（500）.
                override fun onError(errorCode: Int, msg: String) {
                    MnaReportHelper.reportLogin("reg_wx_tx", errorCode.toString(), msg)
                    MnaContext.showToastJustAPPFront("获取个人信息失败（${errorCode}）")
                    notifyUserInfoFailed(ret, "获取个人信息失败（" + errorCode + "）")
                }
            })
}
