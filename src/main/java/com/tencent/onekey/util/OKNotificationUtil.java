/*
 * Checks and requests the notification access that OKNotificationCollectorService needs.
 * isNotificationListenerEnabled reads the system list of enabled listeners. showDialog leads to
 * openNotificationListenSettings, which opens the system listener screen and then toggles the
 * service component. rebindNotificationListenerService asks the system to rebind the service on
 * Android N and later, and always toggles the component as well. isNotificationEnabled separately
 * answers whether this app may post notifications at all, through the support library or, on older
 * releases, through AppOpsManager found by reflection.
 */
package com.tencent.onekey.util;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.AppOpsManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.service.notification.StatusBarNotification;
import android.support.v4.app.NotificationManagerCompat;
import android.text.TextUtils;

import com.tencent.onekey.service.OKNotificationCollectorService;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class OKNotificationUtil {


    /**
     * Result callbacks taken by startPBCheck.
     */
    public static interface OnRecPBCheckResultListener {
        public void onSuc();

        public void onFail();
    }


    public static void showDialog(final Context context) {
        // Cancel only closes the dialog; the positive button opens the listener settings and
        // toggles the service.
        AlertDialog.Builder builder = new AlertDialog.Builder(context, AlertDialog.THEME_DEVICE_DEFAULT_DARK);
        builder.setTitle("授予通知权限")
                .setMessage("请在设置页面中授予本应用通知权限")
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                })
                .setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        OKNotificationUtil.openNotificationListenSettings(context);

                    }
                })
                .show();


    }


    /**
     * 判断通知监听服务是否被授权
     *
     * @return true 授权 false 未授权
     */
    public static boolean isNotificationListenerEnabled(Context cxt) {

        String pkgName = cxt.getPackageName();
        OKLogUtil.d("OKNotificationUtil isNotificationListenerEnabled context.getPackageName(): " + pkgName);
        // The value holds colon-separated flattened names such as "a.b/a.b.Svc:c.d/c.d.X". A match
        // is made on package alone, so any listener component of this package counts as enabled.
        final String flat = Settings.Secure.getString(cxt.getContentResolver(), "enabled_notification_listeners");
        // A null or empty setting returns false without parsing.
        if (!TextUtils.isEmpty(flat)) {
            final String[] names = flat.split(":");
            for (int i = 0; i < names.length; i++) {
                final  ComponentName cn = ComponentName.unflattenFromString(names[i]);
                // Entries that do not parse as a component name are skipped, not treated as
                // errors.
                if (cn != null) {
                    if (TextUtils.equals(pkgName, cn.getPackageName())) {
                        return true;
                    }
                }
            }
        }
        return false;
    }




    /**
     * 授权通知监听服务  权限列表里的通知为 apk包名/com.tencent.onekey.service.OKNotificationCollectorService
     */
    public static void openNotificationListenSettings(Context context) {
        try {
            Intent intent;
            if (Build.VERSION.SDK_INT >= 22) {
                intent = new Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS");
            } else {
                intent = new Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS");
            }
            // Any failure here, for example starting an activity from a non-Activity context
            // without a new-task flag, is printed and also skips the toggle below.
            context.startActivity(intent);

            //同时开关
            toggleNotificationListenerService(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 开关通知权限
     */
    public static void toggleNotificationListenerService(Context context) {
        PackageManager pm = context.getPackageManager();
        // Disable then enable, in that order, so the service always ends up enabled; DONT_KILL_APP
        // keeps this process running through both changes.
        pm.setComponentEnabledSetting(new ComponentName(context, OKNotificationCollectorService.class),
                PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                PackageManager.DONT_KILL_APP);

        pm.setComponentEnabledSetting(new ComponentName(context, OKNotificationCollectorService.class),
                PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                PackageManager.DONT_KILL_APP);
    }


    /**
     * 申请系统重连服务
     *
     * @param context
     */
    @SuppressLint("NewApi")
    public static void rebindNotificationListenerService(Context context) {
        OKLogUtil.d("rebindNotificationListenerService ...");
        try {
            // requestRebind exists only from API 24; older releases skip it. It has its own try,
            // so a failure here still lets the toggle below run.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                OKNotificationCollectorService.requestRebind(new ComponentName(context, OKNotificationCollectorService.class));
            }
        }catch (Exception e){
            e.printStackTrace();
        }

        try {
            PackageManager pm = context.getPackageManager();
            pm.setComponentEnabledSetting(new ComponentName(context, OKNotificationCollectorService.class),
                    PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                    PackageManager.DONT_KILL_APP);

            pm.setComponentEnabledSetting(new ComponentName(context, OKNotificationCollectorService.class),
                    PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                    PackageManager.DONT_KILL_APP);
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    public static boolean isNotificationEnabled(Context context) {
        // The support library answers from KITKAT on. Below that, checkOpNoThrow and
        // OP_POST_NOTIFICATION are looked up by name and the op's result is compared with
        // MODE_ALLOWED; any reflection failure returns false.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            NotificationManagerCompat notificationManagerCompat = NotificationManagerCompat.from(context);
            boolean isOpened = notificationManagerCompat.areNotificationsEnabled();

            return isOpened;
        } else {
            AppOpsManager mAppOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
            ApplicationInfo appInfo = context.getApplicationInfo();
            String pkg = context.getApplicationContext().getPackageName();
            OKLogUtil.d("OKNotificationUtil isNotificationEnabled getPackageName:"+pkg);
            int uid = appInfo.uid;
            Class appOpsClass = null;
            try {
                appOpsClass = Class.forName(AppOpsManager.class.getName());
                Method checkOpNoThrowMethod = appOpsClass.getMethod("checkOpNoThrow",
                        Integer.TYPE, Integer.TYPE, String.class);
                Field opPostNotificationValue = appOpsClass.getDeclaredField("OP_POST_NOTIFICATION");
                int value = (int) opPostNotificationValue.get(Integer.class);
                return ((int) checkOpNoThrowMethod.invoke(mAppOps, value, uid, pkg) == AppOpsManager.MODE_ALLOWED);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return false;
        }
    }


    public static void pbCheck(Context context, StatusBarNotification sbn) {
    }

    public static void startPBCheck(Context context, OnRecPBCheckResultListener onRecPBCheckResultListener) {
    }

    public static void createNotificationChannel(Context context,CharSequence name, String id) {
    }


}
