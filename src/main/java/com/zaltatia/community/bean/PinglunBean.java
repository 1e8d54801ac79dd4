/*
 * Holds a username and a content string, with no behavior.
 */
package com.zaltatia.community.bean;

public class PinglunBean {
    public String username;
    public String content;
}
