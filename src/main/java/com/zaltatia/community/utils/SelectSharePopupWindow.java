/*
 * Builds a full-width share popup from the popup_share layout. Its two entries, one for a chat and
 * one for moments, both call the caller's listener, which tells them apart by view id.
 */
package com.zaltatia.community.utils;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.zaltatia.community.R;

/**
 * Share menu: WeChat friends or WeChat moments, both handled by the given listener.
 */
public class SelectSharePopupWindow extends PopupWindow {

    public SelectSharePopupWindow(Activity context, View.OnClickListener itemsOnClick) {
        super(context.getLayoutInflater().inflate(R.layout.popup_share, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        getContentView().findViewById(R.id.wechat_friend).setOnClickListener(itemsOnClick);
        getContentView().findViewById(R.id.wechat_circle).setOnClickListener(itemsOnClick);
        // Nothing here dismisses the popup, so the listener has to close it if it should close.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }
}
