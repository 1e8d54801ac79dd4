package com.tencent.mm.sdk.openapi;

/**
 * Stand-in for WeChat's SDK: the share request, to a chat (WXSceneSession) or to moments
 * (WXSceneTimeline).
 */
public class SendMessageToWX {

    public static class Req extends BaseReq {
        public static final int WXSceneSession = 0;
        public static final int WXSceneTimeline = 1;
        public WXMediaMessage message;
        public int scene;
    }
}
