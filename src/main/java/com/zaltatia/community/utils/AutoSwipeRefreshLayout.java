/*
 * Keeps its own reference to the refresh listener so autoRefresh can show the spinner and then
 * call that listener directly.
 */
package com.zaltatia.community.utils;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;

/**
 * A SwipeRefreshLayout that can start a refresh by itself. The refresh runs once the view is
 * attached, so a listener set right after autoRefresh() still receives it; a view detached by then
 * (its screen left) starts none.
 */
public class AutoSwipeRefreshLayout extends SwipeRefreshLayout {
    private OnRefreshListener listener;

    public AutoSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setOnRefreshListener(OnRefreshListener listener) {
        super.setOnRefreshListener(listener);
        // The listener is stored here as well as in the base class so autoRefresh can call it.
        this.listener = listener;
    }

    public void autoRefresh() {
        // Showing the spinner this way does not call the listener, so the call below makes that
        // call explicitly.
        setRefreshing(true);
        post(new Runnable() {
            @Override
            public void run() {
                // The listener is read when the Runnable runs, not when autoRefresh was called.
                if (listener != null && isAttachedToWindow()) {
                    listener.onRefresh();
                }
            }
        });
    }
}
