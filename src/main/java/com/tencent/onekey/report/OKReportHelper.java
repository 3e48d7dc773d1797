/*
 * Passes click and clean events on to com.tencent.mna.report.MnaReportHelper by reflection,
 * logging each attempt and catching any Exception so the caller never sees a failure. Only
 * reportClickEvent and reportCleanEvent do any work. Every other report method has an empty body,
 * and both onUserAction overloads return false. Calls share no state: each forwarding call looks
 * up the class, the method and a new instance again.
 */
package com.tencent.onekey.report;

import com.tencent.onekey.util.OKLogUtil;

import java.lang.reflect.Method;
import java.util.Map;

import org.json.JSONObject;

public class OKReportHelper {
	/**
	 * Looks up MnaReportHelper in another package by reflection on every call, so this class builds
	 * without it; the target method must take exactly eight String parameters in this order.
	 */
	public static void reportClickEvent(String first,String type, String data,String fourth, String fifth, String sixth, String seventh, String eighth) {
		// Logged before the reflective lookup, so the entry appears even when forwarding then
		// fails.
		OKLogUtil.d("report123", "上报数据-->类型：" + type + "#数据：" + data);
		try {  
	           // If the class is not in the app, Class.forName throws ClassNotFoundException. The
	           // catch below handles it and the event is dropped after logging.
	           Class<?> ReportHelperClass = Class.forName("com.tencent.mna.report.MnaReportHelper");  
	            // getDeclaredMethod finds only methods declared on that class itself, not
	            // inherited ones, and the parameter types must match exactly.
	            Method cleanMethod = ReportHelperClass.getDeclaredMethod("reportClickEvent",String.class,String.class, String.class,String.class,String.class,String.class,String.class,String.class);  
	            // newInstance needs an accessible no-argument constructor. A new object is created
	            // for every report, so no instance state carries over between reports made this
	            // way.
	            Object reportObj = ReportHelperClass.newInstance();  
	            // Arguments go across by position, in the same order as this method's parameters,
	            // and null Strings are passed through as null.
	            cleanMethod.invoke(reportObj,first,type,data,fourth,fifth,sixth,seventh,eighth);
	            OKLogUtil.d("reportClickEvent反射调用成功:" + type);
	        } catch (Exception e) {  
	           OKLogUtil.d("reportClickEvent反射调用出错:" + e.getMessage());
	           e.printStackTrace();
	        }
			
	}
	/**
	 * Uses the same reflective steps as reportClickEvent, but resolves a reportCleanEvent method
	 * on the same class that takes four Strings.
	 */
	public static void reportCleanEvent(String first,String type, String data,String fourth) {
		OKLogUtil.d("report234", "上报数据-->类型：" + type + "#数据：" + data);
		try {  
	           Class<?> ReportHelperClass = Class.forName("com.tencent.mna.report.MnaReportHelper");  
	            Method cleanMethod = ReportHelperClass.getDeclaredMethod("reportCleanEvent",String.class,String.class, String.class,String.class);  
	            Object reportObj = ReportHelperClass.newInstance();  
	            cleanMethod.invoke(reportObj,first,type,data,fourth);
	            OKLogUtil.d("reportClickEvent反射调用成功:" + type);
	        } catch (Exception e) {  
	           OKLogUtil.d("reportClickEvent反射调用出错:" + e.getMessage());
	           e.printStackTrace();
	        }
			
	}
	/**
	 * Always returns false without doing anything. params is never read, so null is accepted.
	 */
	public static boolean onUserAction(String actionName, Map<String, String> params) {
		
		return false;
	}

	/**
	 * Does nothing; both arguments are ignored.
	 */
	public static void reportClickEventWithName(String event,String name) {
		
			
	}


	/**
	 * Empty body: none of the sixteen values is recorded or passed on. clientkey and acc_result
	 * have the same names as key values in OKReportType.
	 */
	public static void reportStartAccClientkey(String netType, String appName, String ip, String clb,
			String dttype, String uuid, String clientkey,
			String multisetid, String errorCode, String type,
			String isRefresh, String proxyErrno, String timestamp,
			String version, String acc_result,String errmsg) {
		
	}



	/**
	 * Does nothing. Its parameter names equal OKReportType values such as udp_send_pcks,
	 * wifi_recv_byte and iplist_cnt.
	 */
	public static void reportStartAccSpeed(String netType, String ip,
			String dttype, String speed, String udp_recv_byte,
			String udp_recv_pcks, String udp_send_byte,
			String udp_send_pcks, String wifi_recv_byte,
			String wifi_recv_pcks, String wifi_send_byte,
			String wifi_send_pcks, String iplist_cnt, String uuid,
			String timestamp, String starttime) {
		
	}

	/**
	 * Does nothing, and the three boolean flags are ignored as well.
	 */
	public static void reportEndAccSpeed(String netType,String clb, String up_db_byte,
			String up_db_pcks, String down_db_byte,
			String down_db_pcks, String uuid, boolean is_auto,
			boolean escape90sProtect, boolean iscallStateIdle,
			String switch_wifi_4g, String data_packet, String wifi_packet,
			String errorCode, String timestamp, String starttime) {
		
	}



	/**
	 * Does nothing. The five message_* parameters share their names with the MESSAGE_* key values
	 * in OKReportType.
	 */
	public static void reportMessage(String uuid, String message_id,
			String message_isnew, String message_time,
			String message_item_num, String message_button_num) {
		
	}



	/**
	 * Does nothing. The map is never read, so null or an empty map behave the same.
	 */
	public static void reportDomainList(Map<String, String> domainlist) {
		
	}



	/**
	 * Does nothing, including with loss_point_data, which is never read.
	 */
	public static void reportGamePvpData(String domain, String ip, String delay_ms,
			String losspk_rate, String is_game_domain, String up_receive_pcks,
			String udp_recv_pcks, String udp_send_pcks,
			String delayms_above_50,String delayms_above_100, String delayms_above_150,
			String delayms_above_200, String losspk_above_1,
			String losspk_above_3, String close_max_delayms, String top_delay_list,
			String top_packet_loss_list, JSONObject loss_point_data, String battery,
			String cpu_occupy, String memory,
			String uuid, String version, String timestamp) {
		
	}


	/**
	 * Does nothing with the packet counts it receives.
	 */
	public static void reportPvpData(String up_receive_pcks, String udp_recv_pcks,
			String udp_send_pcks, String uuid, String timestamp) {
		
	}

	/**
	 * Does nothing. pvp_data_share and the share_* parameter names equal PVP_DATA_SHARE and the
	 * PVP_DATA_SHARE_* values in OKReportType.
	 */
	public static void reportPvpShareData(String pvp_data_share, String share_button,
			String share_score, String share_time, String share_channel,
			String share_result, String uuid, String version, String timestamp) {
		
	}
	/**
	 * Does nothing; domain, appname and appid are ignored.
	 */
	public static void reportGameDomain(String domain, String appname, String appid) {
		
	}

	/**
	 * Does nothing with the diagnosis values.
	 */
	public static void reportDiagnoseData(String errno, String time, String revbps, String losspcks,
			String downlossratie, String netdelay, String downdelay10,
			String uuid) {
		
	}


	/**
	 * Does nothing. Many parameter names equal TEST_SPEED_* values in OKReportType, for example
	 * export_delay, server_delay and wifi_speed_ip.
	 */
	public static void reportTestSpeedData(String battery, String network_flow, String memory,
			String signal_strength, String check_start_time,
			String check_result, String check_result_detail,
			String export_delay, String router_delay, String domain_delay, String down_packet,
			String lost_down, String high_delay, String std_delay, String send_interval, String server_delay,
			String down_lost_pcks, String up_lost_pcks, String major_down_lost_pcks,
			String minor_down_lost_pcks, String major_up_lost_pcks,
			String minor_up_lost_pcks, String major_high_delay,
			String minor_high_delay, String major_server_delay, String minor_server_delay,
			String wifi_speed_ip,
			String wifi_delay_offset, String mobile_speed_ip,
			String mobile_delay_offset, String uuid) {
		
	}

	/**
	 * Does nothing with the game information.
	 */
	public static void reportGameInfo(String appid, String domin, String ip,
			String count, String isp, String distance, String uuid) {
		
	}

	/**
	 * Does nothing. about_num, speed_mode_num, term_service_num and update_num match MY_* values
	 * in OKReportType.
	 */
	public static void reportMyMenu(String dtType, String dttype_new, String netinfo,
			String about_num, String speed_mode_num,
			String term_service_num, String update_num, String ver_update_num) {
		
	}


	/**
	 * Does nothing. dual_wifi_switch matches MY_DUAL_WIFI_SWITCH in OKReportType.
	 */
	public static void reportFlowData(String flow_data_4g, String flow_data_wifi, String fore_flow_data_4g,
			String fore_flow_data_wifi, String dual_wifi_switch,
			String acc_active, String status, String error_code,
			String old_dttype, String new_dttype, String acc_timestamp,
			String active_timestamp, String uuid, String timestamp) {
		
	}


	/**
	 * Does nothing with the old and new network details.
	 */
	public static void reportNetChange(String net_type, String old_dt_type, String new_dt_type,
			String old_logical_type, String new_logical_type, String old_master_ip,
			String old_slave_ip, String new_master_ip, String new_slave_ip,
			String multisetid, String is_success, String switch_step,
			String error_code, String uuid, String timestamp) {
		
	}


	/**
	 * Does nothing. platform and rdm match APP_PLATFORM and APP_PUBLISH_CHANNEL.
	 */
	public static void reportAppStart(String init_error_code, String get_error_code,
			String appversion, String platform, String rdm, String timestamp,
			String uuid) {
		
	}

    /**
     * Overload with two extra flags. Like the two-argument form, it always returns false and
     * ignores every argument.
     */
    public static boolean onUserAction(String actionName, Map<String, String> append, boolean isSpecialType,
            boolean openPermissionSetting) {
		
		return false;
	}

	/**
	 * Does nothing with the counts it receives.
	 */
	public static void reportRefreshUI(String first, String dt_type, String wifi_num, String sim_num) {
		
	}


	
}
