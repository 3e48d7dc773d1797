/*
 * Runs one Runnable repeatedly at a fixed rate on a single-thread scheduled pool. stopTimerTask
 * cancels that task, interrupting it if it is running, and shuts the pool down. It returns at once
 * if no task has been started.
 */
package com.tencent.mna.thread;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import unnamed.LogHelper2;

public class ScheduledExecutorServiceTask {
    private ScheduledExecutorService  pool = Executors.newScheduledThreadPool(1);
    private ScheduledFuture<?> timerFuture;

    public  void startTimerTask(Runnable r, long initDelay, long period, TimeUnit unit)
    {
        timerFuture = pool.scheduleAtFixedRate(r, initDelay, period , unit);
    }

    public  void stopTimerTask(){
        if (null == pool || null == timerFuture)
        {
            return;
        }
        LogHelper2.logInfo("stopTimer");
        try {
            timerFuture.cancel(true);
            pool.shutdownNow();
            // Both references are cleared, so a second stopTimerTask returns at the early null
            // check.
            timerFuture = null;
            pool = null;
        }catch (Exception e){
            LogHelper2.logInfo("stopTimer exception:"+e.getMessage());
        }
    }
}
