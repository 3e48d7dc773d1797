/*
 * Writes to Android's Log under one fixed tag, with v, d, w and i gated by a shared debug flag
 * while e is always written.
 */
package com.tencent.cmocmna.mnacloudsdk.utils

import android.util.Log

object LogHelper {
    const val TAG = "MNACLOUD:::"
    /**
     * False until init is called, and MnaCloudRequestHelper sets it again on every request.
     */
    var isDebug = false

    fun init(isDebug: Boolean) {
        LogHelper.isDebug = isDebug
    }

    fun v(msg: String?) {
        if (isDebug) {
            Log.v(TAG, msg)
        }
    }

    fun d(msg: String?) {
        if (isDebug) {
            Log.d(TAG, msg)
        }
    }

    fun w(msg: String?) {
        if (isDebug) {
            Log.w(TAG, msg)
        }
    }

    fun i(msg: String?) {
        if (isDebug) {
            Log.i(TAG, msg)
        }
    }

    fun e(msg: String?) {
        Log.e(TAG, msg)
    }

}
