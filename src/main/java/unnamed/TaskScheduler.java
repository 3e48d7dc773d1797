/*
 * Runs named ScheduledTasks repeatedly on TaskExecutor's looper 3. Each name maps to one Repeat
 * runner, which re-posts itself after every run only while it is still that name's entry.
 */
package unnamed;

import android.os.Handler;

import java.util.HashMap;
import java.util.Map;

/** Repeats ScheduledTasks by name on a background looper of TaskExecutor. */
public class TaskScheduler {
    private static final TaskScheduler INSTANCE = new TaskScheduler();
    private final Map<String, Runnable> runners = new HashMap<>();
    private Handler handler;

    public static TaskScheduler getInstance() {
        return INSTANCE;
    }

    /**
     * Created lazily, so looper thread 3 starts with the first addTask.
     */
    private synchronized Handler handler() {
        if (handler == null) {
            handler = new Handler(TaskExecutor.getInstance().getLooper(3));
        }
        return handler;
    }

    /** Replaces a task of the same name; the first run comes one interval from now. */
    public synchronized void addTask(final ScheduledTask task) {
        removeTask(task.getTaskName());
        Runnable runner = new Repeat(task);
        runners.put(task.getTaskName(), runner);
        // nextDelaySeconds is at least 1, so the first run comes no sooner than 1000 ms.
        handler().postDelayed(runner, task.nextDelaySeconds() * 1000L);
    }

    public synchronized void removeTask(String name) {
        Runnable runner = runners.remove(name);
        if (runner != null) {
            handler().removeCallbacks(runner);
        }
    }

    /** Starts the named task's wait again: its next run comes one interval from now. */
    public synchronized void scheduleTask(String name) {
        Runnable runner = runners.get(name);
        // An unknown name does nothing, since instanceof also rejects the null from a missing
        // entry.
        if (runner instanceof Repeat) {
            handler().removeCallbacks(runner);
            handler().postDelayed(runner, ((Repeat) runner).task.nextDelaySeconds() * 1000L);
        }
    }

    private class Repeat implements Runnable {
        final ScheduledTask task;

        Repeat(ScheduledTask task) {
            this.task = task;
        }

        @Override
        public void run() {
            // The task runs outside the lock, so a long run does not block addTask or removeTask.
            // The identity check afterwards drops a runner that was removed or replaced during the
            // run.
            task.run();
            synchronized (TaskScheduler.this) {
                if (runners.get(task.getTaskName()) == this) {
                    handler().postDelayed(this, task.nextDelaySeconds() * 1000L);
                }
            }
        }
    }
}
