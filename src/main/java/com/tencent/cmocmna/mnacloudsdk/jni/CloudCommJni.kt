/*
 * Native declaration of the cloud request, whose result is nullable and whose body lives in native
 * code.
 */
package com.tencent.cmocmna.mnacloudsdk.jni

import com.tencent.cmocmna.mnacloudsdk.jni.entity.CloudRet

object CloudCommJni {
    external fun requestCloud(
        type: Int,
        cloudIp: String?,
        cloudPort: Int,
        appid: Int,
        json: String?,
        tcpFd: Int
    ): CloudRet?
}
