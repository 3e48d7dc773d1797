/*
 * Sends score-related actions for the user to the score endpoint. Each sender builds a JSON body
 * from MnaNetWorkApi.getMnaRequestPara plus action-specific fields. It wraps that body as an
 * application/json RequestBody and enqueues it asynchronously with an MnaUserInfoCallback tied to
 * the login result and the action name. When there is no login, the sender only logs an error:
 * nothing is sent and the caller's callback is not invoked. The Retrofit service is created once,
 * when the object first loads.
 */
package com.tencent.mna.user.api

import android.text.TextUtils
import com.tencent.mna.api.MnaNetWorkApi
import com.tencent.mna.user.MnaUserInfoCallback
import com.tencent.mocmna.framework.login.MnaLogin
import com.tencent.mocmna.framework.login.lib.user.UserLoginRet
import okhttp3.MediaType
import okhttp3.RequestBody
import org.json.JSONException
import org.json.JSONObject
import unnamed.LogHelper2

object UserNetWorkApi {

    var apiService: ApiService

    init {
        val retrofit =
            MnaNetWorkApi.getRetrofit(MnaNetWorkApi.host + ":17000")
        apiService = retrofit.create(ApiService::class.java)
    }

    fun doUserScoreAction(loginRet: UserLoginRet?, action: String) {
        doUserScoreAction(loginRet, action, null)
    }

    /**
     * Sends the usewxcode action with the given WeChat code. Both the login state and the login
     * result are read from MnaLogin at call time.
     */
    fun doWechatSubAction(wxcode: String, callback: MnaUserInfoCallback.MnaUserActionResponse?) {
        if (MnaLogin.instance.isLoggedIn()) {
            val requestParaString =
                getRequestCommonParaJSONObject(MnaLogin.instance.getLoginRet(), SCORE_ACTION_WECHAT_SUB)
            requestParaString.put("wxcode", wxcode)
            // This is the same updateTime of "0" that getRequestParaString adds to plain score
            // actions.
            requestParaString.put("updateTime", "0")
            LogHelper2.logDebug("doUserScoreAction requestBody:$requestParaString")
            val body =
                RequestBody.create(MediaType.parse("application/json"), requestParaString.toString())
            apiService.scoreAction(body)
                .enqueue(
                    MnaUserInfoCallback(
                        MnaLogin.instance.getLoginRet(),
                        SCORE_ACTION_WECHAT_SUB,
                        callback
                    )
                )
        } else {
            LogHelper2.logError("not login")
        }
    }

    fun doUserScoreAction(
        loginRet: UserLoginRet?,
        action: String,
        callback: MnaUserInfoCallback.MnaUserActionResponse?
    ) {
        val requestParaString = getRequestParaString(loginRet, action)
        LogHelper2.logDebug("doUserScoreAction requestBody:$requestParaString")
        // An empty string means getRequestParaString caught an exception. That case falls into the
        // same not-login branch, so no request is sent.
        if (loginRet != null && !TextUtils.isEmpty(requestParaString)) {
            val body =
                RequestBody.create(MediaType.parse("application/json"), requestParaString)
            // loginRet is known to be non-null here; a null loginRet is treated as not logged in.
            apiService.scoreAction(body).enqueue(MnaUserInfoCallback(loginRet, action, callback))
        } else {
            LogHelper2.logError("not login")
        }
    }


    /**
     * Only the put call below can raise the JSONException. Unlike the other senders, this one
     * passes no caller callback, so the response reaches only MnaUserInfoCallback.
     */
    @Throws(JSONException::class)
    fun doUseRightAction(right: String) {
        if (MnaLogin.instance.isLoggedIn()) {
            val requestParaString =
                getRequestCommonParaJSONObject(MnaLogin.instance.getLoginRet(), SCORE_ACTION_USE_RIGHT)
            requestParaString.put("arg", right)
            LogHelper2.logDebug("doUserScoreAction requestBody:$requestParaString")
            val body =
                RequestBody.create(MediaType.parse("application/json"), requestParaString.toString())
            apiService.scoreAction(body)
                .enqueue(
                    MnaUserInfoCallback(
                        MnaLogin.instance.getLoginRet(),
                        SCORE_ACTION_USE_RIGHT,
                        null
                    )
                )
        } else {
            LogHelper2.logError("not login")
        }
    }


    fun getRequestCommonParaJSONObject(loginRet: UserLoginRet?, action: String): JSONObject {
       return MnaNetWorkApi.getMnaRequestPara(loginRet, action)
    }

    /**
     * Returns the common parameters plus updateTime "0" as a JSON string, or an empty string if
     * building it throws.
     */
    fun getRequestParaString(loginRet: UserLoginRet?, action: String): String {
        val requestCommonParaJSONObject = getRequestCommonParaJSONObject(loginRet, action)
        try {
            requestCommonParaJSONObject.put("updateTime", "0")
            return requestCommonParaJSONObject.toString()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return ""
    }

    /**
     * Adds the paging fields to the common parameters. For example, "0" and 20 give
     * {…,"lastOldestTime":"0","lastMaxNum":20}. Any Throwable yields an empty string.
     */
    fun getRequestNeedPagesParaString(loginRet: UserLoginRet?, action: String, lastOldestTime : String, lastMaxNum : Int): String {
        val requestCommonParaJSONObject = getRequestCommonParaJSONObject(loginRet, action)
        try {
            requestCommonParaJSONObject.put("lastOldestTime", lastOldestTime)
            requestCommonParaJSONObject.put("lastMaxNum", lastMaxNum)
            return requestCommonParaJSONObject.toString()
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        return ""
    }
}
