// Stand-in for the WeChat OpenSDK's SendMessageToWX class (not the real SDK): the share request.
package com.tencent.mm.opensdk.modelmsg;

import com.tencent.mm.opensdk.modelbase.BaseReq;

public final class SendMessageToWX {
    private SendMessageToWX() {
    }

    public static class Req extends BaseReq {
        public WXMediaMessage message;
        /** 0 chat session, 1 timeline. */
        public int scene;
    }
}
