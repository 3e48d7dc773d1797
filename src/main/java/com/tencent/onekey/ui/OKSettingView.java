/*
 * Builds three settings panels (memory clearing, phone-call blocking and notification blocking)
 * and keeps their switches in step with boolean values stored under "preference_setting". One
 * shared instance holds the latest context and the inflated views, so a panel must be built before
 * the change methods can move its switch, and onDestory drops those views again. changePBPhone and
 * changePBNotify check permissions, show a grant dialog when some are missing, store the new
 * state, restart or stop the OKAppChecker, and answer the matching one-shot listener held by
 * OKHelper. onResume re-checks permissions, forces a switch off where they are gone, restores
 * every control from storage, restarts the checker if either feature is on and answers any
 * listener still pending.
 */
package com.tencent.onekey.ui;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.onekey.OKHelper;
import com.tencent.onekey.R;
import com.tencent.onekey.report.OKReportHelper;
import com.tencent.onekey.util.OKLogUtil;
import com.tencent.onekey.util.OKMemClearHelper;
import com.tencent.onekey.util.OKNotificationUtil;
import com.tencent.onekey.util.OKPermissionUtils;
import com.tencent.onekey.util.OKStorageUtils;
import com.tencent.onekey.util.OKVpnStaticVariable;
import com.tencent.onekey.util.fgchecker.OKAppChecker;
import com.tencent.onekey.util.fgchecker.OKAppCheckerUtils;

import java.lang.reflect.Method;

public class OKSettingView {
    /**
     * getInstance creates this on first use without locking, and every caller then shares the same
     * fields, views and context.
     */
    private static OKSettingView okSettingView;

    /**
     * Replaced by every public method that takes a context. Dialog buttons and checkbox listeners
     * read it when they fire, so they use whichever context was set last, not the one from their
     * own call.
     */
    Context ctx;

    private RelativeLayout mClearCacheRl;
    private View vClearMem;

    OKSwitchButton mOKSwitchButtonPhoneDistrub;
    private View vPBPhone;

    OKSwitchButton mOKSwitchButtonNotify;
    /**
     * Tracks whether the per-app checkbox row (mCB_ll) is showing. It is reset to false whenever
     * the notify panel is inflated, which matches the row being hidden at build time.
     */
    boolean bOpen = false;

    private CheckBox mCB_qq, mCB_wx, mCB_dd, mCB_rtx, mCB_sms;
    LinearLayout mCB_ll;
    private LinearLayout mCB_open;
    private View vPBNotify;

    public static OKSettingView getInstance() {
        if (okSettingView == null) {
            okSettingView = new OKSettingView();
        }

        return okSettingView;
    }

    /**
     * Inflates a new panel on each call and overwrites vClearMem, so only the latest panel is
     * released by onDestory. A tap clears background app memory, passing the current game package
     * name, and then reports the click.
     */
    public View getSettingViewClearMem(Context ctx) {
        this.ctx = ctx;
        vClearMem = LayoutInflater.from (this.ctx).inflate (R.layout.ok_settingview_clearmem, null);
        mClearCacheRl = (RelativeLayout) vClearMem.findViewById (R.id.clear_cache);
        mClearCacheRl.setOnClickListener (new View.OnClickListener () {
            @Override
            public void onClick(View v) {
                OKMemClearHelper.clearBackgroundAppMem (OKSettingView.this.ctx, OKVpnStaticVariable.getsGamePackageName ());
                // The first argument is the time in whole seconds, for example 1700000000123 ms
                // becomes "1700000000". The five trailing "-1000" values are passed the same way
                // in every report call in this class.
                OKReportHelper.reportClickEvent (String.valueOf (System.currentTimeMillis () / 1000), "user_setting_clean_memory", "1", "-1000", "-1000", "-1000", "-1000", "-1000");
            }
        });

        return vClearMem;
    }

    /**
     * Counts taps on the log-switch label. It is reset every time the phone panel is built, so
     * taps on an older panel and a newer one share this counter.
     */
    int clickLogSwitchCount = 0;

    public View getSettingViewPBPhone(final Activity ctx) {
        clickLogSwitchCount = 0;
        this.ctx = ctx;
        vPBPhone = LayoutInflater.from (this.ctx).inflate (R.layout.ok_settingview_pbphone, null);
        TextView tvLogSwitch = vPBPhone.findViewById (R.id.tvLogSwitch);

        tvLogSwitch.setOnClickListener (new View.OnClickListener () {
            @Override
            public void onClick(View v) {
                clickLogSwitchCount++;
                // The test is "more than five", so the sixth tap turns LOG_SWITCH on and resets
                // the count. Each further group of six taps sets it again; nothing here turns it
                // back off.
                if (clickLogSwitchCount > 5) {
                    clickLogSwitchCount = 0;
                    OKLogUtil.LOG_SWITCH = true;
                    OKLogUtil.d ("成功打开日志开关");
                    OKLogUtil.d ("版本号：1.0");
                }
            }
        });

        mOKSwitchButtonPhoneDistrub = vPBPhone.findViewById (R.id.ll_switch_phone_distrub);
        // User toggles go through changePBPhone with reporting turned on. The activity passed to
        // this method is captured for the permission requests.
        mOKSwitchButtonPhoneDistrub.setOnCheckedChangeListener (new OKSwitchButton.OnCheckedChangeListener () {
            @Override
            public void onCheckedChanged(OKSwitchButton view, final boolean isChecked) {
                changePBPhone (ctx, isChecked, true);
            }
        });

        return vPBPhone;
    }

    /**
     * Set true only by the grant button, so the dismiss listener can tell a grant from any other
     * way of closing. It is reset at the start of every changePBPhone call.
     */
    boolean isRequestPhonePermissioning = false;

    /**
     * 改变电话屏蔽开关
     */
    public void changePBPhone(final Activity ctx, boolean isChecked, boolean mIsRePort) {
        // Works in three steps. If turning on, it checks permissions and shows a grant dialog when
        // any are missing. It then stores isChecked and restarts or stops the checker. Finally it
        // may answer OKHelper's phone listener once and clear it.
        this.ctx = ctx;
        // True only when every permission was already held. When the dialog is shown instead, the
        // listener is not answered at the end; the dismiss handler answers it on cancel, and
        // onResume answers it after a grant.
        boolean isOpenPhoneSetting = false;
        isRequestPhonePermissioning = false;
        OKLogUtil.d ("尝试改变电话屏蔽状态为： " + isChecked);
        if (isChecked) {
            // Runs on every attempt to turn the feature on, before permissions are checked. Any
            // failure inside it is caught and logged, so it never stops this method.
            tryOpenP (ctx);
            //先判断有无打电话和访问电话状态的权限，没有就请求权限
            if (OKPermissionUtils.verifyPermission (ctx, Manifest.permission.READ_PHONE_STATE)
                    && OKPermissionUtils.verifyPermission (ctx, Manifest.permission.CALL_PHONE)
                    && OKAppCheckerUtils.hasUsageStatsPermission (this.ctx)
                    && (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q || OKPermissionUtils.verifyPermission (ctx, Manifest.permission.ANSWER_PHONE_CALLS))) {
                //有权限
                isOpenPhoneSetting = true;
            } else {
                //没有权限，请求授权
                final OKCustomDialog dialog = new OKCustomDialog (this.ctx);
                // show() does not block. The rest of the method still runs at once, so the
                // preference is stored as true and the switch is set on while the dialog is still
                // open.
                dialog.setTitle ("权限授予")
                        .setContent ("该功能将使用以下权限:\n1.有权查看应用的使用情况,判断游戏中需要此权限;\n2.电话权限,挂断电话需要此权限")
                        .setPositive ("进行授权")
                        .setNegtive ("取消")
                        .setSingle (false).setOnClickBottomListener (new OKCustomDialog.OnClickBottomListener () {
                    @Override
                    public void onPositiveClick() {
                        // Phone permissions are requested if READ_PHONE_STATE or CALL_PHONE is
                        // missing, or, on API 29 and above, if ANSWER_PHONE_CALLS is missing.
                        // Usage-stats access is checked and requested separately because it is
                        // granted in a different place.
                        if (!(OKPermissionUtils.verifyPermission (OKSettingView.this.ctx, Manifest.permission.READ_PHONE_STATE)
                                && OKPermissionUtils.verifyPermission (OKSettingView.this.ctx, Manifest.permission.CALL_PHONE))
                                || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
                                && !OKPermissionUtils.verifyPermission (OKSettingView.this.ctx, Manifest.permission.ANSWER_PHONE_CALLS))) {
                            OKPermissionUtils.doPhonePermissions (ctx);
                        }
                        if (!OKAppCheckerUtils.hasUsageStatsPermission (OKSettingView.this.ctx)) {
                            OKAppCheckerUtils.requestAppUsagePermission (OKSettingView.this.ctx);
                        }
                        // This must be set before dismiss(), because dismissing runs the dismiss
                        // listener. That listener would otherwise report false and clear the
                        // pending callback.
                        isRequestPhonePermissioning = true;
                        dialog.dismiss ();
                    }

                    @Override
                    public void onNegtiveClick() {
                        // Cancel sets the switch to the opposite of the requested state. Since
                        // isChecked is true on this path, that means off. The preference stored
                        // below is not rewritten here.
                        if (mOKSwitchButtonPhoneDistrub != null) {
                            mOKSwitchButtonPhoneDistrub.setChecked (!isChecked);
                        }
                        dialog.dismiss ();
                    }

                    @Override
                    public void onCloseClick() {

                    }
                }).show ();
                // Attached after show(), but before any button can be pressed. Every dismissal
                // except the grant path reports false to a pending phone listener and clears it.
                dialog.setOnDismissListener (new DialogInterface.OnDismissListener () {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        OKLogUtil.d ("对话框取消");
                        if (!isRequestPhonePermissioning && OKHelper.getInstance ().onPBPhoneChangeListener != null) {
                            OKHelper.getInstance ().onPBPhoneChangeListener.onResult (false);
                            OKHelper.getInstance ().onPBPhoneChangeListener = null;
                        }
                    }
                });
            }
        }

        //是否开启了notify
        boolean isOpenNotifyDistrub = OKStorageUtils.getBooleanConfig (this.ctx, "preference_setting", "preference_setting_notify", false);
        // The checker is restarted (stopped, then started) only when turning on while getsIsAcc()
        // is true. Otherwise it is stopped only if notification blocking is also off, so turning
        // phone blocking on while getsIsAcc() is false stops a checker that notification blocking
        // alone had started.
        if (isChecked && OKVpnStaticVariable.getsIsAcc()) {
            stopChecker();
            startChecker (this.ctx);
        } else {
            if (!isOpenNotifyDistrub) {
                //两个开关都关闭了，停掉checker
                stopChecker();
            }
        }

        // The requested value is stored even when a permission dialog is still pending. A later
        // onResume forces it back to false if the permissions are still missing.
        OKStorageUtils.setBooleanConfig (this.ctx, "preference_setting", "preference_setting_phone", isChecked);
        if (mOKSwitchButtonPhoneDistrub != null) {
            mOKSwitchButtonPhoneDistrub.setChecked (isChecked);
        }
        if (mIsRePort) {
            OKReportHelper.reportClickEvent (String.valueOf (System.currentTimeMillis () / 1000), "user_setting_phone_distrub", isChecked ? "1" : "0", "-1000", "-1000", "-1000", "-1000", "-1000");
        }
        // Turning off reads back the value just stored, which is false, and hands it to the
        // listener.
        if (!isChecked && OKHelper.getInstance ().onPBPhoneChangeListener != null) {
            isOpenPhoneSetting = OKStorageUtils.getBooleanConfig (this.ctx, "preference_setting", "preference_setting_phone", false);
            OKHelper.getInstance ().onPBPhoneChangeListener.onResult (isOpenPhoneSetting);
            OKHelper.getInstance ().onPBPhoneChangeListener = null;
        }
        // Turning on answers the listener here only when no dialog was needed, and then the stored
        // value is true.
        if (isChecked && isOpenPhoneSetting && OKHelper.getInstance ().onPBPhoneChangeListener != null) {
            boolean phoneDistrubResult = OKStorageUtils.getBooleanConfig (this.ctx, "preference_setting", "preference_setting_phone", false);
            OKHelper.getInstance ().onPBPhoneChangeListener.onResult (phoneDistrubResult);
            OKHelper.getInstance ().onPBPhoneChangeListener = null;
        }
    }

    /**
     * Plays the same role as isRequestPhonePermissioning, but for the notification dialog.
     */
    boolean isRequestNotifyPermissioning = false;

    /**
     * 改变通知屏蔽状态
     */
    public void changePBNotify(final Context ctx, boolean isChecked, boolean mIsRePort) {
        // Works like changePBPhone, but needs notification-listener access plus usage-stats
        // access. When turning on with getsIsAcc() true, it also starts the notification blocking
        // check. It enables or disables the per-app checkboxes to match the new state.
        this.ctx = ctx;
        boolean isOpenNotifySetting = false;
        // Reset here so that a grant from an earlier dialog cannot suppress the false result of
        // this one.
        isRequestNotifyPermissioning = false;
        if (isChecked) {
            //先判断有无通知栏权限、获取最近打开的app列表权限，如果没有直接出授权引导界面
            if (OKNotificationUtil.isNotificationListenerEnabled (this.ctx) && OKAppCheckerUtils.hasUsageStatsPermission (this.ctx)) {
                //有权限
                isOpenNotifySetting = true;
            } else {
                //没有权限，请求授权
                final OKCustomDialog dialog = new OKCustomDialog (this.ctx);
                dialog.setTitle ("权限授予")
                        .setContent ("该功能将使用以下权限:\n1.有权查看应用的使用情况,判断游戏中需要此权限;\n2.通知使用权,拦截通知需要此权限")
                        .setPositive ("进行授权")
                        .setNegtive ("取消")
                        .setSingle (false).setOnClickBottomListener (new OKCustomDialog.OnClickBottomListener () {
                    @Override
                    public void onPositiveClick() {
                        // Only the missing grants are opened, so a user who lacks just one is sent
                        // to just one settings screen.
                        if (!OKNotificationUtil.isNotificationListenerEnabled (OKSettingView.this.ctx)) {
                            OKNotificationUtil.openNotificationListenSettings (OKSettingView.this.ctx);
                        }

                        if (!OKAppCheckerUtils.hasUsageStatsPermission (OKSettingView.this.ctx)) {
                            OKAppCheckerUtils.requestAppUsagePermission (OKSettingView.this.ctx);
                        }
                        isRequestNotifyPermissioning = true;
                        dialog.dismiss ();
                    }

                    @Override
                    public void onNegtiveClick() {
                        // Turns the switch back off. The preference stored below this dialog is
                        // not rewritten here.
                        if (mOKSwitchButtonNotify != null) {
                            mOKSwitchButtonNotify.setChecked (!isChecked);
                        }
                        dialog.dismiss ();
                    }

                    @Override
                    public void onCloseClick() {

                    }
                }).show ();
                dialog.setOnDismissListener (new DialogInterface.OnDismissListener () {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        // Any dismissal other than the grant path tells the pending notify
                        // listener false and clears it.
                        if (!isRequestNotifyPermissioning && OKHelper.getInstance ().onPBNotifyChangeListener != null) {
                            OKHelper.getInstance ().onPBNotifyChangeListener.onResult (false);
                            OKHelper.getInstance ().onPBNotifyChangeListener = null;
                        }
                    }
                });
            }
        }
        //是否开启了phone
        boolean isOpenPhoneDistrub = OKStorageUtils.getBooleanConfig (this.ctx, "preference_setting", "preference_setting_phone", false);
        //启动checker和通知屏蔽检查
        if (isChecked && OKVpnStaticVariable.getsIsAcc()) {
            // The app checker is restarted first, and then the notification blocking check is
            // started with a null second argument.
            stopChecker();
            startChecker (this.ctx);
            OKNotificationUtil.startPBCheck (this.ctx, null);
        } else {
            // Stops the checker only if phone blocking is also stored off, so turning notification
            // blocking off does not stop the checker phone blocking still uses.
            if (!isOpenPhoneDistrub) {
                //两个开关都关闭了，停掉checker
                stopChecker();
            }
        }

        // mCB_qq being non-null means the notify panel has been built. setChexkBoxStatus itself
        // still checks all five boxes.
        if (mCB_qq != null) {
            setChexkBoxStatus (isChecked);
        }

        OKLogUtil.d ("mOKSwitchButtonNotify，notifyDistrub = " + isChecked);
        // Stored even while a grant dialog is pending, just as changePBPhone does.
        OKStorageUtils.setBooleanConfig (this.ctx, "preference_setting", "preference_setting_notify", isChecked);
        if (mOKSwitchButtonNotify != null) {
            mOKSwitchButtonNotify.setChecked (isChecked);
        }

        if (mIsRePort) {
            OKReportHelper.reportClickEvent (String.valueOf (System.currentTimeMillis () / 1000), "user_setting_notify_distrub", isChecked ? "1" : "0", "-1000", "-1000", "-1000", "-1000", "-1000");
        }


        // Turning off reads back the stored false and reports it to the listener.
        if (!isChecked && OKHelper.getInstance ().onPBNotifyChangeListener != null) {
            isOpenNotifySetting = OKStorageUtils.getBooleanConfig (this.ctx, "preference_setting", "preference_setting_notify", false);
            OKHelper.getInstance ().onPBNotifyChangeListener.onResult (isOpenNotifySetting);
            OKHelper.getInstance ().onPBNotifyChangeListener = null;
        }
        // Turning on reports only when both grants were already present.
        if (isChecked && isOpenNotifySetting && OKHelper.getInstance ().onPBNotifyChangeListener != null) {
            boolean notifyDistrubResult = OKStorageUtils.getBooleanConfig (this.ctx, "preference_setting", "preference_setting_notify", false);
            OKHelper.getInstance ().onPBNotifyChangeListener.onResult (notifyDistrubResult);
            OKHelper.getInstance ().onPBNotifyChangeListener = null;
        }
    }

    public View getSettingViewPBNotify(Context ctx) {
        this.ctx = ctx;
        // A new layout starts with the checkbox row hidden, so the toggle state must start closed
        // as well.
        bOpen = false;
        vPBNotify = LayoutInflater.from (this.ctx).inflate (R.layout.ok_settingview_pbnotify, null);

        mOKSwitchButtonNotify = vPBNotify.findViewById (R.id.ll_switch_notify_distrub);

        // The ctx captured here is this method's parameter, not the field, so later calls that
        // replace the field do not change it.
        mOKSwitchButtonNotify.setOnCheckedChangeListener (new OKSwitchButton.OnCheckedChangeListener () {
            @Override
            public void onCheckedChanged(OKSwitchButton view, final boolean isChecked) {
                changePBNotify (ctx, isChecked, true);
            }
        });

        // Each of the five boxes writes its own "preference_setting_notify_" key as soon as it
        // changes, then reports the state of all five boxes together.
        mCB_qq = vPBNotify.findViewById (R.id.cb_qq);
        mCB_qq.setOnCheckedChangeListener (new CompoundButton.OnCheckedChangeListener () {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                OKLogUtil.d ("onCheckedChanged isChecked:" + isChecked);
                OKStorageUtils.setBooleanConfig (OKSettingView.this.ctx, "preference_setting", "preference_setting_notify_qq", isChecked);
                //上报用户点击事件
                reportCheckClickEvent();

            }
        });

        mCB_wx = vPBNotify.findViewById (R.id.cb_wx);
        mCB_wx.setOnCheckedChangeListener (new CompoundButton.OnCheckedChangeListener () {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                OKStorageUtils.setBooleanConfig (OKSettingView.this.ctx, "preference_setting", "preference_setting_notify_wx", isChecked);
                reportCheckClickEvent();
            }
        });

        mCB_rtx = vPBNotify.findViewById (R.id.cb_rtx);
        mCB_rtx.setOnCheckedChangeListener (new CompoundButton.OnCheckedChangeListener () {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                OKStorageUtils.setBooleanConfig (OKSettingView.this.ctx, "preference_setting", "preference_setting_notify_rtx", isChecked);
                reportCheckClickEvent();
            }
        });

        mCB_dd = vPBNotify.findViewById (R.id.cb_dd);
        mCB_dd.setOnCheckedChangeListener (new CompoundButton.OnCheckedChangeListener () {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                OKStorageUtils.setBooleanConfig (OKSettingView.this.ctx, "preference_setting", "preference_setting_notify_dd", isChecked);
                reportCheckClickEvent();
            }
        });

        mCB_sms = vPBNotify.findViewById (R.id.cb_sms);
        mCB_sms.setOnCheckedChangeListener (new CompoundButton.OnCheckedChangeListener () {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                OKStorageUtils.setBooleanConfig (OKSettingView.this.ctx, "preference_setting", "preference_setting_notify_sms", isChecked);
                reportCheckClickEvent();
            }
        });

        mCB_ll = vPBNotify.findViewById (R.id.cb_ll);
        // Hidden until mCB_open is tapped; bOpen tracks this state.
        mCB_ll.setVisibility (View.GONE);

        mCB_open = vPBNotify.findViewById (R.id.cb_open);
        mCB_open.setOnClickListener (new View.OnClickListener () {
            @Override
            public void onClick(View v) {
                // Each tap flips the row. With bOpen false it becomes VISIBLE and bOpen becomes
                // true; the next tap hides it again.
                int flag = bOpen ? View.GONE : View.VISIBLE;
                mCB_ll.setVisibility (flag);
                bOpen = !bOpen;
            }
        });
        // Nothing in this method sets the switch, so the boxes are enabled according to its state
        // as inflated. That lasts until onResume or changePBNotify calls setChecked.
        if (mOKSwitchButtonNotify.isChecked ()) {
            setChexkBoxStatus (true);
        } else {
            setChexkBoxStatus (false);
        }
        return vPBNotify;
    }

    /**
     * Returns without doing anything when usage-stats access is missing. Otherwise it registers
     * listeners for this app's package and for all other apps, sets a timeout of 5000 and starts
     * the checker on the application context. Callers call stopChecker first to get a restart.
     */
    public void startChecker(final Context ctx) {
        this.ctx = ctx;
        if (!OKAppCheckerUtils.hasUsageStatsPermission (this.ctx)) {
            OKLogUtil.d ("开始startChecker没有权限，返回");
            return;
        }
        try {
            OKLogUtil.d ("开始startChecker");
            OKLogUtil.d ("开始startChecker ctx.getPackageName():" + ctx.getPackageName ());
            OKAppChecker.getInstance ()
                    .when (ctx.getPackageName (), new OKAppChecker.Listener () {
                        @Override
                        public void onForeground(String process) {
                        }
                    })
                    .whenOther (new OKAppChecker.Listener () {
                        @Override
                        public void onForeground(String process) {
                        }
                    })
                    .timeout (5000)
                    .start (ctx.getApplicationContext ());
        } catch (Exception e) {
            // Any exception while building or starting the checker is only logged, so callers
            // cannot tell it failed.
            OKLogUtil.d ("开始startChecker 出错：" + e.getMessage ());
            e.printStackTrace ();
        }
    }

    /**
     * Called whenever neither feature needs the checker, and also as the first half of every
     * restart.
     */
    public void stopChecker() {
        OKLogUtil.d ("stopChecker");
        OKAppChecker.getInstance ().stop ();
    }

    /**
     * Enables or disables all five boxes without changing their checked state. It does nothing
     * unless all five are bound.
     */
    private void setChexkBoxStatus(boolean isShow) {
        if (mCB_qq == null || mCB_wx == null || mCB_rtx == null || mCB_dd == null || mCB_sms == null) {
            return;
        }
        mCB_qq.setEnabled (isShow);
        mCB_wx.setEnabled (isShow);
        mCB_rtx.setEnabled (isShow);
        mCB_dd.setEnabled (isShow);
        mCB_sms.setEnabled (isShow);
    }

    /**
     * After this, the change methods and onResume skip switch and checkbox updates because of
     * their null checks. The preference writes still happen, and ctx is kept.
     */
    public void onDestory() {
        mClearCacheRl = null;
        vClearMem = null;

        mOKSwitchButtonPhoneDistrub = null;
        vPBPhone = null;

        mOKSwitchButtonNotify = null;
        mCB_open = null;
        mCB_ll = null;
        mCB_qq = null;
        mCB_wx = null;
        mCB_dd = null;
        mCB_rtx = null;
        mCB_sms = null;
    }

    /**
     * Permissions may have changed in system settings while the app was away, so stored switches
     * are checked against them again here before the views and listeners are updated.
     */
    public void onResume(Context ctx) {
        this.ctx = ctx;

        //重新绑定通知栏服务
        OKNotificationUtil.rebindNotificationListenerService (this.ctx);

        boolean isOpenPhoneDistrub, isOpenNotifyDistrub;

        //如果没有权限，强制关闭电话屏蔽
        if (!OKPermissionUtils.verifyPermission (ctx, Manifest.permission.READ_PHONE_STATE)
                || !OKPermissionUtils.verifyPermission (ctx, Manifest.permission.CALL_PHONE)
                || !OKAppCheckerUtils.hasUsageStatsPermission (this.ctx)) {
            // Phone blocking is forced off and the checker stopped if READ_PHONE_STATE, CALL_PHONE
            // or usage-stats access is missing. This stops the checker even if notification
            // blocking still wants it; the restart further down brings it back in that case.
            OKStorageUtils.setBooleanConfig (this.ctx, "preference_setting", "preference_setting_phone", false);
            if (mOKSwitchButtonPhoneDistrub != null) {
                mOKSwitchButtonPhoneDistrub.setChecked (false);
            }
            //没有权限，直接停掉checker
            stopChecker();
        } else { //如果有电话权限
            // On API 29 and above, ANSWER_PHONE_CALLS is also required. Below 29 this check is
            // skipped, which matches the endCall reflection path in tryOpenP.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && !OKPermissionUtils.verifyPermission (ctx, Manifest.permission.ANSWER_PHONE_CALLS)) {
                OKStorageUtils.setBooleanConfig (this.ctx, "preference_setting", "preference_setting_phone", false);
                if (mOKSwitchButtonPhoneDistrub != null) {
                    mOKSwitchButtonPhoneDistrub.setChecked (false);
                }
                //没有接听电话权限，直接停掉checker
                stopChecker();
            } else {
                // Only when every permission is held does the switch show the stored value rather
                // than a forced false.
                isOpenPhoneDistrub = OKStorageUtils.getBooleanConfig (this.ctx, "preference_setting", "preference_setting_phone", false);

                if (mOKSwitchButtonPhoneDistrub != null) {
                    mOKSwitchButtonPhoneDistrub.setChecked (isOpenPhoneDistrub);
                }
            }
        }

        if (!OKNotificationUtil.isNotificationListenerEnabled (this.ctx) || !OKAppCheckerUtils.hasUsageStatsPermission (this.ctx)) {
            // Notification blocking is forced off without listener access or usage-stats access.
            // The checkboxes keep their current enabled state on this path.
            OKStorageUtils.setBooleanConfig (this.ctx, "preference_setting", "preference_setting_notify", false);
            if (mOKSwitchButtonNotify != null) {
                mOKSwitchButtonNotify.setChecked (false);
            }
        } else {
            //设置notify屏蔽开关值
            isOpenNotifyDistrub = OKStorageUtils.getBooleanConfig (this.ctx, "preference_setting", "preference_setting_notify", false);
            if (mOKSwitchButtonNotify != null) {
                mOKSwitchButtonNotify.setChecked (isOpenNotifyDistrub);
            }
            if (mCB_qq != null) {
                setChexkBoxStatus (isOpenNotifyDistrub);
            }
        }

        // Re-read after the forced-off writes above, so the log, the restart decision and the
        // listener results all use the corrected values.
        isOpenPhoneDistrub = OKStorageUtils.getBooleanConfig (this.ctx, "preference_setting", "preference_setting_phone", false);
        isOpenNotifyDistrub = OKStorageUtils.getBooleanConfig (this.ctx, "preference_setting", "preference_setting_notify", false);
        // CompoundButton notifies its listener when setChecked changes the state, so each restore
        // that differs from the box's current state writes the same key back and sends a report
        // built from partly restored boxes.
        boolean isOpenQQDistrub = OKStorageUtils.getBooleanConfig (ctx, "preference_setting", "preference_setting_notify_qq", false);
        //设置各个通知屏蔽开关值
        if (mCB_qq != null) {
            mCB_qq.setChecked (isOpenQQDistrub);
        }
        boolean isOpenWXDistrub = OKStorageUtils.getBooleanConfig (ctx, "preference_setting", "preference_setting_notify_wx", false);
        if (mCB_wx != null) {
            mCB_wx.setChecked (isOpenWXDistrub);
        }
        boolean isOpenTIMDistrub = OKStorageUtils.getBooleanConfig (ctx, "preference_setting", "preference_setting_notify_rtx", false);
        if (mCB_rtx != null) {
            mCB_rtx.setChecked (isOpenTIMDistrub);
        }
        boolean isOpenDingDistrub = OKStorageUtils.getBooleanConfig (ctx, "preference_setting", "preference_setting_notify_dd", false);
        if (mCB_dd != null) {
            mCB_dd.setChecked (isOpenDingDistrub);
        }
        boolean isOpenSmsDistrub = OKStorageUtils.getBooleanConfig (ctx, "preference_setting", "preference_setting_notify_sms", false);
        if (mCB_sms != null) {
            mCB_sms.setChecked (isOpenSmsDistrub);
        }

        OKLogUtil.d ("屏蔽电话开关:" + isOpenPhoneDistrub +
                ";屏蔽通知开关:" + isOpenNotifyDistrub +
                ";notifyDistrub_qq:" + isOpenQQDistrub +
                ";notifyDistrub_wx:" + isOpenWXDistrub +
                ";notifyDistrub_rtx:" + isOpenTIMDistrub +
                ";notifyDistrub_dd:" + isOpenDingDistrub +
                ";notifyDistrub_sms:" + isOpenSmsDistrub
        );

        // Restarts the checker if either feature is on. startChecker returns early without
        // usage-stats access. When both features are off, the checker is not stopped here; only
        // the permission branches above stop it.
        if (isOpenPhoneDistrub || isOpenNotifyDistrub) {
            //如果有一个打开了，重启checker
            OKSettingView.getInstance ().stopChecker();
            OKSettingView.getInstance ().startChecker (this.ctx);
        }

        //返回开关值
        if (OKHelper.getInstance ().onPBPhoneChangeListener != null) {
            // Answers any pending listeners, including ones left waiting by a grant dialog, with
            // the final stored values, then clears them so each request gets exactly one answer
            // here.
            OKHelper.getInstance ().onPBPhoneChangeListener.onResult (isOpenPhoneDistrub);
            OKHelper.getInstance ().onPBPhoneChangeListener = null;
        }

        if (OKHelper.getInstance ().onPBNotifyChangeListener != null) {
            OKHelper.getInstance ().onPBNotifyChangeListener.onResult (isOpenNotifyDistrub);
            OKHelper.getInstance ().onPBNotifyChangeListener = null;
        }
    }

    /**
     * Static and needs no instance state. From API 29 it only logs. Below 29 it gets the hidden
     * ITelephony object from TelephonyManager through reflection and calls its endCall, logging
     * the boolean returned. Any exception, such as a missing method, a denied call or a null
     * object, is caught and logged.
     */
    public static void tryOpenP(Context context) {

        try {

            OKLogUtil.d ("tryOpenP:" + Build.VERSION.SDK_INT);

            if (Build.VERSION.SDK_INT >= 29) {
                OKLogUtil.d ("tryOpenP:Build.VERSION.SDK_INT >=29");
            } else {
                //通过反射获取ITelephony并调用endCall
                TelephonyManager iPhoneManager = (TelephonyManager) context.getSystemService (Context.TELEPHONY_SERVICE);
                // getDeclaredMethod finds only methods declared on the exact runtime class, not
                // inherited ones; setAccessible lets the private method be invoked.
                Method getITelephony = iPhoneManager.getClass ().getDeclaredMethod ("getITelephony");
                getITelephony.setAccessible (true);
                Object telephony = getITelephony.invoke (iPhoneManager);
                OKLogUtil.d ("endCall ret:"
                        + ((Boolean) telephony.getClass ().getDeclaredMethod ("endCall").invoke (telephony)).booleanValue ());
            }
        } catch (Exception e) {
            OKLogUtil.e ("endCall failed:" + e.getMessage ());
        }

    }

    /**
     * 按qq,wx,rtx,dd,sms的顺序上报各通知屏蔽开关状态
     */
    final void reportCheckClickEvent() {
        // Nothing is reported unless all five boxes are bound, so changes before the notify panel
        // exists send no event.
        if (mCB_qq == null || mCB_wx == null || mCB_rtx == null || mCB_dd == null || mCB_sms == null) {
            return;
        }

        // Builds one character per box. For example, with only qq and sms checked the value is
        // "10001".
        StringBuffer sb = new StringBuffer ("");
        if (mCB_qq.isChecked ()) {
            sb.append ("1");
        } else {
            sb.append ("0");
        }
        if (mCB_wx.isChecked ()) {
            sb.append ("1");
        } else {
            sb.append ("0");
        }
        if (mCB_rtx.isChecked ()) {
            sb.append ("1");
        } else {
            sb.append ("0");
        }
        if (mCB_dd.isChecked ()) {
            sb.append ("1");
        } else {
            sb.append ("0");
        }
        if (mCB_sms.isChecked ()) {
            sb.append ("1");
        } else {
            sb.append ("0");
        }

        // The five-character string is sent as the event value, with the time in whole seconds as
        // the first argument.
        OKReportHelper.reportClickEvent (String.valueOf (System.currentTimeMillis () / 1000), "user_setting_notify_distrub_not_close", sb.toString(), "-1000", "-1000", "-1000", "-1000", "-1000");
    }

}
