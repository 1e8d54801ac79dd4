/*
 * Fields are public and read or written directly; nothing checks or converts them.
 */
package com.zaltatia.community.bean;

/**
 * One facility of a service type: plain holder, null until assigned.
 */
public class ServerDetialBean {
    public String id;
    public String title;
    public String picurl;
    public String address;
    public String tell;
}
