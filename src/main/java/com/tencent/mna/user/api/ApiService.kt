/*
 * Declares Retrofit endpoints that fetch a user's profile after QQ or WeChat login and that post
 * score actions. Both login calls fill the version, device key and os query parameters from
 * MnaContext by default, so callers normally pass only the openid and the access token.
 */
package com.tencent.mna.user.api

import com.tencent.mna.user.api.entity.QQUserInfo
import com.tencent.mna.user.api.entity.UserInfoResponse
import com.tencent.mna.user.api.entity.UserScoreResponse
import com.tencent.mna.user.api.entity.WXUserInfo
import com.tencent.mocmna.framework.MnaContext
import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface ApiService {
    /**
     * Kotlin evaluates these defaults at each call, so they read MnaContext's current values. The
     * generic response type selects the QQ profile entity.
     */
    @GET("loginQQ")
    fun getQQUserInfo(
        @Query("openid") userID: String,
        @Query("access_token") accessToken: String,
        @Query("mnaversion") mnaVersion: String = MnaContext.versionCode.toString(),
        @Query("devkey") devKey: String = MnaContext.deviceKey.toString(),
        @Query("os") os: String = 1.toString()
    ): Call<UserInfoResponse<QQUserInfo>>

    @GET("loginWx")
    fun getWechatUserInfo(
        @Query("openid") userID: String,
        @Query("access_token") accessToken: String,
        @Query("mnaversion") mnaVersion: String = MnaContext.versionCode.toString(),
        @Query("devkey") devKey: String = MnaContext.deviceKey.toString(),
        @Query("os") os: String = 1.toString()
    ): Call<UserInfoResponse<WXUserInfo>>

    /**
     * The body is sent unchanged. UserNetWorkApi builds it as JSON from the common request
     * parameters plus action-specific fields.
     */
    @POST("score")
    fun scoreAction(
        @Body body: RequestBody
    ): Call<UserInfoResponse<UserScoreResponse>>


}
