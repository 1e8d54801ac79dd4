package com.tencent.mm.sdk.openapi;

/**
 * Stand-in for WeChat's SDK: a shared message.
 */
public class WXMediaMessage {
    public WXTextObject mediaObject;
    public String title;
    public String description;

    public WXMediaMessage(WXTextObject mediaObject) {
        this.mediaObject = mediaObject;
    }
}
