/*
 * Holds report values as public static, mutable fields with no methods, so any code in the process
 * can set or read them without an instance. The int error codes start at -1000, most String fields
 * start at "-1000", sVpnStatus starts at "0", and the two lists start empty. Because every field
 * is static, one set of values is shared process-wide and a write from anywhere replaces the value
 * for every later reader.
 */
package com.tencent.onekey.report.entity;

import java.util.ArrayList;
import java.util.List;

public class OKReportEntity {

    public static int sSpeedErrcode = -1000;
    public static int sMainChannelSpeedErrcode = -1000;
    public static int sViceChannelSpeedErrcode = -1000;
    /**
     * Unlike the three int error codes above, the single Wi-Fi code is held as a String, so its
     * default is the text "-1000" rather than the int value.
     */
    public static String sSingleWifiSpeedErrcode = "-1000";
    public static String sNormalValue = "-1000";
    /**
     * One shared ArrayList is created when the class loads. It is not final, so callers may either
     * add to this instance or replace it. Its entries accumulate until some caller clears or
     * replaces it.
     */
    public static List<String> sSpeedPostDelayList = new ArrayList<>();
    //通道测速的列表，检测通道耗时
    public static List<String> sSpeedBeforeDelayList = new ArrayList<>();
    public static String sApplistIsCache = "-1000";
    public static String sGetErrno = "-1000";

    public static String sStartMode = "-1000";
    public static String sSpeedIp = "-1000";
    public static String sMessageErrno = "-1000";
    public static String sFirstErrno = "-1000";
    public static String sVpnStop = "-1000";
    public static String iplistCnt = "-1000";
    public static String sKartinDecr = "-1000";
    public static String sSpeedTestFdBindFailed = "-1000";


    /********************* 测速 ****************************/
    public static String sDirectAvg = "-1000";
    public static String sForwardAvg = "-1000";


    /********************* 网络检测 ****************************/

    public static String sNetworkWifiInfo = "-1000";
    public static String sNetwork4GInfo = "-1000";


    /********************* VPN ****************************/
    public static String sVpnStatus = "0";   //  vpn状态
    /**
     * Proxy details and packet counters are kept as text like every other report value, so callers
     * must convert numbers to strings before storing them.
     */
    public static String sWifiProxyInfo = "-1000";  //  wifi代理信息
    public static String s4GProxyInfo = "-1000";    //  4G代理信息
    public static String sWifi_send_packet = "-1000";     //  wifi发包数
    public static String s4g_send_packet = "-1000";     //  4g发包数
    public static String sWifi_packet = "-1000";     //  wifi发包失败数
    public static String s4g_packet = "-1000";     //  4g发包失败数

    /********************* 垫片 ****************************/
    public static String sPvpStartTime = "-1000";         // 创建pvp爆炸图的时间
    /**
     * Times are stored as Strings, not longs, so ordering or subtracting them requires parsing
     * them first.
     */
    public static String sPvpEndTime = "-1000";         // 爆炸图动画播放结束的时间
    public static String sStartTime = "-1000";       // 垫片开始游戏的时间
    public static String sAccStartTime = "-1000";         // 垫片第一个离开微缩模式的时机
    public static String sAccStopTime = "-1000";          // 垫片恢复到微缩前的状态的时机

    public static String sAccEffect = "-1000";            //  垫片最终效果
    public static String sNetEffect = "-1000";            //  网络最终效果

    public static String sAccSpeedMode = "-1000";         //  通道切换模式
    public static String sAccSwitchModeProcess = "-1000";  // 极速切换过程
    public static String sSingleWiFi = "-1000";           //单WiFi切换详情
    public static String sGameAppid = "-1000";           //当前游戏

    // 通道切换节点
    public static String sMainClientIp = "-1000";
    /**
     * Pairs with sMainClientIp, in the same way that sMainChannelSpeedErrcode pairs with
     * sViceChannelSpeedErrcode.
     */
    public static String sViceClientIp = "-1000";
}
