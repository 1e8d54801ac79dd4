/*
 * A single centred TextView used as the pull header or footer. setState stores the state and picks
 * the text shown for it. onPull fades the view with the drag distance. getContentSize reports its
 * measured height, which PullToRefreshBase uses in its pull threshold.
 */
package com.zaltatia.community.pull;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

/**
 * The header or footer of a PullToRefreshBase: one line of text that follows the state.
 */
class LoadingLayout extends TextView implements ILoadingLayout {
    private State state = State.NONE;
    private CharSequence lastUpdated = "";

    LoadingLayout(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        // 12 dp of padding above and below, e.g. 24 pixels at density 2.0; together with the text
        // this sets the height that getContentSize reports.
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        setPadding(0, padding, 0, padding);
    }

    void setLastUpdatedLabel(CharSequence label) {
        // The new label shows only on the next setState that falls to the default branch; the
        // current text is not changed.
        lastUpdated = label;
    }

    @Override
    public void setState(State state) {
        this.state = state;
        switch (state) {
            case RELEASE_TO_REFRESH:
                setText("松开刷新");
                break;
            case REFRESHING:
            case LOADING:
                setText("正在加载...");
                break;
            case NO_MORE_DATA:
                setText("没有更多数据了");
                break;
            // Every other state, including NONE, RESET and PULL_TO_REFRESH, shows the pull hint,
            // with the last-updated label appended only when one has been set.
            default:
                setText(lastUpdated.length() == 0 ? "下拉刷新" : "下拉刷新  最后更新: " + lastUpdated);
                break;
        }
    }

    @Override
    public State getState() {
        return state;
    }

    @Override
    public int getContentSize() {
        // The height is 0 until the first layout pass, so callers must not rely on it before then.
        return getHeight();
    }

    @Override
    public void onPull(float scaleOfLayout) {
        // The value is capped at 1: a pull halfway to the threshold gives alpha 0.5, and anything
        // past it stays fully opaque.
        setAlpha(Math.min(1f, scaleOfLayout));
    }
}
