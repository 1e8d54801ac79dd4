/*
 * Holds one id, title and picurl; MoreServerBean keeps a list of these.
 */
package com.zaltatia.community.bean;

public class ZiMoreServerBean {
    public String id;
    public String title;
    public String picurl;
}
