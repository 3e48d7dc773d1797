/*
 * Cancels incoming notifications while the user is in the game that is being accelerated.
 * onNotificationPosted first passes every notification to OKNotificationUtil.pbCheck and logs it.
 * It then reads the preference_setting_notify switch and, through isPlaying, checks whether the
 * foreground package is the game package. When both hold, the notification is cancelled unless it
 * comes from com.tencent.cmocmna or from a chat or SMS app whose allow switch is on. On API 21 and
 * later, cancels are counted and reported in batches. onNotificationRemoved only logs what was
 * removed.
 */
package com.tencent.onekey.service;

import android.app.Notification;
import android.os.Build;
import android.os.Bundle;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;

import com.tencent.onekey.report.OKReportHelper;
import com.tencent.onekey.util.OKLogUtil;
import com.tencent.onekey.util.OKNotificationUtil;
import com.tencent.onekey.util.OKStorageUtils;
import com.tencent.onekey.util.OKVpnStaticVariable;
import com.tencent.onekey.util.fgchecker.OKAppCheckerUtils;

public class OKNotificationCollectorService extends NotificationListenerService {

    public static final String TAG = "OKNotificationCollectorService";

    public static boolean bWXdistrub = false;
    public static boolean bQQdistrub = false;
    public static boolean bRTXdistrub = false;
    public static boolean bDDdistrub = false;

    /**
     * These package names are compared case-insensitively with the poster's package to choose
     * which per-app allow switch applies.
     */
    public static final String mQQPkg = "com.tencent.mobileqq";
    public static final String mWxPkg = "com.tencent.mm";
    public static final String mRtxPkg = "com.tencent.wework";
    public static final String mDDPkg = "com.alibaba.android.rimet";

    /**
     * SMS packages are matched with contains rather than equals, so any package whose name
     * includes one of these strings uses the SMS switch.
     */
    public static final String mSMSPkg = "com.android.mms";
    public static final String mSMSPkg_ = "com.android.messaging";
    public static final String mSMSPkg_GOOGLE = "com.google.android.apps.messaging";
    public static final String mSMSPkg_NUKIA = "cn.nubia.mms";
    public static final String mSMSPkg_SAMSUNG = "com.samsung.android.messaging";
    public static final String mSMSPkg_SONY = "com.sonyericsson.conversations";


    /**
     * Counts cancels since the last report, per service instance. It only increases on the API 21+
     * path and is reset to 0 after each report.
     */
    private int count = 0;
    @Override
    public void onNotificationPosted(StatusBarNotification sbn) {
        super.onNotificationPosted(sbn);
        // This call runs before the null and settings checks, so pbCheck sees every posted
        // notification, including ones that are later kept.
        OKNotificationUtil.pbCheck(this, sbn);

        OKLogUtil.d("--------------<");
        OKLogUtil.d("收到通知，onNotificationPosted被调用");
        Notification notification = sbn.getNotification();
        if(notification == null) {
            OKLogUtil.d("收到通知getNotification为空，跳出");
            return;
        }

        Bundle extras = notification.extras;
        if(extras != null) {
            String notificationTitle = extras.getString(Notification.EXTRA_TITLE, "");
            String notificationText = extras.getString(Notification.EXTRA_TEXT, "");
            OKLogUtil.d("收到通知的  包名：" + sbn.getPackageName()
                    + "，标题:" + notificationTitle
                    + "，内容:" + notificationText);
        } else {
            OKLogUtil.d("收到通知的extras为空，无法解析包名");
        }


        // The master switch is read again for each notification, so a settings change applies to
        // the next one. Its default of false means nothing is cancelled until the user turns it
        // on.
        boolean strNotification = OKStorageUtils.getBooleanConfig(this, "preference_setting", "preference_setting_notify", false);
        OKLogUtil.d("通知notificationDistrubAccing = " + strNotification);
        if(strNotification && isPlaying()){
            if(mWxPkg.equalsIgnoreCase(sbn.getPackageName())){
                // Each per-app switch works the other way round: true lets this app's
                // notifications through, while the default false leaves them to be cancelled
                // below.
                boolean strNotification_wx = OKStorageUtils.getBooleanConfig(this, "preference_setting", "preference_setting_notify_wx", false);
                if(strNotification_wx){
                    OKLogUtil.d("收到微信通知，用户设置不屏蔽微信");
                    return;
                }

            } else if(mQQPkg.equalsIgnoreCase(sbn.getPackageName())){
                boolean strNotification_qq = OKStorageUtils.getBooleanConfig(this, "preference_setting", "preference_setting_notify_qq", false);
                if(strNotification_qq){
                    OKLogUtil.d("收到微信通知，用户设置不屏蔽QQ");
                    return;
                }

            } else if(mRtxPkg.equalsIgnoreCase(sbn.getPackageName())){
                boolean strNotification_rtx = OKStorageUtils.getBooleanConfig(this, "preference_setting", "preference_setting_notify_rtx", false);
                if(strNotification_rtx){
                    OKLogUtil.d("收到微信通知，用户设置不屏蔽企业微信");
                    return;
                }

            }else if(mDDPkg.equalsIgnoreCase(sbn.getPackageName())){
                boolean strNotification_dd = OKStorageUtils.getBooleanConfig(this, "preference_setting", "preference_setting_notify_dd", false);
                if(strNotification_dd){
                    OKLogUtil.d("收到微信通知，用户设置不屏蔽钉钉");
                    return;
                }

            }else if(sbn.getPackageName().contains(mSMSPkg)  ||
                    sbn.getPackageName().contains(mSMSPkg_)  ||
                    sbn.getPackageName().contains(mSMSPkg_GOOGLE)  ||
                    sbn.getPackageName().contains(mSMSPkg_NUKIA)  ||
                    sbn.getPackageName().contains(mSMSPkg_SAMSUNG)  ||
                    sbn.getPackageName().contains(mSMSPkg_SONY)){

                boolean strNotification_sms = OKStorageUtils.getBooleanConfig(this, "preference_setting", "preference_setting_notify_sms", false);
                if(strNotification_sms){
                    OKLogUtil.d("收到微信通知，用户设置不屏蔽短信");
                    return;
                }

            } else if(sbn.getPackageName().equals("com.tencent.cmocmna")){
                // Notifications from com.tencent.cmocmna are never cancelled, whatever the
                // switches say.
                return;
            }

        } else {
            // When the master switch is off or the game is not in front, the notification is kept.
            return;
        }
        // API 21+ cancels by the notification key, while older versions use the package, tag and
        // id. Only the key path counts. For example, the 11th cancel makes count 11, which passes
        // count > 10, is reported as 11 and resets count to 0.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            OKLogUtil.d("开始清除通知1：" + sbn.getPackageName() + "，使用的清除key是：" + sbn.getKey());

            cancelNotification(sbn.getKey());
            count++;
            if(count > 10) {
                // Reports the batch with the current time in whole seconds, the event name and the
                // count. The remaining five fields are "-1000", the same value OKReportEntity uses
                // as its default.
                OKReportHelper.reportClickEvent(
                        String.valueOf(System.currentTimeMillis() / 1000),
                        "user_setting_cancel_notify",
                        String.valueOf(count),
                        "-1000",
                        "-1000",
                        "-1000",
                        "-1000",
                        "-1000");
                count = 0;
            }

        } else {
            OKLogUtil.d("开始清除通知2：" + sbn.getPackageName());
            cancelNotification(sbn.getPackageName(), sbn.getTag(), sbn.getId());
        }
    }

    /**
     * Only logs the removed notification's package, title and text; it neither restores the
     * notification nor changes count.
     */
    @Override
    public void onNotificationRemoved(StatusBarNotification sbn) {
        super.onNotificationRemoved(sbn);

        if(sbn == null) {
            OKLogUtil.d("通知已经被移除，null == sbn");
            return;
        }

        OKLogUtil.d("-------------->");
        OKLogUtil.d("通知已经被移除，onNotificationRemoved");

        Notification notification = sbn.getNotification();
        if(notification == null) {
            OKLogUtil.d("已经被移除通知sbn.getNotification()为空");
            return;
        }

        Bundle extras = notification.extras;
        if(extras != null) {
            String notificationTitle = extras.getString(Notification.EXTRA_TITLE, "");
            String notificationText = extras.getString(Notification.EXTRA_TEXT, "");
            OKLogUtil.d("已经被移除通知的包名：" + sbn.getPackageName()
                    + "，标题:" + notificationTitle
                    + "，内容:" + notificationText);
        } else {
            OKLogUtil.d("已经被移除通知extras为空");
        }
    }

    /**
     * Returns true only when a foreground package is known and equals the game package, ignoring
     * case. A null or empty foreground package counts as not playing, so nothing is cancelled.
     */
    private boolean isPlaying() {

        OKLogUtil.d("OKPhoneReceiver VpnStaticVariable.getsIsAcc = "+OKVpnStaticVariable.getsIsAcc()
                +";VpnStaticVariable.sTopActivityPkg = "+OKAppCheckerUtils.sTopActivityPkg
                +";VpnStaticVariable.sGamePackageName = "+OKVpnStaticVariable.getsGamePackageName());

        if(OKAppCheckerUtils.sTopActivityPkg == null || OKAppCheckerUtils.sTopActivityPkg.length() <= 0) {
            return false;
        }

        if(OKVpnStaticVariable.getsGamePackageName().equalsIgnoreCase(OKAppCheckerUtils.sTopActivityPkg)) {
            return true;
        } else {
            return false;
        }
    }
}
