/*
 * Declares the native VPN-side interface. It covers setup through prepare, packet capture start
 * and stop, a Bluetooth worker thread, proxy and special-group updates, an HTTP proxy, many
 * configuration setters, and getters for UDP counters and distribution strings. Every method is
 * static native with no Java body, and none catches errors. A call made before the library is
 * loaded throws UnsatisfiedLinkError to the caller, and unlike NetComm, nothing in these files
 * wraps these calls with fallbacks.
 */
package com.tencent.mnavpncomm.jni;

public class VpnCommJni {

    /**
     * Seven arguments fixed by position: a protocol String, five booleans and an int timeout,
     * followed by a final boolean.
     */
    public static native void prepare(String protocol, boolean allowPort80, boolean isDebuger, boolean closeJG,
                                      boolean systemP2p, int soTimeout, boolean isConnected);

    public static native void postBluetoothInThread(int arg);

    /**
     * startPvp, endPvp and endPvpWithKartinRate return native int status codes that Java does not
     * interpret here. The last one additionally passes a float.
     */
    public static native int startPvp();

    public static native int endPvp();

    public static native int endPvpWithKartinRate(float CBR);

    public static native void setSpecialVipGroup(String vipString);

    public static native void setSmartTrafficSwitcherConfig(String value);

    /**
     * Takes only a port. stopCapture takes no arguments, so any capture state is held on the
     * native side between the two calls.
     */
    public static native void startCapture(int port);

    public static native void stopCapture();

    /**
     * Passes a raw descriptor number across JNI. Java keeps no reference to it, so its lifetime is
     * whatever the caller and native code arrange.
     */
    public static native void updateBluetoothFd(int fd);

    public static native void stopBluetooth();

    public static native void sendBluetoothHeartbeat();

    public static native int getBluetoothThreadStatus();

    public static native void setRegularlyRefresh(boolean refresh);

    public static native void updateMutiSetId(int setId);

    /**
     * The counters from here to getWifiUdpRecvSize return int, so native values beyond
     * Integer.MAX_VALUE cannot be represented on this side.
     */
    public static native int getWifiUdpRecvCount();

    public static native int getWifiUdpSendCount();

    public static native int getTotalWifiUdpSendCount();

    public static native int getTotalMobileUdpSendCount();

    public static native int getFirstWifiUdpRecvCount();

    public static native int getFirstMobileUdpRecvCount();

    public static native int getMobileUdpRecvCount();

    public static native int getMobileUdpSendCount();

    public static native int getWifiUdpRecvSize();

    /**
     * Returns a String produced by native code, as do the other PcksDist getters and
     * getMutiSetIdAndProxyIp. Their format is not parsed anywhere in these files.
     */
    public static native String getWifiSendPvpPcksDist();

    public static native String getMutiSetIdAndProxyIp();

    /**
     * Takes a byte array and an int mode and returns a new array reference from native code. The
     * mode values are not defined in these files.
     */
    public static native byte[] aesCrypt(byte[] data, int mode);

    /**
     * Paired with getAccMode, which reads back an int of the same type.
     */
    public static native void setAccMode(int accMode);

    public static native int getAccMode();

    public static native void setIntelliFlowSavingConfig(int firstVpnSessionId, boolean showFaillistContainer,
                                                         String gameIpPort, String brandMobileIp, String remainIpGroup);

    /**
     * Takes a descriptor and a single String holding the proxy IP and port, as the parameter name
     * suggests.
     */
    public static native int bindFdToIp(int fd, String proxy_ip_port);

    public static native int updateOneProxyIp(String pkgName, int oneWayTimeMs, int idx, boolean isBinded);

    public static native void setDnsResolver(String proxyDnsServerList);

    public static native void stopHttpProxy();

    /**
     * Takes the HTTP proxy listen port, min and max wait times, an IP String, a timeout count and
     * a flag. The int status it returns is not interpreted in Java.
     */
    public static native int postHttpProxyInThread(int port, int minMobileInnerWaitTimeForHttpReq,
                                                   int maxMobileInnerWaitTimeForHttpReq, String httpProxyIp,
                                                   int httpProxyMobileTimeoutNum, boolean needTransferHashValue);

    public static native void setHttpProxyForwardIp(String proxyIp, int dstType);

    /**
     * The seven arguments are fixed by position, and the int status it returns is left to callers.
     */
    public static native int mcPrepare(int camod, int mobileOuterWaitTime, String proxyIp,
                                       int maxQueryTimesDivCommand, String mutipleTunnelIp, int hashBase,
                                       int forwardNum);

    public static native int mcUpdateProxyIp(String pkgName, int oneWayTimeMs, String proxyIp, int succFailNum,
                                             int typeOrIdx);

    public static native int mcSetSpecialProxyGroup(int idx, String pkgName, int proxyPort, String yybRdeliveryIp,
                                                    int g2gOptimizedValue, int typeOrIdx);

    public static native void updateSpecialProxyGroup(int idx, String ip, int port, int type, boolean enable);

    public static native void setIsReportDnsDomain(boolean isReportDnsDomainCloudConfig);

    public static native void setPcksConfig(int lowLoss, int midLoss);

    public static native void setAppStoreChangeToTargetIp(String ip);

    public static native void setBluetoothConfig(int bluetoothOptimize);

    public static native String getWifiRecvPvpPcksDist();

    public static native void setSpeedIp(String ip, int port);

    /**
     * Takes four float arrays followed by three scalar floats. The array lengths are not checked
     * on the Java side, so the native code must accept whatever length it receives.
     */
    public static native void setLrModeParameters(float[] LR_NORMAL_THRESHHOLD, float[] LR_HEAVYWEIGHT_CHECKPOINT,
                                                  float[] LR_LIGHTWEIGHT_CHECKPOINT, float[] LR_VERY_BAD_THRESHHOLD,
                                                  float tcpLrThreshhold, float udpLrThreshhold, float GAME_LOST_THRESH);

    public static native int getUdpSendCount();

    public static native int getUdpRecvCount();

    public static native int getUdpSendSize();

    public static native int getUdpRecvSize();

    public static native void setLruTimeOutValue(int LRU_TIMEOUT);

    public static native int clearLruSocket();

    public static native int rebindForwardUdpSocket();

    public static native int updateTrafficDelayStatus();

    public static native void setAppStoreRawDownloadIpGroup(String ipStr);

    public static native void clearData();

    public static native void setMssValue(int MSS);

    public static native void setProxyTcpBlackListPortGroup(String tcpBlackList);

    public static native void setOneTunnelDoubleSend(boolean value);

    public static native void setDoubleSendConfig(int instableLossRate, int instableDelayRate);

    /**
     * Setter for a flag that getMainTunnelEnable returns as a boolean.
     */
    public static native void setMainTunnelEnable(boolean enable);

    public static native boolean getMainTunnelEnable();

    public static native void setForwardUdp2Proxy(boolean enable);

    public static native void setDownloadRedirectConfig(String redirectHostConfig, String configHostForNewOpPhone,
                                                        String configIpForNewOpPhone);

    public static native void setChangeClientkeyConfig(boolean enable, int intervalSec, int retryCount);

    public static native void setUseIntelliFlowSaving(boolean useIntelliFlowSaving);

    public static native void setUseWhiteUserDomainSet(boolean useWhiteUserDomainSet);

    public static native String getGameVip();

    public static native String getVpnClientKey();

    public static native void setDetailLogSwitch(boolean detailLogSwitch);

    public static native String getMobileSendPvpPcksDist();

    public static native String getMobileRecvPvpPcksDist();

    /**
     * Returns a native-built report String. Like the other getters, it reads native state and
     * takes no arguments.
     */
    public static native String getReportString();

    public static native void sendProxyHeartbeat();

    /**
     * Takes an int VPN status and returns an int computed natively. This side performs no range
     * check on either value.
     */
    public static native int lrCalculate(int vpnStatus);

    public static native int mcAlert(String ip, int oneWayTimeMs, int tryWarning, String pkgName);

    /**
     * Last of the setters. It returns nothing, so success is not observable from Java.
     */
    public static native void setVpnStatusCheckEnable(boolean enable);
}
