package com.tencent.mm.sdk.openapi;

/**
 * Stand-in for WeChat's SDK: the pay request.
 */
public class PayReq extends BaseReq {
    public String appId;
    public String partnerId;
    public String prepayId;
    public String nonceStr;
    public String timeStamp;
    public String packageValue;
    public String sign;
    public String extData;
}
