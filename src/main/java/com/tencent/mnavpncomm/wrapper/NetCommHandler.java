/*
 * Callback pair that NetComm forwards packet-send and receive-queue requests to once it is
 * registered.
 */
package com.tencent.mnavpncomm.wrapper;

public interface NetCommHandler {
    int addSendPkg(int priority, int usedForTest, long packet);

    int addBlockingRecvQueue(int minMilliSec, int maxMilliSec, int timeOut, long pkgname);
}
