/*
 * Wraps the native cloud request so that any Throwable it raises is caught and turned into a null
 * result. An example is an UnsatisfiedLinkError when the native library is not loaded. Callers
 * must handle null.
 */
package com.tencent.cmocmna.mnacloudsdk.wrapper

import com.tencent.cmocmna.mnacloudsdk.jni.CloudCommJni
import com.tencent.cmocmna.mnacloudsdk.jni.entity.CloudRet

object CloudComm {
    fun requestCloud(
        type: Int,
        cloudIp: String?,
        cloudPort: Int,
        appid: Int,
        json: String?,
        tcpFd: Int
    ): CloudRet? {
        var cloudRet: CloudRet? = null
        try {
            cloudRet = CloudCommJni.requestCloud(
                type,
                cloudIp,
                cloudPort,
                appid,
                json,
                tcpFd
            )
        } catch (e: Throwable) {
        }

        return cloudRet
    }
}
