package com.tencent.mm.sdk.openapi;

import android.content.Context;

/**
 * Stand-in for WeChat's SDK. There is no WeChat app on this host, so sendReq answers false: nothing
 * is shared and nothing is paid. It keeps the app id registered and the last request received, so
 * a test can see what reached it; only a test's own call to answerForTest makes it answer true.
 */
public class WXAPIFactory {
    public static String registeredAppId;
    public static BaseReq lastRequest;
    private static boolean answer;

    public static void answerForTest(boolean taken) {
        answer = taken;
    }

    public static IWXAPI createWXAPI(Context context, String appId) {
        return new IWXAPI() {
            @Override
            public boolean registerApp(String id) {
                registeredAppId = id;
                return true;
            }

            @Override
            public boolean sendReq(BaseReq req) {
                lastRequest = req;
                return answer;
            }
        };
    }
}
