/*
 * Holds the WeChat app id, with the same value as Config.APP_ID, plus the payment API key and
 * merchant id.
 */
package com.zaltatia.community.wxapi;

/**
 * @类描述：应用中的常量
 */
public class Constants {
	public static final String APP_ID = "YOUR_WECHAT_APP_ID"; // 微信开放平台应用的appid
	public static final String API_KEY = "YOUR_WECHAT_PAY_API_KEY";
	public static final String MCH_ID = "YOUR_WECHAT_PAY_MCH_ID";
}
