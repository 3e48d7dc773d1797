// Stand-in for the WeChat OpenSDK's WXWebpageObject class (not the real SDK): a shared web page.
package com.tencent.mm.opensdk.modelmsg;

public class WXWebpageObject implements WXMediaMessage.IMediaObject {
    public String webpageUrl;
}
