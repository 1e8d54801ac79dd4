package com.zaltatia.community.activity;

/**
 * The page of a find-tab banner, by its "banner_id".
 */
public class FindBannerDetial extends HomeBannerDetial {
}
