package com.tencent.mm.sdk.openapi;

/**
 * Stand-in for WeChat's SDK (sign-in, share and pay are not rebuilt here): the calls this app
 * makes. See WXAPIFactory for how it answers.
 */
public interface IWXAPI {
    boolean registerApp(String appId);

    boolean sendReq(BaseReq req);
}
