/*
 * Holds one picture string in a public field, nothing more.
 */
package com.zaltatia.community.bean;

public class ReportPicBean {

    public String pic;
}
