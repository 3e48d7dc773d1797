/*
 * Gson-mapped holder for a server time value, bound to the JSON key svrTime.
 */
package com.tencent.mna.time;

import com.google.gson.annotations.SerializedName;

public class TimeInfo {
    @SerializedName("svrTime")
    public long svrTime;

    @Override
    public String toString() {
        return "MissonStatus{" +
                "acc = '" + svrTime + '\'' +
                '}';
    }
}
