/*
 * Builds one shared ApiService from the Retrofit instance for the shared host on port 17000 when
 * the object is first used.
 */
package com.tencent.mocmna.base.profile.api

import com.tencent.mna.api.MnaNetWorkApi

object ApiServiceHolder {
    var apiService: ApiService = MnaNetWorkApi.getRetrofit(MnaNetWorkApi.host + ":17000").create(ApiService::class.java)
}
