/*
 * On first access, this object builds a UserModuleApiService from a Retrofit client for
 * MnaNetWorkApi.host on port 17000.
 */
package com.tencent.mna.user.api

import com.tencent.mna.api.MnaNetWorkApi

object UserLoginNetworkApi {

    var apiService: UserModuleApiService

    init {
        val retrofit =
            MnaNetWorkApi.getRetrofit(MnaNetWorkApi.host + ":17000")
        apiService = retrofit.create(UserModuleApiService::class.java)
    }
}
