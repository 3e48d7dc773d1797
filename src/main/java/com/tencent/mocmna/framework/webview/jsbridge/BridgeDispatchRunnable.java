/*
 * Wraps a JsBridge response so it can be posted as a Runnable. run passes the name, payload and
 * response type unchanged to sendResponse.
 */
package com.tencent.mocmna.framework.webview.jsbridge;

class BridgeDispatchRunnable implements Runnable {
    final JsBridge bridge;
    final String name;
    final String payload;
    final JsBridge.ResponseType responseType;

    BridgeDispatchRunnable(JsBridge bridge, String name, String payload, JsBridge.ResponseType responseType) {
        this.bridge = bridge;
        this.name = name;
        this.payload = payload;
        this.responseType = responseType;
    }

    @Override
    public void run() {
        bridge.sendResponse(name, payload, responseType);
    }
}
