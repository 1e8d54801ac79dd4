/*
 * Holds typepid, communitytype and picurl as public strings, no behavior.
 */
package com.zaltatia.community.bean;

public class ServerBean {
    public String typepid;
    public String communitytype;
    public String picurl;
}
