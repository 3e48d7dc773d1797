/*
 * Retrofit call posting a JSON body to baseSvr; the reply is parsed as UserInfoResponse carrying
 * TimeInfo.
 */
package com.tencent.mna.time

import com.tencent.mna.user.api.entity.UserInfoResponse
import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

interface UserModuleApiService {
    @POST("baseSvr")
    fun getServerTime(@Body body: RequestBody): Call<UserInfoResponse<TimeInfo>>
}
