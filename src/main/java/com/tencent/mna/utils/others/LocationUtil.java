/*
 * Keeps the device's last known province name and location fix in static fields, and starts and
 * stops location updates through one shared TencentLocationManager. requestLocation registers
 * sLocationListener. That listener's callback writes sLastKnownStation and sTencentLocation, then
 * calls removeLocationListener once a province is known. getLocationName turns a numeric code into
 * a province label through LOCATION_MAP. isInternationalRoaming reads the active network's roaming
 * flag.
 */
package com.tencent.mna.utils.others;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationListener;
import com.tencent.map.geolocation.TencentLocationManager;
import com.tencent.map.geolocation.TencentLocationRequest;

import java.util.HashMap;

public class LocationUtil {

    public static TencentLocation sTencentLocation;
    /**
     * LocationNameMap reads the name constants below while this field is initialized. That works
     * only because they are compile-time String constants inlined by the compiler; making them
     * non-final would let the map see nulls.
     */
    private static final HashMap<Integer, String> LOCATION_MAP = new LocationNameMap();
    /**
     * Starts at the default label and changes only when the listener receives a fix with a
     * province. Readers see the default until then.
     */
    public static String sLastKnownStation = LocationUtil.DEFAULT_LOCATION;
    public static final String BJ = "北京市";
    public static final String TJ = "天津市";
    public static final String HEB = "河北省";
    public static final String S1X = "山西";
    public static final String NMG = "内蒙古自治区";
    public static final String LN = "辽宁省";
    public static final String JL = "吉林省";
    public static final String HLJ = "黑龙江省";
    public static final String SH = "上海市";
    public static final String JS = "江苏省";
    public static final String ZJ = "浙江省";
    public static final String AH = "安徽省";
    public static final String FJ = "福建省";
    public static final String JX = "江西省";
    public static final String SD = "山东省";
    public static final String HEN = "河南省";
    public static final String HUB = "湖北省";
    public static final String HUN = "湖南省";
    public static final String GD = "广东省";
    public static final String GX = "广西壮族自治区";
    public static final String HN = "海南省";
    public static final String CQ = "重庆市";
    public static final String SC = "四川省";
    public static final String GZ = "贵州省";
    public static final String YN = "云南省";
    public static final String XZ = "西藏自治区";
    public static final String S3X = "陕西省";
    public static final String GS = "甘肃省";
    public static final String QH = "青海省";
    public static final String NX = "宁夏回族自治区";
    public static final String XJ = "新疆维吾尔自治区";
    public static final String DEFAULT_LOCATION = "其他";
    private static TencentLocationManager sLocationManager = null;

    /**
     * Never returns null: e.g. 156044 gives GD, while an unmapped code such as 999 gives
     * DEFAULT_LOCATION.
     */
    public static String getLocationName(int stationCode) {
        String province = LOCATION_MAP.get(stationCode);
        return province == null ? DEFAULT_LOCATION : province;
    }

    public static void requestLocation(Context context, Looper looper) {
        // The manager is created lazily from the first context passed and reused afterwards. Until
        // then removeLocationListener does nothing.
        if (sLocationManager == null) {
            sLocationManager = TencentLocationManager.getInstance(context);
        }
        TencentLocationRequest request = TencentLocationRequest.create();
        request.setRequestLevel(3);
        request.setInterval(0);
        // Callbacks run on the given looper. Registering the one shared listener object is what
        // lets removeLocationListener unregister it later.
        sLocationManager.requestLocationUpdates(request, sLocationListener, looper);
    }

    public static void removeLocationListener() {
        if (sLocationManager != null) {
            sLocationManager.removeUpdates(sLocationListener);
        }
    }

    public static TencentLocationListener sLocationListener = new LocationChangeListener();

    public static boolean isInternationalRoaming(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm != null) {
            NetworkInfo netInfo = cm.getActiveNetworkInfo();
            // True only for a connected active network that reports roaming. No active network, or
            // no ConnectivityManager, gives false.
            return netInfo != null && netInfo.isConnected() && netInfo.isRoaming();
        }
        return false;
    }
}
