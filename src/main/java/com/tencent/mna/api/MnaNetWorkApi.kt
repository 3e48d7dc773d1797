/*
 * Holds one shared OkHttpClient and builds Retrofit instances on top of it for the member server.
 * init must run before getRetrofit or getRetrofitWithoutJsonParse, because mHttpClient stays null
 * until then. The host comes from a Config override if one is set, otherwise from the debug flag.
 * getMnaRequestPara builds the common request JSON from a login result plus device and version
 * constants.
 */
package com.tencent.mna.api

import android.content.Context
import android.text.TextUtils
import android.util.Log
import com.tencent.mna.ext.Config
import com.tencent.mocmna.framework.MnaContext
import com.tencent.mocmna.framework.login.lib.user.UserLoginRet
import com.tencent.mocmna.framework.login.lib.user.ePlatform
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import org.json.JSONObject
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import unnamed.GsonHolder

/**
 * All three timeouts are in milliseconds, i.e. 5 seconds each.
 */
const val TIME_OUT_CONNECTION: Long = 5000
const val TIME_OUT_WRITE: Long = 5000
const val TIME_OUT_READ: Long = 5000

/**
 * 首先初始化OkHttpClient，创建retrofit时会传入baseurl，这里根据配置和debug状态来选择域名。
 * 此外provide了一个根据mna登录结果的json对象，这个对象包含登录信息及一些常量 mnaversion、os
 */
object MnaNetWorkApi {
    const val KEY_MNA_SERVER_DOMAIN = "MnaNetWorkIsDebug"
    const val BASE_URL = "https://member.example"
    const val BASE_URL_TEST = "https://member-test.example"
    const val REQUEST_PARAM_ACCESS_TOKEN = "accessToken"
    const val REQUEST_PARAM_APP_VERSION = "mnaversion"
    const val REQUEST_PARAM_PF = "pf"
    const val REQUEST_PARAM_OS = "os"
    const val REQUEST_PARAM_DEVKEY = "devkey"
    const val REQUEST_PARAM_PLATFORM = "platform"
    const val REQUEST_PARAM_OPENID = "openid"
    const val REQUEST_PARAM_ACTION = "action"
    const val LOG_TAG = "RetrofitLog"
    private var mHttpClient: OkHttpClient? = null
    /**
     * Each call builds a new client and replaces the previous one. Retrofit instances built
     * earlier keep the old client.
     */
    fun init(context: Context, debug: Boolean = false) {

        val builder: OkHttpClient.Builder = OkHttpClient.Builder()
            .connectTimeout(TIME_OUT_CONNECTION, TimeUnit.MILLISECONDS)
            .readTimeout(TIME_OUT_READ, TimeUnit.MILLISECONDS)
            .writeTimeout(TIME_OUT_WRITE, TimeUnit.MILLISECONDS)
        val logging: HttpLoggingInterceptor = HttpLoggingInterceptor { Log.d(LOG_TAG, "retrofitMsg = $it") }
        // Full request and response bodies are logged only when debug is true. Otherwise nothing
        // is logged.
        logging.level = (if (debug) HttpLoggingInterceptor.Level.BODY else HttpLoggingInterceptor.Level.NONE)
        // As a network interceptor, the logger sees requests as they go over the wire, after any
        // application interceptors.
        mHttpClient = builder.addNetworkInterceptor(logging).build()
    }

    val host: String
        get() {
            // A non-empty config value overrides both built-in hosts.
            var host = Config.readConfig(KEY_MNA_SERVER_DOMAIN, "")
            if (TextUtils.isEmpty(host)) {
                host = if (MnaContext.isDebug) BASE_URL_TEST else BASE_URL
            }
            return host
        }

    fun getCommonURL(path: String): String {
        var url = Config.readConfig(KEY_MNA_SERVER_DOMAIN, "")
        if (TextUtils.isEmpty(url)) {
            url = if (MnaContext.isDebug) BASE_URL_TEST else BASE_URL
        }
        // The path is appended directly to the host, so it needs its own leading slash. For
        // example, path "/a" with version code 123 gives host + "/a?mnaversion=123".
        url += path + "?mnaversion=" + MnaContext.getVersionCode()
        return url
    }

    fun getRetrofit(url: String): Retrofit {
        return Retrofit.Builder()
            .client(mHttpClient)
            .addConverterFactory(GsonConverterFactory.create(GsonHolder.instance.getGson()))
            .baseUrl(url)
            .build()
    }

    fun getRetrofitWithoutJsonParse(url: String): Retrofit {
        return Retrofit.Builder()
            .client(mHttpClient)
            .baseUrl(url)
            .build()
    }

    /**
     * @return 获取MNA通用的请求参数
     */
    fun getMnaRequestPara(ret: UserLoginRet?): JSONObject {
        val jsonObject = JSONObject()
        try {
            // Login fields are added only when the result exists and both ret and flag are 0.
            // Otherwise the JSON holds just devkey, mnaversion and os.
            if (ret != null && ret.ret == 0 && ret.flag == 0) {
                jsonObject.put(REQUEST_PARAM_OPENID, ret.openId)
                // A null access token is sent as an empty string.
                val token = ret.accessToken ?: ""
                jsonObject.put(REQUEST_PARAM_ACCESS_TOKEN, token)
                jsonObject.put(REQUEST_PARAM_PLATFORM, ePlatform.fromValue(ret.platform).key)
                // pf is added only when it is non-empty.
                if (!TextUtils.isEmpty(ret.pf)) {
                    jsonObject.put(REQUEST_PARAM_PF, ret.pf)
                }
            }
            jsonObject.put(REQUEST_PARAM_DEVKEY, MnaContext.getDeviceKey().toString())
            jsonObject.put(REQUEST_PARAM_APP_VERSION, MnaContext.getVersionCode().toString())
            jsonObject.put(REQUEST_PARAM_OS, 1.toString())
        } catch (e: Exception) {
            // On an exception, the partly filled object is still returned.
            e.printStackTrace()
        }
        return jsonObject
    }

    fun getMnaRequestPara(ret: UserLoginRet?, action: String): JSONObject {
        val jsonObject = getMnaRequestPara(ret)
        // An empty action leaves the common parameters unchanged.
        if (!TextUtils.isEmpty(action)) {
            try {
                jsonObject.put(REQUEST_PARAM_ACTION, action)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return jsonObject
    }
}
