/*
 * Turns a result or an error code into a JSON payload and posts a script that calls the page's
 * callback with it. Both callback paths go through the proxy's main-thread handler.
 */
package com.tencent.mocmna.framework.webview.jsbridge;

import org.json.JSONException;
import org.json.JSONObject;

/** Answers the page: calls its callback function with {seq, refId, ret, result}. */
public class JsBridge {
    public enum ResponseType {
        SUCCESS, ERROR
    }

    private final BaseJsBridgeProxy proxy;

    JsBridge(BaseJsBridgeProxy proxy) {
        this.proxy = proxy;
    }

    public void callback(String seq, int refId, String callbackFn, String result) {
        // With seq 7, refId 3 and callback onDone, the payload is
        // {"seq":"7","refId":3,"ret":0,"result":""}. An error puts its code in ret, such as -1 for
        // ERROR_NO_METHOD.
        proxy.mHandler.post(new BridgeDispatchRunnable(this, callbackFn, payload(seq, refId, 0, result), ResponseType.SUCCESS));
    }

    public void callbackError(String seq, int refId, String callbackFn, int code) {
        proxy.mHandler.post(new BridgeDispatchRunnable(this, callbackFn, payload(seq, refId, code, ""), ResponseType.ERROR));
    }

    /** Calls the page's function name with the payload; nothing when the page gave no function. */
    public void sendResponse(String name, String payload, ResponseType type) {
        if (name == null || name.isEmpty()) {
            return;
        }
        proxy.postScript("javascript:" + name + "(" + payload + ")");
    }

    private static String payload(String seq, int refId, int ret, String result) {
        try {
            // A null seq is left out of the JSON, since put with a null value removes the key.
            return new JSONObject().put("seq", seq).put("refId", refId).put("ret", ret).put("result", result).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
