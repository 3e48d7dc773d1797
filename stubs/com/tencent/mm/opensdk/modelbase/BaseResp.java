// Stand-in for the WeChat OpenSDK's BaseResp class (not the real SDK): the reply that
// IWXAPI.handleIntent hands to IWXAPIEventHandler.onResp.
package com.tencent.mm.opensdk.modelbase;

public class BaseResp {
    public int errCode;
    public String errStr;
    public String transaction;
    public String openId;
}
