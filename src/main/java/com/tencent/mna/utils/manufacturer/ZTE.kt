/*
 * Checks for the ZTE or nubia brand and asks the system, by reflection, whether it can hold two
 * Wi-Fi connections.
 */
package com.tencent.mna.utils.manufacturer

import android.content.Context
import android.net.wifi.WifiManager
import android.os.Build
import unnamed.LogHelper2

/**
 * 中兴 / nubia 双Wifi
 */
object ZTE {
    fun isModelSurportDualWifiForZTE(): Boolean {
        // A brand match only; it says nothing about the system's support.
        return Build.BRAND.equals(VendorUtils.BRAND_ZTE, ignoreCase = true) || Build.BRAND.equals(VendorUtils.BRAND_NUBIA, ignoreCase = true)
    }

    /** The system's own answer on two Wi-Fi connections at once; false where it has none. */
    fun isDualWifiSupportedForZTE(context: Context): Boolean {
        return try {
            val wm = context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
            // Found by name at run time, so the code also runs on systems without the method;
            // NoSuchMethodException or any other failure lands in the catch.
            val b = WifiManager::class.java.getMethod("isStaConcurrencyForMultiInternetSupported").invoke(wm) as Boolean
            LogHelper2.logDebug("isDualWifiSupportedForZTE b = $b")
            b
        } catch (e: Exception) {
            false
        }
    }
}
