/*
 * Builds the shared ApiService against the network host on port 17000.
 */
package com.tencent.mna.user.right

import com.tencent.mna.api.MnaNetWorkApi

object RightNetWorkApi {
    var apiService: ApiService = MnaNetWorkApi.getRetrofit(MnaNetWorkApi.host + ":17000")
            .create(ApiService::class.java)
}
