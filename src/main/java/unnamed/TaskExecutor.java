/*
 * Singleton that spreads work over a cached thread pool, the main thread and one looper thread per
 * index. getLooper is synchronized, so concurrent first calls for one index still create a single
 * HandlerThread.
 */
package unnamed;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs work off and on the main thread. Looper 0 is the main looper; every other index gets a
 * HandlerThread of its own, made on first use.
 */
public class TaskExecutor {
    private static final TaskExecutor INSTANCE = new TaskExecutor();
    private final ExecutorService pool = Executors.newCachedThreadPool();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final java.util.Map<Integer, Looper> loopers = new java.util.HashMap<>();

    public static TaskExecutor getInstance() {
        return INSTANCE;
    }

    public synchronized Looper getLooper(int index) {
        if (index == 0) {
            return Looper.getMainLooper();
        }
        Looper looper = loopers.get(index);
        if (looper == null) {
            // The thread must be started first, because HandlerThread.getLooper blocks until that
            // thread has prepared its looper. The name carries the index, for example
            // TaskExecutor-3 for TaskScheduler's looper.
            HandlerThread thread = new HandlerThread("TaskExecutor-" + index);
            thread.start();
            looper = thread.getLooper();
            loopers.put(index, looper);
        }
        return looper;
    }

    public void execute(Runnable task) {
        pool.execute(task);
    }

    public void runOnUiThread(Runnable task) {
        // On the main thread the task runs at once and synchronously; from any other thread it is
        // queued on the main looper and runs later.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            mainHandler.post(task);
        }
    }

    /** Runs the task on the main thread after delayMillis. */
    public void runDelayed(Runnable task, long delayMillis) {
        mainHandler.postDelayed(task, delayMillis);
    }
}
