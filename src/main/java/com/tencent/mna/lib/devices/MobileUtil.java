/*
 * Two static lookups: the IMEI, read straight from TelephonyManager, and the serving-cell string,
 * which DeviceInfo builds.
 */
package com.tencent.mna.lib.devices;

import android.annotation.SuppressLint;
import android.content.Context;
import android.telephony.TelephonyManager;

import com.tencent.mna.utils.device.DeviceInfo;

/** Phone identity and cell facts. */
public class MobileUtil {
    /** The phone's IMEI, or "" where the system does not give it to this app. */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getIMEI(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // Any exception, such as a SecurityException without permission or a missing service,
            // gives "" just as a null IMEI does.
            String imei = tm.getImei();
            return imei == null ? "" : imei;
        } catch (Exception e) {
            return "";
        }
    }

    /** mcc_mnc_lac_cid of the serving cell: DeviceInfo reads it. */
    public static String getPhoneCellInfo(Context context) {
        return DeviceInfo.getPhoneCellInfo(context);
    }
}
