/*
 * Holds the string literals that name report events and the keys of their fields, grouped by
 * section comments into common fields, app startup, network change, acceleration start and stop,
 * network diagnosis, announcements, settings, game records, video and search. Every member is a
 * public static final String set from a literal, so the class holds no mutable state, needs no
 * instance and imposes no call order. Several constants share one value, and the comments below
 * point these pairs out, since their values cannot be told apart.
 */
package com.tencent.mna.report;

/**
 * 上报事件名称
 */

public class ReportType {

    //----------------------------通用属性
    public static final String INFO = "info";

    /**
     * Each value here is a compile-time constant, so the Java compiler copies the literal into
     * every class that reads it. After changing a value, recompile those classes as well, or they
     * keep the old string.
     */
    public static final String TIME = "time";

    /**
     * The value error_no is shared with RECORD_ERRNO. It differs from ERROR_NO (erro_no),
     * UNICOM_ERRNO (errno) and PRIV_ERRNO (errono), so pick the constant whose literal matches the
     * key you need.
     */
    public static final String ERRNO = "error_no";

    /**
     * The value is the single word normalvalue, with no separator, unlike most keys here, which
     * join words with underscores.
     */
    public static final String NORMAL_VALUE = "normalvalue";

    public static final String REPORT_CONTENT = "report";

    /**
     * This key is distinct from TIME and from the other time keys such as EVENT_TIME and
     * MESSAGE_TIME; each is its own string.
     */
    public static final String REPORT_TIME = "report_time";

    //----------------------------App top部分事件
    public static final String DIRECT_AVG = "direct_avg";

    /**
     * The literal bind2mobile_error differs from its companion BIND_MOBILE_ERRNO, whose value is
     * bindfd2mobile_errno, in more than the suffix. Copy the literal exactly when matching.
     */
    public static final String BIND_MOBILE_ERROR = "bind2mobile_error";

    public static final String BIND_MOBILE_ERRNO = "bindfd2mobile_errno";

    public static final String APP_FIRST_ERROR_CODE = "first_errno";

    public static final String APP_GET_ERROR_CODE = "get_errno";

    public static final String APP_GETMESSAGE_ERROR_CODE = "message_errno";

    /**
     * The value is plain error_code, with no prefix, while the neighbouring error keys end in
     * _errno or _error_code.
     */
    public static final String APP_ERROR_CODE = "error_code";

    public static final String EXCEPTION_REQ_ERROR_CODE = "exception_req_error_code";

    public static final String START_SINGLE_CHANNEL_ERROR_CODE = "acc_single_channel_error_code";

    /**
     * The name uses FIRST and the value uses 1f. START_QOS_SECOND_ERRNO pairs with it the same way
     * through 2f.
     */
    public static final String START_QOS_FIRST_ERRNO = "qos_1f_errno";

    public static final String START_QOS_SECOND_ERRNO = "qos_2f_errno";

    public static final String START_PROXY_ERRNO = "proxy_errno";

    public static final String START_IPLIST_ERRNO = "iplist_errno";

    public static final String START_SPEEDIP_ERRNO = "speed_errno";

    public static final String ABOVE_MAX_OPEN_DURATION_COUNT = "above_max_open_duration_count";

    public static final String OPEN_CLOSE_DURATION = "open_close_duration";

    //----------------------------新版上报sdkdata

    public static final String CUR_TUNNEL_NET = "curTunnelNet";
    //开启注册本地数据
    public static final String SAVE_TOATAL_PKG = "save_total_pkg";
    //初始化数据
    public static final String INIT_TOTAL_KARTIN_RATE = "init_total_kartin_rate";
    //卡顿率
    public static final String KARTIN_RATES = "kartin_rates";
    //卡顿降低数
    public static final String KARTIN_DECR = "kartin_decr";
    //剩余未上报个数
    public static final String REMOTE_SAVE_TOTAL_COUNT = "remote_save_total_count";
    //开关网次数
    public static final String OPEN_CLOSE_COUNT = "open_close_count";
    //成功/失败次数
    public static final String SUCCESS_FAIL_SYNC = "success_fail_sync";
    //开启加速app状态
    public static final String IS_ACC_FROM_APP = "is_acc_from_app";

    /*
    * app启动时间
    * */
    public static final String APP_START_TIME = "app_start_time";
    /*
    * app启动方式
    * */
    public static final String APP_START_MODE = "app_start_mode";


    /**
     * The value ino_startapp_p is the string sent as the event name, not the constant's name APP,
     * so search by the literal when tracing reports.
     */
    public static final String APP = "ino_startapp_p"; //用户打开app 上报

    public static final String CONFIGS = "configs"; //启动时 本地配置文件

    public static final String URL = "url"; // 启动时本地 的 url

    /**
     * OPEN_ID, in the reg_result section, holds the same value openid.
     */
    public static final String OPENID = "openid";

    public static final String UUID = "uuid";

    /**
     * The key sent is game_appid, not game_id as the name suggests.
     */
    public static final String GAME_ID = "game_appid"; // 页面的游戏id

    public static final String APP_MEM_LEFT_TOTAL = "app_mem_left_total";

    public static final String APP_USER_ID = "userid"; //登录获取openid后 设置

    public static final String APP_VERSION = "app_version";

    public static final String APP_PLATFORM = "platform";

    /**
     * The key string is rdm, which shares nothing with the constant's name. Only the literal
     * reaches the report.
     */
    public static final String APP_PUBLISH_CHANNEL = "rdm";  //版本渠道

    public static final String APP_DEV_ID = "devid"; //登录获取openid后 设置

    public static final String APP_DEV_KEY = "devkey"; //登录获取openid后 设置

    public static final String APP_NET_TYPE = "net_type";

    public static final String APP_ID = "app_id";  // app生成的唯一id

    public static final String PROXY_IP = "proxy_ip";

    /**
     * The value carries an ex prefix, exclient_ip, which the name CLIENT_IP does not.
     */
    public static final String CLIENT_IP = "exclient_ip";

    public static final String APP_VPN_STATUS = "vpn_status";

    //-----------------------------APP top部分事件end

    //-----------------------------FIRST_PACK事件名

    public static final String END_GAME_TIME = "acc_stop_time";

    /**
     * The per-second meaning exists only in the constant names. The values udp_send_pcks,
     * udp_send_byte, udp_recv_pcks and udp_recv_byte carry no unit.
     */
    public static final String SEND_COUNT_PER_SECOND = "udp_send_pcks";

    public static final String SEND_BYTE_PER_SECOND = "udp_send_byte";

    public static final String RECV_COUNT_PER_SECOND = "udp_recv_pcks";

    public static final String RECV_BYTE_PER_SECOND = "udp_recv_byte";

    /**
     * The value is erro_no, a different string from ERRNO and RECORD_ERRNO, which both hold
     * error_no.
     */
    public static final String ERROR_NO = "erro_no";

    public static final String DELAYS_DIST = "delays_dist";

    //-----------------------------FIRST_PACK事件名 end

    //-----------------------------NET_CHG事件

    public static final String NET_CHAGE = "ino_change_net_p";

    /**
     * NEW_NET and OLD_NET form a before-and-after pair, as do the multisetid, dttype and acc_mode
     * keys below.
     */
    public static final String NEW_NET = "new_net";

    public static final String OLD_NET = "old_net";

    /**
     * The value speedip has no underscore. PVP_SPEED_IP holds the separate string speed_ip.
     */
    public static final String SPEED_IP = "speedip";

    public static final String QOS_FLAG = "qosflag";

    public static final String PCELL_ID = "pcell";

    public static final String ACC_EFFECT = "acc_effect";

    public static final String NET_EFFECT = "net_effect";

    public static final String CHANGE_NET_TIME = "change_net_time";

    public static final String END_DATA_PACKET = "data_packet";

    public static final String END_WIFI_PACKET = "wifi_packet";

    /**
     * The names spell MUTISETID while these three values spell multisetid. START_ACC_MUTISETID
     * keeps mutisetid in its value, so searching by one spelling misses the other.
     */
    public static final String MOBILE_MUTISETID = "mobile_multisetid";

    public static final String OLD_MUTISETID = "old_multisetid";

    public static final String NEW_MUTISETID = "new_multisetid";

    //-----------------------------NET_CHG事件 end

    public static final String FORWARD_AVG = "forward_avg";

    public static final String TRIGGLE = "tirggle";

    //--------------------------PVP_DATA数据包
    public static final String PVP_START_TIME = "pvp_start_time";

    public static final String PVP_END_TIME = "pvp_end_time";

    //--------------------------PVP_DATA数据包 end

    //--------------------------PVP_DATA_SHARE分享行为
    public static final String PVP_DATA_SHARE_CHANNEL = "share_channel";

    /**
     * These share keys all begin with share_. They are separate strings from PVP_DATA_SHARE, whose
     * value is pvp_data_share.
     */
    public static final String PVP_DATA_SHARE_RESULT = "share_result";

    public static final String PVP_DATA_SHARE_BUTTON = "share_button";

    public static final String PVP_DATA_SHARE_TIME = "share_time";

    public static final String PVP_DATA_SHARE_SCORE = "share_score";
    //-------------------------- PVP_DATA_SHARE分享行为 end

    public static final String APP_LIST_IS_CACHE = "applist_iscache ";

    //-------------begin 探测数据上报

    public static final String RP_TYPE = "rp_type";
    //-----------end 探测数据上报

    //-----------begin 拨测数据
    public static final String DOMAIN = "domain";

    /**
     * IPLIST_CNT and OFFSET_CNT both end in _cnt. Other counters in this class end in _num or
     * _count instead.
     */
    public static final String IPLIST_CNT = "iplist_cnt";

    public static final String OFFSET_CNT = "offset_cnt";
    //-----------------end

    //------------------列表上报start
    public static final String LIST_ID = "list_id";
    //------------------列表上报end

    public static final String EVENT_INFO = "event_info";

    //ping上报
    public static final String DOMAIN_DNS = "ino_domain_dns_p";

    /**
     * DNS_IP and DNS_TIME have no ino_ prefix. DOMAIN_DNS, whose value is ino_domain_dns_p, is a
     * different string from either.
     */
    public static final String DNS_IP = "dns_ip";

    public static final String DNS_TIME = "dns_time";

    public static final String OLD_DTTYPE = "old_dttype";

    public static final String NEW_DTTYPE = "new_dttype";

    public static final String OLD_ACC_MODE = "old_acc_mode";

    public static final String NEW_ACC_MODE = "new_acc_mode";

    /**
     * The constant name PVPDATA maps to ino_pvp_acc_speed_p. PVP_DATA_TIME is an unrelated key,
     * pvp_data_time.
     */
    public static final String PVPDATA = "ino_pvp_acc_speed_p";

    public static final String PVP_DATA_TIME = "pvp_data_time";

    public static final String PROXY_UPDATE_INFO = "ino_proxy_update_info";

    /**
     * The value flag is shared with UNICOM_FLAG.
     */
    public static final String PROXY_UPDATE_INFO_FLAG = "flag";

    //------------苹果端相关字段

    public static final String END_VPN_STOP = "vpn_stop";

    public static final String END_NET_SWITCH = "switch_wifi_4g";

    /**
     * The name speaks of availability, but the key sent is vpn_ip.
     */
    public static final String VPN_IS_AVAILABLE = "vpn_ip";

    //--------------------------------开始加速包

    public static final String LOGIN_TYPE = "login_type";

    /**
     * The TCP key takes a _tcp suffix, while the UDP key START_ACC_UDP_CLIENTKEY is the bare
     * clientkey.
     */
    public static final String START_ACC_TCP_CLIENTKEY = "clientkey_tcp";

    public static final String START_ACC_UDP_CLIENTKEY = "clientkey";

    public static final String START_ACC_CLIENTKEY_IS_REFRESH = "isrefresh";

    public static final String START_ACC_MASTER_CLB = "master_clb";

    public static final String START_ACC_SLAVE_CLB = "slave_clb";

    public static final String START_ACC_MASTER_NET = "master_net";

    public static final String START_ACC_SLAVE_NET = "slave_net";

    public static final String START_ACC_DST_IP = "dst_ip";

    /**
     * The value acc_start_time pairs with END_GAME_TIME, whose value is acc_stop_time, even though
     * the names differ.
     */
    public static final String START_ACC_SPEED_TIME = "acc_start_time";

    /**
     * STARTSPEED and ENDSPEED differ only in start versus end inside ino_..._acc_speed_p.
     */
    public static final String STARTSPEED = "ino_start_acc_speed_p";

    public static final String ENDSPEED = "ino_end_acc_speed_p";

    public static final String START_ACC_SPEED_MODE = "acc_speed_mode";

    /**
     * The value is mutisetid, which does not match the multisetid spelling used by the
     * network-change keys.
     */
    public static final String START_ACC_MUTISETID = "mutisetid";
    //--------------------------------开始加速包 end


    //--------------------------------网络诊断上报字段
    public static final String NETWORK_DIAGNOSE_CHECK = "ino_net_check_p";

    /**
     * Each TEST_SPEED_ name maps to a key without that prefix. For example, TEST_SPEED_NET is just
     * net.
     */
    public static final String TEST_SPEED_TERMINALS = "terminals";

    public static final String TEST_SPEED_BATTERY = "battery";

    public static final String TEST_SPEED_NET = "net";

    public static final String TEST_SPEED_DOWN_PACKET = "down_packet";

    public static final String TEST_SPEED_UP_PACKET = "up_packet";

    public static final String TEST_SPEED_FLOW = "network_flow";

    public static final String TEST_SPEED_MEMORY = "memory";

    public static final String TEST_SPEED_SERVER_DELAY = "server_delay";

    public static final String TEST_SPEED_MAJOR_SERVER_DELAY = "major_server_delay";

    /**
     * In the major and minor loss keys the direction comes before lost, as in major_up_lost.
     * Compare TEST_SPEED_LOST_DOWN, whose value is lost_down.
     */
    public static final String TEST_SPEED_MAJOR_LOST_UP = "major_up_lost";

    public static final String TEST_SPEED_MAJOR_LOST_DOWN = "major_down_lost";

    public static final String TEST_SPEED_MINOR_SERVER_DELAY = "minor_server_delay";

    public static final String TEST_SPEED_EXPORT_DELAY = "export_delay";

    /**
     * Here the word order is reversed from the constant names. TEST_SPEED_HIGH_MINOR_DELAY maps to
     * minor_high_delay, and TEST_SPEED_HIGH_MAJOR_DELAY maps to major_high_delay.
     */
    public static final String TEST_SPEED_HIGH_DELAY = "high_delay";

    public static final String TEST_SPEED_HIGH_MINOR_DELAY = "minor_high_delay";

    public static final String TEST_SPEED_HIGH_MAJOR_DELAY = "major_high_delay";

    public static final String TEST_SPEED_LOST_UP = "up_lost";

    /**
     * The value lost_down puts lost first, unlike up_lost in TEST_SPEED_LOST_UP.
     */
    public static final String TEST_SPEED_LOST_DOWN = "lost_down";

    public static final String TEST_SPEED_MINOR_LOST_UP = "minor_up_lost";

    public static final String TEST_SPEED_MINOR_LOST_DOWN = "minor_down_lost";

    public static final String TEST_SPEED_ROUTER_DELAY = "router_delay";

    public static final String TEST_SPEED_DOMAIN_DELAY = "domain_delay";

    public static final String TEST_SPEED_RESULT = "check_result";

    public static final String TEST_SPEED_RESULT_DETAIL = "check_result_detail";

    /**
     * The name says SEED, but the key sent is send_interval.
     */
    public static final String TEST_SPEED_SEED_INTERVAL = "send_interval";

    public static final String TEST_SPEED_START_TIME = "check_start_time";

    public static final String TEST_SPEED_SIGNAL = "signal";

    public static final String TEST_SPEED_PUSH_IP = "push_ip";

    public static final String TEST_SPEED_WIFI_DELAY_OFFSET = "wifi_delay_offset";

    public static final String TEST_SPEED_MOBILE_DELAY_OFFSET = "mobile_delay_offset";

    public static final String TEST_SPEED_WIFI_SPEED_IP = "wifi_speed_ip";

    public static final String TEST_SPEED_MOBILE_SPEED_IP = "mobile_speed_ip";
    //-----------------------网络诊断上报字段 end

    /*---------------------------------------------------公告上报信息-----------------------------------
     */
    public static final String MESSAGE_REQUEST_ERRNO = "message_req_errno";
    public static final String MESSAGE_TIME = "message_time";
    public static final String MESSAGE_SCENE = "message_scene";
    public static final String MESSAGE_ITEM_NUM = "message_item_num";
    public static final String MESSAGE_BUTTON_NUM = "message_button_num";
    /**
     * The value pv_type is shared with PRIV_TYPE.
     */
    public static final String MESSAGE_PV_TYPE = "pv_type";
    /**
     * The key is the short pv, distinct from pv_type and pv_data_time.
     */
    public static final String MESSAGE_PV_VALUE = "pv";
    public static final String MESSAGE_PV_DATA_TIME = "pv_data_time";
    public static final String REFRESH_BUTTON_NUM = "refresh_button_num";
    public static final String REFRESH_TIME = "refresh_time";
    public static final String DOWN_REFRESH_NUM = "down_refresh_num";
    //设备
    public static final String HARDWARE_OS = "hardware_os";
    /**
     * The value bluetooth_mac drops the _ADDR part of the name.
     */
    public static final String BLUETOOTH_MAC_ADDR = "bluetooth_mac";

    /*-----------------------------------------------iNO新版全局上报协议字段-----------------------------
     */
    public static final String INO_BASE_EVENT = "ino_base_event";
    /**
     * The value errno is distinct from both error_no and errono.
     */
    public static final String UNICOM_ERRNO ="errno";
    public static final String UNICOM_FREE_FLOW_IP = "freeflow_ip";
    public static final String UNICOM_FLAG = "flag";
    public static final String UNICOM_MOBILE = "mobile";
    public static final String UNICOM_INNERIP = "innerip";

    /*
     * 添加有啊上报行为类型
     * */
    public static final String ACTION_INO_TASK_INFO = "ino_task_info";
    /**
     * The three task keys, zh_info, tq_info and tody_task, are exact literals. Keep the spelling
     * when matching.
     */
    public static final String TASK_ZH_INFO = "zh_info";
    public static final String TASK_TQ_INFO = "tq_info";
    public static final String TASK_TODY_TASK = "tody_task";


    /*
     * 新版单包加速速度上报包
     * */

    public static final String SDK_DATA_REPORT = "ino_newacc_back_p";
    /**
     * This key is listed under the single-packet speed report SDK_DATA_REPORT, whose value is
     * ino_newacc_back_p.
     */
    public static final String SPEED_OFFSET_TIME = "speed_offset_time";

    /**
     * 自定义上报信息
     * 页面信息
     */

    public static final String MY_TIME = "my_time";
    /**
     * The value userqa_button drops the MY_ prefix, as do all the page counters here.
     */
    public static final String MY_USER_QA = "userqa_button";
    public static final String MY_ABOUT_NUM = "about_num";
    public static final String MY_VER_UPDATE_NUM = "version_update_num";
    public static final String MY_TERM_SERVICE_NUM = "term_service_num";
    public static final String MY_UPDATE_NUM = "update_num";
    public static final String MY_NET_INFO_NUM = "net_info_num";
    public static final String MY_SPEED_MODE_NUM = "speed_mode_num";
    public static final String MY_DUAL_WIFI_SWITCH = "dual_wifi_switch";
    //挂机
    public static final String MY_KEEP_LIVE_NUM = "keep_live_num";
    public static final String MY_KEEP_LIVE_HELP_NUM = "keep_live_help_num";
    /**
     * The name has a double underscore, MY_KEEP__LIVE_SETTING_NUM, while the value
     * keep_live_setting_num has single ones.
     */
    public static final String MY_KEEP__LIVE_SETTING_NUM = "keep_live_setting_num";
    public static final String MY_KEEP_LIVE_DIALOG_OK_NUM = "keep_live_dialog_ok_num";
    public static final String MY_KEEP_LIVE_DIALOG_CANCEL_NUM = "keep_live_dialog_cancel_num";
    public static final String MY_KEEP_LIVE_SLIDEBAR = "keep_live_slidebar";

    /**
     * 设置事件
     */
    public static final String MY_SETTINGS = "user_setting";
    /**
     * Every settings value starts with user_setting_, and MY_SETTINGS itself is the bare prefix
     * user_setting.
     */
    public static final String MY_SETTINGS_AUTO_ACC = "user_setting_auto_acc";
    public static final String MY_SETTINGS_CLEAN_MEMORY = "user_setting_clean_memory";
    public static final String MY_SETTINGS_PHONE_DISTRUB = "user_setting_phone_distrub";
    public static final String MY_SETTINGS_PHONE_DISTRUB_ACCING = "user_setting_phone_distrub_accing";
    public static final String MY_SETTINGS_END_CALL = "user_setting_end_call";
    public static final String MY_SETTINGS_NOTIFY_DISTRUB = "user_setting_notify_distrub";
    public static final String MY_SETTINGS_NOTIFY_DISTRUB_NOT_CLOSE = "user_setting_notify_distrub_not_close";
    public static final String MY_SETTINGS_CANCEL_NOTIFY = "user_setting_cancel_notify";
    public static final String MY_SETTINGS_DOUBLE_SEND = "user_setting_double_send";



    /**
     * 战绩分享
     */
    public static final String PVP_DATA_SHARE = "pvp_data_share";
    /**
     * PVP_DATA_NUM ends in _num, like PVP_DETAIL_NUM and PVP_PERFORMANCE_NUM.
     */
    public static final String PVP_DATA_NUM = "pvp_data_num";

    /**
     * 战绩详情/分享
     */

    public static final String PVP_DETAIL_NUM = "pvp_detail_num";
    public static final String SELECT_GID = "select_gid";


    /**
     * 战绩排行榜
     */
    public static final String PVP_PERFORMANCE_NUM = "pvp_performance_num";


    /**
     * 游戏助手
     */
    public static final String GAME_ASSIST = "game_assist";

    /**
     * The name says INO_INSTALLED, but the value is app_installed_games.
     */
    public static final String INO_INSTALLED = "app_installed_games";

    /**
     * app事件，截屏上报
     */
    public static final String SCREEN_RECORD_REPORT = "ino_app_event";

    /**
     * 意图匹配上报
     */
    public static final String INTEL_DELIVERY_REPORT = "ino_smart_publish_p";


    /**
     * pcells上报
     */
    public static final String MOBILE_RECV_PVP_PCKS = "mobile_recv_pvp_pcks";
    /**
     * The mobile and wifi packet keys differ only in their leading word, for example
     * mobile_recv_pvp_pcks and wifi_recv_pvp_pcks.
     */
    public static final String MOBILE_SEND_PVP_PCKS = "mobile_send_pvp_pcks";
    public static final String WIFI_RECV_PVP_PCKS = "wifi_recv_pvp_pcks";
    public static final String WIFI_SEND_PVP_PCKS = "wifi_send_pvp_pcks";
    /**
     * The wifi byte and packet counters mirror the udp_ keys in SEND_BYTE_PER_SECOND and its
     * neighbours, with wifi_ replacing udp_.
     */
    public static final String WIFI_RECV_BYTE_PER_SECOND = "wifi_recv_byte";
    public static final String WIFI_RECV_COUNT_PER_SECOND = "wifi_recv_pcks";
    public static final String WIFI_SEND_BYTE_PER_SECOND = "wifi_send_byte";
    public static final String WIFI_SEND_COUNT_PER_SECOND = "wifi_send_pcks";
    public static final String WIFI_CHANNEL_NET_INFO = "wifi_channel_net_info";
    public static final String DATA_CHANNEL_NET_INFO = "data_channel_net_info";

    /**
     * KPI数据
     */
    public static final String PVP_DATA_BATCH_READ = "pvp_data_batch_read";


    /**
     * sdk request param
     */
    public static final String DATA_TYPE = "data_type";


    /**
     * pvp 数值
     */
    public static final String NEW_CLIENTKEY = "ino_start_acc_ck_p";
    /**
     * PVP_EFFECT_DATA_SHARE (ino_pvp_data_share_p) and PVP_DATA_SHARE (pvp_data_share) are
     * separate strings.
     */
    public static final String PVP_EFFECT_DATA_SHARE = "ino_pvp_data_share_p";

    public static final String PVP_SPEED_IP = "speed_ip";
    /**
     * The value pvpType is camel case, while most keys here use underscores.
     */
    public static final String PVP_TYPE = "pvpType";
    public static final String PVP_ID = "pvpid";


    /*
     * 事件id 定义
     * */

    public static final String RECORD_EVENT_TYPE = "event_type";
    /**
     * The value error_no is shared with ERRNO.
     */
    public static final String RECORD_ERRNO = "error_no";
    /**
     * The value event_info is shared with EVENT_INFO.
     */
    public static final String RECORD_EVENT_INFO = "event_info";

    /*录屏事件id定义*/
    public static final String RECORD_GAME_BEGIN_TIME = "game_begin_time";
    /**
     * RECORD_START_TIME and RECORD_GAME_BEGIN_TIME are distinct keys: record_start_time and
     * game_begin_time.
     */
    public static final String RECORD_START_TIME = "record_start_time";

    /*
    * mqtt 起始包上报字段
    * */

    public static final String XINGE_PUSH_TOKEN = "xg_token";

    public static final String EVENT_TIME = "event_time";
    /**
     * The value phoneno has no separator between its words.
     */
    public static final String PHONE_NUMBER="phoneno";
    public static final String INO_RIGHT_REPORT="ino_privilege";
    public static final String PRIV_GAME="games";
    public static final String INO_CLEAN="ino_featrue_report";
    public static final String INO_LOGIN="ino_login";
    /**
     * The value errono is distinct from error_no, erro_no and errno.
     */
    public static final String PRIV_ERRNO ="errono";
    public static final String PRIV_TYPE="pv_type";
    public static final String PRIV_ID="priv_id";
    /**
     * The value info is shared with INFO and UNICOM_RESULT.
     */
    public static final String PRIV_INFO="info";
    /**
     * The value event_type is shared with RECORD_EVENT_TYPE.
     */
    public static final String EVENT_TYPE="event_type";
    public static final String EVENT_CODE="event_code";

    // reg_result  openid
    public static final String OPEN_ID = "openid";

    public static final String REG_TYPE ="reg_type";

    /**
     * The value info is shared with INFO and PRIV_INFO.
     */
    public static final String UNICOM_RESULT = "info";

    //转流量加速区分
    public static final String FLOW_DATA ="ino_flowdata_p";
    public static final String UNICOM_ORDER_REPORT="ino_flow_rqt_order";

    public static final String SINGLE_WIFI="single_wifi";

    /**
     * The key is the generic word type. Nothing in the value ties it to acceleration, so its
     * meaning comes only from the event it is sent with.
     */
    public static final String START_ACC_TYPE = "type";

    public static final String START_ACC_SPEED_RESULT = "acc_result";

    //网游助手 state
    public static final String GAME_INFO ="ino_game_info_p";
    /**
     * GAME_INFO, GAME_TEST_SPEED and GAME_DOMAIN_REPORT all follow the ino_game_..._p pattern.
     */
    public static final String GAME_TEST_SPEED ="ino_game_check_net_p";
    public static final String GAME_DOMAIN_REPORT = "ino_game_domain_p";
    public static final String MY_MESSAGE="ino_mine_and_massage_p";
    public static final String MESSAGE_ID = "message_id";
    public static final String MESSAGE_IS_NEW="message_isnew";
    public static final String INO_VIDEO_REPORT = "ino_video_pv";

    public static final String VIDEO_ID = "video_id";
    /**
     * The value first_time has no video_ prefix, unlike VIDEO_ID.
     */
    public static final String VIDEO_FIRST_TIME = "first_time";
    public static final String VIDEO_VIDEO_TIME = "video_time";
    public static final String VIEW_TIME = "view_time";


    //搜索
    public static final String VIDEO_SEARCH_RESULT = "video_search_result";
    /**
     * Each search sub-key starts with video_search_. VIDEO_SEARCH_RESULT uses the same prefix with
     * result.
     */
    public static final String VIDEO_SEARCH_SUB_SEARCH = "video_search_search";
    public static final String VIDEO_SEARCH_SUB_BACK = "video_search_back";
    public static final String VIDEO_SEARCH_SUB_HISTORY_CLICK = "video_search_history_click";
    public static final String VIDEO_SEARCH_SUB_DEL_HISTORY = "video_search_del_history";
    public static final String VIDEO_SEARCH_SUB_DEL_KEY = "video_search_del_key";

    //魔盒播放上报
    public static final String INO_VIDEO_PLAY = "ino_video_play";
}
