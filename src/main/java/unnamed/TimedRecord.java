/*
 * Result base class that records timing: an optional string array plus start and elapsed times
 * taken with markStart and markElapsed.
 */
package unnamed;

/**
 * 带耗时统计的结果记录
 */
public abstract class TimedRecord implements NetworkTask.Result {

    //结果数组，默认为空数组
    public String[] snapshot;
    //耗时，单位毫秒
    public int elapsedMs;
    //开始时间
    public long startTime;

    public TimedRecord() {
        super();
        snapshot = NetworkConstants.EMPTY_ARRAY;
        elapsedMs = 0;
        startTime = 0;
    }

    //结果数组被替换过才算有结果
    @Override
    public boolean hasResult() {
        // The check compares references, not contents. Assigning new String[0] counts as a result,
        // and only the shared EMPTY_ARRAY instance means none.
        return (NetworkConstants.EMPTY_ARRAY != snapshot);
    }

    /**
     * 记录开始时间
     **/
    public void markStart() {
        startTime = System.currentTimeMillis();
    }

    /**
     * 计算从开始到现在的耗时
     **/
    public void markElapsed() {
        // Call markStart first. For example, start 1000 and now 1250 gives 250. If startTime is
        // still 0, the difference is the full epoch time, which does not fit in an int.
        elapsedMs = (int) (System.currentTimeMillis() - startTime);
    }

}
