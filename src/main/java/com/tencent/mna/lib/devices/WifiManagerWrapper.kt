/*
 * A lazily created singleton classifies the active connection. getNetType reads
 * ConnectivityManager and, for mobile connections, maps the subtype to a generation through
 * generationOf. getNetTypeName turns that class into a label.
 */
package com.tencent.mna.lib.devices

import android.content.Context
import android.net.ConnectivityManager
import android.telephony.TelephonyManager

/**
 * The active network's class as the app counts it: 0 none, 1 2G, 2 3G, 3 4G, 4 WiFi, 7 5G
 * (the NETWORK_CLASS_* values of DeviceInfo), and its name.
 */
class WifiManagerWrapper private constructor() {

    var mContext: Context? = null
    var isDebug = false

    fun init(context: Context, debug: Boolean) {
        mContext = context.applicationContext
        isDebug = debug
    }

    @Suppress("DEPRECATION")
    fun getNetType(context: Context?): Int {
        // A null context or a missing service gives NET_NULL instead of throwing.
        val connMgr = context?.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return NET_NULL
        val info = connMgr.activeNetworkInfo
        // No active network, or one that is not yet connected, counts as none.
        if (info == null || !info.isConnected) {
            return NET_NULL
        }
        return when (info.type) {
            ConnectivityManager.TYPE_WIFI -> NET_WIFI
            // UMTS gives generation 3 and so NET_3G; an unlisted subtype gives 0, which falls to
            // the else branch and reports NET_4G.
            ConnectivityManager.TYPE_MOBILE -> when (generationOf(info.subtype)) {
                2 -> NET_2G
                3 -> NET_3G
                5 -> NET_5G
                else -> NET_4G
            }
            else -> NET_NULL
        }
    }

    fun getNetTypeName(context: Context?): String {
        // NET_NULL, and any value without a label of its own, reads "Unknown".
        return when (getNetType(context)) {
            NET_2G -> "2G"
            NET_3G -> "3G"
            NET_4G -> "4G"
            NET_5G -> "5G"
            NET_WIFI -> "WiFi"
            else -> "Unknown"
        }
    }

    companion object {
        const val NET_NULL = 0
        const val NET_2G = 1
        const val NET_3G = 2
        const val NET_4G = 3
        const val NET_WIFI = 4
        const val NET_5G = 7

        /**
         * The property's getter would also be named getInstance on the JVM and clash with the
         * function below, so it is renamed; lazy creates the instance once, on first use.
         */
        @get:JvmName("instanceValue")
        val instance: WifiManagerWrapper by lazy { WifiManagerWrapper() }

        fun getInstance(): WifiManagerWrapper = instance

        /** The mobile generation (2, 3, 4 or 5) of a TelephonyManager network type, 0 when unknown. */
        fun generationOf(networkType: Int): Int {
            return when (networkType) {
                TelephonyManager.NETWORK_TYPE_GPRS, TelephonyManager.NETWORK_TYPE_EDGE,
                TelephonyManager.NETWORK_TYPE_CDMA, TelephonyManager.NETWORK_TYPE_1xRTT,
                TelephonyManager.NETWORK_TYPE_IDEN, TelephonyManager.NETWORK_TYPE_GSM -> 2
                TelephonyManager.NETWORK_TYPE_UMTS, TelephonyManager.NETWORK_TYPE_EVDO_0,
                TelephonyManager.NETWORK_TYPE_EVDO_A, TelephonyManager.NETWORK_TYPE_HSDPA,
                TelephonyManager.NETWORK_TYPE_HSUPA, TelephonyManager.NETWORK_TYPE_HSPA,
                TelephonyManager.NETWORK_TYPE_EVDO_B, TelephonyManager.NETWORK_TYPE_EHRPD,
                TelephonyManager.NETWORK_TYPE_HSPAP, TelephonyManager.NETWORK_TYPE_TD_SCDMA -> 3
                TelephonyManager.NETWORK_TYPE_LTE, TelephonyManager.NETWORK_TYPE_IWLAN, 19 -> 4
                TelephonyManager.NETWORK_TYPE_NR -> 5
                else -> 0
            }
        }
    }
}
