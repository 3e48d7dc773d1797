/*
 * Compares Build.MANUFACTURER with VendorUtils.BRAND_HUAWEI, ignoring case, so any capitalisation
 * the system reports still matches.
 */
package com.tencent.mna.lib.devices;

import android.os.Build;

import com.tencent.mna.utils.manufacturer.VendorUtils;

/** The phone's maker. */
public class ManufacturerUtil {
    public static boolean isHuawei() {
        return VendorUtils.BRAND_HUAWEI.equalsIgnoreCase(Build.MANUFACTURER);
    }
}
