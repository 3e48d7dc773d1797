/*
 * Single entry point for a do-not-disturb feature, made up of call blocking and notification
 * blocking, and for clearing background memory. It keeps its settings as booleans in the
 * "preference_setting" store through OKStorageUtils: one key for call blocking, one for
 * notification blocking, and one per whitelist type. Most calls delegate to the OKSettingView
 * singleton. Several methods restart its checker whenever either blocking flag is on. initContext
 * must run before the no-argument getters. A receiver registered with registerPhoneReceiver should
 * later be released with unregisterPhoneReceiver on the same context.
 */
package com.tencent.onekey;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Build;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.view.View;

import com.tencent.onekey.receiver.OKPhoneReceiver;
import com.tencent.onekey.report.OKReportHelper;
import com.tencent.onekey.ui.OKSettingView;
import com.tencent.onekey.util.OKLogUtil;
import com.tencent.onekey.util.OKMemClearHelper;
import com.tencent.onekey.util.OKNotificationUtil;
import com.tencent.onekey.util.OKPermissionUtils;
import com.tencent.onekey.util.OKStorageUtils;
import com.tencent.onekey.util.OKVpnStaticVariable;
import com.tencent.onekey.util.fgchecker.OKAppCheckerUtils;

public class OKHelper
{

    /**
     * Created on the first getInstance call and returned by every later call.
     */
    private static OKHelper okh;

    /**版本号,当前版本为1.0*/
    public static final String VER = "1.0";

    /**一键免打扰PB回调*/
    public OnPBPhoneChangeListener onPBPhoneChangeListener;

    /**
     * Replaced by each setPBNofity call. The field is public and is not read inside this class.
     */
    public OnPBNotifyChangeListener onPBNotifyChangeListener;

    /**
     * Whitelist type codes accepted by getPBWhitelist and setPBWhitelist. Each code maps to its
     * own stored boolean key.
     */
    public static final int WHITELIST_TYPE_QQ=1;

    public static final int WHITELIST_TYPE_WX=2;

    public static final int WHITELIST_TYPE_RTX=3;

    public static final int WHITELIST_TYPE_DD=4;

    public static final int WHITELIST_TYPE_SMS=5;

    /**
     * Set by initContext and used only by the no-argument getIsPBPhone and getIsPBNofity. It is
     * null until initContext has run.
     */
    private Context appContext;

    /**
     * Becomes non-null once onStartVPN has registered the call-state listener, so later calls do
     * not register a second one.
     */
    private TelephonyManager tm;
    /**
     * 电话状态监听，用于一键免打扰
     */
    private OKPhoneReceiver okPhoneReceiver;

    public static OKHelper getInstance()
    {
        // The version is logged only when the instance is first created.
        if(okh==null)
        {
            OKLogUtil.d("OneKeyVer:" + VER);
            okh=new OKHelper();
        }
        return okh;
    }

    /**
     * 给助手提供主程序的上下文
     * @param context
     */
    public void initContext(Context context)
    {
        OKLogUtil.d("initContext");
        // Keeping the application context instead of the passed one avoids holding on to a
        // short-lived component such as an activity.
        this.appContext = context.getApplicationContext();
    }
    /**
     * onStartVPN的时候启动检测
     * @param context
     */
    public void onStartVPN(final Context context)
    {
        OKLogUtil.d("OKHelper onStartVPN");

        // Both flags default to false when they have never been stored.
        boolean recvIncomePB = OKStorageUtils.getBooleanConfig(context, "preference_setting", "preference_setting_phone", false);
        boolean notifyPB = OKStorageUtils.getBooleanConfig(context, "preference_setting", "preference_setting_notify", false);
        if(recvIncomePB || notifyPB) {
            // The checker is stopped before it is started, so every call restarts it rather than
            // only starting it.
            OKSettingView.getInstance().stopChecker();
            OKSettingView.getInstance().startChecker(context);
        }

        try {
            // The listener is registered only on API level 23 and only once per instance, because
            // tm stays set after the first registration.
            if(Build.VERSION.SDK_INT == Build.VERSION_CODES.M && tm == null){
                tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                tm.listen(new PhoneStateListener() {
                    @Override
                    public void onCallStateChanged(int state, String incomingNumber) {
                        super.onCallStateChanged(state, incomingNumber);
                        OKLogUtil.d("onCallStateChanged:  state:" + state + ",incomingNumber:" + incomingNumber);
                        switch (state) {
                            case TelephonyManager.CALL_STATE_IDLE:
                                OKLogUtil.d("onCallStateChanged 挂断");
                                break;

                            case TelephonyManager.CALL_STATE_OFFHOOK:
                                OKLogUtil.d("onCallStateChanged 接听");
                                break;

                            case TelephonyManager.CALL_STATE_RINGING:
                                OKLogUtil.d("onCallStateChanged 响铃:来电号码" + incomingNumber);
                                // The call-blocking flag is read again when the phone rings, so a
                                // change made after onStartVPN takes effect without registering
                                // the listener again.
                                boolean phoneDistrub = OKStorageUtils.getBooleanConfig(
                                        context, "preference_setting", "preference_setting_phone", false);
                                OKLogUtil.d("onCallStateChanged" + " phoneDistrub:" + phoneDistrub);

                                // The call is ended only when blocking is on and
                                // OKPhoneReceiver.isPlaying() is true. A ringing call with
                                // blocking off is only logged.
                                if(phoneDistrub && OKPhoneReceiver.isPlaying()) {
                                    OKPhoneReceiver.endCall(context);
                                }
                                break;
                        }
                    }
                }, PhoneStateListener.LISTEN_CALL_STATE);
            }
        }catch (Exception e){
            // An exception from getting the service or registering the listener is printed and not
            // rethrown.
            e.printStackTrace();
        }
    }

    public void onStopVPN(Context context)
    {
        OKLogUtil.d("OKHelper onStopVPN");
        // This stops only the checker. A call-state listener registered in onStartVPN stays
        // registered.
        OKSettingView.getInstance().stopChecker();
    }

    public void onSettingResume(Context context)
    {
        OKLogUtil.d("OKHelper onSettingResume，版本号：" + VER);
        OKSettingView.getInstance().onResume(context);
    }

    public void onSettingDestory()
    {
        OKLogUtil.d("OKHelper onSettingDestory");
        OKSettingView.getInstance().onDestory();
    }

    /**重新绑定通知监听服务*/
    public void onMainActivityResume(Context context) {
        OKLogUtil.d("OKHelper onMainActivityResume");
        OKNotificationUtil.rebindNotificationListenerService(context);
    }

    public void onGameToolResume(Context context)
    {
        OKLogUtil.d("OKHelper onGameToolResume");
        OKSettingView.getInstance().onResume(context);
    }

    public View getSettingViewClearMem(final Context context)
    {
        OKLogUtil.d("OKHelper getSettingViewClearMem");
        return OKSettingView.getInstance().getSettingViewClearMem(context);
    }

    /**获取来电免打扰的view*/
    public View getSettingViewPBPhone(final Activity context)
    {
        OKLogUtil.d("OKHelper getSettingViewPBPhone");
        return OKSettingView.getInstance().getSettingViewPBPhone(context);
    }

    public View getSettingViewPBNotify(final Context context)
    {
        OKLogUtil.d("OKHelper getSettingViewPBNotify");
        return OKSettingView.getInstance().getSettingViewPBNotify(context);
    }

    public void startClearMem(final Context context)
    {
        OKLogUtil.d("OKHelper startClearMem");
        // Clears memory of background apps, passing the package name from
        // OKVpnStaticVariable.getsGamePackageName().
        OKMemClearHelper.clearBackgroundAppMem(context, OKVpnStaticVariable.getsGamePackageName());
        // The timestamp is sent in whole seconds, for example 12345678 ms becomes "12345".
        OKReportHelper.reportClickEvent(String.valueOf(System.currentTimeMillis() / 1000), "mem_clear_click", "1", "-1000", "", "", "-1000", "-1000");
    }

    public boolean getPBWhitelist(final Context context, int type)
    {
        OKLogUtil.d("getPBWhitelist,type:" + type);
        // An unknown type code matches no case and returns false. A known code returns its own
        // key, which is false when it has never been stored.
        boolean result = false;
        switch (type)
        {
            case WHITELIST_TYPE_QQ:
                result =  OKStorageUtils.getBooleanConfig(
                        context, "preference_setting", "preference_setting_notify_qq", false);
                break;
            case WHITELIST_TYPE_WX:
                result = OKStorageUtils.getBooleanConfig(
                        context, "preference_setting", "preference_setting_notify_wx", false);
                break;
            case WHITELIST_TYPE_RTX:
                result = OKStorageUtils.getBooleanConfig(
                        context, "preference_setting", "preference_setting_notify_rtx", false);
                break;
            case WHITELIST_TYPE_DD:
                result = OKStorageUtils.getBooleanConfig(
                        context, "preference_setting", "preference_setting_notify_dd", false);
                break;
            case WHITELIST_TYPE_SMS:
                result = OKStorageUtils.getBooleanConfig(
                        context, "preference_setting", "preference_setting_notify_sms", false);
                break;
        }
        return result;
    }

    public void setPBWhitelist(final Context context, int type, boolean isPB)
    {
        OKLogUtil.d("setPBWhitelist，type:" + type, ",isPB:" + isPB);
        // An unknown type code matches no case, so nothing is written.
        switch (type)
        {
            case WHITELIST_TYPE_QQ:
                OKStorageUtils.setBooleanConfig(context,  "preference_setting",  "preference_setting_notify_qq", isPB);
                break;
            case WHITELIST_TYPE_WX:
                OKStorageUtils.setBooleanConfig(context,  "preference_setting",  "preference_setting_notify_wx", isPB);
                break;
            case WHITELIST_TYPE_RTX:
                OKStorageUtils.setBooleanConfig(context,  "preference_setting",  "preference_setting_notify_rtx", isPB);
                break;
            case WHITELIST_TYPE_DD:
                OKStorageUtils.setBooleanConfig(context,  "preference_setting",  "preference_setting_notify_dd", isPB);
                break;
            case WHITELIST_TYPE_SMS:
                OKStorageUtils.setBooleanConfig(context,  "preference_setting",  "preference_setting_notify_sms", isPB);
                break;
        }
    }

    public boolean getIsPBPhone(final Context context)
    {
        OKLogUtil.d("getIsPBPhone");
        //判断权限，如果没有权限关闭来电的开关
        boolean permissionCorrect = true;
        if(!OKPermissionUtils.verifyPermission(context, Manifest.permission.READ_PHONE_STATE)) permissionCorrect = false;
        if(permissionCorrect && !OKPermissionUtils.verifyPermission(context, Manifest.permission.CALL_PHONE)) permissionCorrect = false;
        if(permissionCorrect && !OKAppCheckerUtils.hasUsageStatsPermission(context)) permissionCorrect = false;
        if(permissionCorrect && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && !OKPermissionUtils.verifyPermission(context, Manifest.permission.ANSWER_PHONE_CALLS)) permissionCorrect = false;

        // A missing permission forces the stored call-blocking flag to false and stops the
        // checker. The value returned below is then false.
        if(!permissionCorrect)
        {
            OKStorageUtils.setBooleanConfig(context, "preference_setting", "preference_setting_phone", false);
            OKSettingView.getInstance().stopChecker();
        }
        boolean recvIncomePB = OKStorageUtils.getBooleanConfig(context, "preference_setting", "preference_setting_phone", false);
        boolean notifyPB = OKStorageUtils.getBooleanConfig(context, "preference_setting", "preference_setting_notify", false);
        // If call blocking was just reset but notification blocking is on, the checker is started
        // again here.
        if(recvIncomePB || notifyPB) {
            OKSettingView.getInstance().stopChecker();
            OKSettingView.getInstance().startChecker(context);
        }
        // Returns the stored flag after any reset. For example, with the flag stored as true but
        // CALL_PHONE denied, this returns false.
        return recvIncomePB;
    }

    public boolean getIsPBPhone()
    {
        // Relies on the context saved by initContext.
        return getIsPBPhone(appContext);
    }

    public boolean getIsPBNofity(final Context context)
    {
        OKLogUtil.d("getIsPBNofity");
        // The notification flag is forced off when notification-listener access or usage-stats
        // access is missing.
        if(!OKNotificationUtil.isNotificationListenerEnabled(context) || !OKAppCheckerUtils.hasUsageStatsPermission(context))
        {
            OKStorageUtils.setBooleanConfig(context, "preference_setting", "preference_setting_notify", false);
        }
        boolean notifyPB = OKStorageUtils.getBooleanConfig(context, "preference_setting", "preference_setting_notify", false);
        boolean recvIncomePB = OKStorageUtils.getBooleanConfig(context, "preference_setting", "preference_setting_phone", false);
        if(recvIncomePB || notifyPB) {
            OKSettingView.getInstance().stopChecker();
            OKSettingView.getInstance().startChecker(context);
        }
        // Returns the notification flag after any reset. The call-blocking flag is read only to
        // decide whether to restart the checker.
        return notifyPB;
    }

    public boolean getIsPBNofity()
    {
        // Relies on the context saved by initContext.
        return getIsPBNofity(appContext);
    }

    public void setPBPhone(final Activity context, boolean isPB, OnPBPhoneChangeListener onPBPhoneChangeListener)
    {
        OKLogUtil.d("setPBPhone,isPB:" + isPB);
        // The listener is stored before changePBPhone runs, so it is already in place when the
        // change is made. The third argument is always false here.
        this.onPBPhoneChangeListener = onPBPhoneChangeListener;
        OKSettingView.getInstance().changePBPhone(context, isPB, false);
    }

    public void setPBNofity(final Context context, boolean isPB, OnPBNotifyChangeListener onPBNotifyChangeListener)
    {
        OKLogUtil.d("setPBNofity,isPB:" + isPB);
        // The listener is stored before changePBNotify runs, and the third argument is always
        // false.
        this.onPBNotifyChangeListener = onPBNotifyChangeListener;
        OKSettingView.getInstance().changePBNotify(context, isPB, false);
    }

    public void registerPhoneReceiver(final Context context){
        OKLogUtil.d("registerPhoneReceiver");
        // The receiver is created once and reused for each registration for PHONE_STATE
        // broadcasts.
        if(okPhoneReceiver == null){
            okPhoneReceiver = new OKPhoneReceiver();
        }
        context.registerReceiver(okPhoneReceiver, new IntentFilter("android.intent.action.PHONE_STATE"));
    }

    public void unregisterPhoneReceiver(final Context context){
        OKLogUtil.d("unregisterPhoneReceiver");
        // Does nothing if no receiver is held. Clearing the field lets a later
        // registerPhoneReceiver create a new receiver. The context passed here should be the one
        // used to register.
        if(okPhoneReceiver != null) {
            context.unregisterReceiver(okPhoneReceiver);
            okPhoneReceiver = null;
        }
    }

    /**
     * 一键免打扰回调
     */
    public interface OnPBPhoneChangeListener{
        public void onResult(boolean result);
    }

    /**
     * 一键免打扰回调
     */
    public interface OnPBNotifyChangeListener{
        public void onResult(boolean result);
    }
}
