/*
 * Handles two notification tasks: checking whether the app may post notifications and registering
 * a silent notification channel. The check uses NotificationManagerCompat where the SDK level
 * allows and otherwise calls AppOpsManager.checkOpNoThrow through reflection; channel creation
 * does nothing below API 26.
 */
package com.tencent.mna.utils.ui;

import android.app.AppOpsManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v4.app.NotificationManagerCompat;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class NotificationUtil {
    /**
     * 判断应用是否已开启通知选项，低版本通过反射机制判断
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public static boolean isNotificationEnabled(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            NotificationManagerCompat notification = NotificationManagerCompat.from(context);
            return notification.areNotificationsEnabled();
        }
        // Reflection path: looks up the hidden OP_POST_NOTIFICATION op code and the checkOpNoThrow
        // method by name, then asks app ops about this app's uid and package.
        AppOpsManager mAppOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        ApplicationInfo appInfo = context.getApplicationInfo();
        String pkg = context.getApplicationContext().getPackageName();
        int uid = appInfo.uid;

        try {
            Class appOpsClass = Class.forName(AppOpsManager.class.getName());
            Method checkOpNoThrowMethod = appOpsClass.getMethod("checkOpNoThrow", Integer.TYPE, Integer.TYPE, String.class);
            Field opPostNotificationValue = appOpsClass.getDeclaredField("OP_POST_NOTIFICATION");
            // For a static field the argument to get is ignored, so Integer.class here only fills
            // the parameter.
            int value = (Integer)opPostNotificationValue.get(Integer.class);
            // Only MODE_ALLOWED counts as enabled; any other mode returns false.
            return (Integer) checkOpNoThrowMethod.invoke(mAppOps, value, uid, pkg) == AppOpsManager.MODE_ALLOWED;

        } catch (Exception e) {
            e.printStackTrace();
        }

        // Any reflection failure, such as a missing method or field, ends here and reports
        // notifications as disabled.
        return false;
    }

    /**
     * 创建通知渠道
     * @param context
     * @param channelName
     * @param channelId
     */
    public static void createNotificationChannel(Context context, CharSequence channelName, String channelId){
        if (Build.VERSION.SDK_INT >= 26) {
            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            //创建渠道
            NotificationChannel channel = new NotificationChannel(channelId, channelName, importance);
            // Sound, lights and vibration are all switched off, so notifications on this channel
            // arrive silently at default importance.
            channel.setSound(null, null);
            channel.enableLights(false);
            channel.enableVibration(false);
            NotificationManager manager = context.getSystemService(NotificationManager.class);
            //注册渠道
            manager.createNotificationChannel(channel);
        }
    }
}
