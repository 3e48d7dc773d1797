/*
 * Base for the tasks TaskScheduler repeats, supplying the wait between runs.
 */
package unnamed;

/** A task that TaskScheduler runs again every getMyInterval() seconds, getNextEarlyRunTime() early. */
public abstract class ScheduledTask implements Runnable {
    public int getMyInterval() {
        return 0;
    }

    protected int getNextEarlyRunTime() {
        return 0;
    }

    /**
     * Interval 60 with early time 5 waits 55 s, and the defaults 0 and 0 are raised to 1 s.
     */
    int nextDelaySeconds() {
        return Math.max(1, getMyInterval() - getNextEarlyRunTime());
    }

    public abstract String getTaskName();
}
