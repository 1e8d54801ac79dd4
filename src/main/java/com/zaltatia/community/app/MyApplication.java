/*
 * Process-wide setup that runs once before any screen. It creates the shared P2PPreferences
 * reached through the static field. It initialises Universal Image Loader with default settings
 * and calls WxShareAndLoginUtils.regToWx.
 */
package com.zaltatia.community.app;

import android.app.Application;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.zaltatia.community.wxapi.WxShareAndLoginUtils;

public class MyApplication extends Application {
    /**
     * This static field is null until Application.onCreate has run, so nothing may read it
     * earlier.
     */
    public static P2PPreferences P2PPreferences;
    /**
     * Path of the avatar picture being uploaded.
     */
    public static String avatarPath;

    @Override
    public void onCreate() {
        super.onCreate();
        P2PPreferences = new P2PPreferences(this);
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
        WxShareAndLoginUtils.regToWx(this);
    }
}
