/*
 * Holds an id and a commname string in public fields.
 */
package com.zaltatia.community.bean;

public class CommunityBean {

    public String id;
    public String commname;
}
