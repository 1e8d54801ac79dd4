/*
 * Holds the WeChat app id that AppRegister registers, plus the app secret.
 */
package com.zaltatia.community.wxapi;

/**
 * @类描述：应用中的常量
 */
public class Config {
	public static final String APP_ID = "YOUR_WECHAT_APP_ID"; // 微信开放平台应用的appid
	public static final String APP_SERECET = "YOUR_WECHAT_APP_SECRET"; // 改为自己的
}
