/*
 * Holds six public strings, money among them, with no behavior.
 */
package com.zaltatia.community.bean;

public class PaymentBean {
    public String posttime;
    public String payment;
    public String money;
    public String id;
    public String years;
    public String account;
}
