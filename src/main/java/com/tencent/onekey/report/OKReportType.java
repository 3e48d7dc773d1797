/*
 * Holds String constants that name report events and their data fields. The class has no methods,
 * and nothing in it reads these values. Many values are the same as parameter names of
 * OKReportHelper's report methods, such as uuid, udp_send_pcks and message_id, so the two files
 * can be matched up by these names. Each one is a static final String literal, which makes it a
 * compile-time constant that javac copies into every class using it. A changed value therefore
 * reaches a caller only after that caller is recompiled.
 */
package com.tencent.onekey.report;

public class OKReportType {
	public static final String APP_START_MODE = "app_start_mode";
	/**
	 * Ends in _p and begins with ino_. NET_CHAGE, NEW_CLIENTKEY, GAME_INFO, GAME_TEST_SPEED,
	 * STARTSPEED, ENDSPEED, GAME_DOMAIN_REPORT, PVPDATA, PVP_EFFECT_DATA_SHARE, FLOW_DATA,
	 * NETWORK_DIAGNOSE_CHECK, DOMAIN_DNS and MY_MESSAGE share that form, while the other keys are
	 * plain snake_case field names.
	 */
	public static final String APP = "ino_startapp_p";
	public static final String APP_FIRST_ERROR_CODE = "first_errno";
	public static final String APP_GET_ERROR_CODE = "get_errno";
	/**
	 * platform here and rdm in APP_PUBLISH_CHANNEL equal parameter names of
	 * OKReportHelper.reportAppStart.
	 */
	public static final String APP_PLATFORM = "platform";
	public static final String APP_VERSION = "app_version";
	public static final String APP_PUBLISH_CHANNEL = "rdm";
	public static final String APP_START_TIME = "app_start_time";
	public static final String APP_ID = "app_id";
	/**
	 * uuid is the parameter name used by most of the report methods in OKReportHelper, among them
	 * reportStartAccSpeed, reportMessage, reportTestSpeedData and reportNetChange.
	 */
	public static final String UUID = "uuid";
	public static final String TIME = "time";
	public static final String NEW_NET = "new_net";
	public static final String OLD_NET = "old_net";
	public static final String NEW_ACC_MODE = "new_acc_mode";
	public static final String OLD_ACC_MODE = "old_acc_mode";
	public static final String APP_NET_TYPE = "net_type";
	public static final String OLD_DTTYPE = "old_dttype";
	public static final String NEW_DTTYPE = "new_dttype";
	public static final String NEW_MUTISETID = "new_multisetid";
	public static final String OLD_MUTISETID = "old_multisetid";
    /**
     * error_code matches the error_code parameter of both reportFlowData and reportNetChange.
     */
    public static final String APP_ERROR_CODE = "error_code";
    public static final String APP_LIST_IS_CACHE = "applist_iscache ";
    public static final String APP_VPN_STATUS = "vpn_status";// VPN连接状态
    public static final String CLIENT_IP = "exclient_ip";
    public static final String XINGE_PUSH_TOKEN = "xg_token";

	/** 网络切换上报 */
	public static final String NET_CHAGE = "ino_change_net_p";
	/**
	 * Together with END_NET_SWITCH further down, the END_* values data_packet, wifi_packet and
	 * switch_wifi_4g equal parameter names of reportEndAccSpeed.
	 */
	public static final String END_VPN_STOP = "vpn_stop";
	public static final String END_DATA_PACKET = "data_packet";
	/**wifi包个数*/
	public static final String END_WIFI_PACKET = "wifi_packet";
	/**切换时间*/
	public static final String CHANGE_NET_TIME = "change_net_time";

	/**
	 * share_button is grouped apart from the other share_* keys, which sit with
	 * PVP_EFFECT_DATA_SHARE. Together they match the parameters of reportPvpShareData.
	 */
	public static final String PVP_DATA_SHARE_BUTTON = "share_button";
	/**
	 * speedip has no underscore, while PVP_SPEED_IP holds speed_ip. They are two separate keys and
	 * cannot be swapped for each other.
	 */
	public static final String SPEED_IP = "speedip";
	public static final String SPEED_OFFSET_TIME = "speed_offset_time";
	/**
	 * bind2mobile_error is not the same value as BIND_MOBILE_ERRNO's bindfd2mobile_errno. Despite
	 * the similar names, the two constants are not interchangeable.
	 */
	public static final String BIND_MOBILE_ERROR = "bind2mobile_error";
	public static final String MESSAGE_REQUEST_ERRNO = "message_req_errno";
	public static final String APP_GETMESSAGE_ERROR_CODE = "message_errno";
	public static final String DIRECT_AVG = "direct_avg";
	public static final String FORWARD_AVG = "forward_avg";
	public static final String KARTIN_DECR = "kartin_decr";
	public static final String INIT_TOTAL_KARTIN_RATE = "init_total_kartin_rate";
	public static final String CONFIGS = "configs";

	public static final String EXCEPTION_REQ_ERROR_CODE = "exception_req_error_code";

	public static final String APP_DEV_KEY = "devkey";
	public static final String APP_DEV_ID = "devid";
	public static final String APP_USER_ID = "userid";

	public static final String DATA_CHANNEL_NET_INFO = "data_channel_net_info";
	public static final String WIFI_CHANNEL_NET_INFO = "wifi_channel_net_info";
	public static final String OPEN_CLOSE_COUNT = "open_close_count";
	public static final String OPEN_CLOSE_DURATION = "open_close_duration";
	public static final String REMOTE_SAVE_TOTAL_COUNT = "remote_save_total_count";
	public static final String SUCCESS_FAIL_SYNC = "success_fail_sync";
	public static final String ABOVE_MAX_OPEN_DURATION_COUNT = "above_max_open_duration_count";
	public static final String PVP_START_TIME = "pvp_start_time";
	public static final String PVP_END_TIME = "pvp_end_time";
	public static final String KARTIN_RATES = "kartin_rates";

	public static final String NEW_CLIENTKEY = "ino_start_acc_ck_p";
	/**
	 * clientkey matches the clientkey parameter of reportStartAccClientkey. The TCP key differs
	 * from it only by its _tcp suffix.
	 */
	public static final String START_ACC_UDP_CLIENTKEY = "clientkey";
	public static final String START_ACC_TCP_CLIENTKEY = "clientkey_tcp";
	public static final String START_ACC_CLIENTKEY_IS_REFRESH = "isrefresh";
	public static final String VPN_IS_AVAILABLE = "vpn_ip";
	
	public static final String TEST_SPEED_NET = "net";
	/**
	 * minor_high_delay is kept apart from TEST_SPEED_HIGH_MAJOR_DELAY, which appears with the
	 * other major and minor keys. Both values are parameter names of reportTestSpeedData.
	 */
	public static final String TEST_SPEED_HIGH_MINOR_DELAY = "minor_high_delay";
	public static final String TEST_SPEED_TERMINALS = "terminals";

	/**
	 * about_num, term_service_num, speed_mode_num and update_num equal parameter names of
	 * OKReportHelper.reportMyMenu.
	 */
	public static final String MY_ABOUT_NUM = "about_num";
	public static final String MY_TERM_SERVICE_NUM = "term_service_num";
	public static final String MY_SPEED_MODE_NUM ="speed_mode_num";
	public static final String MY_VER_UPDATE_NUM = "version_update_num";
	public static final String MY_NET_INFO_NUM = "net_info_num";
	public static final String MY_UPDATE_NUM = "update_num";

	public static final String TEST_SPEED_PUSH_IP = "push_ip";
	// 无线模块mac地址
	public static final String BLUETOOTH_MAC_ADDR = "bluetooth_mac";
	public static final String END_NET_SWITCH = "switch_wifi_4g";
	
	
	public static final String  BIND_MOBILE_ERRNO = "bindfd2mobile_errno";
	// ip列表个数
	public static final String IPLIST_CNT = "iplist_cnt";
	public static final String START_PROXY_ERRNO = "proxy_errno";
	public static final String START_SPEEDIP_ERRNO = "speed_errno";
	public static final String START_QOS_FIRST_ERRNO  = "qos_1f_errno";
	public static final String START_QOS_SECOND_ERRNO  = "qos_2f_errno";
	public static final String START_IPLIST_ERRNO = "iplist_errno";

    public static final String ACC_EFFECT = "acc_effect";
    public static final String NET_EFFECT = "net_effect";
    public static final String SINGLE_WIFI = "single_wifi";
    public static final String PVP_PERFORMANCE_NUM = "pvp_performance_num";
    public static final String PVP_DETAIL_NUM = "pvp_detail_num";
    
    public static final String SAVE_TOATAL_PKG = "save_total_pkg";
    
    
    public static final String START_ACC_SPEED_MODE = "acc_speed_mode";
    
    
    public static final String GAME_INFO = "ino_game_info_p";
 
    public static final String START_SINGLE_CHANNEL_ERROR_CODE = "acc_single_channel_error_code";
    
    /** 测速结果上报*/
    public static final String GAME_TEST_SPEED = "ino_game_check_net_p";
    /**
     * Like TEST_SPEED_RESULT_DETAIL, TEST_SPEED_START_TIME, TEST_SPEED_FLOW, TEST_SPEED_MEMORY and
     * TEST_SPEED_BATTERY below, this value is a parameter name of reportTestSpeedData.
     */
    public static final String TEST_SPEED_RESULT = "check_result";
    public static final String TEST_SPEED_RESULT_DETAIL = "check_result_detail";
    public static final String TEST_SPEED_START_TIME = "check_start_time";
    public static final String TEST_SPEED_SIGNAL= "signal";
    public static final String TEST_SPEED_FLOW= "network_flow";     
    public static final String TEST_SPEED_MEMORY= "memory";
    public static final String TEST_SPEED_BATTERY= "battery";
    /**
     * acc_result is also the name of reportStartAccClientkey's acc_result parameter.
     */
    public static final String START_ACC_SPEED_RESULT = "acc_result";
    public static final String GAME_ID = "game_appid";
    
    public static final String TEST_SPEED_EXPORT_DELAY= "export_delay";
    public static final String TEST_SPEED_ROUTER_DELAY= "router_delay";
    public static final String TEST_SPEED_DOMAIN_DELAY="domain_delay";
    public static final String TEST_SPEED_DOWN_PACKET="down_packet";
    public static final String TEST_SPEED_LOST_DOWN="lost_down";
    public static final String TEST_SPEED_HIGH_DELAY="high_delay";
    public static final String TEST_SPEED_UP_PACKET="up_packet";
    public static final String TEST_SPEED_SERVER_DELAY="server_delay";
    /**
     * The value is send_interval, the same as the reportTestSpeedData parameter of that name.
     */
    public static final String TEST_SPEED_SEED_INTERVAL="send_interval";
    
    public static final String TEST_SPEED_LOST_UP="up_lost";
    public static final String TEST_SPEED_MAJOR_LOST_DOWN="major_down_lost";
    
    public static final String TEST_SPEED_MAJOR_LOST_UP="major_up_lost";
    public static final String TEST_SPEED_MINOR_LOST_DOWN="minor_down_lost";
    public static final String TEST_SPEED_MINOR_LOST_UP="minor_up_lost";
    public static final String TEST_SPEED_HIGH_MAJOR_DELAY = "major_high_delay";
    public static final String TEST_SPEED_MAJOR_SERVER_DELAY = "major_server_delay";
    public static final String TEST_SPEED_MINOR_SERVER_DELAY = "minor_server_delay";
    /**
     * These four wifi/mobile speed-ip and delay-offset values close the parameter list of
     * reportTestSpeedData, just before uuid.
     */
    public static final String TEST_SPEED_WIFI_SPEED_IP = "wifi_speed_ip";
    public static final String TEST_SPEED_WIFI_DELAY_OFFSET = "wifi_delay_offset";
    public static final String TEST_SPEED_MOBILE_SPEED_IP = "mobile_speed_ip";
    public static final String TEST_SPEED_MOBILE_DELAY_OFFSET = "mobile_delay_offset";
    

	public static final String STARTSPEED = "ino_start_acc_speed_p";
	public static final String ENDSPEED = "ino_end_acc_speed_p";
	/**
	 * acc_start_time pairs with END_GAME_TIME at the end of the class, whose value is
	 * acc_stop_time.
	 */
	public static final String START_ACC_SPEED_TIME = "acc_start_time";
	public static final String START_ACC_MASTER_NET = "master_net";
	public static final String START_ACC_SLAVE_NET = "slave_net";
	public static final String START_ACC_MASTER_CLB = "master_clb";
	public static final String START_ACC_SLAVE_CLB = "slave_clb";
	public static final String START_ACC_DST_IP = "dst_ip";
	/**
	 * mutisetid has no l, while NEW_MUTISETID, OLD_MUTISETID and MOBILE_MUTISETID hold multisetid
	 * forms. Matching on the text treats these as different keys.
	 */
	public static final String START_ACC_MUTISETID = "mutisetid";
	public static final String START_ACC_TYPE = "type";

    /** 上行总数据包个数 */
    public static final String SEND_COUNT_PER_SECOND = "udp_send_pcks";
    /** 上行总数据包长度 */
    public static final String SEND_BYTE_PER_SECOND = "udp_send_byte";
    /** 下行总数据包个数 */
    public static final String RECV_COUNT_PER_SECOND = "udp_recv_pcks";
    /** 下行总数据包长度 */
    public static final String RECV_BYTE_PER_SECOND = "udp_recv_byte";
    /** 上行wifi包个数 */
    public static final String WIFI_SEND_COUNT_PER_SECOND = "wifi_send_pcks";
    /** 上行wifi包长度 */
    public static final String WIFI_SEND_BYTE_PER_SECOND = "wifi_send_byte";
    /** 下行wifi包个数 */
    public static final String WIFI_RECV_COUNT_PER_SECOND = "wifi_recv_pcks";
    /** 下行wif包长度 */
    public static final String WIFI_RECV_BYTE_PER_SECOND = "wifi_recv_byte";

    /**
     * domain is the first parameter name of both reportGamePvpData and reportGameDomain.
     */
    public static final String DOMAIN = "domain";
    /**
     * Spelled the same as the parameter of OKReportUtil.splitNormalValue, which cuts a string into
     * pieces of at most SPLIT_LENGTH characters.
     */
    public static final String NORMAL_VALUE = "normalvalue";

    public static final String GAME_DOMAIN_REPORT = "ino_game_domain_p";
    

    public static final String PVPDATA = "ino_pvp_acc_speed_p";
    public static final String PVP_DATA_NUM = "pvp_data_num";
    public static final String PVP_DATA_TIME = "pvp_data_time";
    /**
     * pvp_data_share is also the first parameter name of reportPvpShareData.
     */
    public static final String PVP_DATA_SHARE = "pvp_data_share";
    public static final String PVP_DATA_BATCH_READ = "pvp_data_batch_read";
    public static final String PVP_SPEED_IP = "speed_ip";

    public static final String PVP_EFFECT_DATA_SHARE = "ino_pvp_data_share_p";
    /**
     * share_score, share_time, share_channel and share_result follow the parameter order of
     * reportPvpShareData after share_button.
     */
    public static final String PVP_DATA_SHARE_SCORE = "share_score";
    public static final String PVP_DATA_SHARE_TIME = "share_time";
    public static final String PVP_DATA_SHARE_CHANNEL = "share_channel";
    public static final String PVP_DATA_SHARE_RESULT = "share_result";
    
    
    /**
     * This key and the pvp_pcks counters below split packet counts into mobile and wifi, and into
     * send and receive.
     */
    public static final String MOBILE_MUTISETID = "mobile_multisetid";
    public static final String MOBILE_SEND_PVP_PCKS = "mobile_send_pvp_pcks";
    public static final String MOBILE_RECV_PVP_PCKS = "mobile_recv_pvp_pcks";
    public static final String WIFI_SEND_PVP_PCKS = "wifi_send_pvp_pcks";
    public static final String WIFI_RECV_PVP_PCKS = "wifi_recv_pvp_pcks";
    public static final String FLOW_DATA = "ino_flowdata_p";

  
    public static final String MY_TIME = "my_time";
    public static final String NETWORK_DIAGNOSE_CHECK = "ino_net_check_p";
    public static final String DNS_TIME = "dns_time";
    public static final String DELAYS_DIST = "delays_dist";

    public static final String OFFSET_CNT = "offset_cnt";

    public static final String DOMAIN_DNS = "ino_domain_dns_p";
    public static final String DEEP_CLEAR_CLICK = "deep_clear_click";// 深度清理点击
    public static final String DEEP_LEFT = "deep_left";// 深度清理剩余垃圾
    public static final String DEEP_CHECK_1 = "deep_check_1";// 深度清理第一次检测
    public static final String DEEP_CHECK_2 = "deep_check_2";// 深度清理第二次检测
    public static final String DEEP_CLEAR_OK = "deep_clear_ok";// 深度清理是否成功
    public static final String DEEP_CLEAR_END = "deep_clear_end";

    public static final String MY_MESSAGE = "ino_mine_and_massage_p";

    /**
     * message_time, message_id, message_isnew, message_item_num and message_button_num together
     * cover the five message parameters of reportMessage.
     */
    public static final String MESSAGE_TIME = "message_time";
    public static final String MESSAGE_ID = "message_id";
    public static final String MESSAGE_IS_NEW = "message_isnew";
    public static final String MESSAGE_ITEM_NUM="message_item_num";
    public static final String MESSAGE_BUTTON_NUM = "message_button_num";
    public static final String MESSAGE_PV_DATA_TIME = "pv_data_time";
    public static final String MESSAGE_PV_TYPE = "pv_type";
    public static final String MESSAGE_PV_VALUE = "pv";
    public static final String MY_KEEP_LIVE_NUM="keep_live_num";
    public static final String MY_KEEP_LIVE_DIALOG_CANCEL_NUM = "keep_live_dialog_cancel_num";
    public static final String MY_KEEP_LIVE_DIALOG_OK_NUM="keep_live_dialog_ok_num";
    public static final String MY_KEEP_LIVE_HELP_NUM="keep_live_help_num";
    public static final String MY_KEEP__LIVE_SETTING_NUM ="keep_live_setting_num";
    /**  我的模块 用户反馈*/
    public static final String MY_USER_QA="userqa_button";    
    
    public static final String REFRESH_BUTTON_NUM = "refresh_button_num";
    public static final String DATA_TYPE = "data_type";
    public static final String REFRESH_TIME = "refresh_time";

    /** 单双wifi切换上报*/
    public static final String MY_DUAL_WIFI_SWITCH="dual_wifi_switch";
    /**
     * Each MY_SETTINGS_* value below starts with this text, but every one is written out in full,
     * so editing this value leaves them unchanged.
     */
    public static final String MY_SETTINGS = "user_setting";
    public static final String MY_SETTINGS_AUTO_ACC="user_setting_auto_acc";
    public static final String MY_SETTINGS_CLEAN_MEMORY = "user_setting_clean_memory";
    public static final String MY_SETTINGS_PHONE_DISTRUB ="user_setting_phone_distrub";
    public static final String MY_SETTINGS_PHONE_DISTRUB_ACCING = "user_setting_phone_distrub_accing";
    public static final String MY_SETTINGS_END_CALL = "user_setting_end_call";
    public static final String MY_SETTINGS_NOTIFY_DISTRUB = "user_setting_notify_distrub";
    public static final String MY_SETTINGS_NOTIFY_DISTRUB_NOT_CLOSE="user_setting_notify_distrub_not_close";
    public static final String MY_SETTINGS_CANCEL_NOTIFY = "user_setting_cancel_notify";
    public static final String MY_SETTINGS_DOUBLE_SEND = "user_setting_double_send";
    
    /** 下拉刷新次数上报*/
    public static final String DOWN_REFRESH_NUM = "down_refresh_num";

    /**
     * Counterpart of START_ACC_SPEED_TIME, which holds acc_start_time.
     */
    public static final String END_GAME_TIME = "acc_stop_time";

}
