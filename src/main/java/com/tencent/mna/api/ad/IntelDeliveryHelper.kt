/*
 * Fetches an advert description from a backend on port 17000, keeps the latest valid one in a
 * local database and warms Glide's cache with its image. Each public method first checks the
 * advertCtl config value. fetchNew only enqueues the request; parsing, the database write and the
 * image preload happen later, in the callback and on a ThreadManager worker. Readers therefore see
 * whatever ADInfoDBManager already holds.
 */
package com.tencent.mna.api.ad

import android.text.TextUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.tencent.beacon.event.UserAction
import com.tencent.mna.api.MnaNetWorkApi
import com.tencent.mna.api.ad.api.ADResponse
import com.tencent.mna.api.ad.database.ADInfoDBManager
import com.tencent.mna.ext.Config
import com.tencent.mna.ext.ThreadManager
import com.tencent.mna.lib.devices.WifiManagerWrapper
import com.tencent.mna.user.api.UserNetWorkApi
import com.tencent.mocmna.framework.MnaContext
import com.tencent.mocmna.framework.login.MnaLogin
import okhttp3.MediaType
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST
import unnamed.GsonHolder
import unnamed.LogHelper2

object IntelDeliveryHelper {
    const val TAG = "intelDelivery"

    interface ApiService {
        @POST("intelDelivery")
        fun getIntelDeliveryInfo(@Body body: RequestBody): Call<ResponseBody>
    }

    /**
     * Built on first access to the object. This Retrofit instance does no JSON conversion, so the
     * reply arrives as a raw ResponseBody.
     */
    var apiService = MnaNetWorkApi.getRetrofitWithoutJsonParse("${MnaNetWorkApi.host}:17000").create(ApiService::class.java)

    init {
        fetchNew()
    }

    fun fetchNew() {
        // An advertCtl value of 0, which is also the default when unset, turns the feature off.
        // The other methods express the same threshold as > 0.
        if (Config.readConfig("advertCtl", 0) < 1) {
            LogHelper2.logFatal("$TAG fetchNew closed")
            return
        }

        val para = UserNetWorkApi.getRequestCommonParaJSONObject(MnaLogin.getLoginRet(), "getUrl")
        val qimei = UserAction.getQIMEI()
            para.put("userid", qimei ?: "")
            para.put("devkey", MnaContext.deviceKey.toString())
            // When applicationContext is null the value is null, and org.json's put then removes
            // the network key instead of sending it.
            para.put("network", MnaContext.applicationContext?.let {
                WifiManagerWrapper.instance.getNetTypeName(it)
            })
            para.put("noratio", 1)

        val jsonString = para.toString()
        val body = RequestBody.create(MediaType.parse("application/json"), jsonString)

        apiService.getIntelDeliveryInfo(body).enqueue(object : Callback<ResponseBody> {
            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                // body() is null for unsuccessful responses. string() reads the stream once, so
                // the text is held in it for both parsing and saving.
                response.body()?.string()?.let {
                    LogHelper2.logDebug("$TAG result:$it")
                    try {
                        val retInfo = GsonHolder.instance.fromJson(it, ADResponse::class.java)
                        if (retInfo != null) {
                            // An ad is stored only when flag is 1 and both the picture and the CDN
                            // url are non-empty. Otherwise the previous record stays.
                            if (retInfo.content.flag == 1 && !TextUtils.isEmpty(retInfo.content.pic)
                                && !TextUtils.isEmpty(retInfo.content.tagCdnChannelUrls.url)) {
                                ThreadManager.getInstance().execute(Runnable {
                                    // Here it is still the raw JSON string from the outer let,
                                    // saved alongside the parsed object.
                                    ADInfoDBManager.saveADInfo(retInfo, it)
                                    Glide.with(MnaContext.applicationContext!!)
                                        .load(retInfo.content.pic)
                                        .apply(RequestOptions().diskCacheStrategy(DiskCacheStrategy.AUTOMATIC))
                                        .preload(MnaContext.screenWidth, MnaContext.screenHeight)
                                })
                            } else {
                                LogHelper2.logDebug("${TAG}onFailure para error")
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }

            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                LogHelper2.logDebug("${TAG}onFailure result:$t")
            }
        })
    }

    fun getAdInfo(): ADResponse? {
        if (Config.readConfig("advertCtl", 0) > 0) {
            fetchNew()

            // Returns the record already stored, not the one just requested, because fetchNew has
            // only enqueued the call.
            val index = ADInfoDBManager.getADInfo()
            LogHelper2.logDebug("$TAG getAdInfo index:$index")
            return index
        } else {
            LogHelper2.logDebugTagged(TAG, "fetchNew closed")
            return null
        }
    }

    fun canShowAD(): Boolean {
        return if (Config.readConfig("advertCtl", 0) > 0) {
            ADInfoDBManager.hadAD()
        } else {
            return false
        }
    }
}
