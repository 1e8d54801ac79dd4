/*
 * Base screen for Alipay payment. A subclass calls pay with the trade number, subject, body and
 * price, and implements onPaySuccess and onPayFail. pay builds the key="value" order string and
 * runs PayTask.pay on a new thread. It then posts the parsed PayResult back to the main looper,
 * where the status picks which callback runs.
 */
package com.zaltatia.community.alipay;

import android.os.Handler;
import android.os.Looper;

import com.alipay.sdk.app.PayTask;
import com.zaltatia.community.base.BaseSwipeBackCompatActivity;

/**
 * A screen that pays through Alipay: pay builds the order, Alipay answers off the main thread,
 * and onPaySuccess (status "9000") or onPayFail follows on the main thread.
 */
public abstract class AlipayActivity extends BaseSwipeBackCompatActivity {
    public static final String PARTNER = "YOUR_ALIPAY_PARTNER";
    public static final String SELLER = "YOUR_ALIPAY_SELLER";

    protected abstract void onPaySuccess(PayResult payResult);

    protected abstract void onPayFail(PayResult payResult);

    public void pay(String tradeNo, String subject, String body, String price) {
        // Each value is wrapped in double quotes and the pairs are joined with &; price goes in as
        // total_fee exactly as passed, e.g. "0.01".
        final String orderInfo = "partner=\"" + PARTNER + "\"&seller_id=\"" + SELLER + "\"&out_trade_no=\"" + tradeNo
                + "\"&subject=\"" + subject + "\"&body=\"" + body + "\"&total_fee=\"" + price
                + "\"&service=\"mobile.securitypay.pay\"&payment_type=\"1\"&_input_charset=\"utf-8\"";
        final Handler main = new Handler(Looper.getMainLooper());
        // PayTask.pay blocks until Alipay answers, so it runs on its own thread; on the main
        // thread it would freeze the screen for the whole payment.
        new Thread(new Runnable() {
            @Override
            public void run() {
                final PayResult payResult = new PayResult(new PayTask(AlipayActivity.this).pay(orderInfo, true));
                // The callbacks may touch views, so they are posted to the main thread; no check
                // is made on whether the activity is still open when they run.
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        // With the constant first, a null status (no resultStatus field found)
                        // cannot throw here and goes to onPayFail like any status other than
                        // "9000".
                        if ("9000".equals(payResult.getResultStatus())) {
                            onPaySuccess(payResult);
                        } else {
                            onPayFail(payResult);
                        }
                    }
                });
            }
        }).start();
    }
}
