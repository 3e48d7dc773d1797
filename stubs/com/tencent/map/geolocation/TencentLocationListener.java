// Stand-in for the Tencent location SDK's TencentLocationListener interface (not the real SDK):
// receives the fixes that TencentLocationManager takes from android.location.
package com.tencent.map.geolocation;

public interface TencentLocationListener {
    /** code 0 and reason "OK" for every fix handed on. */
    void onLocationChanged(TencentLocation location, int code, String reason);

    /** status 1 when the Android provider name is enabled, 0 when disabled. */
    void onStatusUpdate(String name, int status, String desc);
}
