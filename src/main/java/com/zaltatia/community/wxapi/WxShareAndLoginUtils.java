/*
 * Keeps one static WeChat API, which regToWx sets up once with the application context, and shares
 * text through it. WxTextShare depends on regToWx having run first, because until then both api
 * and context are null.
 */
package com.zaltatia.community.wxapi;

import android.content.Context;

import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.mm.sdk.openapi.WXMediaMessage;
import com.tencent.mm.sdk.openapi.WXTextObject;
import com.zaltatia.community.utils.GetToast;

/**
 * Shares to WeChat: a chat (WECHAT_FRIEND) or moments (WECHAT_MOMENT).
 */
public class WxShareAndLoginUtils {
    public static final int WECHAT_FRIEND = SendMessageToWX.Req.WXSceneSession;
    public static final int WECHAT_MOMENT = SendMessageToWX.Req.WXSceneTimeline;
    private static Context context;
    private static IWXAPI api;

    /**
     * Registers the app with WeChat; MyApplication calls it at start.
     */
    public static void regToWx(Context appContext) {
        // Keeping the application context lets the static field outlive any single screen.
        context = appContext.getApplicationContext();
        api = WXAPIFactory.createWXAPI(context, Config.APP_ID);
        api.registerApp(Config.APP_ID);
    }

    /**
     * Shares the page at url as a text message to the scene, and tells the user whether WeChat
     * took it.
     */
    public static void WxTextShare(String url, int scene) {
        WXMediaMessage message = new WXMediaMessage(new WXTextObject(url));
        message.description = url;
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The millisecond suffix gives each request its own transaction tag.
        req.transaction = "text" + System.currentTimeMillis();
        req.message = message;
        req.scene = scene;
        // The toast shows only whether sendReq handed the request over, not what the user then did
        // in WeChat.
        GetToast.useString(context, api.sendReq(req) ? "分享成功" : "分享失败，请先安装微信");
    }
}
