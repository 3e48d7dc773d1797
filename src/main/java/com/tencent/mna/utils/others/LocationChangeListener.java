/*
 * Receives location fixes and saves the province name into LocationUtil's shared static fields.
 * Once a fix carries a non-empty province, it also stores that fix and unregisters the shared
 * listener, so updates stop after the first usable result.
 */
package com.tencent.mna.utils.others;

import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationListener;

import unnamed.LogHelper2;

final class LocationChangeListener implements TencentLocationListener {
    @Override
    public void onLocationChanged(TencentLocation tencentLocation, int code, String reason) {
        LogHelper2.logDebug("LocationInfo:" + tencentLocation.toString());
        String locName = tencentLocation.getProvince();
        if (locName == null || locName.isEmpty()) {
            // A missing or empty province resets the name to the default label. The stored fix is
            // left as it was and the listener stays registered, so later fixes can still fill in a
            // real province.
            LocationUtil.sLastKnownStation = LocationUtil.DEFAULT_LOCATION;
        } else {
            LocationUtil.sLastKnownStation = locName;
            LocationUtil.sTencentLocation = tencentLocation;
            LocationUtil.removeLocationListener();
        }
    }

    @Override
    public void onStatusUpdate(String name, int status, String desc) {

    }
}
