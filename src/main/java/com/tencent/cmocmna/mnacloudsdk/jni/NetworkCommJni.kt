/*
 * Native declaration of the upload call, which returns a plain Int status.
 */
package com.tencent.cmocmna.mnacloudsdk.jni

object NetworkCommJni {
    external fun uploadData(
        reqIp: String?,
        reqPort: Int,
        appid: Int,
        devKey: Int,
        type: Int,
        reqJson: String?,
        timeoutMills: Int
    ): Int
}
