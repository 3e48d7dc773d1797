// Stand-in for the Tencent location SDK's TencentLocation type (not the real SDK): an Android
// location plus the province name found for it.
package com.tencent.map.geolocation;

import android.location.Location;

public final class TencentLocation {
    private final Location location;
    private final String province;

    TencentLocation(Location location, String province) {
        this.location = location;
        this.province = province;
    }

    /** Empty when no province could be found. */
    public String getProvince() {
        return province;
    }

    @Override
    public String toString() {
        return "TencentLocation{provider=" + location.getProvider() + ", latitude=" + location.getLatitude()
                + ", longitude=" + location.getLongitude() + ", province=" + province + "}";
    }
}
