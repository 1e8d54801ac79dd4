/*
 * Holds username and avatar strings; NeighbourhoodDetialBean keeps a list of these.
 */
package com.zaltatia.community.bean;

public class ZiNeighbourhoodDetialZanBean {
    public String username;
    public String avatar;
}
