/*
 * Runs Runnables after a delay on a looper thread that each instance starts in its constructor. A
 * Runnable posted with startDelayTask is cancelled by passing the same Runnable object to
 * stopDelayTask.
 */
package com.tencent.mna.thread;

import android.os.Handler;
import android.os.HandlerThread;

public class DelayTask {
        private Handler delayTaskHandler;
        private HandlerThread delayTaskThread = new HandlerThread("delayTask");//定时器
        public DelayTask(){
            delayTaskThread.start();
            delayTaskHandler = new Handler(delayTaskThread.getLooper());
        }

    public void startDelayTask(Runnable runnable, long delayMills) {
        delayTaskHandler.postDelayed(runnable, delayMills);
    }

    public void stopDelayTask(Runnable runnable) {
        delayTaskHandler.removeCallbacks(runnable);
    }
}
