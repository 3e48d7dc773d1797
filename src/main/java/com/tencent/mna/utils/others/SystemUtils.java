/*
 * Reports device CPU load and memory load as fractions, and memory sizes in megabytes. CPU load
 * comes from two reads of the aggregate line of /proc/stat taken 300 ms apart. Memory figures come
 * from ActivityManager memory info, with a /proc/meminfo fallback for total memory below API 16.
 * The memory rate divides available by total, so both must share the MB unit. No state is kept,
 * and failures are logged and returned as 0 or -1.
 */
package com.tencent.mna.utils.others;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import unnamed.LogHelper2;

public class SystemUtils {
    /**
     * 读取CPU总使用率
     * @return CPU总使用率
     */
    public static double getSystemCPURate() {
        try {
            RandomAccessFile reader = new RandomAccessFile("/proc/stat", "r");
            // The aggregate line starts with "cpu" and two spaces, so splitting on one space
            // leaves an empty element at index 1. The counters user, nice, system, idle, iowait,
            // irq and softirq then sit at indexes 2 to 8.
            String[] start = reader.readLine().split(" ");
            String user = start[2];
            String nice = start[3];
            String sys = start[4];
            String idle = start[5];
            String iowait = start[6];
            String irq = start[7];
            String softirq = start[8];
            // 仅将第一个为空的字段置为 "0"
            if (user == null || user.equals("")) {
                user = "0";
            } else if (nice == null || nice.equals("")) {
                nice = "0";
            } else if (sys == null || sys.equals("")) {
                sys = "0";
            } else if (idle == null || idle.equals("")) {
                idle = "0";
            } else if (iowait == null || iowait.equals("")) {
                iowait = "0";
            } else if (irq == null || irq.equals("")) {
                irq = "0";
            } else if (softirq == null || softirq.equals("")) {
                softirq = "0";
            }
            // Busy time is the sum of every counter except idle. Idle is kept apart so the elapsed
            // total can be rebuilt as busy plus idle.
            long idle1 = Long.parseLong(idle);
            long cpu1 = Long.parseLong(user) + Long.parseLong(nice) + Long.parseLong(sys) + Long.parseLong(iowait) +
                    Long.parseLong(irq) + Long.parseLong(softirq);

            try {
                // The pause sets the sampling window between the two snapshots; an interrupt only
                // shortens it.
                Thread.sleep(300);
            } catch (Exception e) {
                // ignore
            }
            // Rewinding to offset 0 makes the kernel regenerate the file, so the second read sees
            // fresh counters.
            reader.seek(0);
            String load = reader.readLine();
            reader.close();
            String[] end = load.split(" ");
            String user2 = end[2];
            String nice2 = end[3];
            String sys2 = end[4];
            String idle2 = end[5];
            String iowait2 = end[6];
            String irq2 = end[7];
            String softirq2 = end[8];
            if (user2 == null || user2.equals("")) {
                user2 = "0";
            } else if (nice2 == null || nice2.equals("")) {
                nice2 = "0";
            } else if (sys2 == null || sys2.equals("")) {
                sys2 = "0";
            } else if (idle2 == null || idle2.equals("")) {
                idle2 = "0";
            } else if (iowait2 == null || iowait2.equals("")) {
                iowait2 = "0";
            } else if (irq2 == null || irq2.equals("")) {
                irq2 = "0";
            } else if (softirq2 == null || softirq2.equals("")) {
                softirq2 = "0";
            }
            long idle2Long = Long.parseLong(idle2);
            long cpu2 = Long.parseLong(user2) + Long.parseLong(nice2) + Long.parseLong(sys2) + Long.parseLong(iowait2) +
                    Long.parseLong(irq2) + Long.parseLong(softirq2);
            // Busy delta over total delta, scaled by 100 and rounded; for example busy 1000→1030
            // and idle 3000→3070 give 30/100, so 30, then 0.30 below. If no ticks passed the ratio
            // is NaN, and Math.round turns it into 0.
            double cpuRate = Math.round(((double) (cpu2 - cpu1) / ((cpu2 + idle2Long) - (cpu1 + idle1))) * 100);
            return cpuRate / 100;
        } catch (Exception e) {
            LogHelper2.logWarning("getSystemCPURate error:" + e.getMessage());
            // Any failure to open, parse or index the line returns 0, the same value as a fully
            // idle CPU.
            return 0;
        }
    }

    /**
     * 获取系统内存使用比率
     * @param context context
     * @return double
     */
    public static double getSystemMemRate(Context context) {
        double totalMemory = getTotalMemory(context);
        double availableMemory = getAvailableMemory(context);
        // Both inputs are in MB; for example total 4000 and available 1000 give 1 - 0.25 = 0.75. A
        // null context makes both -1, so the rate comes out as 0.
        double usagePercentage = 1 - (availableMemory / totalMemory);
        // Rounds the fraction to two decimal places.
        return Math.round(usagePercentage * 100) / 100.0;
    }

    /**
     * 获取系统总内存, 单位MB
     * @param context context
     * @return 系统总内存, 单位MB
     */
    @SuppressLint("NewApi")
    public static long getTotalMemory(Context context) {
        if (context == null) {
            return -1;
        }
        long totalMemorySize = -1;
        // MemoryInfo.totalMem exists only from API 16, hence this check and the lint suppression.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
            am.getMemoryInfo(memoryInfo);
            // totalMem is in bytes, and dividing by 1024*1024 gives whole MB.
            totalMemorySize = memoryInfo.totalMem / (1024 * 1024);
        } else {
            try {
                String str1 = "/proc/meminfo";
                String str2;
                RandomAccessFile localFileReader = new RandomAccessFile(str1, "r");

                str2 = localFileReader.readLine();
                Pattern p = Pattern.compile("(\\d+)");
                Matcher m = p.matcher(str2);
                String memTotal = "";
                // The first line of /proc/meminfo is the MemTotal entry in kB; the loop keeps the
                // last run of digits on it.
                while (m.find()) {
                    memTotal = m.group(1);
                    LogHelper2.logDebug("Ram : " + memTotal);
                }

                memTotal = memTotal == null ? "0" : memTotal;
                localFileReader.close();
                // kB to MB, for example 3915776 kB gives 3824 MB.
                totalMemorySize = Long.parseLong(memTotal) / 1024;

            } catch (IOException e) {
                LogHelper2.logWarning("getTotalMemory error:" + e.getMessage());
            }
        }
        // -1 remains if reading the file threw an IOException.
        return totalMemorySize;
    }

    /**
     * 获取系统可用内存, 单位MB
     * @param context context
     * @return 系统可用内存, 单位MB
     */
    public static long getAvailableMemory(Context context) {
        if (context == null) {
            return -1;
        }
        long availableMemorySize = -1;
        try {
            // 获取系统可用RAM
            ActivityManager am = (ActivityManager) context
                    .getSystemService(Context.ACTIVITY_SERVICE);

            ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
            if (am == null) {
                return -1;
            }
            // availMem is filled in bytes and divided down to whole MB on the next line.
            am.getMemoryInfo(mi);
            // availMem: 当前系统的可用内存
            availableMemorySize = mi.availMem / (1024 * 1024);
        } catch (Exception e) {
            LogHelper2.logError("Get available memory error:" + e.getMessage());
        }
        // -1 means no context, no activity service, or an exception while querying.
        return availableMemorySize;
    }
}
