/*
 * Holds one entry as public strings plus two lists, both created empty:
 * ZiNeighbourhoodDetialZanBean entries and ZiNeighbourhoodDetialPinglunBean entries, next to the
 * zannum and pinglunnum strings.
 */
package com.zaltatia.community.bean;

import java.util.ArrayList;
import java.util.List;

public class NeighbourhoodDetialBean {

    public String id;
    public String username;
    public String avatar;
    public String content;
    public String posttime;
    public String picarr;
    public String isdian;
    public List<ZiNeighbourhoodDetialZanBean> zineighbourhooddetialzanbeans = new ArrayList<>();
    public String isping;
    public String zannum;
    public List<ZiNeighbourhoodDetialPinglunBean> zineighbourhooddetialpinglunbeans = new ArrayList<>();
    public String pinglunnum;
}
