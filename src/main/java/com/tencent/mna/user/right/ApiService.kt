/*
 * Declares the Retrofit endpoint that posts a JSON body to fetch the right list.
 */
package com.tencent.mna.user.right

import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

interface ApiService {
    @POST("baseSvr")
    fun getRight(@Body requestBody: RequestBody): Call<RightResponse>
}
