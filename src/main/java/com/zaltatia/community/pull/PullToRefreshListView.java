/*
 * Binds PullToRefreshBase to a ListView it creates and listens to. The edge checks read the list's
 * first and last visible rows. The list's scroll callbacks start a load when scrolling stops at
 * the end. The base class's footer is added to or removed from the list as scroll loading is
 * switched on or off.
 */
package com.zaltatia.community.pull;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.Adapter;
import android.widget.ListView;

/**
 * PullToRefreshBase around a ListView. With scroll loading on, coming to rest at the end of the
 * list loads more.
 */
public class PullToRefreshListView extends PullToRefreshBase<ListView> implements AbsListView.OnScrollListener {

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected ListView createRefreshableView(Context context, AttributeSet attrs) {
        ListView listView = new ListView(context);
        // A ListView holds only one scroll listener, so setting another one on the list would stop
        // scroll loading.
        listView.setOnScrollListener(this);
        return listView;
    }

    @Override
    public void setScrollLoadEnabled(boolean enabled) {
        // The new value is compared with the old one before it is stored, so the footer is added
        // at most once and removed only if present.
        if (enabled && !isScrollLoadEnabled()) {
            // Passing false makes the footer unselectable, so tapping it does not count as a list
            // item click.
            getRefreshableView().addFooterView(footer, null, false);
        } else if (!enabled && isScrollLoadEnabled()) {
            getRefreshableView().removeFooterView(footer);
        }
        super.setScrollLoadEnabled(enabled);
    }

    @Override
    protected boolean isReadyForPullDown() {
        ListView list = getRefreshableView();
        // An empty list counts as being at its top; otherwise the first row must be position 0 and
        // must not be scrolled above the top padding.
        return list.getChildCount() == 0
                || (list.getFirstVisiblePosition() == 0 && list.getChildAt(0).getTop() >= list.getPaddingTop());
    }

    @Override
    protected boolean isReadyForPullUp() {
        ListView list = getRefreshableView();
        Adapter adapter = list.getAdapter();
        // No adapter counts as being at the end. With a footer added, getAdapter wraps the data
        // and counts the footer, so 20 items give a count of 21 and the footer row itself must be
        // visible.
        return adapter == null || list.getLastVisiblePosition() >= adapter.getCount() - 1;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Checked when scrolling goes idle or starts a fling, not while the finger is still
        // dragging; startLoading's own guards stop repeated loads.
        if (isScrollLoadEnabled() && scrollState != SCROLL_STATE_TOUCH_SCROLL && isReadyForPullUp()) {
            startLoading();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
