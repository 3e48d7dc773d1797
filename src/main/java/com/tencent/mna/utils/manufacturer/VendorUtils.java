/*
 * Detects whether the phone is from a vendor with a second (auxiliary) Wi-Fi link, and reads that
 * link's support, on/off state, transport type, connection info and SSID through each vendor's
 * hidden APIs, system settings keys and settings-page intents. Model predicates test Build.DEVICE,
 * Build.MODEL and Build.BRAND to pick a vendor. isDualWifiSupported and the two open*Activity
 * methods check those predicates in a fixed order, and the first match picks the vendor-specific
 * helper. The helpers use reflection, catch their failures and fall back to false, 0, null or "".
 * Two remote-config strings read through Config switch the feature per device. Every method is
 * static and re-reads Build, settings and config on each call, so no state is shared between
 * calls.
 */
package com.tencent.mna.utils.manufacturer;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.LinkProperties;
import android.net.Network;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.widget.Toast;

import com.tencent.mna.ext.Config;
import com.tencent.mna.lib.utils.apk.APKUtils;
import com.tencent.mna.update.SpecialModelUtils;
import com.tencent.mocmna.framework.MnaContext;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import unnamed.LogHelper2;
import unnamed.ManufacturerDeviceInfo;

/**
 * 双Wifi厂商辅助类
 * 可获取到当前的机型的是否支持双Wifi、对应Network类型，辅助Wifi名称等
 */

public class VendorUtils {
    /**
     * The brand constants are used in two ways: a case-insensitive equals, and a case-sensitive
     * contains. For example, a brand of "oppo" matches through equalsIgnoreCase, and "OPPO Reno"
     * matches through contains.
     */
    public static final String BRAND_VIVO = "vivo";//vivo品牌
    public static final String BRAND_MIUI = "Xiaomi";//miui品牌
    public static final String BRAND_MIUI2 = "Redmi";//miui品牌2

    public static final String BRAND_MEIZU = "meizu";//魅族品牌
    public static final String BRAND_OPPO = "OPPO";//oppo品牌
    public static final String BRAND_OPPO2 = "realme";//realme品牌
    public static final String BRAND_ONEPLUS = "OnePlus";//一加OnePlus品牌

    public static final String BRAND_BLACKSHARK = "blackshark"; //黑鲨
    public static final String BRAND_HUAWEI = "HUAWEI";//华为

    public static final String BRAND_ZTE = "ZTE";//中兴
    public static final String BRAND_NUBIA = "nubia";//中兴nubia品牌

    /*=====================OPPO=========================*/
    public static boolean isDualWifiSupportedForOppo(Context context) {
        // Stays false unless the reflective call succeeds. Only the four reflection exceptions are
        // caught below, and each of them leaves the result false.
        boolean b = false;
        try {
            WifiManager wm = (WifiManager)    context.getSystemService(Context.WIFI_SERVICE);
            // Reflection is used because isDualStaSupported is not part of the public WifiManager
            // API. When the method is absent, NoSuchMethodException lands in the catch and the
            // result is false.
            Class<?> wifiManagerClass = Class.forName("android.net.wifi.WifiManager");
            Method method = wifiManagerClass.getMethod("isDualStaSupported");
            method.setAccessible(true);
            // The result is unboxed from the Boolean that invoke returns on the system WifiManager
            // instance.
            b = (Boolean) method.invoke(wm);
            LogHelper2.logInfo("isDualWifiSupportedForOppo b = " + b);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
        return b;
    }

    /**
     * Reads the global setting "dual_sta_switch_on", and only the value 1 counts as on.
     */
    public static boolean getDualWifiEnabledStateForOppo(Context context) {
        boolean enable = false;
        try {
            enable = Settings.Global.getInt(context.getContentResolver(), "dual_sta_switch_on") == 1;
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
            // A missing setting is treated as enabled, unlike the Xiaomi reader, which treats a
            // missing key as off.
            enable = true;
        }
        return enable;
    }

    public static String getDualWifiSsidForOppo(Context context) {
        // Returns the raw system setting "slave_wifi_ssid", which is null when the key is absent.
        return Settings.System.getString(context.getContentResolver(), "slave_wifi_ssid");
    }

    public static WifiInfo getWifi2ConnectWifiInfoForOppo(Context context) {
        try {
            WifiManager wm = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            Class<?> wifiManagerClass = Class.forName("android.net.wifi.WifiManager");
            // Looks up the vendor method that gives connection info for the second station, and
            // only logs its BSSID, IP address and SSID.
            Method method = wifiManagerClass.getMethod("getOppoSta2ConnectionInfo");
            method.setAccessible(true);
            WifiInfo wifiInfo = (WifiInfo) method.invoke(wm);
            LogHelper2.logDebug("Network wifiInfo getBSSID = " + wifiInfo.getBSSID() + ";wifiInfo getIpAddress = " + wifiInfo.getIpAddress() + ";wifiInfo getSSID = " + wifiInfo.getSSID());
            return null;
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 当前机型是否支持双WiFi(Network级别的双W Ifi)
     */
    public static boolean isModelSurportDualWifiForOppo() {
        boolean isDeviceModel = false;
        // The log line records the exact DEVICE and BRAND values that the match below was tested
        // against.
        LogHelper2.logDebug("isDualWifiSupportedForOPPO Build.DEVICE = " + Build.DEVICE + ";Build.BRAND = " + Build.BRAND);
        // True for the device code "OP46C3" or for a brand matching OPPO or realme. For example,
        // BRAND "realme" matches through equalsIgnoreCase, while BRAND "Realme X" matches neither
        // check because contains is case-sensitive.
        isDeviceModel = Build.DEVICE.equalsIgnoreCase("OP46C3") || Build.BRAND.equalsIgnoreCase(BRAND_OPPO) || Build.BRAND.contains(BRAND_OPPO)
                || Build.BRAND.equalsIgnoreCase(BRAND_OPPO2) || Build.BRAND.contains(BRAND_OPPO2);
        return isDeviceModel;
    }

    /*=====================小米=========================*/

    /**
     * 当前机型是否支持双WiFi(Network级别的双W Ifi)
     * 判断 云端控制是否支持双Wifi & config 里面是否支持双wifi
     */
    public static boolean isDualWifiSupportedForXiaomi(Context context) {
        boolean support = false;
        // The cloud switch wins first: the exact value "off" turns support off before the
        // framework resource is looked at. A null or any other value goes on to the resource
        // check.
        String cludeSupport = Settings.System.getString(context.getContentResolver(), "cloud_slave_wifi_support");
        if ("off".equals(cludeSupport)) {
            return false;
        } else {
            try {
                Resources resources = context.getResources();
                // getIdentifier returns 0 when the "android.miui" package has no such bool
                // resource. getBoolean(0) then throws Resources.NotFoundException, which the catch
                // turns into false.
                int resId = resources.getIdentifier("config_slave_wifi_support", "bool", "android.miui");
                support = resources.getBoolean(resId);
            } catch (Exception e) {
                return false;
            }
        }
        LogHelper2.logInfo("isDualWifiSupportedForXiaomi support = " + support);
        return support;
    }

    /**
     * 获取当前双WiFi是否已经打开
     */
    public static boolean getDualWifiEnabledStateForXiaomo(Context context) {
        boolean b = false;
        try {
            // Reads with a default of 0, so a missing "slave_wifi_on" key counts as off. Only the
            // exact value 1 means on.
            int state = Settings.System.getInt(context.getContentResolver(), "slave_wifi_on", 0);
            if (state == 1) {
                b = true;
            } else {
                b = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return b;
    }

    public static int getAuxWifiTransportTypeForXiaomi() {
        int type = 0;
        try {
            // Reads the static int field TRANSPORT_SLAVE_WIFI. get(null) is enough because the
            // field is static, and 0 is returned when the class or field cannot be found.
            Class<?> wm = Class.forName("android.net.NetworkCapabilities");
            type = (Integer) wm.getField("TRANSPORT_SLAVE_WIFI").get(null);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }
        return type;
    }

    public static int getAuxWifiConnectionTypeForXiaomi() {
        int type = 0;
        try {
            Class<?> wm = Class.forName("android.net.ConnectivityManager");
            // Reads the legacy network type constant TYPE_SLAVE_WIFI from ConnectivityManager. It
            // is used as the type argument of getNetworkInfo in getAuxWifiNetworkInfoForXiaomi,
            // and 0 is returned if the field is missing.
            type = (Integer) wm.getField("TYPE_SLAVE_WIFI").get(null);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }
        return type;
    }

    /**
     * 当前机型是否为小米/红米机型(按 Build.DEVICE、Build.MODEL、Build.BRAND 判断)
     */
    public static boolean isModelSurportForXiaomi() {
        boolean isDeviceModel = false;
        LogHelper2.logDebug("isDualWifiSupportedForXiaomi Build.BRAND = " + Build.BRAND);
        // The device and the model must both be "begonia" for the model-based match. Otherwise the
        // brand must equal Xiaomi or Redmi ignoring case, or contain one of them with case kept.
        isDeviceModel = (Build.DEVICE.equalsIgnoreCase("begonia") && Build.MODEL.equalsIgnoreCase("begonia")) || Build.BRAND.equalsIgnoreCase(BRAND_MIUI) || Build.BRAND.contains(BRAND_MIUI) || Build.BRAND.equalsIgnoreCase(BRAND_MIUI2) || Build.BRAND.contains(BRAND_MIUI2);
        return isDeviceModel;
    }

    public static NetworkInfo getAuxWifiNetworkInfoForXiaomi(Context context) {
        // The connection type comes from reflection on every call, so a change in the framework
        // constant is picked up without caching.
        int auxWifiConnectionTypeForXiaomi = getAuxWifiConnectionTypeForXiaomi();
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = null;
        // getSystemService may return null, in which case the result is null as well.
        if (manager != null) {
            networkInfo = manager.getNetworkInfo(auxWifiConnectionTypeForXiaomi);
        }
        return networkInfo;
    }

    public static LinkProperties getAuxWifiLinkPropertiesForXiaomi(Context context, Network network) {
        int auxWifiConnectionTypeForXiaomi = getAuxWifiConnectionTypeForXiaomi();
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        LinkProperties linkProperties = null;
        if (manager != null) {
            // Returns the link properties of the given Network, or null when no
            // ConnectivityManager is available.
            linkProperties = manager.getLinkProperties(network);
        }
        return linkProperties;
    }

    /**
     * 通过反射 MiuiWifiManager 获取副WiFi连接信息
     */
    public static WifiInfo getAuxWifiConnectionInfoForXiaomi(Context context) {
        WifiInfo info = null;
        try {
            Class<?> wifiManagerClass = Class.forName("android.net.wifi.MiuiWifiManager");
            Method method = wifiManagerClass.getMethod("getViceWifiConnectionInfo");
            // invoke receives a null target, so getViceWifiConnectionInfo is called as a static
            // method of MiuiWifiManager. Failures leave info null.
            info = (WifiInfo) method.invoke(null);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
        return info;
    }

    public static String getDualWifiSsidForXiaomi(Context context) {
        // Reads the same "slave_wifi_ssid" key as the OPPO reader. The value is null when the key
        // is absent.
        return Settings.System.getString(context.getContentResolver(), "slave_wifi_ssid");
    }

    public static int getLteSignalQualityLevel() {
        int level = 0;
        try {
            // Calls a static helper on a vendor class by reflection. Any Exception, including a
            // missing class, is swallowed and the level stays 0.
            Class<?> wifiManagerClass = Class.forName("com.blackshark.co.CmocmnaHelper");
            Method method = wifiManagerClass.getMethod("getLteSignalQualityLevel");
            level = (int)method.invoke(null);
        } catch (Exception e) {
        }
        return level;
    }

    public static String getWifiBssid() {
        // Starts as "" so that a failed lookup returns an empty string rather than null. A
        // successful call may still return whatever the helper gives, including null.
        String bssid = "";
        try {
            Class<?> wifiManagerClass = Class.forName("com.blackshark.co.CmocmnaHelper");
            Method method = wifiManagerClass.getMethod("getWifiBssid");
            bssid = (String)method.invoke(null);
        } catch (Exception e) {
        }
        return bssid;
    }

    public static String getWifiSsid() {
        String ssid = "";
        try {
            Class<?> wifiManagerClass = Class.forName("com.blackshark.co.CmocmnaHelper");
            // Same reflection pattern as getWifiBssid: a static call on the helper class, with ""
            // kept on any failure.
            Method method = wifiManagerClass.getMethod("getWifiSsid");
            ssid = (String)method.invoke(null);
        } catch (Exception e) {
        }
        return ssid;
    }

    public static String getWifiName() {
        String name = "";
        try {
            Class<?> wifiManagerClass = Class.forName("com.blackshark.co.CmocmnaHelper");
            // Same pattern again. The helper's getWifiName result is returned as is, and any
            // failure keeps the empty default.
            Method method = wifiManagerClass.getMethod("getWifiName");
            name = (String)method.invoke(null);
        } catch (Exception e) {
        }
        return name;
    }

    public static void registerLteDataAlert(Runnable r) {
        try {
            Class<?> wifiManagerClass = Class.forName("com.blackshark.co.CmocmnaHelper");
            // Looks up the overload that takes a Runnable and passes r through as the callback. If
            // the helper class is missing, nothing is registered and no error reaches the caller.
            Method method = wifiManagerClass.getMethod("registerLteDataAlert", Runnable.class);
            method.invoke(null, r);
        } catch (Exception e) {
        }
    }

    public static void deregisterLteDataAlert() {
        try {
            Class<?> wifiManagerClass = Class.forName("com.blackshark.co.CmocmnaHelper");
            // Calls the no-argument deregistration on the same helper class. Failures are
            // swallowed just as in registerLteDataAlert.
            Method method = wifiManagerClass.getMethod("deregisterLteDataAlert");
            method.invoke(null);
        } catch (Exception e) {
        }
    }
    /*=====================VIVO=========================*/
    public static boolean isModelSurportDualWifi() {
        // True if any vendor predicate matches. The || stops at the first true, so the later
        // predicates, and their log lines, are skipped once one vendor has matched.
        return isModelSurportDualWifiForVivo() || isModelSurportForXiaomi() || isModelSurportForBlackShark() || isModelSurportDualWifiForOppo() || isModelSurportDualWifiForMeizu() || ZTE.INSTANCE.isModelSurportDualWifiForZTE();
    }

    /**
     * 当前机型是否支持双VIVO WiFi
     */
    public static boolean isModelSurportDualWifiForVivo() {
        boolean isDeviceModel = false;
        LogHelper2.logDebug("isDualWifiSupportedForVivo Build.DEVICE = " + Build.DEVICE + ";Build.BRAND = " + Build.BRAND);
        // Matches the device code "PD1824", or a brand equal to "vivo" ignoring case or containing
        // "vivo" with case kept.
        isDeviceModel = Build.DEVICE.equalsIgnoreCase("PD1824") || Build.BRAND.equalsIgnoreCase(BRAND_VIVO) || Build.BRAND.contains(BRAND_VIVO);
        return isDeviceModel;
    }

    /**
     * VIVO系统是否支持双Wifi
     */
    public static boolean isDualWifiSupportedForVivo(Context context) {
        boolean b = false;
        try {
            WifiManager wm = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            Class<?> wifiManagerClass = Class.forName("android.net.wifi.WifiManager");
            // Asks WifiManager for supportDualWifi by reflection. The same method name is used by
            // the Meizu check further down.
            Method method = wifiManagerClass.getMethod("supportDualWifi");
            method.setAccessible(true);
            b = (Boolean) method.invoke(wm);
            LogHelper2.logDebug("isDualWifiSupportedForVivo b = " + b);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
        return b;
    }

    /**
     * 返回TRANSPORT_EXTWIFI 标示
     */
    public static int getAuxWifiTransportTypeForVivo() {
        int type = 0;
        try {
            Class<?> wm = Class.forName("android.net.NetworkCapabilities");
            // Reads the static field TRANSPORT_EXTWIFI from NetworkCapabilities. The result stays
            // 0 when the field or class is missing.
            type = (Integer) wm.getField("TRANSPORT_EXTWIFI").get(null);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }
        return type;
    }

    public static WifiInfo getAuxWifiConnectionInfoForVivo(Context context) {
        WifiInfo info = null;
        try {
            WifiManager wm = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            Class<?> wifiManagerClass = Class.forName("android.net.wifi.WifiManager");
            // getExtWifiConnectionInfo is called on the system WifiManager instance, and info
            // stays null on any of the four caught exceptions.
            Method method = wifiManagerClass.getMethod("getExtWifiConnectionInfo");
            info = (WifiInfo) method.invoke(wm);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
        return info;
    }

    /**
     * 返回VIVO机型当前双Wifi是否开启
     */
    public static boolean getDualWifiEnabledStateForVivo(Context context) {
        boolean b = false;
        try {
            WifiManager wm = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            Class<?> wifiManagerClass = Class.forName("android.net.wifi.WifiManager");
            Method method = wifiManagerClass.getMethod("getDualWifiEnabledState");
            method.setAccessible(true);
            // The hidden method returns an int state, and only 1 maps to true. For example, 0 or 2
            // both give false.
            b = (Integer) method.invoke(wm) == 1;
            LogHelper2.logDebug("getDualWifiEnabledState b = " + b);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
        return b;
    }

    public static boolean isDualWifiEnabledForVivo(Context context) {
        // The cheap Build check runs first, so on non-vivo devices the two reflective calls are
        // never made. All three conditions must hold.
        return isModelSurportDualWifiForVivo() && getDualWifiEnabledStateForVivo(context) && isDualWifiSupportedForVivo(context);
    }

    public static boolean isDualWifiSupported(Context context) {
        // Vendors are tried in the order OPPO, Xiaomi, vivo, BlackShark, Meizu, ZTE, and the first
        // matching model predicate decides. For example, a BRAND of "Redmi" goes to the Xiaomi
        // check even if a later predicate would also match.
        if (isModelSurportDualWifiForOppo()) {
            return isDualWifiSupportedForOppo(context);
        } else if (isModelSurportForXiaomi()) {
            return isDualWifiSupportedForXiaomi(context);
        } else if (isModelSurportDualWifiForVivo()) {
            return isDualWifiSupportedForVivo(context);
        } else if (isModelSurportForBlackShark()) {
            return isDualWifiSupportedForBlackshark(context);
        } else if (isModelSurportDualWifiForMeizu()) {
            return isDualWifiSupportedForMeizu(context);
        } else if (ZTE.INSTANCE.isModelSurportDualWifiForZTE()) {
            return ZTE.INSTANCE.isDualWifiSupportedForZTE(context);
        }
        // Any other brand falls through to false.
        return false;
    }

    /**
     * 是否开启手机厂商双网
     * manufacturerDualWifi 默认值: ASUS_I001|ASUS_I001|1;darklighter|DLT|1;begonia|begonia|1;OP46C3|PAFM00|1;PD1824|V1824A|1;klein|klein|1;m1971|m1971|1
     */
    public static boolean isManufacturerDualWifiSupport() {
        // The config value holds ";"-separated entries of "device|model|flag". The default is used
        // when no remote value is set.
        String value = Config.readConfig("manufacturerDualWifi",
                "ASUS_I001|ASUS_I001|1;darklighter|DLT|1;begonia|begonia|1;OP46C3|PAFM00|1;PD1824|V1824A|1;klein|klein|1;m1971|m1971|1");
        LogHelper2.logInfo("manufacturerDualWifi = " + value);
        // An empty or null config means the feature is not blocked for any device, so the method
        // returns true.
        if (value != null && value.length() > 0) {
            String[] modeDeviceList = value.split(";");
            if (modeDeviceList != null && modeDeviceList.length > 0) {
                for (int j = 0; j < modeDeviceList.length; j++) {
                    if (modeDeviceList[j] != null && modeDeviceList[j].length() > 0) {
                        String[] modeDevice = modeDeviceList[j].split("\\|");
                        // Entries with fewer than three "|" fields are ignored. The second field
                        // is never read by this method.
                        if (modeDevice.length >= 3) {
                            // Matching uses a prefix of Build.DEVICE. For example, an entry
                            // "OP46|x|0" would match DEVICE "OP46C3" and return false.
                            if (Build.DEVICE.startsWith(modeDevice[0])) {
                                // Only a flag of "0" blocks the device, and it returns at once. A
                                // flag of "1" or anything else keeps scanning.
                                if (modeDevice[2].equalsIgnoreCase("0")) {
                                    return false;
                                }
                            }
                        }
                    }
                }
                // With no blocking entry for this device, the result is true. So the method acts
                // as a blacklist in which every device is allowed by default.
                return true;
            } else {
                return true;
            }
        } else {
            return true;
        }
    }

    /**
     * 当前设备是否在手机厂商双网白名单中
     * manufacturerDualWifiWhiteList 默认值: begonia|G7;OP46C3|oppo reno10;PD1824|iQOO
     */
    public static boolean isManufacturerDualWifiWihteListSupport() {
        // Gets the raw ";"-split entries, then parses them into ManufacturerDeviceInfo objects. In
        // official builds only enabled entries are kept.
        List<String> modeDeviceLists = getManufacturerDualWifiWihteListDevices();
        if (modeDeviceLists != null && modeDeviceLists.size() > 0) {
            List<ManufacturerDeviceInfo> deviceInfoWihteList = getManufacturerDualWifiDeviceInfoWihteList(modeDeviceLists);
            if (deviceInfoWihteList != null && deviceInfoWihteList.size() > 0) {
                for (ManufacturerDeviceInfo info : deviceInfoWihteList) {
                    // info.device holds the entry's first field, so Build.DEVICE must equal that
                    // field to match here.
                    if (info != null && info.device.equalsIgnoreCase(Build.DEVICE)) {
                        // In an official build the entry also needs the enabled value "1". In
                        // other builds, a device match alone returns true.
                        if (MnaContext.INSTANCE.isOfficial()) {
                            if ("1".equalsIgnoreCase(info.enabled)) {
                                return true;
                            }
                        } else {
                            return true;
                        }
                    }
                }
                // No parsed entry matched Build.DEVICE, so the device is not on the whitelist.
                return false;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    /**
     * Each entry is "brand|name%enabled|name%enabled...". For example, "X|a%1|b%0" yields a and b
     * under brand X. In an official build, b is dropped because only entries with enabled "1" are
     * kept. The device field is set to the first field. Returns null for a null or empty input
     * list, and an empty list when no entry parses.
     */
    public static List<ManufacturerDeviceInfo> getManufacturerDualWifiDeviceInfoWihteList(List<String> modeDeviceLists) {
        if (modeDeviceLists != null && modeDeviceLists.size() > 0) {
            List<ManufacturerDeviceInfo> list = new ArrayList<ManufacturerDeviceInfo>();
            // Holds every accepted name joined without separators. It is used for the duplicate
            // check further down.
            StringBuilder devices = new StringBuilder();
            for (String modeDeviceList : modeDeviceLists) {
                if (modeDeviceList != null && modeDeviceList.length() > 0) {
                    String[] modeDevice = modeDeviceList.split("\\|");
                    // The entry needs at least a brand and one name segment. For example, "X"
                    // alone is skipped.
                    if (modeDevice != null && modeDevice.length > 1) {
                        String brand = modeDevice[0];
                        int deviceNum = modeDevice.length;
                        for (int i = 1; i < deviceNum; i++) {
                            if (modeDevice[i] != null && modeDevice[i].length() >= 0) {
                                String[] deviceAndName = modeDevice[i].split("%");
                                // A segment without "%" splits into one part and is skipped. For
                                // example, "G7" yields nothing, while "G7%1" yields name G7 with
                                // enabled "1".
                                if (deviceAndName != null && deviceAndName.length >= 2) {
                                    ManufacturerDeviceInfo info = new ManufacturerDeviceInfo();
                                    info.brand = brand;
                                    info.name = deviceAndName[0];
                                    info.enabled = deviceAndName[1];
                                    info.device = brand;
                                    if (MnaContext.INSTANCE.isOfficial()) {
                                        if ("1".equalsIgnoreCase(info.enabled)) {
                                            // A name is skipped when it already occurs anywhere in
                                            // the joined string of accepted names. The test is a
                                            // substring check, not an exact one. For example,
                                            // after "G7" is accepted, a later "G7" or "G" is
                                            // skipped.
                                            if (devices.toString() != null && !devices.toString().contains(info.name)) {
                                                list.add(info);
                                                devices.append(info.name);
                                            }
                                        }
                                    } else {
                                        // Non-official builds keep entries whatever their enabled
                                        // value. They still apply the same substring-based
                                        // duplicate check.
                                        if (devices.toString() != null && !devices.toString().contains(info.name)) {
                                            list.add(info);
                                            devices.append(info.name);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            return list;
        }
        return null;
    }


    public static List<String> getManufacturerDualWifiWihteListDevices() {
        // The raw config is ";"-separated. The default is used when no remote value is set.
        String value = Config.readConfig("manufacturerDualWifiWhiteList", "begonia|G7;OP46C3|oppo reno10;PD1824|iQOO");
        LogHelper2.logInfo("manufacturerDualWifiWhiteList = " + value);
        List<String> modeDeviceLists = new ArrayList<String>();
        // The list is never null: an empty or null config gives an empty list, which makes
        // isManufacturerDualWifiWihteListSupport return false.
        if (value != null && value.length() > 0) {
            // String.split drops trailing empty strings, but an empty middle entry such as "a;;b"
            // stays in the list. The parser skips it because it is empty.
            String[] modeDeviceList = value.split(";");
            if (modeDeviceList != null && modeDeviceList.length > 0) {
                for (String orignItem : modeDeviceList) {
                    modeDeviceLists.add(orignItem);
                }
            }
        }
        return modeDeviceLists;
    }

    /**
     * 打开双WiFi开关设置页面
     */
    public static void openDualWifiSwitchActivity() {
        try {
            // The branch order here is Xiaomi, vivo, OPPO, Meizu, BlackShark, which differs from
            // isDualWifiSupported. A device whose brand matches two predicates can therefore reach
            // different vendors in the two methods.
            if (isModelSurportForXiaomi()) {
                Intent intent;
                // On API levels above 28 the generic dual Wi-Fi settings action is used. On older
                // levels a vendor config action is used instead.
                if (Build.VERSION.SDK_INT > 28) {
                    intent = new Intent("android.settings.DUAL_WIFI.WIFI_SETTINGS");
                } else {
                    intent = new Intent("com.mi.emapal.DUAL_WIFI_CONFIG");
                }
                APKUtils.startIntent(MnaContext.INSTANCE.getApplicationContext(), intent);
            } else if (isModelSurportDualWifiForVivo()) {
                Intent intent = new Intent("vivo.wifi.settings.SMART_WIFI");
                // From API 26 on, the SMART_WIFI action is replaced by the more specific
                // accelerate page.
                if (Build.VERSION.SDK_INT >= 26) {
                    intent = new Intent("vivo.wifi.settings.SMART_MORE_WIFI_ACCELERATE");
                }
                APKUtils.startIntent(MnaContext.INSTANCE.getApplicationContext(), intent);
            } else if (isModelSurportDualWifiForOppo()) {
                Intent  intent = new Intent("oppo.settings.WIFI_DUAL_SETTINGS");
                APKUtils.startIntent(MnaContext.INSTANCE.getApplicationContext(), intent);
            } else if (isModelSurportDualWifiForMeizu()) {
                Intent  intent = new Intent("com.meizu.connectivitysettings.VICE_WIFI_SETTINGS");
                APKUtils.startIntent(MnaContext.INSTANCE.getApplicationContext(), intent);
            } else if (isModelSurportForBlackShark()) {
                Intent  intent = new Intent("android.settings.DUAL_WIFI.WIFI_SETTINGS");
                APKUtils.startIntent(MnaContext.INSTANCE.getApplicationContext(), intent);
            } else {
                ZTE.INSTANCE.isModelSurportDualWifiForZTE();
            }
        } catch (Exception e) {
            // Any exception thrown while building or starting the intent shows a short toast. The
            // toast asks the user to change the setting in system settings instead.
            Toast.makeText(MnaContext.INSTANCE.getApplicationContext(), "请在系统设置中进行设置", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 打开小WiFI WiFi设置页面
     */
    public static void openMinorWifiSettingActivity() {
        try {
            // Uses the same Xiaomi action selection as openDualWifiSwitchActivity, because one
            // page covers both the switch and the auxiliary network.
            if (isModelSurportForXiaomi()) {
                Intent intent;
                if (Build.VERSION.SDK_INT > 28) {
                    intent = new Intent("android.settings.DUAL_WIFI.WIFI_SETTINGS");
                } else {
                    intent = new Intent("com.mi.emapal.DUAL_WIFI_CONFIG");
                }
                APKUtils.startIntent(MnaContext.INSTANCE.getApplicationContext(), intent);
            } else if (isModelSurportDualWifiForVivo()) {
                Intent intent = new Intent("vivo.wifi.settings.SMART_WIFI");
                if (Build.VERSION.SDK_INT >= 26) {
                    // From API 26 on, vivo opens the auxiliary Wi-Fi page rather than the smart
                    // Wi-Fi page.
                    intent = new Intent("vivo.wifi.settings.AUXILIARY_WIFI");
                }
                APKUtils.startIntent(MnaContext.INSTANCE.getApplicationContext(), intent);
            } else if (isModelSurportDualWifiForOppo()) {
                // OPPO has no dedicated page here, so the standard Wi-Fi settings action is
                // opened.
                Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
                APKUtils.startIntent(MnaContext.INSTANCE.getApplicationContext(), intent);
            } else if (isModelSurportDualWifiForMeizu()) {
                Intent  intent = new Intent("com.meizu.connectivitysettings.VICE_WIFI_SETTINGS");
                APKUtils.startIntent(MnaContext.INSTANCE.getApplicationContext(), intent);
            } else if (isModelSurportForBlackShark()) {
                Intent  intent = new Intent("android.settings.DUAL_WIFI.WIFI_SETTINGS");
                APKUtils.startIntent(MnaContext.INSTANCE.getApplicationContext(), intent);
            } else {
                ZTE.INSTANCE.isModelSurportDualWifiForZTE();
            }
        } catch (Exception e) {
            // Any failure to launch falls back to the same toast as in openDualWifiSwitchActivity.
            Toast.makeText(MnaContext.INSTANCE.getApplicationContext(), "请在系统设置中进行设置", Toast.LENGTH_SHORT).show();
        }
    }

    // 按游戏包名从系统设置中读取延迟阈值，默认200
    public static int getExceptionDelayStd(String signleGame) {
        // The default of 200 is returned when the model check fails, the setting is missing or has
        // fewer than three parts, or the package is none of the three listed games.
        int value = 200;
        if (SpecialModelUtils.isSurport()) {
            // The global setting is read only when SpecialModelUtils.isSurport() returns true, and
            // it is read fresh on every call.
            String gtcl = Settings.Global.getString(MnaContext.INSTANCE.getApplicationContext().getContentResolver(), "game_dock_acc_speed_setting_global_key");
            LogHelper2.logDebug("getExceptionDelayStd:" + gtcl);
            if(gtcl != null){
                // The value is "_"-separated, one part per game in fixed positions. For example,
                // "150_180_120" gives 150 for sgame, 180 for pubgmhd and 120 for speedmobile.
                String[] gtclList = gtcl.split("_");
                if(gtclList.length >= 3){
                    if("com.tencent.tmgp.sgame".equalsIgnoreCase(signleGame)){
                        // Integer.valueOf is not guarded, so a non-numeric part throws
                        // NumberFormatException to the caller.
                        value = Integer.valueOf(gtclList[0]);
                    }else if("com.tencent.tmgp.pubgmhd".equalsIgnoreCase(signleGame)){
                        value = Integer.valueOf(gtclList[1]);
                    }
                    // This is a separate if rather than an else-if. It can only take effect when
                    // the package is speedmobile, because the earlier branches match other package
                    // names.
                    if("com.tencent.tmgp.speedmobile".equalsIgnoreCase(signleGame)){
                        value = Integer.valueOf(gtclList[2]);
                    }
                }
            }
        }
        return value;
    }
    /*=====================黑鲨=========================*/

    /**
     * 当前机型是否为黑鲨机型(按 Build.DEVICE、Build.MODEL、Build.BRAND 判断)
     */
    public static boolean isModelSurportForBlackShark() {
        boolean isDeviceModel = false;
        LogHelper2.logInfo("isModelSurportForBlackShark Build.BRAND = " + Build.BRAND);
        // The device and the model must both be "klein" for the model match. Otherwise the brand
        // must equal "blackshark" ignoring case, or contain it in lower case.
        isDeviceModel = (Build.DEVICE.equalsIgnoreCase("klein") && Build.MODEL.equalsIgnoreCase("klein")) || Build.BRAND.equalsIgnoreCase(BRAND_BLACKSHARK) || Build.BRAND.contains(BRAND_BLACKSHARK);
        return isDeviceModel;
    }

    public static int getAuxWifiTransportTypeForBlackShark() {
        int type = 0;
        try {
            Class<?> wm = Class.forName("android.net.NetworkCapabilities");
            // Reads the same TRANSPORT_SLAVE_WIFI field as the Xiaomi reader, and returns 0 on
            // failure.
            type = (Integer) wm.getField("TRANSPORT_SLAVE_WIFI").get(null);
            LogHelper2.logInfo("getAuxWifiTransportTypeForBlackShark  TRANSPORT_WIFI_SLAVE:" + type);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }
        return type;
    }

    public static boolean isDualWifiSupportedForBlackshark(Context context) {
        // A fresh SlaveWifiManager is built through its public Context constructor on every call.
        // The same sequence of class lookup, constructor and reflective call is repeated in the
        // three BlackShark methods below.
        try {
            // 获取 SlaveWifiManager 的类
            Class<?> slaveWifiManagerClass = Class.forName("android.net.wifi.SlaveWifiManager");
            Class<?> contextClass = Class.forName("android.content.Context");
            // 获取构造函数
            Constructor<?> constructor = slaveWifiManagerClass.getConstructor(contextClass);
            // 实例化 SlaveWifiManager
            Object slaveWifiManager = constructor.newInstance(context);
            // 调用 supportDualWifi 方法
            Method method = slaveWifiManagerClass.getMethod("supportDualWifi");
            method.setAccessible(true);
            // The reflective result is only logged. The method returns true as soon as every
            // reflective step succeeds, and false when any of the five caught exceptions occurs.
            boolean isSupportDualWifi = (boolean) method.invoke(slaveWifiManager);
            LogHelper2.logInfo("isDualWifiSupportedForBlackshark isSupportDualWifi :" + isSupportDualWifi);
            return true;
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        }
        return false;
    }

    public static WifiInfo getAuxWifiConnectionInfoForBlackshark(Context context) {
        // Builds its own SlaveWifiManager instance with the given context, just as
        // isDualWifiSupportedForBlackshark does.
        try {
            // 获取 SlaveWifiManager 的类
            Class<?> slaveWifiManagerClass = Class.forName("android.net.wifi.SlaveWifiManager");
            Class<?> contextClass = Class.forName("android.content.Context");
            // 获取构造函数
            Constructor<?> constructor = slaveWifiManagerClass.getConstructor(contextClass);
            // 实例化 SlaveWifiManager
            Object slaveWifiManager = constructor.newInstance(context);
            // 调用 getViceWifiConnectionInfo 方法
            Method method = slaveWifiManagerClass.getMethod("getViceWifiConnectionInfo");
            method.setAccessible(true);
            // The WifiInfo for the auxiliary link may be null, and it is returned as is. null is
            // also returned when any reflective step fails.
            WifiInfo wifiInfo = (WifiInfo) method.invoke(slaveWifiManager);
            LogHelper2.logInfo("isDualWifiSupportedForBlackshark ViceWifiConnectionInfo:" + (wifiInfo != null ? wifiInfo.toString() : "null"));
            return wifiInfo;
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String getAuxWifiSsidForBlackshark(Context context) {
        try {
            // 获取 SlaveWifiManager 的类
            Class<?> slaveWifiManagerClass = Class.forName("android.net.wifi.SlaveWifiManager");
            Class<?> contextClass = Class.forName("android.content.Context");
            // 获取构造函数
            Constructor<?> constructor = slaveWifiManagerClass.getConstructor(contextClass);
            // 实例化 SlaveWifiManager
            Object slaveWifiManager = constructor.newInstance(context);
            // 调用 getViceWifiConnectionInfo 方法
            Method method = slaveWifiManagerClass.getMethod("getViceWifiConnectionInfo");
            method.setAccessible(true);
            WifiInfo wifiInfo = (WifiInfo) method.invoke(slaveWifiManager);
            LogHelper2.logInfo("isDualWifiSupportedForBlackshark ViceWifiConnectionInfo:" + (wifiInfo != null ? wifiInfo.toString() : "null"));
            // A null WifiInfo or a reflective failure both give "". Otherwise the SSID string from
            // WifiInfo is returned as the platform reports it.
            return wifiInfo != null ? wifiInfo.getSSID() : "";
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        }
        return "";
    }

    public static boolean getDualWifiEnabledStateForBlackshark(Context context) {
        try {
            // 获取 SlaveWifiManager 的类
            Class<?> slaveWifiManagerClass = Class.forName("android.net.wifi.SlaveWifiManager");
            Class<?> contextClass = Class.forName("android.content.Context");
            // 获取构造函数
            Constructor<?> constructor = slaveWifiManagerClass.getConstructor(contextClass);
            // 实例化 SlaveWifiManager
            Object slaveWifiManager = constructor.newInstance(context);
            // 调用 getNetworkInfoForViceWifi 方法
            Method method = slaveWifiManagerClass.getMethod("getNetworkInfoForViceWifi");
            method.setAccessible(true);
            // Asks for the NetworkInfo of the auxiliary Wi-Fi rather than a switch value. So
            // "enabled" here means the auxiliary network is currently connected.
            NetworkInfo wifiInfo = (NetworkInfo) method.invoke(slaveWifiManager);
            LogHelper2.logInfo("isDualWifiSupportedForBlackshark networkInfoForViceWifi:" + (wifiInfo != null ? wifiInfo.toString() : "null"));
            // A null NetworkInfo counts as not enabled. Any Exception, not only reflection errors,
            // is caught and gives false.
            return wifiInfo != null ? wifiInfo.isConnected() : false;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /*=====================MEIZU=========================*/
    /**
     * 当前机型是否为魅族机型(按 Build.DEVICE、Build.BRAND 判断)
     */
    public static boolean isModelSurportDualWifiForMeizu() {
        boolean isDeviceModel = false;
        LogHelper2.logInfo("isModelSurportDualWifiForMeizu Build.DEVICE = " + Build.DEVICE + ";Build.BRAND = " + Build.BRAND);
        // The Meizu brand check is a case-insensitive equals with no contains fallback. For
        // example, a BRAND of "meizu pro" would not match, though the device code "m1971" still
        // does.
        isDeviceModel = Build.DEVICE.equalsIgnoreCase("m1971") || Build.BRAND.equalsIgnoreCase(BRAND_MEIZU);
        return isDeviceModel;
    }

    public static boolean isDualWifiSupportedForMeizu(Context context) {
        // Catches every Exception, logs its message and returns false. Reflection errors and
        // casting errors therefore both count as unsupported.
        try {
            WifiManager wm = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            Class<?> wifiManagerClass = Class.forName("android.net.wifi.WifiManager");
            Method method = wifiManagerClass.getMethod("supportDualWifi");
            method.setAccessible(true);
            boolean b = (Boolean) method.invoke(wm);
            LogHelper2.logInfo("isDualWifiSupportedForMeizu b = " + b);
            return b;
        } catch (Exception e) {
            LogHelper2.logError("isDualWifiSupportedForMeizu failed:" + e.getMessage());
            e.printStackTrace();
        }
        return false;
    }

    public static int getAuxWifiTransportTypeForMeizu() {
        int type = 0;
        try {
            Class<?> wm = Class.forName("android.net.NetworkCapabilities");
            // Reads the field TRANSPORT_ViceWIFI. The log label below shows a different field
            // name, but it is the TRANSPORT_ViceWIFI value that gets returned.
            type = (Integer) wm.getField("TRANSPORT_ViceWIFI").get(null);
            LogHelper2.logInfo("getAuxWifiTransportTypeForMeizu TRANSPORT_SLAVE_WIFI:" + type);
        } catch (Exception e) {
            LogHelper2.logError("getAuxWifiTransportTypeForMeizu failed:" + e.getMessage());
            e.printStackTrace();
        }
        return type;
    }

    public static WifiInfo getAuxWifiConnectionInfoForMeizu(Context context) {
        WifiInfo info = null;
        try {
            WifiManager wm = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            Class<?> wifiManagerClass = Class.forName("android.net.wifi.WifiManager");
            // getViceWifiConnectionInfo is called on the WifiManager instance here, whereas Xiaomi
            // calls a static method of the same name on another class.
            Method method = wifiManagerClass.getMethod("getViceWifiConnectionInfo");
            info = (WifiInfo) method.invoke(wm);
            LogHelper2.logInfo("getAuxWifiConnectionInfoForMeizu WifiInfo = " + (info != null? info.toString():"WifiInfo == null"));
        } catch (Exception e) {
            LogHelper2.logError("getAuxWifiConnectionInfoForMeizu failed:" + e.getMessage());
            e.printStackTrace();
        }
        return info;
    }

    public static boolean getDualWifiEnabledStateForMeizu(Context context) {
        boolean b = false;
        try {
            WifiManager wm = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            Class<?> wifiManagerClass = Class.forName("android.net.wifi.WifiManager");
            Method method = wifiManagerClass.getMethod("getDualWifiEnabledState");
            method.setAccessible(true);
            // As on vivo, the hidden getDualWifiEnabledState returns an int, and only 1 means on.
            // Failures leave false.
            b = (Integer) method.invoke(wm) == 1;
            LogHelper2.logInfo("getDualWifiEnabledStateForMeizu b = " + b);
        } catch (Exception e) {
            LogHelper2.logError("getDualWifiEnabledStateForMeizu failed:" + e.getMessage());
            e.printStackTrace();
        }
        return b;
    }

    public static boolean isDualWifiEnabledForMeizu(Context context) {
        // The Build check comes first, so reflection only runs on Meizu models. The feature counts
        // as enabled only when the switch is on and support is reported.
        return isModelSurportDualWifiForMeizu() && getDualWifiEnabledStateForMeizu(context) && isDualWifiSupportedForMeizu(context);
    }
}
