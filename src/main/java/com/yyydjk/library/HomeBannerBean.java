/*
 * Plain data holder for one home banner entry, with public fields set directly.
 */
package com.yyydjk.library;

public class HomeBannerBean {
    public String id;
    public String img;
    public String picurl;
    public String title;
    public String ercode;


}
