/*
 * One shared instance answers whether mobile data is on, reading TelephonyManager through the
 * application context that MnaContext holds.
 */
package com.tencent.mna.lib.devices;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.tencent.mocmna.framework.MnaContext;

/** Device switches read from the system. */
public class DeviceInfoManager {
    private static final DeviceInfoManager INSTANCE = new DeviceInfoManager();

    public static DeviceInfoManager getInstance() {
        return INSTANCE;
    }

    /** Whether mobile data is switched on; false when it cannot be read. */
    public boolean isMobileOpened() {
        Context context = MnaContext.INSTANCE.getApplicationContext();
        TelephonyManager tm = context == null ? null : (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        try {
            // A missing context or telephony service gives false, as does a SecurityException when
            // the app may not read the setting.
            return tm != null && tm.isDataEnabled();
        } catch (SecurityException e) {
            return false;
        }
    }
}
