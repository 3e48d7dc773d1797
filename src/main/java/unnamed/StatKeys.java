/*
 * Holds string names and a few int codes as constants, grouped into nested interfaces by subject:
 * ad events, ads, downloads, download results, errors, event names, installs and common report
 * fields. As interface fields, every member is implicitly public, static and final, and each is a
 * compile-time constant that Java inlines into the code reading it, so every user must be
 * recompiled after a value changes. Several groups repeat the same string, such as "info", "url"
 * or "action_time", and each copy is declared separately.
 */
package unnamed;

public interface StatKeys {
    /**
     * actionDescKey and infoKey hold the same strings as the fields of the same name in
     * DownloadKeys, but they are separate constants, so editing one leaves the other unchanged.
     */
    public interface AdEventKeys {
        public static final String sceneKey = "scene";
        public static final String adPositionIdKey = "ad_position_id";
        public static final String actionKey = "action";
        public static final String actionDescKey = "action_desc";
        public static final String infoKey = "info";
        /**
         * Same "action_time" value as actionTimeKey in InstallKeys and ReportKeys.
         */
        public static final String actionTimeKey = "action_time";
    }

    public interface AdKeys {
        public static final String adIdKey = "ad_id";
    }

    /**
     * Part fields come as part_id, part_start, part_end and part_start_new. The status-change
     * values prestatus and newstatus have no underscore, unlike most other values in this group.
     */
    public interface DownloadKeys {
        public static final String downloadIdKey = "download_id";
        public static final String downloadActionKey = "download_action";
        public static final String actionDescKey = "action_desc";
        public static final String urlKey = "url";
        public static final String lengthKey = "length";
        public static final String finishedBeforeKey = "finished_before";
        public static final String finishedKey = "finished";
        public static final String statusKey = "status";
        public static final String preStatusKey = "prestatus";
        public static final String newStatusKey = "newstatus";
        public static final String infoKey = "info";
        public static final String errnoKey = "errno";
        public static final String partIdKey = "part_id";
        public static final String partStartKey = "part_start";
        public static final String partEndKey = "part_end";
        public static final String partStartNewKey = "part_start_new";
    }

    public interface DownloadResultKeys {
        public static final String appKey = "app";
        public static final String downloadResultKey = "download_result";
    }

    /**
     * Repeats the info and errno strings also declared in DownloadKeys.
     */
    public interface ErrorKeys {
        public static final String infoKey = "info";
        public static final String errnoKey = "errno";
    }

    /**
     * Every value here starts with the same ztsdk_event_ prefix followed by a snake_case name.
     */
    public interface EventKeys {
        public static final String eventInitKey = "ztsdk_event_init";
        public static final String eventInstallInitKey = "ztsdk_event_install_init";
        public static final String eventInstallKey = "ztsdk_event_install";
        public static final String eventDownloadKey = "ztsdk_event_download";
        public static final String eventDownloadStatusKey = "ztsdk_event_download_status";
        public static final String eventDownloadPartKey = "ztsdk_event_download_part";
        public static final String eventDownloadPartStatusKey = "ztsdk_event_download_part_status";
        public static final String eventClickKey = "ztsdk_event_click";
        public static final String eventShowKey = "ztsdk_event_show";
    }

    /**
     * installInfoKey maps to the camelCase value "installInfo", while every other string in this
     * group is snake_case.
     */
    public interface InstallKeys {
        public static final String installInfoKey = "installInfo";
        public static final String androidPkgnameKey = "android_pkgname";
        public static final String urlKey = "url";
        public static final String actionTypeKey = "action_type";
        public static final String sourceKey = "source";
        public static final String actionTimeKey = "action_time";
        public static final String fileChannelKey = "file_channel";
        public static final String apkChannelKey = "apk_channel";
        public static final String popupKey = "popup";
        public static final String fileVersionKey = "file_version";
        public static final String apkVersionKey = "apk_version";
        public static final String installResultKey = "install_result";
        /**
         * The result codes run 1 to 4 and the states run 1 to 6 as plain ints, so for example
         * resultCodeOne and stateOne are both 1 and the compiler cannot tell the two sets apart.
         */
        public static final int resultCodeOne = 1;
        public static final int resultCodeTwo = 2;
        public static final int resultCodeThree = 3;
        public static final int resultCodeFour = 4;
        public static final int stateOne = 1;
        public static final int stateTwo = 2;
        public static final int stateThree = 3;
        public static final int stateFour = 4;
        public static final int stateFive = 5;
        public static final int stateSix = 6;
    }

    /**
     * GlobalKey maps to a value equal to its own name rather than to a snake_case string. devIdKey
     * and flowIdKey map to devid and flowid, without the underscore their names suggest.
     */
    public interface ReportKeys {
        public static final String GlobalKey = "GlobalKey";
        public static final String devIdKey = "devid";
        public static final String devKeyKey = "devkey";
        public static final String mobileTokenKey = "mobile_token";
        public static final String netTypeKey = "net_type";
        public static final String sdkVersionKey = "sdk_version";
        public static final String appIdKey = "app_id";
        public static final String appVersionKey = "app_version";
        public static final String appPkgnameKey = "app_pkgname";
        public static final String actionTimeKey = "action_time";
        public static final String systemVersionKey = "system_version";
        public static final String manufacturerKey = "manufacturer";
        public static final String brandKey = "brand";
        public static final String phoneTypeKey = "phone_type";
        public static final String operatingSystemKey = "operating_system";
        public static final String loginPlatformKey = "login_platform";
        public static final String uinKey = "uin";
        public static final String qimeiKey = "qimei";
        public static final String tdmidKey = "tdmid";
        public static final String sysidKey = "sysid";
        /**
         * androidPkgnameKey, apkVersionKey and urlKey repeat values declared in InstallKeys, and
         * urlKey also matches DownloadKeys.
         */
        public static final String androidPkgnameKey = "android_pkgname";
        public static final String xidKey = "xid";
        public static final String logTimeKey = "log_time";
        public static final String flowIdKey = "flowid";
        public static final String apkCodeKey = "apk_code";
        public static final String apkVersionKey = "apk_version";
        public static final String urlKey = "url";
    }
}
