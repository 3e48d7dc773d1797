/*
 * Builds the Retrofit client used for video calls, on the shared host at port 17001.
 */
package com.tencent.mna.video.api

import com.tencent.mna.api.MnaNetWorkApi

import retrofit2.Retrofit

object VideoNetWorkApi {

    fun getRetrofitInstance(): Retrofit = MnaNetWorkApi.getRetrofit("${MnaNetWorkApi.host}:17001")

}
