/*
 * Declares the native side of the network layer as static methods with no Java bodies: cloud and
 * UDP requests, TCP connects, socket descriptor creation and closing, delay probes, and the UDP
 * send and receive loops with their stop and tunnel flags. No method here catches anything. A
 * missing native library or a native failure reaches the caller as a Throwable, and NetComm exists
 * to absorb that. Results are plain ints, Strings or CloudRet objects produced by native code.
 */
package com.tencent.mnavpncomm.jni;

import com.tencent.mnavpncomm.jni.entity.CloudRet;

public class NetCommJni {

    /**
     * Returns the response as a String, unlike the three cloud requests below, which return a
     * CloudRet built by native code.
     */
    public static native String requestNetStd(String ip, int port, int timeoutMs, String req);

    public static native CloudRet requestGameStatus(int appid, String uin, int gametype, int zone, int retries,
                                                    int session, String controller, int timeoutMs);

    public static native CloudRet requestCloud(int subCmd, String uin, int timeoutMs, int headerType,
                                               String content, int retries);

    public static native CloudRet requestUdpCloud(String ip, int port, String content, int timeoutMs, String headerPrefix);

    /**
     * The int result is passed through unchanged by NetComm, which substitutes -1 only when this
     * call throws.
     */
    public static native int doTcpConnect(String ip, int port, int useTd, int timeout);

    /**
     * getFd, getV6Fd and getTcpFd each map a connect type to a descriptor returned as an int, and
     * closeFd takes such an int back.
     */
    public static native int getFd(int connectType);

    public static native int getV6Fd(int connectType);

    public static native int getTcpFd(int connectType);

    public static native void closeFd(int fd);

    /**
     * The four delay probes that follow share this exact parameter list of four ints, a String and
     * an int.
     */
    public static native int getDirectDelay(int group, int count, int delayMs, int interval, String ip, int retries);

    public static native int getTwoDelays(int group, int count, int delayMs, int interval, String ip, int retries);

    public static native int getMatchDirectDelay(int group, int count, int delayMs, int interval, String ip, int retries);

    public static native int getMatchTwoDelays(int group, int count, int delayMs, int interval, String ip, int retries);

    public static native int getMcForwardDelay(int group, int count, int delayMs, int interval, int connectiontype,
                                               int time, int style, int winner, String ip);

    public static native int getEdgeDelay(int group, int count, int delayMs, int interval, int connectiontype, int time,
                                          int style, String ip);

    public static native String getQosStamp(String version);

    public static native void setPkgAndSignMd5(String pkg, String sign);

    public static native int startDoubleNeg(int connectType, String ip, int port, String domain,
                                            boolean autoParamBinary, int sockmode);

    public static native void startUdpRecvLoop(int needRecvScheduler, boolean needRecvRetrans, boolean oldRecvRetrans,
                                               boolean bestarg, int port, boolean recvScheduler);

    /**
     * Returns nothing, so Java gets no confirmation that the loops saw the flag.
     */
    public static native void setUdpLoopStop(boolean shouldStop);

    public static native void setMainTunnelWork(boolean isWork);

    /**
     * The fourteen parameters are bound only by position. NetComm.startUdpSendLoop passes them
     * under other names, so a change in order silently reassigns meanings.
     */
    public static native void startUdpSendLoop(int connectType, int conTimeoutMs, String host, int port,
                                               String clientKey, int keyLength, int linkType, int proxyType, int groupId,
                                               boolean enableSendKey, int sendKeyFreq, boolean openAltTimes,
                                               int resendTime, int resendInterval);

    public static native int uploadData(String host, int port, int timeoutMs, int maxSize, int maxFailNum,
                                        String controller, int flag);
}
