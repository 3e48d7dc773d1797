package com.tencent.tgpa.simple.deviceid;

/**
 * Receives the open device ID that DeviceIdConnector reads from the vendor service.
 */
public interface IdCallback {
    void invoke(String id);
}
