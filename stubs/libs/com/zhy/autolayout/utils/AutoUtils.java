package com.zhy.autolayout.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Stand-in for the unserved autolayout library's AutoUtils. autoSize scales a freshly inflated
 * row, whose sizes are px on a screen design_width px wide (manifest meta-data, default 720), to
 * this screen's width: fixed widths and heights, margins, paddings and text sizes.
 */
public class AutoUtils {
    private static float scale;

    public static void autoSize(View view) {
        if (scale == 0) {
            scale = view.getResources().getDisplayMetrics().widthPixels / (float) designWidth(view.getContext());
        }
        scaleView(view);
    }

    private static int designWidth(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData != null && info.metaData.getInt("design_width") > 0) {
                return info.metaData.getInt("design_width");
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return 720;
    }

    private static void scaleView(View view) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params != null) {
            params.width = params.width > 0 ? (int) (params.width * scale) : params.width;
            params.height = params.height > 0 ? (int) (params.height * scale) : params.height;
            if (params instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams margins = (ViewGroup.MarginLayoutParams) params;
                margins.setMargins((int) (margins.leftMargin * scale), (int) (margins.topMargin * scale),
                        (int) (margins.rightMargin * scale), (int) (margins.bottomMargin * scale));
            }
        }
        view.setPadding((int) (view.getPaddingLeft() * scale), (int) (view.getPaddingTop() * scale),
                (int) (view.getPaddingRight() * scale), (int) (view.getPaddingBottom() * scale));
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            text.setTextSize(TypedValue.COMPLEX_UNIT_PX, text.getTextSize() * scale);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                scaleView(group.getChildAt(i));
            }
        }
    }
}
