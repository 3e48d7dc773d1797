/*
 * Exposes a Retrofit service for the esports video list, built once on first access from a fixed
 * base URL passed straight to MnaNetWorkApi.getRetrofit.
 */
package com.tencent.mocmna.base.video.data.api

import com.tencent.mna.api.MnaNetWorkApi
import com.tencent.mna.video.api.entity.BaseVideoListRsp
import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

object EsportVideoListApi {
    var service: ApiService = MnaNetWorkApi.getRetrofit("https://member-test.video-backend.example:17001").create(ApiService::class.java)

    interface ApiService {
        @POST("esports/getVideoList")
        fun getVideoList(@Body body: RequestBody): Call<BaseVideoListRsp>
    }
}
