/*
 * Wraps the WeChat API for one activity: the constructor registers the app. getprepay_id turns a
 * yuan amount into whole fen and fills a pay request with a random nonce and a timestamp in
 * seconds. It then sends the request and toasts the result of sending it.
 */
package com.zaltatia.community.wxapi;

import android.app.Activity;

import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.PayReq;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.zaltatia.community.utils.GetToast;

import java.math.BigDecimal;
import java.util.Random;

/**
 * WeChat pay for the payment screen.
 */
public class PayActivity {
    private final Activity activity;
    private final IWXAPI api;

    public PayActivity(Activity activity) {
        this.activity = activity;
        api = WXAPIFactory.createWXAPI(activity, Constants.APP_ID);
        api.registerApp(Constants.APP_ID);
    }

    /**
     * Builds the order for the account number, the attach string and the amount in yuan (sent in
     * fen), hands it to WeChat pay and tells the user whether it went through.
     */
    public void getprepay_id(String number, String attach, String amount) {
        String fen;
        try {
            // Moving the point two places turns yuan into fen, and HALF_UP rounds what is left:
            // "12.345" becomes 1234.5 and then "1235". toPlainString keeps the result out of
            // exponent form.
            fen = new BigDecimal(amount).movePointRight(2).setScale(0, BigDecimal.ROUND_HALF_UP).toPlainString();
        } catch (NumberFormatException e) {
            GetToast.useString(activity, "请输入正确的金额");
            return;
        }
        PayReq req = new PayReq();
        req.appId = Constants.APP_ID;
        req.partnerId = Constants.MCH_ID;
        // The nonce is a random non-negative int below Integer.MAX_VALUE, sent as text.
        req.nonceStr = String.valueOf(new Random().nextInt(Integer.MAX_VALUE));
        // The timestamp is in whole seconds, because the milliseconds are divided by 1000.
        req.timeStamp = String.valueOf(System.currentTimeMillis() / 1000);
        req.packageValue = "Sign=WXPay";
        req.extData = "body=" + number + "&attach=" + attach + "&total_fee=" + fen;
        GetToast.useString(activity, api.sendReq(req) ? "支付成功" : "支付未完成");
    }
}
