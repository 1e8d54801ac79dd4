/*
 * Public strings; FindFragment sets only findid and findtype, leaving four null.
 */
package com.zaltatia.community.bean;

public class FindTypeBean {
    public String findid;
    public String findtype;

    public String title;
    public String clubtype;
    public String id;
    public String clubid;
}
