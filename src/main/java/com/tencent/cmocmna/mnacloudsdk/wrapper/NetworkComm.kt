/*
 * Wraps the native upload call and turns any Throwable from it into the status -4, so callers
 * always receive an Int.
 */
package com.tencent.cmocmna.mnacloudsdk.wrapper

import com.tencent.cmocmna.mnacloudsdk.jni.NetworkCommJni

object NetworkComm {
    /**
     * Differs from the -1, -2 and -3 codes in MnaCloudRequestHelper, so a caught Throwable can be
     * told apart from those results.
     */
    private val CLOUD_RET_ERROR = -4

    fun uploadData(
        reqIp: String?,
        reqPort: Int,
        appid: Int,
        devKey: Int,
        type: Int,
        reqJson: String?,
        timeoutMills: Int
    ): Int {
        try {
            return NetworkCommJni.uploadData(
                reqIp,
                reqPort,
                appid,
                devKey,
                type,
                reqJson,
                timeoutMills
            )
        } catch (e: Throwable) {
            return CLOUD_RET_ERROR
        }

    }
}
