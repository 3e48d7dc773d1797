/*
 * Listens for phone-state broadcasts and goes on only for the ringing state. It ends the call only
 * when the user's phone setting is on and the foreground package matches the game package. The
 * foreground package comes from a static field set elsewhere, so the check is only as current as
 * that field.
 */
package com.tencent.onekey.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.telecom.TelecomManager;
import android.telephony.TelephonyManager;

import com.tencent.onekey.ui.OKSettingView;
import com.tencent.onekey.util.OKLogUtil;
import com.tencent.onekey.util.OKStorageUtils;
import com.tencent.onekey.util.OKVpnStaticVariable;
import com.tencent.onekey.util.fgchecker.OKAppCheckerUtils;

/**
 * Hangs up a ringing call while the accelerated game is in the foreground and the phone switch is
 * on.
 */
public class OKPhoneReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String state = intent.getStringExtra(TelephonyManager.EXTRA_STATE);
        OKLogUtil.d("OKPhoneReceiver state:" + state);
        if (!TelephonyManager.EXTRA_STATE_RINGING.equals(state)) {
            return;
        }
        // The setting lives in the preference_setting store and defaults to false, so no call is
        // ended until the user turns it on.
        boolean phoneDistrub = OKStorageUtils.getBooleanConfig(context, "preference_setting", "preference_setting_phone", false);
        if (phoneDistrub && isPlaying()) {
            endCall(context);
        }
    }

    /**
     * True when the foreground package is the game package, ignoring case.
     */
    public static boolean isPlaying() {
        String top = OKAppCheckerUtils.sTopActivityPkg;
        if (top == null || top.length() <= 0) {
            return false;
        }
        // A top package that differs from the game package only in letter case still counts as the
        // game.
        return OKVpnStaticVariable.getsGamePackageName().equalsIgnoreCase(top);
    }

    public static void endCall(Context context) {
        OKLogUtil.d("OKPhoneReceiver endCall");
        // TelecomManager.endCall exists from Android P. Without the permission to answer calls it
        // throws SecurityException, which is logged and otherwise ignored.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            try {
                TelecomManager telecomManager = (TelecomManager) context.getSystemService(Context.TELECOM_SERVICE);
                telecomManager.endCall();
            } catch (SecurityException e) {
                OKLogUtil.e("endCall failed:" + e.getMessage());
            }
        } else {
            OKSettingView.tryOpenP(context);
        }
    }
}
