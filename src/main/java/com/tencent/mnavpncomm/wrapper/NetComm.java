/*
 * Wraps every NetCommJni native in a static method that catches any Throwable, including
 * UnsatisfiedLinkError when the library is absent, and returns a fixed fallback instead. The
 * fallbacks are null for CloudRet, an empty String for text, 0 for descriptors, -1 for connect and
 * negotiation, and -4 for delay probes and uploads. Void calls simply swallow the error.
 * Separately, the class holds one process-wide NetCommHandler. addSendPkgN2j and
 * addBlockingRecvQueueN2j forward to it, and they return -404 until setNetCommHandler has
 * registered one.
 */
package com.tencent.mnavpncomm.wrapper;

import com.tencent.mnavpncomm.jni.NetCommJni;
import com.tencent.mnavpncomm.jni.entity.CloudRet;

public class NetComm {

    /**
     * Volatile, so a handler set on one thread is visible to threads calling the N2j methods
     * without further locking.
     */
    private volatile static NetCommHandler sNetCommHandler = null;
    /**
     * Returned as the fallback by doTcpConnect and startDoubleNeg when their native call throws.
     */
    public static final int ERRNO_GETDELAY_FD_BROKEN = -1;
    public static final int ERRNO_GETDELAY_NO_PORT = -2;
    public static final int ERRNO_GETDELAY_FD_LESSTHAN1 = -3;

    /**
     * Returns -404 when no handler is registered. Otherwise it returns the handler's own int
     * result, with its three arguments passed through in order.
     */
    public static int addSendPkgN2j(int priority, int usedForTest, long packet) {
        if (sNetCommHandler != null) {
            return sNetCommHandler.addSendPkg(priority, usedForTest, packet);
        } else {
            return -404;
        }
    }

    public static int addBlockingRecvQueueN2j(int minMilliSec, int maxMilliSec, int timeOut, long pkgname) {
        if (sNetCommHandler != null) {
            return sNetCommHandler.addBlockingRecvQueue(minMilliSec, maxMilliSec, timeOut, pkgname);
        } else {
            return -404;
        }
    }

    /**
     * Passing null unregisters the handler, so both N2j methods go back to returning -404.
     */
    public static void setNetCommHandler(NetCommHandler handler) {
        sNetCommHandler = handler;
    }

    /**
     * On any Throwable it returns null, so callers must null-check the CloudRet before use.
     * Arguments reach the native call positionally, where they are named subCmd, uin, timeoutMs,
     * headerType, content and retries.
     */
    public static CloudRet requestCloud(int appid, String uin, int timeout, int type, String content,
                                         int camod) {
        try {
            return NetCommJni.requestCloud(appid, uin, timeout, type, content, camod);
        } catch (Throwable t) {
        }

        return null;
    }

    public static CloudRet requestUdpCloud(String ip, int port, String transport_session, int timeout,
                                                   String ticket_type) {
        try {
            return NetCommJni.requestUdpCloud(ip, port, transport_session, timeout, ticket_type);
        } catch (Throwable t) {
        }

        return null;
    }

    /**
     * The native call receives the last two arguments as useTd and timeout. A throw yields -1,
     * which is ERRNO_GETDELAY_FD_BROKEN.
     */
    public static int doTcpConnect(String ip, int port, int ms, int block) {
        try {
            return NetCommJni.doTcpConnect(ip, port, ms, block);
        } catch (Throwable t) {
        }

        return ERRNO_GETDELAY_FD_BROKEN;
    }

    /**
     * Returns 0 if the native call throws, as do getV6Fd and getTcpFd.
     */
    public static int getFd(int type) {
        try {
            return NetCommJni.getFd(type);
        } catch (Throwable t) {
        }

        return 0;
    }

    public static int getV6Fd(int type) {
        try {
            return NetCommJni.getV6Fd(type);
        } catch (Throwable t) {
        }

        return 0;
    }

    public static int getTcpFd(int type) {
        try {
            return NetCommJni.getTcpFd(type);
        } catch (Throwable t) {
        }

        return 0;
    }

    public static void closeFd(int fd) {
        try {
            NetCommJni.closeFd(fd);
        } catch (Throwable t) {
        }
    }

    /**
     * The six arguments map by position to the native group, count, delayMs, interval, ip and
     * retries. For example, the value passed here as begin arrives as delayMs. A throw yields -4,
     * and the other delay probes use the same fallback.
     */
    public static int getDirectDelay(int end, int mobil_wifi, int begin, int network_type, String host, int id) {
        try {
            return NetCommJni.getDirectDelay(end, mobil_wifi, begin, network_type, host, id);
        } catch (Throwable t) {
        }

        return -4;
    }

    public static int getTwoDelays(int end, int begin, int mobil_wifi, int network_type, String host, int id) {
        try {
            return NetCommJni.getTwoDelays(end, begin, mobil_wifi, network_type, host, id);
        } catch (Throwable t) {
        }

        return -4;
    }

    public static int getMatchDirectDelay(int beginFd, int endFd, int network_type, int mobil_wifi, String host, int id) {
        try {
            return NetCommJni.getMatchDirectDelay(beginFd, endFd, network_type, mobil_wifi, host, id);
        } catch (Throwable t) {
        }

        return -4;
    }

    public static int getMatchTwoDelays(int beginFd, int endFd, int network_type, int mobil_wifi, String host, int id) {
        try {
            return NetCommJni.getMatchTwoDelays(beginFd, endFd, network_type, mobil_wifi, host, id);
        } catch (Throwable t) {
        }

        return -4;
    }

    /**
     * The nine arguments map positionally to the native group, count, delayMs, interval,
     * connectiontype, time, style, winner and ip.
     */
    public static int getMcForwardDelay(int id, int network_type, int mobil_wifi, int packpackageCount,
                                        int bleTimeOut, int proxyFailNum, int oneWayTimeMask, int waitResponseTime,
                                        String host) {
        try {
            return NetCommJni.getMcForwardDelay(id, network_type, mobil_wifi, packpackageCount, bleTimeOut, proxyFailNum,
                    oneWayTimeMask, waitResponseTime, host);
        } catch (Throwable t) {
        }

        return -4;
    }

    public static int getEdgeDelay(int end, int begin, int mobil_wifi, int network_type, int port, int id,
                                    int bleTimeOut, String host) {
        try {
            return NetCommJni.getEdgeDelay(end, begin, mobil_wifi, network_type, port, id, bleTimeOut, host);
        } catch (Throwable t) {
        }

        return -4;
    }

    /**
     * Returns an empty String, not null, when the native call throws.
     */
    public static String requestNetStd(String ip, int port, int timeout, String content) {
        try {
            return NetCommJni.requestNetStd(ip, port, timeout, content);
        } catch (Throwable t) {
        }

        return "";
    }

    /**
     * All fourteen values are passed straight through by position. If the call throws, nothing is
     * returned or signalled.
     */
    public static void startUdpSendLoop(int id, int network_type, String host, int port, String content,
                                        int max_transport_num, int contentLength, int bleTimeOut, int usedForTest,
                                        boolean usedToSetClientKeyThrea, int testClientKeyIntervalMs,
                                        boolean enableRetrans, int enableDnsLoop, int countToTestAverageDelay) {
        try {
            NetCommJni.startUdpSendLoop(id, network_type, host, port, content, max_transport_num, contentLength, bleTimeOut,
                    usedForTest, usedToSetClientKeyThrea, testClientKeyIntervalMs, enableRetrans, enableDnsLoop,
                    countToTestAverageDelay);
        } catch (Throwable t) {
        }
    }

    /**
     * res starts as an empty String, so a throw yields that. A null returned by native code would
     * be passed through as null.
     */
    public static String getQosStamp(String type) {
        String res = "";
        try {
            res = NetCommJni.getQosStamp(type);
        } catch (Throwable t) {
        }

        return res;
    }

    public static void setPkgAndSignMd5(String pkgName, String pkgSignMd5) {
        try {
            NetCommJni.setPkgAndSignMd5(pkgName, pkgSignMd5);
        } catch (Throwable t) {
        }
    }

    /**
     * The boolean and final int arrive natively as autoParamBinary and sockmode.
     */
    public static int startDoubleNeg(int id, String ip, int port, String opcode, boolean usedToSetClientKeyThrea, int scale) {
        try {
            return NetCommJni.startDoubleNeg(id, ip, port, opcode, usedToSetClientKeyThrea, scale);
        } catch (Throwable t) {
        }
        return ERRNO_GETDELAY_FD_BROKEN;
    }

    public static void startUdpRecvLoop(int beginTimes, boolean enableRetransFromGmeyServer, boolean enableBevaAlt,
                                        boolean needDetectNetWorkStatus, int maxTimesToReq, boolean uploadNodeScale) {
        try {
            NetCommJni.startUdpRecvLoop(beginTimes, enableRetransFromGmeyServer, enableBevaAlt, needDetectNetWorkStatus,
                    maxTimesToReq, uploadNodeScale);
        } catch (Throwable t) {
        }
    }

    public static void setUdpLoopStop(boolean neeNoStop) {
        try {
            NetCommJni.setUdpLoopStop(neeNoStop);
        } catch (Throwable t) {
        }
    }

    public static void setMainTunnelWork(boolean isWork) {
        try {
            NetCommJni.setMainTunnelWork(isWork);
        } catch (Throwable t) {
        }
    }

    /**
     * Returns null if the native call throws. The eight arguments map positionally to appid, uin,
     * gametype, zone, retries, session, controller and timeoutMs.
     */
    public static CloudRet requestGameStatus(int gameType, String vipStr, int domanType, int areaId,
                                                     int gameId, int setTime, String getmacTime, int sneedSessId) {
        try {
            return NetCommJni.requestGameStatus(gameType, vipStr, domanType, areaId, gameId, setTime, getmacTime, sneedSessId);
        } catch (Throwable t) {
        }

        return null;
    }

    /**
     * The arguments map by position to the native host, port, timeoutMs, maxSize, maxFailNum,
     * controller and flag. A throw yields -4.
     */
    public static int uploadData(String pkgName, int serverIp, int ip, int path, int domain, String proxyServerSet, int isEdgeDevice) {
        try {
            return NetCommJni.uploadData(pkgName, serverIp, ip, path, domain, proxyServerSet, isEdgeDevice);
        } catch (Throwable t) {
        }

        return -4;
    }
}
