/*
 * Static entry points whose names end in N2j. Each forwards its arguments unchanged and in the
 * same order to VpnComm for descriptor and message calls, or to NetComm for packet queueing. They
 * add no checks of their own, so return values and any exceptions come straight from those
 * wrappers.
 */
package com.tencent.mnavpncomm.jni.javaapi;

import com.tencent.mnavpncomm.wrapper.NetComm;
import com.tencent.mnavpncomm.wrapper.VpnComm;

public class JavaApi {

    public static int protectFdFromVpnN2j(int fd) {
        return VpnComm.protectFdFromVpnN2j(fd);
    }

    public static int bindFdToMobileN2j(int fd) {
        return VpnComm.bindFdToMobileN2j(fd);
    }

    public static int unbindFdN2j(int fd) {
        return VpnComm.unbindFdN2j(fd);
    }

    public static void onMessageN2j(int what, String arg) {
        VpnComm.onMessageN2j(what, arg);
    }

    public static int addSendPkgN2j(int group, int priority, long packets) {
        return NetComm.addSendPkgN2j(group, priority, packets);
    }

    public static int addBlockingRecvQueueN2j(int minMilliSec, int maxMilliSec, int priority, long packets) {
        return NetComm.addBlockingRecvQueueN2j(minMilliSec, maxMilliSec, priority, packets);
    }
}
