/*
 * Has the same five public string fields as HomeBean and no behavior.
 */
package com.zaltatia.community.bean;

public class NoticeBean {
    public String id;

    public String title;
    public String posttime;
    public String description;
    public String smallpicurl;
}
