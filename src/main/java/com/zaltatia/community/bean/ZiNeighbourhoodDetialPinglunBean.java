/*
 * Holds username and content strings; NeighbourhoodDetialBean keeps a list of these.
 */
package com.zaltatia.community.bean;

public class ZiNeighbourhoodDetialPinglunBean {

    public String username;
    public String content;
}
