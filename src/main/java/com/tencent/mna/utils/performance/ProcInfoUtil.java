/*
 * Samples system load from Linux /proc files and Android's cumulative traffic counters.
 * getCpuUsage reads the aggregate cpu line of /proc/stat twice, half a second apart, and returns
 * the busy share of the ticks that passed. getTotalAndFreeMemory parses the first two lines of
 * /proc/meminfo into a MemoryInfo, and getMemUsage turns that into a used ratio. The three compute
 * methods share a caller-held TrafficInfo as a moving baseline: each divides the byte growth since
 * the stored total by the time since the stored timestamp, then stores the new total and timestamp
 * for the next call.
 */
package com.tencent.mna.utils.performance;

import android.content.Context;
import android.net.TrafficStats;

import java.io.RandomAccessFile;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import unnamed.LogHelper2;

public class ProcInfoUtil {
    /***
     * 获取cpu使用量
     */
    public static double getCpuUsage(Context context) {
        long totalCPUTime1;
        long idlCPUTime1;
        try {
            RandomAccessFile reader = new RandomAccessFile("/proc/stat", "r");
            String load = reader.readLine();
            String[] toks = load.split(" +");  // Split on one or more spaces

            // Tokens follow the standard /proc/stat cpu line: toks[0] is the label, then user,
            // nice, system, idle, iowait, irq and softirq tick counts; only toks[4], the idle
            // count, is kept apart and the other six are summed as busy time.
            idlCPUTime1 = Long.parseLong(toks[4]);
            totalCPUTime1 = Long.parseLong(toks[1])
                    + Long.parseLong(toks[2]) + Long.parseLong(toks[3]) + Long.parseLong(toks[5])
                    + Long.parseLong(toks[6]) + Long.parseLong(toks[7]);

            try {
                // The gap between the two readings blocks the calling thread for about 500 ms; an
                // interrupt is printed and the second reading is taken anyway.
                Thread.sleep(500);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Rewinding the same reader rereads the file from its start, and the kernel
            // regenerates it, so the second line holds fresh counters.
            reader.seek(0);
            load = reader.readLine();
            reader.close();

            toks = load.split(" +");

            long idlCPUTime2 = Long.parseLong(toks[4]);
            long totalCPUTime2 = Long.parseLong(toks[1]) + Long.parseLong(toks[2])
                    + Long.parseLong(toks[3]) + Long.parseLong(toks[5])
                    + Long.parseLong(toks[6]) + Long.parseLong(toks[7]);

            // Busy growth over all growth: busy 1000 to 1100 and idle 5000 to 5300 give 100 /
            // (6400 - 6000) = 0.25. If no tick passed, both deltas are 0 and the double division
            // gives NaN instead of throwing.
            return (double) (totalCPUTime2 - totalCPUTime1) / ((totalCPUTime2 + idlCPUTime2) - (totalCPUTime1 + idlCPUTime1));

        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached only when reading or parsing failed, so 0 also stands for an unreadable
        // /proc/stat.
        return 0;
    }

    public static class MemoryInfo {
        /**
         * Both values are in MB once filled; -1 means they were never read.
         */
        private long memoryTotal;
        private long memoryFree;

        public long getMemoryTotal() {
            return memoryTotal;
        }

        public long getMemoryFree() {
            return memoryFree;
        }
    }

    /**
     * 获取总内存大小和剩余内存大小 单位：MB
     */
    public static MemoryInfo getTotalAndFreeMemory(Context context) {
        MemoryInfo memoryInfo = new MemoryInfo();
        // -1 marks an unread value; it stays when context is null or the read fails, and
        // getMemUsage treats it as no data.
        memoryInfo.memoryTotal = -1;
        memoryInfo.memoryFree = -1;

        if (context == null) {
            return memoryInfo;
        }

        try {
            RandomAccessFile reader = new RandomAccessFile("/proc/meminfo", "r");
            String totalMemStr = reader.readLine();
            String freeMemStr = reader.readLine();
            reader.close();

            String pat = "(\\d+)";

            Pattern pattern = Pattern.compile(pat);
            Matcher totalMemStrMatcher = pattern.matcher(totalMemStr);
            Matcher freeMemStrMatcher = pattern.matcher(freeMemStr);

            String numTotal = "0";
            String numFree = "0";

            // The loop keeps the last digit run in the line, so for "MemTotal:  3912345 kB"
            // numTotal ends as 3912345.
            while (totalMemStrMatcher.find()) {
                numTotal = totalMemStrMatcher.group(1);
            }
            if (numTotal == null) {
                numTotal = "0";
            }

            while (freeMemStrMatcher.find()) {
                numFree = freeMemStrMatcher.group(1);
            }
            if (numFree == null) {
                numFree = "0";
            }

            // /proc/meminfo reports kB, so integer division by 1024 gives whole MB, rounding down:
            // 3912345 kB becomes 3820 MB.
            memoryInfo.memoryTotal = Long.parseLong(numTotal) / 1024;
            memoryInfo.memoryFree = Long.parseLong(numFree) / 1024;

        } catch (Exception e) {
            e.printStackTrace();
        }

        return memoryInfo;
    }

    /**
     * 已用内存量除以总内存量
     */
    public static double getMemUsage(MemoryInfo memoryInfo) {
        // Rejects the -1 sentinels and a zero total, which would otherwise divide by zero; a real
        // free value of 0 also returns 0.
        if (memoryInfo.memoryTotal <= 0 || memoryInfo.memoryFree <= 0) {
            return 0;
        }

        // With 4000 MB total and 1000 MB free the result is (4000 - 1000) / 4000 = 0.75.
        return (double) (memoryInfo.memoryTotal - memoryInfo.memoryFree) / memoryInfo.memoryTotal;
    }

    public static class TrafficInfo {
        /**
         * lastTotalBytes and lastMills are the baseline for the next compute call and each call
         * overwrites them; netWorkSpeed holds the latest result. Use one instance per direction,
         * since the receive and send methods store different counters in the same field.
         */
        public long lastTotalBytes;
        public long lastMills;
        public double netWorkSpeed;

        public TrafficInfo(long lastTotalBytes, long lastMills) {
            this.lastTotalBytes = lastTotalBytes;
            this.lastMills = lastMills;
        }

        public double getNetWorkSpeed() {
            return netWorkSpeed;
        }
    }

    /**
     * 更新流量信息
     * @remark 结果单位为 KB/s
     */
    public static void computeDownloadSpeed(TrafficInfo trafficInfo, long timeStampMills) {
        long curTotalRxBytes = TrafficStats.getTotalRxBytes();
        long rxTrafficData = curTotalRxBytes - trafficInfo.lastTotalBytes;
        double durationBySeconds = ((double)timeStampMills - trafficInfo.lastMills) / 1000;
        LogHelper2.logDebug("computeDownloadSpeed curTotalRxBytes:" + curTotalRxBytes + "，trafficInfo.lastTotalBytes："  + trafficInfo.lastTotalBytes + ",rxTrafficData:" + rxTrafficData + ",durationBySeconds:" + durationBySeconds + ",timeStampMills:" + timeStampMills);
        // 记录上次下载量和刷新时间
        trafficInfo.lastTotalBytes = curTotalRxBytes;
        // The baseline is updated before the speed is stored, so the next call measures only from
        // this sample.
        trafficInfo.lastMills = timeStampMills;

        // Bytes per second, then per KB: 2,048,000 bytes over 2000 ms gives 2,048,000 / 2 / 1024 =
        // 1000 KB/s. Two calls with the same timestamp make the duration 0, and the double
        // division gives Infinity or NaN.
        trafficInfo.netWorkSpeed = (double)rxTrafficData / (double)durationBySeconds / 1024;
    }

    /**
     * 更新流量信息
     * @remark 结果单位为 B/s
     */
    public static void computeDownloadSpeedByBytes(TrafficInfo trafficInfo, long timeStampMills) {
        long curTotalRxBytes = TrafficStats.getTotalRxBytes();
        long rxTrafficData = curTotalRxBytes - trafficInfo.lastTotalBytes;
        double durationBySeconds = ((double)timeStampMills - trafficInfo.lastMills) / 1000;
        LogHelper2.logDebug("computeDownloadSpeed curTotalRxBytes:" + curTotalRxBytes + "，trafficInfo.lastTotalBytes："  + trafficInfo.lastTotalBytes + ",rxTrafficData:" + rxTrafficData + ",durationBySeconds:" + durationBySeconds + ",timeStampMills:" + timeStampMills);
        // 记录上次下载量和刷新时间
        trafficInfo.lastTotalBytes = curTotalRxBytes;
        trafficInfo.lastMills = timeStampMills;

        // Same delta as computeDownloadSpeed without the division by 1024, so 2,048,000 bytes over
        // 2000 ms gives 1,024,000 B/s.
        trafficInfo.netWorkSpeed = (double)rxTrafficData / (double)durationBySeconds;
    }

    /**
     * 更新流量信息
     * @remark 结果单位为 KB/s
     */
    public static void computeUploadSpeed(TrafficInfo trafficInfo, long timeStampMills) {
        long curTotalTxBytes = TrafficStats.getTotalTxBytes();
        // Uses the transmit counter, so the stored baseline must also have come from
        // getTotalTxBytes or the delta mixes sent and received bytes.
        long txTrafficData = curTotalTxBytes - trafficInfo.lastTotalBytes;
        double durationBySeconds = ((double)timeStampMills - trafficInfo.lastMills) / 1000;

        // 记录上次上传量和刷新时间
        trafficInfo.lastTotalBytes = curTotalTxBytes;
        trafficInfo.lastMills = timeStampMills;

        trafficInfo.netWorkSpeed = (double)txTrafficData / (double)durationBySeconds / 1024;
    }
}
