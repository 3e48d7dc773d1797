// Stand-in for the Tencent location SDK's TencentLocationRequest class (not the real SDK): the
// level and the interval between fixes.
package com.tencent.map.geolocation;

public final class TencentLocationRequest {
    private int requestLevel;
    private long interval;

    private TencentLocationRequest() {
    }

    public static TencentLocationRequest create() {
        return new TencentLocationRequest();
    }

    /** Kept only for the log; the province is always looked up. */
    public TencentLocationRequest setRequestLevel(int requestLevel) {
        this.requestLevel = requestLevel;
        return this;
    }

    /** Minimum time between fixes, in milliseconds. */
    public TencentLocationRequest setInterval(long interval) {
        this.interval = interval;
        return this;
    }

    long interval() {
        return interval;
    }

    @Override
    public String toString() {
        return "TencentLocationRequest{level=" + requestLevel + ", interval=" + interval + "}";
    }
}
