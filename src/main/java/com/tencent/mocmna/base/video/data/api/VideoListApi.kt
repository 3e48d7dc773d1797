/*
 * Declares the Retrofit endpoints for the gamer video backend, built on VideoNetWorkApi's shared
 * Retrofit instance. Every call posts a caller-built RequestBody and returns an unexecuted Call,
 * so the callers decide whether to enqueue or execute it. Most endpoints parse into
 * BaseVideoListRsp; the tab, info and self-count endpoints use their own response types.
 */
package com.tencent.mocmna.base.video.data.api

import com.tencent.mna.video.api.VideoNetWorkApi
import com.tencent.mna.video.api.entity.BaseVideoListRsp
import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST
import unnamed.InfoListResponse
import unnamed.SelfVideoNumResponse
import unnamed.TabListResponse

object VideoListApi {
    /**
     * Created on first access of the object; it is a var, so it can be swapped, for example for a
     * test double.
     */
    var service: ApiService = VideoNetWorkApi.getRetrofitInstance().create(ApiService::class.java)

    interface ApiService {

        @POST("gamerVideo/getVideoList")
        fun getVideoList(@Body body: RequestBody): Call<BaseVideoListRsp>

        @POST("gamerVideo/getHappyVideo")
        fun getHappyVideoList(@Body body: RequestBody): Call<BaseVideoListRsp>

        @POST("gamerVideo/SearchVideoInfoById")
        fun getVideoDetailInfoById(@Body body: RequestBody): Call<BaseVideoListRsp>

        @POST("gamerVideo/recommend")
        fun getRecommendList(@Body body: RequestBody): Call<BaseVideoListRsp>

        @POST("gamerVideo/GetHotTabInfo")
        fun getHotTabInfo(@Body body: RequestBody): Call<TabListResponse>

        @POST("gamerVideo/GetGamerInfo")
        fun getGamerInfo(@Body body: RequestBody): Call<InfoListResponse>

        @POST("gamerVideo/getGamerHeroList")
        fun getGamerHeroList(@Body body: RequestBody): Call<BaseVideoListRsp>

        @POST("gamerLive/getSelfInfo")
        fun getSelfInfo(@Body body: RequestBody): Call<SelfVideoNumResponse>

        @POST("gamerLive/getMyVedio")
        fun getMyVedio(@Body body: RequestBody): Call<BaseVideoListRsp>

        @POST("gamerVideo/GetHeroInfo")
        fun getHeroInfo(@Body body: RequestBody): Call<InfoListResponse>

        // getSubListInfo and getSubVideoList post to the same path and differ only in how the
        // response is parsed, so the action field in the body has to match the response type the
        // caller expects.
        @POST("follow")
        fun getSubListInfo(@Body body: RequestBody): Call<TabListResponse>

        @POST("follow")
        fun getSubVideoList(@Body body: RequestBody): Call<BaseVideoListRsp>

        @POST("gamerVideo/searchVideoList")
        fun searchVideoList(@Body body: RequestBody): Call<BaseVideoListRsp>

        @POST("gamerVideo/getReviewHappyVideo")
        fun getReviewHappyVideo(@Body body: RequestBody): Call<BaseVideoListRsp>
    }

}
