package com.zhy.autolayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Stand-in for the unserved autolayout library's AutoLinearLayout: a plain LinearLayout here, as
 * the app's layouts are in dp; rows inflated in px go through AutoUtils.autoSize.
 */
public class AutoLinearLayout extends LinearLayout {

    public AutoLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
