/*
 * Declares Retrofit endpoints for the WeChat ticket flow. checkTicket posts a caller-built body to
 * refreshWxToken, and getWxCode queries by user code. Both return a WXUserCheckTicket wrapped in
 * UserInfoResponse.
 */
package com.tencent.mna.user.api

import com.tencent.mna.user.api.entity.UserInfoResponse
import com.tencent.mna.user.login.WXUserCheckTicket
import com.tencent.mocmna.framework.MnaContext
import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface UserModuleApiService {

    @POST("refreshWxToken")
    fun checkTicket(
        @Body body: RequestBody
    ): Call<UserInfoResponse<WXUserCheckTicket>>

    /**
     * Version and device key default to MnaContext's values, and os defaults to 1 unless the
     * caller overrides it.
     */
    @GET("getWxCode")
    fun getWxCode(
        @Query("usrCode") userID: String,
        @Query("mnaversion") mnaVersion: String = MnaContext.versionCode.toString(),
        @Query("os") os: String = 1.toString(),
        @Query("devkey") devKey: String = MnaContext.deviceKey.toString()
    ): Call<UserInfoResponse<WXUserCheckTicket>>

}
