/*
 * Holds one entry as public strings plus a ziBeans list, created empty. FindFragment's getData
 * sets id, title, picurl, scope, tell and jytime; the others stay null there.
 */
package com.zaltatia.community.bean;

import java.util.ArrayList;
import java.util.List;

public class FindListBean {

    public String id;
    public String username;
    public String title;
    public String picurl;
    public String scope;
    public String tell;
    public String jytime;
    public String content;
    public String posttime;
    public String pinglunnum;
    public String isping;
    public String avatar;
    public String isdian;
    public String picarr;
    public String zannum;
    public List<ClubPicBean> ziBeans = new ArrayList<>();
}
