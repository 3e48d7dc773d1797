/*
 * Static helpers that read device, WiFi and cellular state from Android services and the kernel
 * ARP table. Most WiFi methods take a WifiManager from getWifiManager and wrap their calls in
 * try/catch, returning sentinels such as -1, INVALID_RSSI, INVALID_IP or "0" instead of throwing.
 * getWifiSharedTerminalNum runs a two-step LAN scan: it probes each subnet address through
 * getLanMacAddr to fill the ARP table, waits, then counts the entries that getHardwareAddress
 * parses out of /proc/net/arp. Network-type codes from getNetworkType are read by the
 * isMobileNetWork, isNetWorkOffline and isWiFiNetWork predicates.
 */
package com.tencent.mna.utils.device;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.DhcpInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.telephony.cdma.CdmaCellLocation;
import android.telephony.gsm.GsmCellLocation;

import com.tencent.mna.lib.devices.DeviceInfoManager;
import com.tencent.mna.lib.devices.WifiManagerWrapper;
import com.tencent.mna.lib.utils.device.network.NetworkValueUtils;
import com.tencent.mna.lib.utils.network.IpUtils;
import com.tencent.mna.lib.utils.request.DomainAndIPUtils;
import com.tencent.mocmna.framework.MnaContext;

import java.io.BufferedReader;
import java.io.FileReader;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import unnamed.LogHelper2;

public class DeviceInfo {
    /**
     * Display names only; the methods in this class return the int codes below, not these strings.
     */
    public static final String NETWORK_NAME_2G = "2G";
    public static final String NETWORK_NAME_3G = "3G";
    public static final String NETWORK_NAME_4G = "4G";
    public static final String NETWORK_NAME_5G = "5G";
    public static final String NETWORK_NAME_WIFI = "WiFi";
    public static final String NETWORK_NAME_UNKNOWN = "Unknown";

    /**
     * NETWORK_CLASS_NULL and NETWORK_CLASS_UNKNOWN share the value 0, so isNetWorkOffline is true
     * for both.
     */
    public static final int NETWORK_CLASS_NULL = 0;
    public static final int NETWORK_CLASS_2G = 1;
    public static final int NETWORK_CLASS_3G = 2;
    public static final int NETWORK_CLASS_4G = 3;
    public static final int NETWORK_CLASS_WIFI = 4;
    public static final int NETWORK_CLASS_WIFI_4G = 5;
    public static final int NETWORK_CLASS_WIFI_WIFI = 6;
    public static final int NETWORK_CLASS_5G = 7;
    public static final int NETWORK_CLASS_UNKNOWN = 0;

    public static int NetType = NETWORK_CLASS_UNKNOWN;

    /**
     * Timeout in milliseconds for each InetAddress.isReachable probe in getLanMacAddr. Up to 255
     * addresses are probed one after another.
     */
    private static final int SOCKET_TIMEOUT = 5;
    /**
     * A format string with one %s for an escaped IPv4 address. It matches a whole /proc/net/arp
     * row that begins with that address and captures the hardware-address column as group 1.
     */
    public static final String MAC_RE = "^%s\\s+0x1\\s+0x[2|6]\\s+([:0-9a-fA-F]+)\\s+\\*\\s+\\w+$"; // 匹配格式
    private static final int BUF_LENGTH = 8192;

    /**
     * getHardwareAddress skips ARP rows containing this value before any regex work, and
     * getLanMacAddr always returns it.
     */
    public static final String INVALID_MAC = "00:00:00:00:00:00";
    public static final String INVALID_BSSID = "02:00:00:00:00:00";
    public static final String INVALID_IP = "0.0.0.0";
    /**
     * getWifiRssi returns this when not connected, and getWifiSignalLevel(int) maps it to level 0.
     */
    public static final int INVALID_RSSI = -127;

    public static int MobileStrength; // current signal value;
    public static int MobileStrengthLevel = -1; // mobile signal strength level
    public static String WifiSsid = "";
    public static String WifiBssid = "";
    public static String CellId = "";
    public static int WifiStrength; // current signal value;
    public static int WifiStrengthLevel = -1; // wifi signal strength level

    /**
     * Filled by getRouterChannelInfo. Every field stays -1 if the scan throws before the fields
     * are assigned.
     */
    public static class RouterChannelInfo {
        public int curChannel = -1;
        public int curChannelApCount = -1;
        public int neigbourChannelApCount = -1;
        public int totalApCount = -1;
    }

    public static boolean isWifiOpened(Context context) {
        WifiManager wifiMgr = getWifiManager(context);
        return wifiMgr != null && wifiMgr.isWifiEnabled();
    }

    /**
     * Looks up the service on the application context. Returns null for a null context, which
     * isWifiOpened reads as WiFi off.
     */
    public static WifiManager getWifiManager(Context context) {
        if (context == null) {
            return null;
        }

        return (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
    }

    // Return linkspeed (Mb/s). If device not connected return -1
    public static int getWifiLinkSpeed(WifiManager wifiMgr) {
        // A null WifiManager or connection info throws inside the try and is logged, leaving -1. A
        // null BSSID is taken as not connected.
        int iLinkSpeed = -1; // return -1 means fail
        WifiInfo wifiInfo;
        try {
            wifiInfo = wifiMgr.getConnectionInfo();
            if (wifiInfo.getBSSID() != null) {
                iLinkSpeed = wifiInfo.getLinkSpeed();
            }
        } catch (Exception e) {
            LogHelper2.printException(e);
        }

        return iLinkSpeed;
    }

    public static String getWifiSsid(WifiManager wifiMgr) {
        // Three outcomes are possible. The result is "0" if the manager call fails or gives no
        // connection info, and "unknown" if the SSID itself is null. Otherwise it is the SSID with
        // every double quote removed, e.g. "\"Home\"" becomes Home.
        String ssid = "0"; // 0 means fail

        try {
            WifiInfo wifiInfo = wifiMgr.getConnectionInfo();
            if (wifiInfo != null) {
                ssid = wifiInfo.getSSID();
            }
        } catch (Exception e) {
            LogHelper2.printException(e);
        }
        if (ssid == null) {
            return "unknown";
        }

        String finalSsid = ssid.replace("\"", ""); // strip quotes
        LogHelper2.debug(finalSsid);
        return finalSsid;
    }

    public static String getWiFiBssID(WifiManager wifiMgr) {
        if (wifiMgr == null) {
            return "";
        }

        String wifiMac = "";
        try {
            WifiInfo wifiInfo = wifiMgr.getConnectionInfo();
            wifiMac = wifiInfo.getBSSID();
        } catch (Exception e) {
            LogHelper2.error("getWiFiBssID error:" + e.getMessage());
        }

        // Non-empty BSSIDs are uppercased. A null BSSID is returned as null, and an exception
        // leaves the empty string.
        if (wifiMac != null && wifiMac.length() > 0) {
            return wifiMac.toUpperCase(); // uppercase bssid
        }

        return wifiMac;
    }

    /**
     * An alias that returns the connected access point's BSSID, not this device's own MAC.
     */
    public static String getWifiMac(WifiManager wifiMgr) {
        return getWiFiBssID(wifiMgr);
    }

    // return -127 if device not connected
    public static int getWifiRssi(WifiManager wifiMgr) {
        // Stays INVALID_RSSI when the manager, the connection info or its BSSID is null.
        int iRssi = INVALID_RSSI;
        WifiInfo wifiInfo;
        try {
            wifiInfo = wifiMgr.getConnectionInfo();
            if (wifiInfo != null && wifiInfo.getBSSID() != null) {
                iRssi = wifiInfo.getRssi();
            }
        } catch (Exception e) {
            LogHelper2.printException(e);
        }

        return iRssi;
    }

    // Return projectid_operatorid_areaid_cellid
    @SuppressLint("MissingPermission")
    public static String getPhoneCellInfo(Context context) {
        // 未知时,为-1
        int mnc = -1; // operator id;
        // Every part defaults to -1, so a null context yields "-1_-1_-1_-1".
        int projectId = -1;
        int areaId = -1; // int
        int cellId = -1; // int
        String netOperator = "";
        String cellInfo = "-1_-1_-1_-1";

        if (context == null) {
            return projectId + "_" + mnc + "_" + areaId + "_" + cellId;
        }

        try {
            // 获取移动运营商信息
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(
                Context.TELEPHONY_SERVICE);
            if (telephonyManager != null) {
                netOperator = telephonyManager.getNetworkOperator();
                if (netOperator != null) {
                    // The operator string is the MCC (first three digits) followed by the MNC,
                    // e.g. "12345" gives 123 and 45. An empty string makes substring throw, and
                    // the result then stays "-1_-1_-1_-1".
                    projectId = Integer.parseInt(netOperator.substring(0, 3)); // MCC
                    mnc = Integer.parseInt(netOperator.substring(3));
                }

                // Read telephone phone type
                if (telephonyManager.getPhoneType() == TelephonyManager.PHONE_TYPE_GSM) // gsm
                {

                    // The cast matches the phone type checked just above. Other phone types skip
                    // both branches and keep area and cell at -1.
                    GsmCellLocation gsmCell = (GsmCellLocation) telephonyManager.getCellLocation();
                    if (gsmCell != null) {
                        areaId = gsmCell.getLac(); // 遗留的位置区域码,可能是UNKNOWN_CID,16位有效值
                        cellId = gsmCell.getCid();
                        LogHelper2.verbose("gsm cellId is:" + cellId);
                    }
                } else if (telephonyManager.getPhoneType() == TelephonyManager.PHONE_TYPE_CDMA) // cdma
                {
                    CdmaCellLocation cdmaCell = (CdmaCellLocation) telephonyManager.getCellLocation();
                    if (cdmaCell != null) {
                        areaId = cdmaCell.getNetworkId(); // 网络系统Id，可能是UNKNOWN_ID
                        cellId = cdmaCell.getBaseStationId(); // 基站id,可能是UNKNOWN_ID
                        LogHelper2.verbose("cdma cellId is:" + cellId);
                    }
                }

                // cellInfo is only assigned here, after every part is read, so an exception
                // anywhere above discards the parts already read.
                cellInfo = projectId + "_" + mnc + "_" + areaId + "_" + cellId;
            }
        } catch (Exception e) {
            LogHelper2.error("get cell id error:" + e.getMessage());
        }

        return cellInfo;
    }

    public static int getWifiSignalLevel(WifiManager wifiMgr) {
        int iStrength = getWifiRssi(wifiMgr);
        return getWifiSignalLevel(iStrength);
    }

    /**
     * Maps RSSI in dBm onto five levels, 0 to 4, through WifiManager.calculateSignalLevel.
     * INVALID_RSSI short-circuits to 0, so a disconnected radio reads as the lowest level.
     */
    public static int getWifiSignalLevel(int rssi) {
        if (rssi == INVALID_RSSI) {
            return 0;
        }
        return WifiManager.calculateSignalLevel(rssi, 5);
    }

    public static RouterChannelInfo getRouterChannelInfo(WifiManager wifiMgr) {
        RouterChannelInfo info = new RouterChannelInfo();
        try {
            WifiInfo wifiInfo = wifiMgr.getConnectionInfo();
            // Each scan result's frequency is turned into a channel number, the connected BSSID's
            // channel is remembered, and the map counts access points per channel.
            List<ScanResult> scanResults = wifiMgr.getScanResults();
            HashMap<Integer, Integer> channelMap = new HashMap<Integer, Integer>();

            int iChannel = 0;
            for (ScanResult item : scanResults) {
                int iFrequency = NetworkValueUtils.getWifiChannelByFrequency(item.frequency);
                // If the connected BSSID is not in the scan list, iChannel stays 0, and only
                // channels 1 and 2 then fall in the neighbour window.
                if (item.BSSID.equalsIgnoreCase(wifiInfo.getBSSID())) {
                    iChannel = iFrequency;
                }

                if (channelMap.containsKey(iFrequency)) {
                    channelMap.put(iFrequency, channelMap.get(iFrequency) + 1);
                } else {
                    channelMap.put(iFrequency, 1);
                }
            }

            // calculate channel ap num
            int iCurChannelApCount = 0;
            int iNeigbourChannelApCount = 0;
            int iTotalApCount = 0;
            // Example: connected on channel 6 with APs on channels 4, 5, 6, 6, 8 and 11 gives
            // current 2, neighbour 3 (channels 4, 5 and 8) and total 6. The continue keeps the
            // current channel out of the neighbour sum.
            for (Map.Entry<Integer, Integer> entry : channelMap.entrySet()) {
                int mapChannelId = entry.getKey();
                int mapChannelCount = entry.getValue();
                iTotalApCount += mapChannelCount;

                // current channel
                if (iChannel == mapChannelId) {
                    iCurChannelApCount = mapChannelCount;
                    continue;
                }

                // +/-2 neighbour channel
                if (mapChannelId >= (iChannel - 2) && mapChannelId <= (iChannel + 2)) {
                    iNeigbourChannelApCount += mapChannelCount;
                }
            }

            info.curChannel = iChannel;
            info.curChannelApCount = iCurChannelApCount;
            info.neigbourChannelApCount = iNeigbourChannelApCount;
            info.totalApCount = iTotalApCount;
        } catch (Exception e) {
            LogHelper2.printException(e);
        }
        return info;
    }

    public static String getGatewayIp(WifiManager wifiMgr) {
        String gateWayIp = INVALID_IP;
        try {
            DhcpInfo dhcpInfo = wifiMgr.getDhcpInfo();
            // A null manager or DHCP info throws and leaves INVALID_IP. Otherwise the int gateway
            // is converted to dotted form by DomainAndIPUtils.
            gateWayIp = DomainAndIPUtils.intToIp(dhcpInfo.gateway);
        } catch (Exception e) {
            LogHelper2.printException(e);
        }

        return gateWayIp;
    }

    // get shared people in wifi, return -1 if fail, -5 if the host ip is not ipv4, 1 if no peer connected
    public static int getWifiSharedTerminalNum(WifiManager wifiManager) {
        // Blocks the calling thread for the two-second sleep plus up to 255 sequential
        // reachability probes.
        int iValidHostCount;
        int iCount = 0;

        Vector<String> ipList = new Vector<String>();

        try {
            DhcpInfo dhcpInfo = wifiManager.getDhcpInfo();
            int ipaddr = dhcpInfo.ipAddress;
            int netmask = dhcpInfo.netmask;
            // A zero netmask is replaced with a fixed fallback mask and logged, so the range below
            // is not computed from an empty mask.
            if (netmask == 0) {
                netmask = 0x00ffffff;
                LogHelper2.error("netmask is null");
            }

            String currHostIp = DomainAndIPUtils.netSeqToIPStr(ipaddr);
            // 判断当前ip地址是否是ipv4地址，如果不是，则直接退出
            try {
                // Only an address that parses as IPv4 goes on to probing; anything else returns
                // -5.
                InetAddress inetAddress = InetAddress.getByName(currHostIp);
                if (!(inetAddress instanceof Inet4Address)) {
                    LogHelper2.error("current host ip is not valid ipv4 address");
                    return -5;
                }
            } catch (Exception e) {
                e.printStackTrace();
                return -5;
            }

            int value = DomainAndIPUtils.hostIPToInt(currHostIp); // ipaddress host seq
            int nMask = DomainAndIPUtils.hostIPToInt(DomainAndIPUtils.netSeqToIPStr(netmask)); // netmask host seq

            int ipNotMask = ~nMask;
            int starip = value & nMask;
            int realstartip = starip + 1;
            int realendip = starip | ipNotMask;

            LogHelper2.debug("neighborPhones ipaddr:" + DomainAndIPUtils.hostSeqToIPStr(value) + "," + "mask:"
                + DomainAndIPUtils.hostSeqToIPStr(nMask));
            LogHelper2.debug("neighborPhones startIp:" + DomainAndIPUtils.hostSeqToIPStr(realstartip) + ","
                + "endIp:" + DomainAndIPUtils.hostSeqToIPStr(realendip));

            // Build IP lists, at most 255 addresses
            for (int i = realstartip; i < realendip; i++) {
                iCount++;

                // iCount is incremented before the check, so it reaches 256 when the cap cuts the
                // loop short.
                if (iCount > 255) {
                    break;
                }

                String ipAddress = DomainAndIPUtils.hostSeqToIPStr(i);

                ipList.add(ipAddress);

                // probe the address so that its mac address gets into the arp buffer
                getLanMacAddr(ipAddress);
            }

            try {
                // Gives the probes time to fill the ARP table before it is read; an interrupt only
                // shortens the wait.
                Thread.sleep(2 * 1000);
            } catch (InterruptedException e) {
                // ignored
            }

            // Get mac from arp buffer
            HashMap<String, String> data;

            data = getHardwareAddress(ipList);

            int validSize = (data == null) ? 0 : data.size();
            // Zero matches maps to 1. Otherwise the result is the number of listed addresses with
            // a resolved, non-zero MAC.
            if (validSize == 0) {
                iValidHostCount = 1;
            } else {
                iValidHostCount = validSize;
            }

            LogHelper2.debug("neighborPhones wifis:" + (realendip - realstartip) + ",valid host:" + iValidHostCount
                + ",iplists:" + ipList.size() + ",count:" + iCount);
        } catch (Exception e) {
            LogHelper2.error(e.getMessage());
            // Any other failure, such as a null manager or DHCP info, yields -1.
            iValidHostCount = -1;
        }

        return iValidHostCount;
    }

    public static String getLanMacAddr(String ipAddr) {
        try {
            // For a literal IP, getByName only parses it. isReachable waits at most SOCKET_TIMEOUT
            // ms, and every exception is ignored.
            InetAddress address = InetAddress.getByName(ipAddr);
            // the result does not matter, the probe only needs to put the mac address into the arp buffer
            address.isReachable(SOCKET_TIMEOUT);
        } catch (Exception e) {
            // ignored
        }

        return INVALID_MAC; // the mac address is read from the arp buffer instead
    }

    public static HashMap<String, String> getHardwareAddress(Vector<String> ipList) {
        BufferedReader br = null;
        HashMap<String, String> ipMacMap = new HashMap<String, String>();

        try {
            // A null or empty list returns an empty map without opening the file.
            if (ipList == null || ipList.size() == 0) {
                return ipMacMap;
            }

            String line;
            Pattern pattern; // regular expression
            Matcher matcher; // match String
            // Reads the kernel ARP table row by row. The header row contains no listed IP, so the
            // pre-filter below drops it.
            br = new BufferedReader(new FileReader("/proc/net/arp"), BUF_LENGTH);
            while ((line = br.readLine()) != null) {
                if (line.contains(INVALID_MAC)) {
                    continue;
                }

                boolean bMatch = false;

                for (String ip : ipList) {
                    if (!line.contains(ip)) {
                        continue;
                    }

                    bMatch = true;
                    break;
                }

                if (!bMatch) {
                    continue;
                }

                for (String ip : ipList) {
                    if (!line.contains(ip)) {
                        continue;
                    }

                    // The dots are escaped, and the pattern is anchored at the row start and
                    // followed by whitespace, so false hits from the pre-filter are rejected. The
                    // first exact match ends the scan of this row.
                    pattern = Pattern.compile(String.format(MAC_RE, ip.replace(".", "\\.")));
                    matcher = pattern.matcher(line);
                    if (matcher.matches()) {
                        String mac = matcher.group(1); // get correct arp buffer detect mac;
                        if (!mac.equals(INVALID_MAC)) {
                            LogHelper2.debug("neighborPhones ip:" + ip + ",mac:" + mac);
                            // A later ARP row for the same IP overwrites the earlier MAC, so the
                            // map holds at most one entry per address.
                            ipMacMap.put(ip, mac);
                        }
                        break;
                    }
                }
            }
        } catch (Exception e) {
            // return what has been collected so far
        } finally {
            if (br != null) {
                try {
                    // Runs on every path, including the early empty-list return, where br is still
                    // null.
                    br.close();
                } catch (Exception e) {
                    LogHelper2.error(e.getMessage());
                }
            }
        }

        return ipMacMap;
    }

    public static String getPackageName(Context context) {
        return context.getPackageName();
    }

    public static String getDeviceBrand() {
        return android.os.Build.BRAND;
    }

    public static String getDeviceModel() {
        return Build.MODEL;
    }

    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    public static int getNetworkType(Context context, String wlan1Ip) {
        // The base type is read through WifiManagerWrapper using MnaContext's application context.
        // Any non-WiFi result is returned as is.
        int netType = WifiManagerWrapper.Companion.getInstance().getNetType(MnaContext.INSTANCE.getApplicationContext()); // WIFI, 4G, 3G, 2G, etc.

        if (netType != NETWORK_CLASS_WIFI) {
            return netType;
        }

        // 双wifi
        LogHelper2.debug("getAccMode " + " isDualWifiSupportedForAsus:" + "," + "wlan1Ip:" + wlan1Ip);
        // A valid IPv4 address on the second WLAN interface gives NETWORK_CLASS_WIFI_WIFI (6).
        // Otherwise an open mobile connection gives NETWORK_CLASS_WIFI_4G (5), and anything else
        // stays NETWORK_CLASS_WIFI (4).
        if (IpUtils.isValidIpv4Address(wlan1Ip)) {
            netType = NETWORK_CLASS_WIFI_WIFI; // 0x06
        } else {
            // 连上WiFi但是并没有使用wifi连接（5+wifi同时连接）
            boolean bMobileOpened = DeviceInfoManager.getInstance().isMobileOpened();
            netType = bMobileOpened ? NETWORK_CLASS_WIFI_4G : NETWORK_CLASS_WIFI;
        }

        return netType;
    }

    public static int getMobileSignalLevel(int mobileStrength) {
        int signalLevel = 0; // return 0 if mobileStrength is not negative
        // The dBm thresholds use strict bounds: -74 gives 5, -75 and -80 give 4, -95 gives 2, and
        // -100 or below gives 1. Zero or positive readings give 0.
        if (mobileStrength >= 0) {
            signalLevel = 0;
        } else if (mobileStrength > -75) {
            signalLevel = 5;
        } else if (mobileStrength > -85) {
            signalLevel = 4;
        } else if (mobileStrength > -95) {
            signalLevel = 3;
        } else if (mobileStrength > -100) {
            signalLevel = 2;
        } else {
            signalLevel = 1;
        }
        return signalLevel;
    }

    /**
     * NETWORK_CLASS_UNKNOWN and the combined WiFi codes are not counted as mobile.
     */
    public static boolean isMobileNetWork(int netType) {
        return netType == NETWORK_CLASS_2G || netType == NETWORK_CLASS_3G || netType == NETWORK_CLASS_4G ||
                netType == NETWORK_CLASS_5G;
    }

    public static boolean isNetWorkOffline(int netType) {
        return netType == NETWORK_CLASS_NULL;
    }

    /**
     * Only the plain WiFi code matches; NETWORK_CLASS_WIFI_4G and NETWORK_CLASS_WIFI_WIFI return
     * false.
     */
    public static boolean isWiFiNetWork(int netType) {
        return netType == NETWORK_CLASS_WIFI;
    }
}
