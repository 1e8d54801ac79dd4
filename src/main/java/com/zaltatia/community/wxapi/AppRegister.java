/*
 * Broadcast receiver that creates a WeChat API handle on any received intent and registers this
 * app's id from Config with it.
 */
package com.zaltatia.community.wxapi;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * @类描述： 微信向应用发消息的接收器
 */
public class AppRegister extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
		// No app id is given at creation; the next line's registration supplies it.
		IWXAPI api = WXAPIFactory.createWXAPI(context, null);
		api.registerApp(Config.APP_ID);
	}
}
