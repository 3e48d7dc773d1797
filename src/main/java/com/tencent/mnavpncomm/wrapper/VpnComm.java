/*
 * Each N2j method reads the handler last passed to setVpnCommHandler and forwards the call;
 * passing null there makes the socket calls return -404 and drops messages.
 */
package com.tencent.mnavpncomm.wrapper;

/**
 * Hands the native engine's socket and message callbacks (through JavaApi) to the app's
 * VpnCommHandler; -404 when none is set, as NetComm does.
 */
public class VpnComm {

    private volatile static VpnCommHandler sVpnCommHandler = null;

    public static void setVpnCommHandler(VpnCommHandler handler) {
        sVpnCommHandler = handler;
    }

    public static int protectFdFromVpnN2j(int fd) {
        // Reading the volatile field once into a local keeps a concurrent setVpnCommHandler(null)
        // from clearing it between the check and the call.
        VpnCommHandler handler = sVpnCommHandler;
        return handler != null ? handler.protectFdFromVpn(fd) : -404;
    }

    public static int bindFdToMobileN2j(int fd) {
        VpnCommHandler handler = sVpnCommHandler;
        return handler != null ? handler.bindFdToMobile(fd) : -404;
    }

    public static int unbindFdN2j(int fd) {
        VpnCommHandler handler = sVpnCommHandler;
        return handler != null ? handler.unbindFd(fd) : -404;
    }

    public static void onMessageN2j(int what, String arg) {
        VpnCommHandler handler = sVpnCommHandler;
        if (handler != null) {
            handler.onMessage(what, arg);
        }
    }
}
