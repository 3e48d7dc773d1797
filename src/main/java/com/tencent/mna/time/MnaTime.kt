/*
 * Keeps an estimate of how far the server clock is ahead of this device's clock, so server time
 * can be approximated locally. initModule fetches the offset once and registers a receiver that
 * fetches it again whenever the system time or time zone changes. Each fetch posts a getSvrTm
 * request through MnaTimeNetworkApi and, on success, writes the shared offset field that
 * getTimeDifferenceBetweenServerAndClient reads.
 */
package com.tencent.mna.time

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import com.tencent.mna.api.MnaNetWorkApi
import com.tencent.mna.api.bean.MnaNetworkCallback
import com.tencent.mna.user.api.entity.UserInfoResponse
import com.tencent.mocmna.framework.MnaContext
import com.tencent.mocmna.framework.login.MnaLogin
import okhttp3.MediaType
import okhttp3.RequestBody
import unnamed.LogHelper2

object MnaTime {

    // 客户端系统时间与服务器时间的差值
    private var mTimeDifferenceBetweenServerAndClient = 0L

    fun initModule() {
        updateTimeDifferenceBetweenServerAndClient()
        val intentFilter = IntentFilter()
        intentFilter.addAction(Intent.ACTION_TIMEZONE_CHANGED)
        intentFilter.addAction(Intent.ACTION_TIME_CHANGED)
        // If the application context is null the receiver is not registered, and only the one-time
        // fetch above happens.
        MnaContext.getApplicationContext()?.registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                when(intent?.action){
                    Intent.ACTION_TIMEZONE_CHANGED,Intent.ACTION_TIME_CHANGED -> {
                        updateTimeDifferenceBetweenServerAndClient()
                    }
                }
            }
        }, intentFilter)
    }

    /**
     * The lock covers only building and enqueuing the request; the response callback runs later,
     * outside it.
     */
    @Synchronized
    fun updateTimeDifferenceBetweenServerAndClient(){
        val jsonData = MnaNetWorkApi.getMnaRequestPara(MnaLogin.getLoginRet(), "getSvrTm")
        val body = RequestBody.create(MediaType.parse("application/json"), jsonData.toString())

        val requestStartTime = System.currentTimeMillis()
        MnaTimeNetworkApi.apiService.getServerTime(body)
                .enqueue(object : MnaNetworkCallback<UserInfoResponse<TimeInfo>>() {
                    override fun onSuccess(result: UserInfoResponse<TimeInfo>) {
                        // If the response has no content the block is skipped and the previous
                        // offset is kept.
                        result.content?.apply {
                            val requestEndTime = System.currentTimeMillis()
                            // Assumes the server stamped svrTime halfway through the round trip:
                            // start 1000 and end 1200 give 1100; svrTime 5100 then yields an
                            // offset of 4000, while svrTime 3100 yields 2000, which the check
                            // below turns into 0.
                            val clientTimeWhenServerGetRequest = requestStartTime + (requestEndTime - requestStartTime) / 2
                            var timeDifferenceBetweenServerAndClient =
                                    svrTime - clientTimeWhenServerGetRequest
                            LogHelper2.logDebug("MnaTime: requestStartTime: $requestStartTime requestEndTime:$requestEndTime")
                            LogHelper2.logDebug("MnaTime: svrTime: $svrTime clientTimeWhenServerGetRequest:$clientTimeWhenServerGetRequest")
                            LogHelper2.logDebug("MnaTime: timeDifferenceBetweenServerAndClient: $timeDifferenceBetweenServerAndClient")
                            // 如果时间差在3秒之内就忽略，不进行修正
                            mTimeDifferenceBetweenServerAndClient = if (Math.abs(timeDifferenceBetweenServerAndClient)<=3000) 0L else timeDifferenceBetweenServerAndClient
                        }
                    }
        })
    }

    /**
     * Add the result to System.currentTimeMillis() to approximate server time; it is 0 before any
     * successful response.
     */
    fun getTimeDifferenceBetweenServerAndClient() = mTimeDifferenceBetweenServerAndClient
}
