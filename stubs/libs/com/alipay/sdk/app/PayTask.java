package com.alipay.sdk.app;

import android.app.Activity;

/**
 * Stand-in for Alipay's SDK (billing is not rebuilt here). pay answers in Alipay's result format
 * with status 6001, not paid, and keeps the last order it received so a test can see it; only a
 * test's own call to answerForTest sets another status.
 */
public class PayTask {
    public static String lastOrder;
    private static String status = "6001";

    public PayTask(Activity activity) {
    }

    public static void answerForTest(String resultStatus) {
        status = resultStatus;
    }

    public String pay(String orderInfo, boolean isShowPayLoading) {
        lastOrder = orderInfo;
        return "resultStatus={" + status + "};memo={" + ("9000".equals(status) ? "" : "支付未完成") + "};result={}";
    }
}
