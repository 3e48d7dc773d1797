// Stand-in for the Tencent location SDK's TencentLocationManager class (not the real SDK): hands
// requests on to android.location.LocationManager (network provider when enabled, else GPS) and
// turns each Android fix into a TencentLocation. The province is the system property
// stub.location.province when set, otherwise the admin area from android.location.Geocoder.
package com.tencent.map.geolocation;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.util.Log;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class TencentLocationManager {
    private static final String TAG = "StubTencentLocation";
    private static TencentLocationManager instance;

    private final Context context;
    private final LocationManager locationManager;
    private final Map<TencentLocationListener, LocationListener> listeners = new HashMap<>();

    private TencentLocationManager(Context context) {
        this.context = context;
        this.locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    public static synchronized TencentLocationManager getInstance(Context context) {
        if (instance == null) {
            Context app = context.getApplicationContext();
            instance = new TencentLocationManager(app != null ? app : context);
        }
        return instance;
    }

    /** 0 when the updates were requested, 1 when there is no LocationManager or no permission. */
    public int requestLocationUpdates(TencentLocationRequest request, final TencentLocationListener listener,
                                      Looper looper) {
        if (locationManager == null || listener == null) {
            return 1;
        }
        String provider = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
                ? LocationManager.NETWORK_PROVIDER : LocationManager.GPS_PROVIDER;
        LocationListener androidListener = new LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                listener.onLocationChanged(new TencentLocation(location, provinceOf(location)), 0, "OK");
            }

            @Override
            public void onStatusChanged(String name, int status, Bundle extras) {
            }

            @Override
            public void onProviderEnabled(String name) {
                listener.onStatusUpdate(name, 1, "enabled");
            }

            @Override
            public void onProviderDisabled(String name) {
                listener.onStatusUpdate(name, 0, "disabled");
            }
        };
        removeUpdates(listener);
        try {
            locationManager.requestLocationUpdates(provider, request == null ? 0 : request.interval(), 0f,
                    androidListener, looper != null ? looper : Looper.getMainLooper());
        } catch (SecurityException | IllegalArgumentException e) {
            Log.w(TAG, "requestLocationUpdates failed: " + e);
            return 1;
        }
        synchronized (listeners) {
            listeners.put(listener, androidListener);
        }
        Log.d(TAG, "requestLocationUpdates " + provider + " " + request);
        return 0;
    }

    public void removeUpdates(TencentLocationListener listener) {
        LocationListener androidListener;
        synchronized (listeners) {
            androidListener = listeners.remove(listener);
        }
        if (androidListener != null && locationManager != null) {
            locationManager.removeUpdates(androidListener);
        }
    }

    private String provinceOf(Location location) {
        String province = System.getProperty("stub.location.province");
        if (province != null) {
            return province;
        }
        if (!Geocoder.isPresent()) {
            return "";
        }
        try {
            List<Address> addresses = new Geocoder(context, Locale.getDefault())
                    .getFromLocation(location.getLatitude(), location.getLongitude(), 1);
            if (addresses != null && !addresses.isEmpty() && addresses.get(0).getAdminArea() != null) {
                return addresses.get(0).getAdminArea();
            }
        } catch (Exception e) {
            Log.w(TAG, "Geocoder failed: " + e);
        }
        return "";
    }
}
