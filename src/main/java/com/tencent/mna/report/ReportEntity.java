/*
 * Holds process-wide report state as public static fields that other code assigns and
 * MnaReportHelper reads while building events. sNetworkType, sVpnIp, sSingleWiFi, sMainClientIp,
 * sViceClientIp and sAccStartTime are copied into payloads at send time. Every scalar field except
 * sVpnStatus starts at -1000, as a String or an int; sVpnStatus starts at "0", and the two lists
 * start empty. Nothing here resets them, so each value stays until some code overwrites it.
 */
package com.tencent.mna.report;

import java.util.ArrayList;
import java.util.List;

public class ReportEntity {

    public static String iplistCnt = "-1000";//代理数量
    public static String s4g_packet = "-1000";
    public static String s4g_send_packet = "-1000";
    public static String sAccEffect = "-1000";//加速效果
    public static String sAccSpeedMode = "-1000"; // 加速模式
    public static String sAccStartTime = "-1000"; // 发包或收包和发送榜单的开始时间
    public static String sAccStopTime = "-1000"; // 发包或收包和发送榜单的停止时间
    public static String sAccSwitchModeProcess = "-1000";//加速方式切换过程
    public static String sApplistIsCache = "-1000";
    public static String sDirectAvg = "-1000";//直连分流延迟
    public static String sFirstErrno = "-1000"; // 第一页错误码
    public static String sForwardAvg = "-1000";//转发分流延迟
    public static String sGameAppid = "-1000";//游戏id
    public static String sGetErrno = "-1000"; // 获取数据错误码
    public static String sKartinDecr = "-1000";
    public static String sMessageErrno = "-1000"; // 普通消息错误码
    public static String sNetEffect = "-1000";//网络效果
    public static String sNormalValue = "-1000";//5秒平均值
    public static String sPvpEndTime = "-1000"; // 对局结束时间
    public static String sPvpStartTime = "-1000"; // 对局开始时间
    public static String sQosFlag = "-1000";//QOS标识：例：3_0_2_2_1 表示高中低质量网络数分别为3,0,2，2=差网络；1=中网络
    public static int sSpeedErrcode = -1000;//测速错误码
    public static String sSpeedIp = "-1000";//测速地址
    public static String sSpeedTestFdBindFailed = "-1000";//测速bindfd2mobile返回值
    public static String sStartMode = "-1000"; // 开启方式
    public static String sStartTime = "-1000"; // 开启时间
    public static String sVpnStatus = "0";//进入游戏时VPN是否开启：0是关闭，1是打开
    public static String sVpnStop = "-1000";//是否VPN断线：0是没有，1是有
    public static String sWifi_packet = "-1000";
    public static String sWifi_send_packet = "-1000";

    /**
     * Both lists are created once when the class loads and are shared by all users. Entries added
     * to them build up across uses until some code clears them.
     */
    public static List<String> sSpeedPostDelayList = new ArrayList<>(); //测速延迟上报的地址ip
    public static List<String> sSpeedBeforeDelayList = new ArrayList<>(); //测速延迟

    //用于标记wifi是否单线
    public static String sSingleWiFi = "-1000";
    //信道为二
    public static String sMainClientIp = "-1000";//主clientip
    /**
     * Read together with sMainClientIp by addPublicSegment to form exclient_ip as main_vice.
     */
    public static String sViceClientIp = "-1000";//备clientip
    public static String sMobileNumber = "-1000"; //用于上报手机号
    public static String sPrivateIp = "-1000";   //用于判断是否为联云加速

    //流量订购配额不足
    public static String sUnicomErrno = "-1000";//流量订购配额不足
    public static String sUnicomResult = "-1000";

    public static   String sScreenRecordStartTime = "-1000";
    public static   String sScreenRecordAppid = "-1000";

    public static int sMainChannelSpeedErrcode = -1000;//过程值，未上报
    public static int sViceChannelSpeedErrcode = -1000;//过程值，未上报
    public static  String sSingleWifiSpeedErrcode = "-1000";//过程值，未上报

    /**
     * Sent as net_type on every event through addPublicSegment; sVpnIp below likewise becomes
     * vpn_ip.
     */
    public static  String sNetworkType = "-1000";//上报的net_type
    public static  String sVpnIp = "-1000";  //用于联云加速判断逻辑和上报，VPN的ip
    public static  String sMemInfo = "-1000"; //诊断用。
    public static String sIsAccFromApp = "-1000";



}
