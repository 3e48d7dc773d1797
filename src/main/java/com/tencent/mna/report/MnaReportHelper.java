/*
 * Builds analytics event payloads as string maps and hands them to EventReporter.send. Each public
 * report method fills a fresh HashMap with its own keys, or takes the caller's map, and ends in
 * the four-argument reportEvent. That method first calls addPublicSegment, so every event sent
 * through this class also carries app, network and client-IP fields. Those fields are read from
 * ReportEntity's static state at the moment of sending. Several helpers fill in the current time
 * in seconds and a fixed "-1000" for values they are not given. The class keeps no state of its
 * own, so its methods need no particular call order.
 */
package com.tencent.mna.report;

import com.tencent.mna.api.MnaCloudHelper;
import com.tencent.mna.lib.devices.MobileUtil;
import com.tencent.mna.unicom.UnicomOrderManager;
import com.tencent.mna.video.ListPlayer;
import com.tencent.mna.zhixin.ZhixinInfo;
import com.tencent.mocmna.framework.MnaContext;

import java.util.HashMap;
import java.util.Map;

import unnamed.LogHelper2;
import unnamed.EventReporter;

/**
 * All members are static, so callers use the class without creating an instance.
 */
public class MnaReportHelper {

    /**
     * Puts the shared fields straight into the caller's map after the event-specific keys are
     * already there. As a result, an event key named app_id, net_type, vpn_ip, xg_token,
     * single_wifi, exclient_ip, phoneno or uuid is overwritten by these values. Each value is read
     * when this runs, not when the map was created. A null map throws NullPointerException on the
     * first put.
     */
    private static void addPublicSegment(Map<String, String> data) {
        data.put("app_id", String.valueOf(MnaCloudHelper.INSTANCE.getAppid()));
        data.put("net_type", ReportEntity.sNetworkType);
        data.put("vpn_ip", ReportEntity.sVpnIp);
        // xg_token is not taken from any state; it is the fixed string "-1000" on every event.
        data.put("xg_token", "-1000");
        data.put("single_wifi", ReportEntity.sSingleWiFi);
        // Joins the main and vice client IPs with an underscore. With both fields at their
        // defaults this gives "-1000_-1000". A null field turns into the text "null" through
        // string concatenation.
        data.put("exclient_ip", ReportEntity.sMainClientIp + "_" + ReportEntity.sViceClientIp);

        data.put("phoneno", UnicomOrderManager.getInstance().getUserTypeReportString());


        // The uuid key is added only when ZhixinInfo.isZhixin() is true; otherwise the key is
        // absent rather than set to a placeholder. reportTestSpeedData does the reverse for pcell,
        // looking it up only when isZhixin() is false.
        if (ZhixinInfo.isZhixin()) {
            data.put("uuid", MobileUtil.getIMEI(MnaContext.INSTANCE.getApplicationContext()));
        }
    }

    /**
     * Default path for nearly every helper in this class: both isRealTime and isToQcloud are
     * passed as true.
     */
    public static void reportEvent(String eventName, Map<String, String> data) {
        reportEvent(eventName, data, true, true);
    }

    /**
     * Changes data in place before sending, so the public segment must be added before
     * EventReporter.send for the event to carry it. Callers that pass their own map, such as
     * reportDomainList and reportSDKData, find the public keys in that map afterwards.
     */
    public static void reportEvent(String eventName, Map<String, String> data, boolean isRealTime, boolean isToQcloud) {
        addPublicSegment(data);
        EventReporter.send(eventName, data, isRealTime, isToQcloud);
    }

    public static void reportAppStart(String appStartMode, String appStartTime, String vpnStatus,
                                      String firstErrno, String getErrno, String messageErrno, String applistIsCache
    ) {
        // platform and error_code are fixed to "0" no matter what the arguments are. The other
        // values go in exactly as given.
        Map<String, String> data = new HashMap<>();
        data.put("app_start_mode", appStartMode);
        data.put("app_start_time", appStartTime);
        data.put("vpn_status", vpnStatus);
        data.put("platform", "0");
        data.put("error_code", "0");
        data.put("first_errno", firstErrno);
        data.put("get_errno", getErrno);
        data.put("message_errno", messageErrno);
        data.put("applist_iscache ", applistIsCache);
        reportEvent("ino_startapp_p", data);
    }

    public static void reportRefreshUI(String refreshButtonNum, String downRefreshNum, String refreshTime, String errorCode) {
        // Arguments are stored without checks or defaults. HashMap accepts null values, so a null
        // argument is sent on as a null entry instead of failing here.
        Map<String, String> data = new HashMap<>();
        data.put("refresh_time", refreshTime);
        data.put("refresh_button_num", refreshButtonNum);
        data.put("down_refresh_num", downRefreshNum);
        data.put("error_code", errorCode);
        reportEvent("ino_start_acc_speed_p", data);
    }

    /**
     * reportPvpData, reportMyMenu, reportMessage, reportClickEvent and reportUserPraise all send
     * under the same event name. Their payloads differ only in which keys are present.
     */
    public static void reportPvpData(String pvpDataNum, String pvpDetailNum, String pvpPerformanceNum, String pvpDataTime, String errorCode) {
        Map<String, String> data = new HashMap<>();
        data.put("pvp_data_num", pvpDataNum);
        data.put("pvp_detail_num", pvpDetailNum);
        data.put("pvp_performance_num", pvpPerformanceNum);
        data.put("pvp_data_time", pvpDataTime);
        data.put("error_code", errorCode);
        reportEvent("ino_mine_and_massage_p", data);
    }

    public static void reportMyMenu(String speedModeNum, String netInfoNum, String versionUpdateNum, String updateNum, String termServiceNum, String aboutNum, String myTime, String errorCode) {
        Map<String, String> data = new HashMap<>();
        data.put("speed_mode_num", speedModeNum);
        data.put("net_info_num", netInfoNum);
        data.put("version_update_num", versionUpdateNum);
        data.put("update_num", updateNum);
        data.put("term_service_num", termServiceNum);
        data.put("about_num", aboutNum);
        data.put("my_time", myTime);
        data.put("error_code", errorCode);
        reportEvent("ino_mine_and_massage_p", data);
    }

    public static void reportMessage(String messageButtonNum, String messageId, String messageTime, String messageItemNum, String messageIsnew, String messageReqErrno) {
        Map<String, String> data = new HashMap<>();
        data.put("message_button_num", messageButtonNum);
        data.put("message_id", messageId);
        data.put("message_time", messageTime);
        data.put("message_item_num", messageItemNum);
        data.put("message_req_errno", messageReqErrno);
        data.put("message_isnew", messageIsnew);
        reportEvent("ino_mine_and_massage_p", data);
    }

    /**
     * 上报“ino_mine_and_massage_p”
     */
    public static void reportClickEvent(String pvDataTime, String pvType, String pv, String messageButtonNum, String messageId, String messageItemNum, String messageIsnew, String messageReqErrno) {
        // Delegates to the nine-argument reportEvent with a fixed event name. That builder also
        // adds acc_start_time from ReportEntity, which this method's arguments do not supply.
        reportEvent("ino_mine_and_massage_p", pvDataTime, pvType, pv, messageButtonNum, messageId, messageItemNum, messageIsnew, messageReqErrno);
    }

    /**
     * 数据清理功能
     *
     * @param event_type
     * @param event_info
     * @param report_time
     * @param error_no
     */
    public static void reportCleanEvent(String report_time, String event_type, String event_info, String error_no) {
        // The four values are sent as given under the feature-report event name. The first
        // parameter is report_time, so callers must pass arguments in the signature's order, not
        // the order of the doc tags.
        Map<String, String> data = new HashMap<>();
        data.put("event_type", event_type);
        data.put("event_info", event_info);
        data.put("report_time", report_time);
        data.put("error_no", error_no);
        reportEvent("ino_featrue_report", data);
    }

    /**
     * Shared builder for page-view style events, with the event name chosen by the caller. Besides
     * the caller's values it adds acc_start_time from ReportEntity.sAccStartTime. That is whatever
     * value was last assigned there, or "-1000" if nothing has assigned it yet.
     */
    public static void reportEvent(String eventName, String pvDataTime, String pvType, String pv, String messageButtonNum, String messageId, String messageItemNum, String messageIsnew, String messageReqErrno) {
        Map<String, String> data = new HashMap<>();
        data.put("pv_type", pvType);
        data.put("pv", pv);
        data.put("pv_data_time", pvDataTime);
        data.put("acc_start_time", ReportEntity.sAccStartTime);
        data.put("message_button_num", messageButtonNum);
        data.put("message_id", messageId);
        data.put("message_item_num", messageItemNum);
        data.put("message_req_errno", messageReqErrno);
        data.put("message_isnew", messageIsnew);
        reportEvent(eventName, data);
    }

    //用户好评上报
    public static void reportUserPraise(String messageId, String messageScene) {
        Map<String, String> data = new HashMap<>();
        // pv_type is fixed, and pv carries the channel ID from MnaContext instead of a count.
        // Consumers tell this praise event apart from the other events sharing its name by these
        // two fields.
        data.put("pv_type", "beg_good_comment");
        data.put("pv", MnaContext.INSTANCE.getChannelID());
        data.put("message_id", messageId);
        data.put("message_scene", messageScene);
        reportEvent("ino_mine_and_massage_p", data);
    }

    public static void reportClickEventWithName(String buttonName, String messageReqErrno) {
        // Logs the button name at debug level before building the event, so each reported click
        // shows up in the debug log.
        LogHelper2.logDebug("Report -> " + buttonName);
        // Integer division turns milliseconds into whole seconds; for example, 1234567 ms becomes
        // "1234". buttonName becomes pv_type and pv is fixed at "1". Button number, message id,
        // item number and is-new flag are all set to "-1000", and only messageReqErrno comes from
        // the caller.
        reportClickEvent(String.valueOf(System.currentTimeMillis() / 1000), buttonName, "1", "-1000", "-1000", "-1000", "-1000", messageReqErrno);
    }

    /**
     * 加速点上报
     *
     * @param game_appid
     * @param acc_start_time
     * @param acc_speed_mode
     * @param pvp_start_time 对局开始时间
     * @param clientkey
     * @param clientkey_tcp
     * @param isrefresh      是否刷新
     * @param type           区分联云加速和独立加速
     * @param multisetid     网络标识
     * @param dst_ip
     * @param master_net
     * @param slave_net
     * @param master_clb
     * @param slave_clb
     * @param bindfd2mobile_errno
     * @param speed_ip
     */
    public static void reportStartAccClientkey(String game_appid, String acc_start_time, String acc_speed_mode, String pvp_start_time,
                                               String clientkey, String clientkey_tcp, String isrefresh, String type,
                                               String multisetid, String dst_ip, String master_net, String slave_net,
                                               String master_clb, String slave_clb, String bindfd2mobile_errno,String speed_ip) {
        // Every argument goes through unchanged under a key matching its name. The one exception
        // is multisetid, which is stored under the key "mutisetid" spelled exactly that way.
        Map<String, String> data = new HashMap<>();
        data.put("game_appid", game_appid);
        data.put("acc_start_time", acc_start_time);
        data.put("acc_speed_mode", acc_speed_mode);
        data.put("pvp_start_time", pvp_start_time);
        data.put("clientkey", clientkey);
        data.put("clientkey_tcp", clientkey_tcp);
        data.put("isrefresh", isrefresh);
        data.put("type", type);
        data.put("mutisetid", multisetid);
        data.put("dst_ip", dst_ip);
        data.put("master_net", master_net);
        data.put("slave_net", slave_net);
        data.put("master_clb", master_clb);
        data.put("slave_clb", slave_clb);
        data.put("bindfd2mobile_errno", bindfd2mobile_errno);
        data.put("speed_ip", speed_ip);
        reportEvent("ino_start_acc_ck_p", data);
    }

    /**
     * 对局结束上报.
     *
     * @param game_appid
     * @param acc_start_time
     * @param pvp_start_time 对局开始时间
     * @param pvp_end_time   对局结束时间
     * @param send_pcks      发送包数
     * @param recv_pcks      收到包数
     * @param send_byte      发送字节
     * @param recv_byte      收到字节
     * @param clientkey
     * @param isrefresh      是否刷新
     * @param offset_cnt     断流次数 (直连转发切换数)
     * @param speed_offset_time 延迟方差
     */
    public static void reportFlowData(String game_appid, String acc_start_time, String pvp_start_time, String pvp_end_time,
                                      String send_pcks, String recv_pcks, String send_byte, String recv_byte, String wifi_recv_pcks, String wifi_recv_byte, String clientkey, String isrefresh, String offset_cnt, String speed_offset_time) {
        // Each packet and byte count gets a trailing semicolon; for example, send_pcks "120"
        // becomes "120;", and a null becomes "null;". The wifi_send_pcks and wifi_send_byte keys
        // take the same send_pcks and send_byte arguments as the udp keys. Only the receive side
        // has separate wifi arguments.
        Map<String, String> data = new HashMap<>();
        data.put("game_appid", game_appid);
        data.put("acc_start_time", acc_start_time);
        data.put("udp_send_pcks", send_pcks + ";");
        data.put("udp_recv_pcks", recv_pcks + ";");
        data.put("udp_send_byte", send_byte + ";");
        data.put("udp_recv_byte", recv_byte + ";");
        data.put("wifi_send_pcks", send_pcks + ";");
        data.put("wifi_recv_pcks", wifi_recv_pcks + ";");
        data.put("wifi_send_byte", send_byte + ";");
        data.put("wifi_recv_byte", wifi_recv_byte + ";");
        data.put("clientkey", clientkey);
        data.put("isrefresh", isrefresh);
        data.put("pvp_start_time", pvp_start_time);
        data.put("pvp_end_time", pvp_end_time);
        data.put("offset_cnt", offset_cnt);
        data.put("speed_offset_time", speed_offset_time);
        reportEvent("ino_flowdata_p", data);
    }

    /**
     * 对局分享
     *
     * @param app_start_time
     * @param game_appid
     * @param acc_speed_mode
     * @param pvp_start_time 对局开始时间
     * @param share_time     分享时间
     * @param share_button   分享按钮
     * @param share_channel  分享渠道
     * @param share_result   分享结果  -1成功 ，非-1错误码
     * @param share_score
     */
    public static void reportPvpShareData(String app_start_time, String game_appid, String acc_speed_mode,
                                          String pvp_start_time, String share_time, String share_button, String share_channel, String share_result, String share_score) {
        // All nine values are passed through as strings. share_result is not interpreted here, so
        // its success or error meaning is left to whoever reads the event.
        Map<String, String> data = new HashMap<>();
        data.put("app_start_time", app_start_time);
        data.put("game_appid", game_appid);
        data.put("acc_speed_mode", acc_speed_mode);
        data.put("pvp_start_time", pvp_start_time);
        data.put("share_time", share_time);
        data.put("share_button", share_button);
        data.put("share_channel", share_channel);
        data.put("share_result", share_result);
        data.put("share_score", share_score);
        reportEvent("ino_pvp_data_share_p", data);
    }

    /**
     * 游戏检测
     *
     * @param app_start_time
     * @param check_result
     * @param check_result_detail
     * @param check_start_time
     * @param server_delay
     * @param high_delay
     * @param up_packet
     * @param up_lost
     * @param lost_down
     * @param down_packet
     * @param router_delay
     * @param terminals
     * @param export_delay
     * @param signal
     * @param memory
     * @param network_flow
     * @param net
     */
    public static void reportTestSpeedData(String app_start_time, String check_result, String check_result_detail,
                                           String check_start_time, String server_delay, String major_server_delay, String minor_server_delay,
                                           String high_delay, String major_high_delay, String minor_high_delay,
                                           String up_packet, String up_lost,
                                           String major_up_lost, String minor_up_lost,
                                           String lost_down, String major_down_lost,
                                           String minor_down_lost, String down_packet,
                                           String router_delay, String terminals, String export_delay, String signal,
                                           String memory, String network_flow, String net, String wifi_speed_ip, String mobile_speed_ip, String push_ip, String send_interval,String wifi_delay_offset,String mobile_delay_offset) {
        // Almost every field is a direct copy of an argument with the same name. Only pcell is
        // computed inside this method.
        Map<String, String> data = new HashMap<>();
        data.put("app_start_time", app_start_time);
        data.put("check_result", check_result);
        data.put("check_result_detail", check_result_detail);
        data.put("check_start_time", check_start_time);
        data.put("server_delay", server_delay);
        data.put("major_server_delay", major_server_delay);
        data.put("minor_server_delay", minor_server_delay);
        data.put("high_delay", high_delay);
        data.put("major_high_delay", major_high_delay);
        data.put("minor_high_delay", minor_high_delay);
        data.put("up_packet", up_packet);
        data.put("up_lost", up_lost);
        data.put("major_up_lost", major_up_lost);
        data.put("minor_up_lost", minor_up_lost);
        data.put("lost_down", lost_down);
        data.put("major_down_lost", major_down_lost);
        data.put("minor_down_lost", minor_down_lost);
        data.put("down_packet", down_packet);
        data.put("router_delay", router_delay);
        data.put("terminals", terminals);
        data.put("export_delay", export_delay);
        data.put("signal", signal);
        data.put("memory", memory);
        data.put("network_flow", network_flow);
        data.put("net", net);
        data.put("wifi_speed_ip", wifi_speed_ip);
        data.put("mobile_speed_ip", mobile_speed_ip);
        data.put("push_ip", push_ip);

        data.put("send_interval", send_interval);
        data.put("wifi_delay_offset", wifi_delay_offset);
        data.put("mobile_delay_offset", mobile_delay_offset);

        // The phone cell info is queried from the device only when isZhixin() is false; otherwise
        // pcell is the fixed "-1000". This is the opposite condition to the one addPublicSegment
        // uses for uuid.
        data.put("pcell", !ZhixinInfo.isZhixin() ? MobileUtil.getPhoneCellInfo(MnaContext.INSTANCE.getApplicationContext()) : "-1000");
        reportEvent("ino_game_check_net_p", data);
    }

    /**
     * 换网上报
     *
     * @param app_start_time
     * @param acc_start_time
     * @param pvp_start_time
     * @param change_net_time
     * @param old_net
     * @param new_net
     * @param old_multisetid
     * @param new_multisetid
     * @param old_dttype
     * @param new_dttype
     * @param mobile_multisetid
     * @param wifi_channel_net_info
     * @param data_channel_net_info
     */
    public static void reportNetChange(String app_start_time, String acc_start_time, String pvp_start_time, String change_net_time,
                                       String old_net, String new_net, String old_multisetid, String new_multisetid,
                                       String old_dttype, String new_dttype, String mobile_multisetid, String wifi_channel_net_info,
                                       String data_channel_net_info,
                                       String old_gas_acc_status,
                                       String new_gas_acc_status) {
        // Fields are copied one to one, except that the two gas_acc_status arguments are stored
        // under old_acc_mode and new_acc_mode.
        Map<String, String> data = new HashMap<>();
        data.put("app_start_time", app_start_time);
        data.put("acc_start_time", acc_start_time);
        data.put("pvp_start_time", pvp_start_time);
        data.put("change_net_time", change_net_time);
        data.put("old_net", old_net);
        data.put("new_net", new_net);
        data.put("old_multisetid", old_multisetid);
        data.put("new_multisetid", new_multisetid);
        data.put("old_dttype", old_dttype);
        data.put("new_dttype", new_dttype);
        data.put("mobile_multisetid", mobile_multisetid);
        data.put("wifi_channel_net_info", wifi_channel_net_info);
        data.put("data_channel_net_info", data_channel_net_info);
        data.put("old_acc_mode", old_gas_acc_status);//原方式
        data.put("new_acc_mode", new_gas_acc_status);//新方式
        reportEvent("ino_change_net_p", data);
    }

    /**
     * 域名上报
     */
    public static void reportDomainList(Map<String, String> paramValue) {
        // Sends the caller's own map. addPublicSegment writes the shared keys into it, so a map
        // reused for a later call already holds them; they are overwritten then, not duplicated.
        reportEvent("ino_domain_dns_p", paramValue);
    }

    /**
     * 诊断数据上报
     *
     * @param router_delay  路由器时延
     * @param terminals     连接终端数
     * @param export_delay  出口时延
     * @param signal        wifi信号
     * @param memory        手机内存耗用
     * @param net           网络类型
     * @param battery       电量耗用
     * @param domain_delay  域名时延
     */
    public static void reportDiagnoseData(String router_delay, String terminals, String export_delay, String signal, String memory, String net, String battery, String domain_delay) {
        Map<String, String> data = new HashMap<>();
        data.put("router_delay", router_delay);
        data.put("terminals", terminals);
        data.put("export_delay", export_delay);
        data.put("signal", signal);
        data.put("memory", memory);
        data.put("net", net);
        data.put("battery", battery);
        data.put("domain_delay", domain_delay);
        // The only method in this class that passes false for both isRealTime and isToQcloud. All
        // the others go through the two-argument reportEvent, which passes true for both.
        reportEvent("ino_net_check_p", data, false, false);
    }

    /**
     * 游戏域名上报
     * @param game_appid
     * @param acc_start_time
     * @param dns_time
     * @param domain
     * @param dns_ip
     * @param url
     */
    public static void reportGameDomain(String game_appid, String acc_start_time, String dns_time, String domain, String dns_ip, String url) {
        // The six values are sent as given under the game-domain event. No field is derived or
        // defaulted.
        Map<String, String> data = new HashMap<>();
        data.put("game_appid", game_appid);
        data.put("acc_start_time", acc_start_time);
        data.put("dns_time", dns_time);
        data.put("domain", domain);
        data.put("dns_ip", dns_ip);
        data.put("url", url);
        reportEvent("ino_game_domain_p", data);
    }

    public static void reportSDKData(Map<String, String> paramData) {
        // Like reportDomainList, sends the caller's map as is, after the shared keys have been
        // added to it in place.
        reportEvent("ino_newacc_back_p", paramData);
    }

    // 上报流量
    public static void reportUnicomOrder(String game_appid, String acc_start_time, String flag, String mobile, String innerip, String errno, String info, String freeflow_ip) {
        // Values are sent as given under the flow-order event. The phoneno field added by
        // addPublicSegment comes separately from UnicomOrderManager, not from the mobile argument.
        Map<String, String> data = new HashMap<>();
        data.put("game_appid", game_appid);
        data.put("acc_start_time", acc_start_time);
        data.put("flag", flag);
        data.put("mobile", mobile);
        data.put("innerip", innerip);
        data.put("errno", errno);
        data.put("info", info);
        data.put("freeflow_ip", freeflow_ip);
        reportEvent("ino_flow_rqt_order", data);
    }

    //录屏上报
    public static void reportScreenRecordInfo(String event_type, String select_gid, String record_start_time, String game_begin_time, String event_info, String error_no) {
        // Sent as given under the generic app-event name. event_type inside the map is what
        // separates the screen-record cases.
        Map<String, String> data = new HashMap<>();
        data.put("event_type", event_type);
        data.put("select_gid", select_gid);
        data.put("record_start_time", record_start_time);
        data.put("game_begin_time", game_begin_time);
        data.put("event_info", event_info);
        data.put("error_no", error_no);
        reportEvent("ino_app_event", data);
    }

    //上报录屏
    public static void reportVideoClickEvent(String pvDataTime, String pvType, String pv, String videoId, String listId, String viewTime, String errono, String info, String game_appid) {
        // Like the click builder, this adds acc_start_time from ReportEntity.sAccStartTime. The
        // error code argument errono is stored under the key erro_no.
        Map<String, String> data = new HashMap<>();
        data.put("pv_type", pvType);
        data.put("pv", pv);
        data.put("pv_data_time", pvDataTime);
        data.put("acc_start_time", ReportEntity.sAccStartTime);
        data.put("video_id", videoId);
        data.put("list_id", listId);
        data.put("view_time", viewTime);
        data.put("erro_no", errono);
        data.put("info", info);
        data.put("game_appid", game_appid);
        reportEvent("ino_video_pv", data);
    }

    public static void reportVideoClickEvent(String pvType, String game_appid) {
        // Shortest entry point. A call with ("play", id) becomes pv "1", erro_no "-1" and an empty
        // info string, then goes through the five-argument overload.
        reportVideoClickEvent(pvType, "1", "-1", "", game_appid);
    }

    public static void reportVideoClickEvent(String pvType, String pv, String erro_no, String info, String game_appid) {
        // Stamps the current time in whole seconds and sets video_id, list_id and view_time to
        // "-1000". The nine-argument overload then builds and sends the event.
        reportVideoClickEvent(String.valueOf(System.currentTimeMillis() / 1000), pvType, pv, "-1000", "-1000", "-1000", erro_no, info, game_appid);
    }

    /**
     * eventType is used as the event name itself, not stored as a field. The payload therefore
     * holds only erro_no and info plus the public segment.
     */
    public static void reportBaseEvent(String eventType, String erroNo, String error_info) {
        Map<String, String> data = new HashMap<>();
        data.put("erro_no", erroNo);
        data.put("info", error_info);
        reportEvent(eventType, data);
    }

    /**
     * Same as the three-argument form, plus two free-form extra fields stored as given.
     */
    public static void reportBaseEvent(String eventType, String erroNo, String error_info, String extra1, String extra2) {
        Map<String, String> data = new HashMap<>();
        data.put("erro_no", erroNo);
        data.put("info", error_info);
        data.put("extra1", extra1);
        data.put("extra2", extra2);
        reportEvent(eventType, data);
    }

    /**
     * 上报录屏
     *
     * @param videoEventType "监听事件 0：显示悬浮球；1：停止录屏；2：默认打开的是包含悬浮球功能(若未开启录屏则忽略此条件)；4：长按停止录屏"
     * @param gameAppid      appid
     * @param videoId        录屏生成视频文件的md5(16进制字符串)
     * @param errono         0、带录屏功能功能的悬浮球成功启动，其他：错误码
     */
    public static void reportVideoClick(String videoEventType, String gameAppid, String videoId, String videoSessionId, String errono, String erroInfo) {
        Map<String, String> data = new HashMap<>();
        data.put("pv_type", videoEventType);
        data.put("game_appid", gameAppid);
        data.put("video_id", videoId);
        data.put("list_id", videoSessionId);
        // view_time does not come from an argument. It is the current play id of the ListPlayer
        // instance, turned into text with String.valueOf.
        data.put("view_time", String.valueOf(ListPlayer.get().getPlayId()));
        data.put("erro_no", errono);
        data.put("info", erroInfo);
        reportEvent("ino_video_pv", data);
    }

    /**
     * 上报录屏
     *
     * @param videoEventType "监听事件 0：显示悬浮球；1：停止录屏；2：默认打开的是包含悬浮球功能(若未开启录屏则忽略此条件)；4：长按停止录屏"
     * @param gameAppid      appid
     * @param videoId        录屏生成视频文件的md5(16进制字符串)
     * @param firstErrno     第一次0、http请求成功，其他：错误码（为了兼容老版本，方式str与int解析失败)
     * @param errono         第二次0、系统唤起成功，其他：错误码
     */
    public static void reportVideoPlay(String videoEventType, String gameAppid, String videoId, String videoSessionId, String videoZoder, String errono, String firstErrno, String erroInfo) {
        // Keys do not follow the parameter names. videoEventType goes to rp_type, videoZoder to
        // view_time, errono to first_time, firstErrno to video_time and erroInfo to erro_no.
        // videoSessionId goes to list_id.
        Map<String, String> data = new HashMap<>();
        data.put("rp_type", videoEventType);
        data.put("game_appid", gameAppid);
        data.put("video_id", videoId);
        data.put("list_id", videoSessionId);
        data.put("view_time", videoZoder);
        data.put("first_time", errono);
        data.put("video_time", firstErrno);
        data.put("erro_no", erroInfo);
        reportEvent("ino_video_play", data);
    }

    /**
     * 登陆上报
     */
    public static void reportLogin(String eventAction, String errono, String erroInfo) {
        // eventAction is stored as login_type, and the error code and text as erro_no and info.
        Map<String, String> data = new HashMap<>();
        data.put("login_type", eventAction);
        data.put("erro_no", errono);
        data.put("info", erroInfo);
        reportEvent("ino_login", data);
    }

    /**
     * 1，2，3，4代表时长任务完成情况 1 = 完成，2 = 正在进行，3 = 未开始，4 = 领奖。 1_2,2_1,3_3
     * @param zhInfoPart1
     * @param zhInfoPart2
     * @param zhInfoPart3
     * @param zhInfoPart4
     * @param tqInfo
     * @param todayTask1
     * @param todayTask2
     * @param todayTask3
     * @param todayTask4
     * @param todayTask5
     * @param todayTask6
     * @param todayTask7
     * @param todayTask8
     * @param todayTask9
     */
    public static void reportTaskInfoEvent(
            int zhInfoPart1, int zhInfoPart2, int zhInfoPart3, int zhInfoPart4,
            String tqInfo, int todayTask1, int todayTask2, int todayTask3, int todayTask4,
            int todayTask5, int todayTask6, int todayTask7, int todayTask8, int todayTask9) {
        Map<String, String> data = new HashMap<>();
        // The four parts are joined with underscores in argument order; for example, 1, 2, 3, 4
        // gives "1_2_3_4".
        data.put("zh_info", zhInfoPart1 + "_" + zhInfoPart2 + "_" + zhInfoPart3 + "_" + zhInfoPart4);
        // tqInfo is already a String; String.valueOf makes a null argument become the text "null"
        // instead of a null entry.
        data.put("tq_info", String.valueOf(tqInfo));
        // Each of the nine task states is prefixed with its position. If every argument is 3, the
        // value is "1_3,2_3,3_3,4_3,5_3,6_3,7_3,8_3,9_3".
        data.put("tody_task", "1_" + todayTask1 + ",2_" + todayTask2 + ",3_" + todayTask3 + ",4_" + todayTask4 + ",5_" + todayTask5 + ",6_" + todayTask6 + ",7_" + todayTask7 + ",8_" + todayTask8 + ",9_" + todayTask9);

        reportEvent("ino_task_info", data);
    }

    /**
     * 权益信息上报
     */
    public static void reportRightInfo(String privId, String pvType, String errono, String info) {
        // The error code goes under the key errono here, while the video, login and base-event
        // helpers use erro_no.
        Map<String, String> data = new HashMap<>();
        data.put("priv_id", privId);
        data.put("pv_type", pvType);
        data.put("errono", errono);
        data.put("info", info);
        reportEvent("ino_privilege", data);
    }

    public static void reportInstallInfo(String installGames) {
        Map<String, String> data = new HashMap<>();
        // The whole installed-games string is sent as one value. Any list format inside it is set
        // by the caller.
        data.put("games", installGames);
        reportEvent("app_installed_games", data);
    }


    public static void reportProxyUpdateInfo(String gameAppid, String accStartTime, String pvpStartTime, String proxy_ip, String flag) {
        // The five values are sent as given under the proxy-update event.
        Map<String, String> data = new HashMap<>();
        data.put("game_appid", gameAppid);
        data.put("acc_start_time", accStartTime);
        data.put("pvp_start_time", pvpStartTime);
        data.put("proxy_ip", proxy_ip);
        data.put("flag", flag);
        reportEvent("ino_proxy_update_info", data);
    }

    /**
     * 智能投放反馈结果上报
     * @param city
     * @param report
     */
    public static void reportIntelDeliveryInfo(String city, String report) {
        Map<String, String> data = new HashMap<>();
        // The city argument is stored under the key "tirggle" exactly as spelled, and report under
        // "report".
        data.put("tirggle", city);
        data.put("report", report);
        reportEvent("ino_smart_publish_p", data);
    }
}
