// Stand-in for the WeChat OpenSDK's WXMediaMessage class (not the real SDK): the shared message
// and its media object.
package com.tencent.mm.opensdk.modelmsg;

public class WXMediaMessage {
    public String title;
    public String description;
    public byte[] thumbData;
    public IMediaObject mediaObject;

    public WXMediaMessage() {
    }

    public WXMediaMessage(IMediaObject mediaObject) {
        this.mediaObject = mediaObject;
    }

    /** Marks the objects a message can carry (web page, image). */
    public interface IMediaObject {
    }
}
