/*
 * Creates the Retrofit service for server-time requests, against the shared host on port 17000.
 */
package com.tencent.mna.time

import com.tencent.mna.api.MnaNetWorkApi

internal object MnaTimeNetworkApi {
    var apiService: UserModuleApiService = MnaNetWorkApi.getRetrofit(MnaNetWorkApi.host + ":17000")
            .create(UserModuleApiService::class.java)
}
