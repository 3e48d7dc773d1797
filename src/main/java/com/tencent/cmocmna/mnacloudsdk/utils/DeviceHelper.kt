/*
 * Gives the cloud SDK the app's device id and key from MnaContext; the context argument is
 * ignored.
 */
package com.tencent.cmocmna.mnacloudsdk.utils

import android.content.Context
import com.tencent.mocmna.framework.MnaContext

/** The cloud SDK's device id and key: the app's own, from MnaContext. */
object DeviceHelper {
    @Suppress("UNUSED_PARAMETER")
    fun getDeviceId(context: Context?): String = MnaContext.getDeviceId()

    @Suppress("UNUSED_PARAMETER")
    fun getDeviceKey(context: Context?): Long = MnaContext.getDeviceKey()
}
