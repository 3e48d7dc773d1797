/*
 * Stateless package-manager helpers; lookups return null instead of throwing, and startIntent
 * turns start failures into a toast.
 */
package com.tencent.mna.lib.utils.apk;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.tencent.mna.lib.ui.utils.ToastUtil;

/** Installed packages and activities. */
public class APKUtils {
    /** This app's label. */
    public static String getAppName(Context context) {
        ApplicationInfo info = context.getApplicationInfo();
        // getApplicationLabel returns a CharSequence, converted to a String here.
        return String.valueOf(context.getPackageManager().getApplicationLabel(info));
    }

    /** The installed package of that name, or null when it is not installed. */
    public static PackageInfo getInstalledPackage(Context context, String packageName) {
        if (context == null || packageName == null || packageName.isEmpty()) {
            return null;
        }
        try {
            // Flags 0 fill only the basic package fields, not activities or permissions.
            return context.getPackageManager().getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /** Starts the activity from any context; when none can take the intent, a toast says so. */
    public static void startIntent(Context context, Intent intent) {
        try {
            // addFlags changes the caller's intent too; NEW_TASK lets a non-Activity context start
            // it.
            context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } catch (Exception e) {
            // Reached on any start failure, such as no activity matching the intent or a refused
            // start.
            ToastUtil.showShort(context, "无法打开该页面，请在系统设置中手动开启");
        }
    }
}
