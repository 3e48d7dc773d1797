/*
 * Static Android helpers that keep no state of their own. They cover dp-to-pixel conversion,
 * checking and opening accessibility settings, opening an app's system detail page, listing
 * recently used apps as OKDeepCleanBean entries, window styling, memory load as a 0–100 level, and
 * threshold-based color selection. getClearAppList alone reads shared state, the current game
 * package from OKVpnStaticVariable, and builds its list from usage events of the last hour.
 */
package com.tencent.onekey.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.WindowManager;

import com.tencent.onekey.bean.OKDeepCleanBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 提供一些常用方法的类
 */
public class OKUtil {

    /**
     * dp转px
     */
    public static int dip2px(Context context, float dpValue) {
        // Rounds to the nearest pixel by adding 0.5 before truncation: with density 2.75, 10dp
        // gives 27.5 + 0.5 = 28px.
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * True only when accessibility is globally on and the enabled-services list contains
     * "<package>/<full class name>" of cls, compared case-insensitively. A missing setting or any
     * Throwable yields false.
     */
    public static boolean isSettingOpen(Class<?> cls, Context context) {
        try {
            int ok = 0;
            try {
                // A missing setting leaves ok at 0, which is treated as disabled.
                ok = Settings.Secure.getInt(context.getContentResolver(), Settings.Secure.ACCESSIBILITY_ENABLED);
            } catch (Settings.SettingNotFoundException ignored) {
            }
            TextUtils.SimpleStringSplitter colonSplitter = new TextUtils.SimpleStringSplitter(':');
            if (ok == 1) {
                String settingValue = Settings.Secure.getString(context.getContentResolver(),
                        Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES);
                if (settingValue != null) {
                    colonSplitter.setString(settingValue);
                    while (colonSplitter.hasNext()) {
                        String accessibilityService = colonSplitter.next();
                        if (accessibilityService.equalsIgnoreCase(context.getPackageName() + "/" + cls.getName())) {
                            return true;
                        }
                    }
                }
            }
        } catch (Throwable ignored) {

        }
        return false;
    }


    public static void jumpToSetting(Context context) {

        try {
            // The first attempt has no FLAG_ACTIVITY_NEW_TASK, which works from an activity.
            // Starting from a non-activity context can throw, and the retry adds the flag.
            Intent intent = new Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS);
            context.startActivity(intent);
        } catch (Throwable e) {
            try {
                Intent intent = new Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            } catch (Throwable ignored) {

            }
        }
    }

    /**
     * 跳转到与该App的设置
     */

    public static void goAPPSetting(Context context, String strPackageName) {
        // FLAG_ACTIVITY_NEW_TASK lets any Context start the screen. Unlike jumpToSetting, nothing
        // is caught here, so a failed start propagates to the caller.
        Intent localIntent = new Intent();
        //noinspection AlibabaAvoidStartForbiddenActivity
        localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        localIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
        // The package: URI picks which app's detail page opens.
        localIntent.setData(Uri.fromParts("package", strPackageName, null));
        context.startActivity(localIntent);
    }

    /**
     * 获取需要一键清理的应用列表
     */
    public static List<OKDeepCleanBean> getClearAppList(Context context) {
        // Packages that pass the filters, in the order their first usage event appears.
        List<String> listTempApp = new ArrayList<>();

        PackageManager packageManager = context.getPackageManager();
        List<OKDeepCleanBean> listPkg = new ArrayList<>();

        // Read once before the loop; the game currently set there is excluded from the result.
        String curGamePkgName = OKVpnStaticVariable.getsGamePackageName();
        // 第一步：根据名称 通过ApplicationInfo获得应用程序信息
        HashMap<String, String> mapPkgName = new HashMap<>();

        try {
            UsageStatsManager usageStatsManager = (UsageStatsManager) context.getSystemService(Context.USAGE_STATS_SERVICE);
            long endTime = System.currentTimeMillis();
            //noinspection AlibabaUndefineMagicConstant
            UsageEvents queryEvents = usageStatsManager.queryEvents(endTime - 60 * 60 * 1000, endTime);
            UsageEvents.Event event = new UsageEvents.Event();
            while (queryEvents.hasNextEvent()) {
                queryEvents.getNextEvent(event);
                String curClassName = event.getPackageName();
                // mapPkgName records each package on first sight, so later events for the same
                // package are skipped, including packages that were rejected or are not installed.
                if (!mapPkgName.containsKey(curClassName)) {
                    mapPkgName.put(curClassName, "");
                    boolean isSystemApp = false;
                    try {
                        PackageInfo packageInfo = packageManager.getPackageInfo(curClassName, 0);
                        // FLAG_SYSTEM marks system apps, which are never offered for cleanup.
                        isSystemApp = packageInfo != null && packageInfo.applicationInfo != null && (packageInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0;
                    } catch (PackageManager.NameNotFoundException ignored) {
                        // Uninstalled packages are skipped but stay marked in mapPkgName.
                        continue;
                    }
                    // Besides system apps, this excludes two fixed package names, this app itself
                    // and the current game when one is set.
                    if (!(isSystemApp || curClassName.equals("com.tencent.mobileqq") ||
                            curClassName.equals("com.tencent.mm") ||
                            curClassName.equals(context.getPackageName()) ||
                            (!TextUtils.isEmpty(curGamePkgName) && curClassName.equals(curGamePkgName)))) {
                        OKLogUtil.d("添加一个最近pkg：" + event.getPackageName());
                        listTempApp.add(event.getPackageName());
                    }
                }
            }

            OKLogUtil.d("listTempApp的size：" + listTempApp.size());

            // 只需要保留最近10个应用即可。
            int startIndex = 0;
            // Keeps the last 10 entries in first-seen order: with 14 candidates, startIndex is 4
            // and indices 4 to 13 are used.
            if (listTempApp.size() > 10) {
                startIndex = listTempApp.size() - 10;
            }

            for (int i = startIndex; i < listTempApp.size(); i++) {
                // If a package disappears between the two lookups, getApplicationInfo throws and
                // the whole method returns null, not a partial list.
                ApplicationInfo appInfo = packageManager.getApplicationInfo(listTempApp.get(i),
                        PackageManager.GET_META_DATA);
                OKDeepCleanBean deepCleanBean = new OKDeepCleanBean();
                // Every entry starts switched on with size -1.
                deepCleanBean.setSwitch(true);
                deepCleanBean.setSize(-1);
                deepCleanBean.setName(context.getPackageManager().getApplicationLabel(appInfo).toString());
                deepCleanBean.setPkgName(appInfo.packageName);
                deepCleanBean.setIcon(appInfo.loadIcon(packageManager));
                listPkg.add(deepCleanBean);
            }
            return listPkg;
        } catch (Exception e) {
            e.printStackTrace();
            // Callers get null on any failure, which differs from the empty list returned when no
            // app qualifies.
            return null;
        }
    }

    /**
     * 沉浸式状态栏
     *
     * @param activity 上下文
     */
    public static void setStatusBar(Activity activity) {
        // Below KitKat the window is left unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            // Besides the translucent bars, this keeps the screen on while the window is visible
            // and removes the window background, so the layout must draw its own.
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            activity.getWindow().setBackgroundDrawable(null);
        }
    }

    /**
     * 获取内存占用等级 0-100
     */

    public static int getUseMemoryLv(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(info);
        double totalMemorySize = info.totalMem;// 获得系统总内存，单位是byte
        double availableMemorySize = info.availMem;// 获得系统剩余内存，单位是byte
        long usedMemorySize = (long) (totalMemorySize - availableMemorySize);
        OKLogUtil.d("总内存:" + (long) totalMemorySize);
        OKLogUtil.d("已用内存:" + usedMemorySize);
        // Divides as double before scaling, so the ratio is not truncated to 0: a total of 8e9
        // bytes with 2e9 available gives 6e9 / 8e9 * 100 = 75.
        return (int) ((usedMemorySize / totalMemorySize) * 100);
    }

    /**
     * Returns a - b clamped at 0 from below: a = 5, b = 8 gives 0, and a = 8, b = 5 gives 3. The
     * subtraction is done in double, so it cannot wrap; a = Integer.MAX_VALUE, b = -1 gives
     * 2147483648.0, which the cast narrows to Integer.MAX_VALUE.
     */
    public static int getJiangDi(int a, int b) {
        double res = (double) a - b;
        if (res > 0 && res < 1) {
            res = 1;
        }
        if (res < 0) {
            res = 0;
        }
        return (int) res;
    }

    /**
     * Maps a value to an ARGB color by type: type 0 splits at 60 and 80, type 1 at 70 and 90, and
     * type 2 at 38 with no yellow tier. isWhite only replaces the green tier with white, and any
     * other type returns white. For example, type 1 with 85 gives yellow and type 2 with 38 gives
     * red.
     */
    public static int getLvColor(int iType, int iValue, boolean isWhite) {
        // 设置字
        switch (iType) {
            // 内存占比
            case 0: {
                if (iValue < 60) {
                    // 绿色
                    return isWhite ? 0xffffffff : 0xff21b505;
                } else if (iValue >= 60 && iValue < 80) {
                    // 黄色
                    return 0xffffc201;
                } else if (iValue >= 80) {
                    // 红色
                    return 0xffe52828;
                }
            }
            break;
            // 手机温度
            case 1: {
                if (iValue < 70) {
                    // 绿色
                    return isWhite ? 0xffffffff : 0xff21b505;
                } else if (iValue >= 70 && iValue < 90) {
                    // 黄色
                    return 0xffffc201;
                } else if (iValue >= 90) {
                    // 红色
                    return 0xffe52828;
                }
            }
            break;
            // 卡顿时间
            case 2: {
                if (iValue < 38) {
                    // 绿色
                    return isWhite ? 0xffffffff : 0xff21b505;
                } else {
                    // 红色
                    return 0xffe52828;
                }
            }
            default: {
                return 0xffffffff;
            }
        }
        return 0xffffffff;

    }


}
