/*
 * Holds compile-time string constants: module names that identify routable screens and features,
 * and the keys and values of extras passed between them. Every field is public static final
 * String, so Java inlines each value into the classes that use it, and changing a value reaches a
 * caller only once that caller is recompiled. Several keys share one string, so constants that
 * look distinct can address the same extra.
 */
package com.tencent.mna.router;

public class RouterConstants {
    /**
     * Values mix camelCase, lowercase and underscored forms, so each must be copied exactly rather
     * than worked out from the constant's name; for example MODULE_NAME_SWITCH_GUIDE_ACC is
     * "switch_guide", not "switch_guide_acc".
     */
    public static final String MODULE_NAME_MAIN               = "main";
    public static final String MODULE_NAME_WEB_PAGE              = "web";
    public static final String MODULE_NAME_WEB_PANEL             = "webPanel";
    public static final String MODULE_NAME_SETTING            = "setting";
    public static final String MODULE_NAME_SWITCH_GUIDE_ACC   = "switch_guide";
    public static final String MODULE_NAME_SWITCH_ACC         = "switch";
    public static final String MODULE_NAME_WEIXIN_ACC         = "wxAcc";
    public static final String MODULE_NAME_QQ_ACC             = "qqAcc";
    public static final String MODULE_NAME_TENCENT_MEETING_ACC= "tencentMeeting";
    public static final String MODULE_NAME_TENCENT_NEWS_ACC   = "tencentNews";
    public static final String MODULE_NAME_SETTINGGUIDE       = "settingguide";
    public static final String MODULE_NAME_NOTICE             = "notification";
    public static final String MODULE_NAME_PING               = "ping";
    public static final String MODULE_NAME_KEEP_ALIVE         = "keepalive";
    public static final String MODULE_NAME_BANDWIDTH_DETECT   = "bandSpeedTest";
    public static final String MODULE_NAME_FEEDBACK           = "feedback";
    public static final String MODULE_NAME_TEST_LIST           = "test_list";
    public static final String MODULE_NAME_PROFILE            = "profile";
    public static final String MODULE_NAME_QUERY              = "query";
    public static final String MODULE_NAME_ABOUT              = "about";
    public static final String MODULE_NAME_GOLD_BILL            = "gold_bill";
    //权益
    public static final String MODULE_NAME_RIGHT                = "right";
    public static final String MODULE_NAME_FEATURELAB         = "featurelab";

    public static final String MODULE_NAME_TRACE              = "trace";

    //电竞
    public static final String MODULE_NAME_ESPORTS              = "esports";
    //游戏小助手
    public static final String MODULE_NAME_GAME_HELPER = "helper";
    public static final String MODULE_NAME_ADS_ACTIVITY       = "ads_activity";

    public static final String MODULE_NAME_INSTRUCTION        = "ydzy_instruction";
    public static final String MODULE_NAME_RIOT_REGISTER      = "regYDZY";
    public static final String MODULE_NAME_PREDOWNLOAD        = "AccDownload";// 预热app下载模块


    //路由模块名
    public static final String MODULE_NAME_ROUTER                       = "router";
    /**
     * The video-section module names are short lowercase tokens that do not repeat the router
     * prefix of their constant names; for instance MODULE_NAME_ROUTER_VIDEO_DETAIL is just
     * "video".
     */
    public static final String MODULE_NAME_ROUTER_INFO_PORT             = "routerinfoport";
    public static final String MODULE_NAME_ROUTER_VIDEO_SECTION         = "videosection";
    public static final String MODULE_NAME_ROUTER_HERO_VIDEO            = "herovideo";
    public static final String MODULE_NAME_ROUTER_KOL_VIDEO             = "kolvideo";
    public static final String MODULE_NAME_ROUTER_SEARCH_VIDEO          = "searchvideo";
    public static final String MODULE_NAME_ROUTER_VIDEO_ESPORTS         = "esvideo";
    public static final String MODULE_NAME_ROUTER_VIDEO_MINE            = "myvideo";
    public static final String MODULE_NAME_ROUTER_SUB_MINE              = "mysub";
    public static final String MODULE_NAME_ROUTER_VIDEO_DETAIL          = "video";

    public static final String MODULE_NAME_VIDEO_RECORD                 = "VideoRecord";

    //联通
    public static final String MODULE_NAME_UNICOM_SERVICE                  = "unicom_service";
    public static final String MODULE_NAME_UNICOM_SERVICE_ORDER            = "unicom_service_order";
    /**
     * The value "aboute" is used exactly as written and cannot be spelled from the constant's
     * name, so look it up here.
     */
    public static final String MODULE_NAME_ABOUT_ESPORT                    = "aboute";
    public static final String MODULE_NAME_UNICOM_OLDER_USER_ENTRANCE      = "unicom_older_user_entrance";

    public static final String MODULE_NAME_APP_LIST                     = "applist";
    public static final String MODULE_NAME_TTS                          = "tts";
    public static final String MODULE_NAME_CAMERA_SCAN                  = "cameraScan";
    public static final String MODULE_NAME_CAMERA_GUIDE                 = "cameraguide";
    public static final String MODULE_NAME_CAMERA_INFRARED              = "camera_infrared";

    public static final String MODULE_NAME_PLAYVIDEO            = "playvideo";
    public static final String MODULE_NAME_IMAGE_VIEWER         = "imageviewer";
    //数据页
    public static final String MODULE_NAME_DATADETAIL         = "datadetail";
    //数据页带txt
    public static final String MODULE_NAME_DATATEXT         = "datatext";
    public static final String MODULE_NAME_DATASHOW         = "datashow";
    //PVP数据详情详情
    public static final String MODULE_NAME_PVPINFODETAIL      = "pvpinfodetail";

    public static final String MODULE_NAME_TEST             = "hardytest";

    public static final String MODULE_NAME_TEST_DOWNLOAD    = "testdownload";
    //悬浮窗授权
    public static final String MODULE_NAME_FLOATING_WINDOW_AUTH    = "floatingWindowAuth";
    public static final String MODULE_NAME_TEST_CARD        = "test_card";

    /**
     * From here down the constants name intent extras and their values rather than modules.
     */
    public static final String INTENT_EXTRA_KEY_IS_SHOW_CHECKBOX = "isshowcheckbox";

    /**
     * The INTENT_EXTRA_VALUE_MAIN_* constants that follow are the values defined here to go with
     * this key and its companion video entries.
     */
    public static final String INTENT_EXTRA_KEY_MAIN_TAB            = "tab";
    public static final String INTENT_EXTRA_VALUE_MAIN_TAB_ACC        = "acc_tab";
    public static final String INTENT_EXTRA_VALUE_MAIN_SPEED_TESTC    = "speed_test_tab";
    public static final String INTENT_EXTRA_VALUE_MAIN_PVP_DATA    = "pvp_data_tab";
    public static final String INTENT_EXTRA_VALUE_MAIN_VIDEO        = "video_tab";
    public static final String INTENT_EXTRA_VALUE_MAIN_VIDEO_EXTRA  = "video_tab_extra";
    public static final String INTENT_EXTRA_VALUE_MAIN_VIDEO_EXTRA_VALUE  = "record";

    public static final String INTENT_EXTRA_KEY_TITLE  = "title";
    //页面传递appid
    public static final String INTENT_EXTRA_KEY_APPID               = "appid";

    /**
     * Same string "tab" as INTENT_EXTRA_KEY_MAIN_TAB, so in one intent both constants read and
     * write the same extra and a later put replaces the earlier value.
     */
    public static final String INTENT_EXTRA_KEY_TEST_ITEM_TAB       = "tab";
    public static final String INTENT_EXTRA_KEY_WEB_URL             = "url";

    //数据页详情短连接
    public static final String INTENT_EXTRA_KEY_DATADETAIL_FNAME       = "fname";
    /**
     * The keys fname, path and whichapp, together with txt, differ from every other key string in
     * this class.
     */
    public static final String INTENT_EXTRA_KEY_DATADETAIL_PATH       = "path";
    public static final String INTENT_EXTRA_KEY_DATADETAIL_WHICHAPP       = "whichapp";
    public static final String INTENT_EXTRA_KEY_DATATEXT_TXT       = "txt";

    public static final String INTENT_EXTRA_KEY_VIDEO_TYPE          = "videotype";
    public static final String INTENT_EXTRA_KEY_VIDEO_ID            = "videoid";

    public static final String INTENT_EXTRA_KEY_ROUTER_INFO_PORT_IP = "ip";

    /**
     * Hero, KOL and match IDs all use "id", and hero and KOL names both use "name", so these
     * constants are interchangeable at runtime and a single intent can hold only one value of
     * each.
     */
    public static final String INTENT_EXTRA_KEY_HERO_ID             = "id";
    public static final String INTENT_EXTRA_KEY_HERO_NAME           = "name";

    public static final String INTENT_EXTRA_KEY_KOL_ID              = "id";
    public static final String INTENT_EXTRA_KEY_KOL_NAME            = "name";

    public static final String INTENT_EXTRA_KEY_MATCH_ID            = "id";

    /**
     * These two keys are descriptive snake_case strings, so they cannot collide with the shared
     * "id", "name" or "tab" keys.
     */
    public static final String INTENT_EXTRA_KEY_RIGHT_JUMP_FROM     = "right_jump_from";

    public static final String INTENT_EXTRA_KEY_PRE_DOWNLOAD_APP_ID     = "pre_download_app_id";
}
