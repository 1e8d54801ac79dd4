/*
 * Overrides only pageId, so HomeWebActivity loads the page named by "banner_id".
 */
package com.zaltatia.community.activity;

/**
 * The page of a home banner, by its "banner_id".
 */
public class HomeBannerDetial extends HomeWebActivity {

    @Override
    protected String pageId() {
        return getIntent().getStringExtra("banner_id");
    }
}
