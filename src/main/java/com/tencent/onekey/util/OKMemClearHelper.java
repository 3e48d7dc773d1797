/*
 * Static helpers for the memory cleaner: starting a ClearMemTask, reading free and total memory in
 * MB from ActivityManager, listing installed non-system apps as maps, and giving a random amount.
 * lastClearTime is shared with ClearMemTask: its dismiss listener writes the field and its loop
 * reads it.
 */
package com.tencent.onekey.util;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

public class OKMemClearHelper {

    /**
     * Milliseconds of the last dialog dismissal; it stays 0 until the first dismissal in the
     * process.
     */
    static long lastClearTime = 0l;

    public static void clearBackgroundAppMem(Context context,String gamePkg) {
        OKLogUtil.d("clearBackgroundAppMem");

        // AsyncTask must be started from the main thread and runs only once, so every call builds
        // a new task.
        new ClearMemTask(context,gamePkg).execute();
    }



    /**
     * 获取内存中可用的大小，单位是从字节转换为M
     */
    static double getAvailableMemory(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(mi);
        // Integer division truncates to whole MB before rounding, so the result always ends in .0;
        // for example, 1610612735 bytes gives 1535.0.
        return new BigDecimal((mi.availMem / 1024 / 1024)).setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue(); // 将获取的内存大小转换成M格式输出
    }

    static double getTotalMemory(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(mi);
        return new BigDecimal((mi.totalMem / 1024 / 1024)).setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue(); // 将获取的内存大小转换成M格式输出
    }

    /**
     * 获取手机中所有非系统应用显示用信息并保存到HashMap
     *
     * @return List<HashMap<String, Object>>
     */
    static List<HashMap<String, Object>> getMyInstalledApplications(Context context) {
        PackageManager pm = context.getPackageManager();
        List<ApplicationInfo> appList = pm.getInstalledApplications(PackageManager.GET_META_DATA);
        List<HashMap<String, Object>> applicationList = new ArrayList<HashMap<String, Object>>();
        for (int i = 0; i < appList.size(); i++) {
            try {
                // Each entry is fetched again by name; any exception during the fetch or the icon
                // loading drops that app from the list.
                ApplicationInfo app = pm.getApplicationInfo(appList.get(i).packageName, 128);
                if ((app.flags & ApplicationInfo.FLAG_SYSTEM) != 1) {// 非系统应用
                    String str = context.getPackageManager().getApplicationLabel(app).toString();
                    HashMap<String, Object> map = new HashMap<String, Object>();
                    // ClearMemTask reads exactly these three keys, so renaming one breaks both its
                    // skip test and its icon list.
                    map.put("appName", str);
                    map.put("pkgName", app.packageName);
                    map.put("icon", app.loadIcon(pm));
                    applicationList.add(map);
                }
            } catch (Exception e) {

            }
        }
        return applicationList;
    }


    /**
     * 获取0-74的随机数
     */
    static int getRandomMem(){
        Random random = new Random();
        return Math.abs(random.nextInt(75) % (76 - 0 + 1) + 0);
    }
}
