package com.tencent.mm.sdk.openapi;

/**
 * Stand-in for WeChat's SDK: what every request carries.
 */
public abstract class BaseReq {
    public String transaction;
}
