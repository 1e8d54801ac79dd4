package com.tencent.mm.sdk.openapi;

/**
 * Stand-in for WeChat's SDK: the text of a shared message.
 */
public class WXTextObject {
    public String text;

    public WXTextObject(String text) {
        this.text = text;
    }
}
