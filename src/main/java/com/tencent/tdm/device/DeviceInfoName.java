/*
 * Defines fixed String keys that name single device and app attributes, plus two group keys; this
 * class neither reads nor stores any attribute values.
 */
package com.tencent.tdm.device;

public class DeviceInfoName {
    public static final String UUID_STRING = "UUID";
    public static final String APP_VERSION_STRING = "AppVersion";
    public static final String DEVICE_ID_STRING = "DeviceID";
    public static final String MODEL_STRING = "Model";
    public static final String BRAND_STRING = "Brand";
    public static final String SYS_VERSION_STRING = "SysVersion";
    public static final String CPU_NAME_STRING = "CPUName";
    /**
     * Constants ending in LONG still hold plain String keys like the rest, so renaming a constant
     * leaves the key text unchanged.
     */
    public static final String CPU_CORE_LONG = "CpuCore";
    public static final String CPU_FREQ_LONG = "CpuFreq";
    public static final String TOTAL_MEM_LONG = "TotalMem";
    public static final String SCREEN_WIDTH_LONG = "ScreenWidth";
    public static final String SCREEN_HEIGHT_LONG = "ScreenHeight";
    public static final String TOTAL_SPACE_LONG = "TotalSpace";
    public static final String BUNDLE_ID_STRING = "BundleId";
    public static final String OAID_STRING = "OAID";
    /**
     * This key is lower case, unlike its neighbours, and Java string comparison is case-sensitive,
     * so "xid" and "XID" differ.
     */
    public static final String XID_STRING = "xid";
    public static final String QIMEI_STRING = "QIMEI";
    public static final String ANDROID_ID_STRING = "AndroidID";
    public static final String IDFA_STRING = "IDFA";
    public static final String MAC_ADDR_STRING = "MacAddr";
    /**
     * "AllSyn" and "All" are separate keys, and neither is a prefix match for the other.
     */
    public static final String ALL_SYN_DEVICE_INFO_STRING = "AllSyn";
    public static final String ALL_DEVICE_INFO_STRING = "All";
}
