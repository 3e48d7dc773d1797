/*
 * Implements the WeChat login checker by asking the backend through UserLoginNetworkApi and
 * turning its ticket into a WXUserLoginRet. checkWXLoginCode trades an authorization code for a
 * first login, while checkWXLoginRet sends a stored result with its refresh token to revalidate
 * it. Both fill the result the same way, with expiry times as epoch seconds. Both report through
 * the supplied callback asynchronously, after the request completes.
 */
package com.tencent.mna.user.login

import com.tencent.mna.api.MnaNetWorkApi
import com.tencent.mna.api.bean.MnaNetworkCallback
import com.tencent.mna.user.api.UserLoginNetworkApi
import com.tencent.mna.user.api.entity.UserInfoResponse
import com.tencent.mocmna.framework.MnaContext
import com.tencent.mocmna.framework.login.lib.user.UserLoginRet
import com.tencent.mocmna.framework.login.lib.user.impl.wx.WXLoginCallbacks
import com.tencent.mocmna.framework.login.lib.user.impl.wx.WXUserLoginRet
import okhttp3.MediaType
import okhttp3.RequestBody
import org.json.JSONObject

object WXNetworkApi : WXLoginCallbacks.LoginChecker{
    override fun checkWXLoginCode(code: String, callback: WXLoginCallbacks.LoginResultCallback) {
        UserLoginNetworkApi.apiService.getWxCode(code, MnaContext.versionCode.toString()).enqueue(object : MnaNetworkCallback<UserInfoResponse<WXUserCheckTicket>>() {

            override fun onSuccess(wxUserCheckResponse: UserInfoResponse<WXUserCheckTicket>) {
                if (wxUserCheckResponse.content != null) {
                    val wxTicket = wxUserCheckResponse.content!!
                    val info = WXUserLoginRet()
                    info.openId = wxTicket.openid
                    info.ret = 0
                    info.flag = 0
                    info.msg = "wx first login succ, get login info!"
                    // WeChat platform
                    info.platform = 2
                    info.accessToken = wxTicket.access_token
                    // Epoch seconds; every expiry below is measured in seconds, e.g. expires_in
                    // 7200 at curTime 1000 gives 8200.
                    val curTime = System.currentTimeMillis() / 1000
                    // A zero or negative expires_in from the server falls back to a fixed 7200
                    // seconds.
                    if (wxTicket.expires_in > 0) {
                        info.accessTokenExpireTime = wxTicket.expires_in.toLong() + curTime
                    } else {
                        // default access token lifetime: 2 hours
                        info.accessTokenExpireTime = 2 * 60 * 60 + curTime
                    }
                    info.refreshToken = wxTicket.refresh_token
                    // refresh token lifetime: 30 days
                    info.refreshTokenExpireTime = 30 * 24 * 60 * 60 + curTime
                    callback.onLoginSuccess(info)
                } else {
                    // A reply without content counts as a failure, with code -1 and the whole
                    // response text as the message.
                    callback.onLoginFailed(-1, wxUserCheckResponse.toString())
                }
            }

            override fun onLoginError(errorCode: Int, msg: String) {
                callback.onLoginFailed(errorCode, msg)
            }

            override fun onError(errorCode: Int, msg: String) {
                callback.onLoginFailed(errorCode, msg)
            }
        })
    }

    /**
     * isCheckATK is passed through unchanged in the request body; a null ret fails at once with
     * code 2004 and makes no network call.
     */
    override fun checkWXLoginRet(ret: UserLoginRet?, isCheckATK: Int, callback: WXLoginCallbacks.LoginResultCallback) {
        if (ret != null){
            // Starts from the common request fields built from ret, then adds the refresh token
            // and the check flag.
            val paraObject = MnaNetWorkApi.getMnaRequestPara(ret)
            try {
                paraObject.put("refreshToken", ret.refreshToken)
                paraObject.put("isCheckATK",isCheckATK)
            } catch (e: Exception) {
                e.printStackTrace()
            }

            val requestBody = RequestBody.create(MediaType.parse("application/json"), paraObject.toString())
            UserLoginNetworkApi.apiService.checkTicket(requestBody).enqueue(object : MnaNetworkCallback<UserInfoResponse<WXUserCheckTicket>>() {
                override fun onSuccess(wxUserCheckResponse: UserInfoResponse<WXUserCheckTicket>) {
                    if (wxUserCheckResponse.content != null) {
                        val wxTicket = wxUserCheckResponse.content!!
                        val info = WXUserLoginRet()
                        info.openId = wxTicket.openid
                        info.ret = 0
                        info.flag = 0
                        info.msg = "wx refresh login succ, get login info!"
                        // WeChat platform
                        info.platform = 2
                        info.accessToken = wxTicket.access_token
                        val curTime = System.currentTimeMillis() / 1000
                        if (wxTicket.expires_in > 0) {
                            info.accessTokenExpireTime = wxTicket.expires_in.toLong() + curTime
                        } else {
                            // default access token lifetime: 2 hours
                            info.accessTokenExpireTime = (2 * 60 * 60 + curTime).toLong()
                        }

                        info.refreshToken = wxTicket.refresh_token
                        // refresh token lifetime: 30 days
                        info.refreshTokenExpireTime = 30 * 24 * 60 * 60 + curTime
                        callback.onLoginSuccess(info)
                    } else {
                        // Unlike the first-login path, missing content is reported through
                        // onLoginSuccess with ret 1, flag 100105 and the server message, so
                        // callers must check ret rather than rely on which callback fired.
                        val loginRet = WXUserLoginRet()
                        loginRet.ret = 1
                        loginRet.flag = 100105
                        loginRet.msg = wxUserCheckResponse.message
                        callback.onLoginSuccess(loginRet)
                    }
                }

                // Both login errors and general network errors map to onLoginFailed with the
                // server's code and message.
                override fun onLoginError(errorCode: Int, msg: String) {
                    callback.onLoginFailed(errorCode, msg)
                }

                override fun onError(errorCode: Int, msg: String) {
                    callback.onLoginFailed(errorCode, msg)
                }
            })
        }else{
            callback.onLoginFailed(2004,"login ret is bad")
        }
    }
}
