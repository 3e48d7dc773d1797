/*
 * Declares one Retrofit POST endpoint that sends a raw request body to getGoldBill and parses the
 * reply as GoldBillRsp.
 */
package com.tencent.mocmna.base.profile.api

import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

interface ApiService {
    @POST("getGoldBill")
    fun getGoldBill(@Body requestBody: RequestBody): Call<GoldBillRsp>
}
