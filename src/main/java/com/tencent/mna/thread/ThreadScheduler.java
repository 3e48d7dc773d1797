/*
 * Owns a set of named looper threads, one per kind of work, plus a Handler on the main looper, and
 * lets callers post Runnables to them through static exec methods. init must run before any exec
 * call, because each exec method drops its Runnable while its Handler is still null. Every posted
 * Runnable is wrapped by generateWrapperRunnable, so an exception inside it is logged. The
 * reconnect queue also keeps a shared call counter that spaces out successive attempts;
 * removeAllReConnect clears that counter along with the queue.
 */
package com.tencent.mna.thread;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import java.util.concurrent.atomic.AtomicInteger;

import unnamed.LogHelper2;

/**
 * 此类提供线程调度管理
 */

public class ThreadScheduler {
    // 子线程使用的优先级
    public static final int ANDROID_PRIORITY_BACKGROUND = 4;
    // 主线程
    private static Handler sMainHandler;
    // 后台线程
    private static HandlerThread sBgThread;
    private static Handler sBgHandler;
    //网络线程
    private static HandlerThread sNetworkThread;
    private static Handler sNetworkHandler;
    //通知APk 列表线程
    private static HandlerThread sRequestAppListThread;
    private static Handler sRequestAppListHandler;
    //VPN线程
    private static HandlerThread sVpnThread;
    private static Handler sVpnHandler;
    //QoS请求线程
    private static HandlerThread sRequestQosThread;
    private static Handler sRequestQosHandler;
    //重连线程
    private static HandlerThread sReConnectThread;
    private static Handler sReConnectHandler;
    /**
     * Counts execInReConnect calls since the last removeAllReConnect. The value a call takes
     * becomes its delay multiplier.
     */
    private volatile static AtomicInteger sReConnectCallNum = new AtomicInteger(0);  // 重连次数
    //上报线程
    private static HandlerThread sReportThread = null;      // 上报线程
    private static Handler sReportHandler;

    /**
     * Threads are created and started only when absent, so calling init again reuses them, but
     * each call builds new Handlers on their loopers. start must come before getLooper, which
     * waits for the started thread's looper.
     */
    public static void init() {
        if (sMainHandler == null) {
            sMainHandler = new Handler(Looper.getMainLooper());
        }
        if (sBgThread == null) {
            sBgThread = new HandlerThread("mocmna-bg");
            sBgThread.start();
        }

        sBgHandler = new Handler(sBgThread.getLooper());
        if (sNetworkThread == null) {
            sNetworkThread = new HandlerThread("mocmna-network");
            sNetworkThread.start();
        }
        sNetworkHandler = new Handler(sNetworkThread.getLooper());
        if (sRequestAppListThread == null) {
            sRequestAppListThread = new HandlerThread("mocmna-requestapplist");
            sRequestAppListThread.start();
        }
        sRequestAppListHandler = new Handler(sRequestAppListThread.getLooper());
        if (sVpnThread == null) {
            sVpnThread = new HandlerThread("mocmna-vpn");
            sVpnThread.start();
        }
        sVpnHandler = new Handler(sVpnThread.getLooper());
        if (sRequestQosThread == null) {
            sRequestQosThread = new HandlerThread("mocmna-qos");
            sRequestQosThread.start();
        }
        sRequestQosHandler = new Handler(sRequestQosThread.getLooper());
        if (sReConnectThread == null) {
            sReConnectThread = new HandlerThread("mocmna-connect");
            sReConnectThread.start();
        }
        sReConnectHandler = new Handler(sReConnectThread.getLooper());
        if (sReportThread == null) {
            sReportThread = new HandlerThread("mocmna-report");
            sReportThread.start();
        }
        sReportHandler = new Handler(sReportThread.getLooper());

        // Only these four threads get this priority. The app-list, VPN and QoS threads keep the
        // default.
        sBgThread.setPriority(ANDROID_PRIORITY_BACKGROUND);
        sNetworkThread.setPriority(ANDROID_PRIORITY_BACKGROUND);
        sReConnectThread.setPriority(ANDROID_PRIORITY_BACKGROUND);
        sReportThread.setPriority(ANDROID_PRIORITY_BACKGROUND);
    }

    /**
     * Created lazily, so unlike the other handlers this one works without init.
     */
    public static Handler getMainHandler() {
        if (sMainHandler == null) {
            sMainHandler = new Handler(Looper.getMainLooper());
        }
        return sMainHandler;
    }

    /**
     * Returns null until init has run.
     */
    public static Handler getBgHandler()
    {
        return sBgHandler;
    }
    /**
     * 在后台线程执行Runnable
     */
    public static void execInBackground(Runnable r) {
        // Before init the Runnable is discarded without error. The same holds for every exec
        // method below.
        if (null != sBgHandler) {
            sBgHandler.post(generateWrapperRunnable(r));
        }
    }

    public static void execInRequestAppListThread(Runnable r) {
        if (null != sRequestAppListHandler) {
            sRequestAppListHandler.post(generateWrapperRunnable(r));
        }
    }

    public static void execInNetwork(Runnable r) {
        if (null != sNetworkHandler) {
            sNetworkHandler.post(generateWrapperRunnable(r));
        }
    }

    public static void execInVpn(Runnable r) {
        if (null != sVpnHandler) {
            sVpnHandler.post(generateWrapperRunnable(r));
        }
    }

    public static void execInQosThread(Runnable r) {
        if (null != sRequestQosHandler) {
            sRequestQosHandler.post(generateWrapperRunnable(r));
        }
    }

    public static void execInReportThread(Runnable r) {
        if (null != sReportHandler) {
            sReportHandler.post(generateWrapperRunnable(r));
        }
    }


    /**
     * The first call after a reset posts at once, and the call that takes counter value n waits
     * lDelayMills * n. With lDelayMills = 2000, successive calls wait 0, 2000, 4000 and 6000 ms.
     * The atomic counter gives concurrent callers distinct multipliers.
     */
    public static void execInReConnect(Runnable r, long lDelayMills) {
        if (null != sReConnectHandler) {
            int nCallNum = sReConnectCallNum.getAndIncrement();
            if (nCallNum > 0) {
                long lReConnectDelayTime = lDelayMills * nCallNum;
                LogHelper2.logInfo("execInReConnect delayMills:" + lReConnectDelayTime);
                sReConnectHandler.postDelayed(generateWrapperRunnable(r), lReConnectDelayTime);
            } else {
                LogHelper2.logInfo("execInReConnect immediately!");
                sReConnectHandler.post(generateWrapperRunnable(r));
            }
        }
    }

    public static void removeAllReConnect() {
        if (null != sReConnectHandler) {
            LogHelper2.logInfo("execInReConnect removeAllReConnect!");
            // A null token removes every pending callback and message on the reconnect handler
            // before the counter returns to zero.
            sReConnectHandler.removeCallbacksAndMessages(null);
            sReConnectCallNum.set(0);           // 重连次数置0
        }
    }

    /**
     * 生成包装过的的Runnable，屏蔽异常
     * @param run 原始Runnable
     */
    private static Runnable generateWrapperRunnable(final Runnable run) {
        // Catching Throwable keeps a failing task from propagating out of Looper.loop, which would
        // end that thread and every task queued behind it.
        return new Runnable() {
            @Override
            public void run() {
                try {
                    run.run();
                } catch (Throwable e) {
                    LogHelper2.logError("errMsg toString:" + e.toString() + ",getMessage:" + e.getMessage());
                }
            }
        };
    }
}
