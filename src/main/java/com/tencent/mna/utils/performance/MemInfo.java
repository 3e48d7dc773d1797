/*
 * Holds a total and free memory pair and derives the used fraction from it on demand.
 */
package com.tencent.mna.utils.performance;

/**
 * 内存  数据信息
 */

public class MemInfo {

    public long memTotal ;
    public long memFree ;
    private double memUsage;

    public MemInfo(long total, long free)
    {
        memTotal = total ;
        memFree = free ;
    }
    /**
     * Recomputes and stores usage on each call; for example total 8000 and free 2000 give 0.75,
     * while a non-positive total or free gives 0.
     */
    public double getMemUsage()
    {
        if (memTotal > 0 && memFree > 0)
        {
            memUsage = ((double) (memTotal - memFree)) / ((double) memTotal) ;
        }
        else
        {
            memUsage = 0;
        }
        return memUsage ;
    }

    @Override
    public String toString() {
        // memUsage prints as 0.0 until getMemUsage has run at least once.
        return "MemInfo{" +
                "memTotal=" + memTotal +
                ", memFree=" + memFree +
                ", memUsage=" + memUsage +
                '}';
    }
}
