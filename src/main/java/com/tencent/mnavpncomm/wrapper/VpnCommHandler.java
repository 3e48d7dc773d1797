/*
 * Host-side callbacks for descriptor handling, namely protect, bind-to-mobile and unbind, each
 * returning an int, plus onMessage taking an int type and a String. The TYPE_ constants are
 * implicitly public static final and run from 0 through 20 without gaps or duplicates.
 */
package com.tencent.mnavpncomm.wrapper;

public interface VpnCommHandler {
    int protectFdFromVpn(int fd);

    int TYPE_REPORT_ERROR = 0;
    int TYPE_REPORT_CLIENT_KEY = 1;
    int TYPE_REPORT_VPN_STATUS = 2;
    int TYPE_BLUETOOTH_CONNECT_ERROR = 3;
    int TYPE_BLUETOOTH_CONNECT_BAD = 4;
    int TYPE_BLUETOOTH_CONNECT_GOOD = 5;
    int TYPE_REPORT_GAME_DOMAIN = 6;
    int TYPE_BIND_FD_ERROR = 7;
    int TYPE_SHOW_DEBUG_INFO_IN_UI = 8;
    int TYPE_REPORT_GAME_IP = 9;
    int TYPE_REPORT_DOWNLOAD_HIT = 10;
    int TYPE_REPORT_DOWNLOAD_PORT_443 = 11;
    int TYPE_ON_RECEIVE_ACTION_START_SPEED = 12;
    int TYPE_ON_RECEIVE_ACTION_END_SPEED = 13;
    int TYPE_ON_RECEIVE_INFO_FPS = 14;
    int TYPE_ON_RECEIVE_INFO_MOVE = 15;
    int TYPE_ON_RECEIVE_INFO_CLICK = 16;
    int TYPE_ON_RECEIVE_TRANSPORT_INFO = 17;
    int TYPE_SHOW_HTTP_PROXY_REQ_AND_RSP = 18;
    int TYPE_ON_ROUTER_REDIRECT_DOWNLOAD_HIT_SUCCESS = 19;

    int TYPE_ON_ROUTER_REDIRECT_DOWNLOAD_HIT_FAILED = 20;

    int bindFdToMobile(int fd);

    int unbindFd(int fd);

    void onMessage(int type, String obj);

}
