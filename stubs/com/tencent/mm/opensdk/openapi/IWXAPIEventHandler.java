// Stand-in for the WeChat OpenSDK's IWXAPIEventHandler interface (not the real SDK): what the
// app's wxapi.WXEntryActivity passes to IWXAPI.handleIntent to receive WeChat's reply.
package com.tencent.mm.opensdk.openapi;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;

public interface IWXAPIEventHandler {
    void onReq(BaseReq req);

    void onResp(BaseResp resp);
}
