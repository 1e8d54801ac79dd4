/*
 * Holds an id, a title and an empty list of ZiMoreServerBean.
 */
package com.zaltatia.community.bean;

import java.util.ArrayList;
import java.util.List;

public class MoreServerBean {
    public String id;
    public String title;
    public List<ZiMoreServerBean> ziBeans = new ArrayList<>();

}
