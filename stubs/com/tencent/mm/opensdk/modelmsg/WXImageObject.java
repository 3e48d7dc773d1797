// Stand-in for the WeChat OpenSDK's WXImageObject class (not the real SDK): a shared image file.
package com.tencent.mm.opensdk.modelmsg;

public class WXImageObject implements WXMediaMessage.IMediaObject {
    public String imagePath;
}
