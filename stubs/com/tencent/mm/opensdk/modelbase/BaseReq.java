// Stand-in for the WeChat OpenSDK's BaseReq class (not the real SDK): the common part of a
// request passed to IWXAPI.sendReq.
package com.tencent.mm.opensdk.modelbase;

public abstract class BaseReq {
    public String transaction;
    public String openId;
}
