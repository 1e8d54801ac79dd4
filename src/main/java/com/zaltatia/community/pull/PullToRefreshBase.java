/*
 * Generic pull-to-refresh container built around a scrolling view supplied by a subclass, which
 * also reports when that view sits at its top or its end. onInterceptTouchEvent takes over a
 * vertical drag only at such an edge. onTouchEvent then moves the header through its states. On
 * release it refreshes, hides the header or loads more. The loading flag, hasMoreData and the
 * footer's state are shared by startLoading, setHasMoreData and onPullUpRefreshComplete.
 */
package com.zaltatia.community.pull;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

/**
 * A vertical layout holding a refreshable view T under a header. Pulling the view down past the
 * header's height, or doPullRefreshing, refreshes it (onPullDownToRefresh); pulling up at its end,
 * when enabled, loads more (onPullUpToRefresh). The listener ends each with the matching
 * on...RefreshComplete.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    public interface OnRefreshListener<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    private final T refreshableView;
    private final LoadingLayout header;
    /**
     * The footer is protected so a subclass can place it inside its own view; this class only
     * changes its state.
     */
    protected final LoadingLayout footer;
    private OnRefreshListener<T> listener;
    private boolean pullLoadEnabled;
    private boolean scrollLoadEnabled;
    /**
     * Starts true and stays so until the owner says otherwise; while it is false, startLoading
     * does nothing.
     */
    private boolean hasMoreData = true;
    /**
     * Set by startLoading and cleared only by onPullUpRefreshComplete, so a listener that never
     * calls that method blocks every later load.
     */
    private boolean loading;
    /**
     * A value of -1 means no gesture is in progress; moves are not intercepted until a down event
     * sets a real value.
     */
    private float downY = -1;
    /**
     * A single shared Runnable, so removeCallbacks in doPullRefreshing can find and drop a refresh
     * that is still pending.
     */
    private final Runnable refresh = new Runnable() {
        @Override
        public void run() {
            // The listener is read when the Runnable runs, so one set during the delay still
            // receives the call.
            if (listener != null) {
                listener.onPullDownToRefresh(PullToRefreshBase.this);
            }
        }
    };

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        header = new LoadingLayout(context);
        header.setState(ILoadingLayout.State.RESET);
        // The header is hidden until a pull or doPullRefreshing, so it takes no space while idle.
        header.setVisibility(GONE);
        addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        footer = new LoadingLayout(context);
        // The footer is created and given a state here but never added; a subclass adds it, as
        // PullToRefreshListView does.
        footer.setState(ILoadingLayout.State.RESET);
        // This runs inside the super constructor chain, before the subclass's own field
        // initialisers, so createRefreshableView cannot rely on subclass fields.
        refreshableView = createRefreshableView(context, attrs);
        // Height 0 with weight 1 makes the view fill all the space the header leaves.
        addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    protected abstract boolean isReadyForPullDown();

    protected abstract boolean isReadyForPullUp();

    public T getRefreshableView() {
        return refreshableView;
    }

    public void setOnRefreshListener(OnRefreshListener<T> listener) {
        this.listener = listener;
    }

    public void setPullLoadEnabled(boolean enabled) {
        pullLoadEnabled = enabled;
    }

    public void setScrollLoadEnabled(boolean enabled) {
        scrollLoadEnabled = enabled;
    }

    public boolean isScrollLoadEnabled() {
        return scrollLoadEnabled;
    }

    public void setHasMoreData(boolean hasMoreData) {
        this.hasMoreData = hasMoreData;
        // During a load the footer keeps its loading text; onPullUpRefreshComplete applies the
        // stored hasMoreData when the load ends.
        if (!loading) {
            footer.setState(hasMoreData ? ILoadingLayout.State.RESET : ILoadingLayout.State.NO_MORE_DATA);
        }
    }

    public boolean hasMoreData() {
        return hasMoreData;
    }

    public void setLastUpdatedLabel(CharSequence label) {
        header.setLastUpdatedLabel(label);
    }

    /**
     * Shows the header at once and refreshes after delayMillis. A call made while an earlier one
     * still waits replaces it, so two calls in a row refresh once.
     */
    public void doPullRefreshing(boolean smoothScroll, long delayMillis) {
        header.setVisibility(VISIBLE);
        header.setState(ILoadingLayout.State.REFRESHING);
        removeCallbacks(refresh);
        postDelayed(refresh, delayMillis);
    }

    public void onPullDownRefreshComplete() {
        // The text is reset before the header is hidden, so the next pull starts from the pull
        // hint.
        header.setState(ILoadingLayout.State.RESET);
        header.setVisibility(GONE);
    }

    public void onPullUpRefreshComplete() {
        // The flag is cleared first, so a later setHasMoreData updates the footer and a later
        // startLoading is allowed to run.
        loading = false;
        footer.setState(hasMoreData ? ILoadingLayout.State.RESET : ILoadingLayout.State.NO_MORE_DATA);
    }

    /**
     * Asks the listener for more data, once at a time and only while there is more.
     */
    protected void startLoading() {
        // Three guards: a load already running, no more data, or no listener to ask; each returns
        // and leaves the footer as it is.
        if (loading || !hasMoreData || listener == null) {
            return;
        }
        loading = true;
        footer.setState(ILoadingLayout.State.REFRESHING);
        listener.onPullUpToRefresh(this);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
        } else if (event.getAction() == MotionEvent.ACTION_MOVE && downY >= 0) {
            float dy = event.getY() - downY;
            // Only a drag down at the top, or a drag up at the end with pull loading on, is
            // intercepted. For example, a down at y=200 moving to 230 gives dy=30 and is taken
            // only if isReadyForPullDown is true.
            return (dy > 0 && isReadyForPullDown()) || (dy < 0 && pullLoadEnabled && isReadyForPullUp());
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float dy = event.getY() - downY;
        // The threshold is the larger of the header's height and 48 dp: a 40-pixel header at
        // density 2.0 gives max(40, 96) = 96 pixels.
        int threshold = Math.max(header.getContentSize(), (int) (48 * getResources().getDisplayMetrics().density));
        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                // Only a downward drag moves the header. Upward moves are consumed with no visual
                // change and judged only on release.
                if (dy > 0) {
                    header.setVisibility(VISIBLE);
                    // For example, dy=48 against a threshold of 96 gives 0.5, a half-faded header.
                    header.onPull(dy / threshold);
                    // The state left at release decides the outcome, so crossing back under the
                    // threshold before lifting the finger cancels the refresh.
                    header.setState(dy > threshold ? ILoadingLayout.State.RELEASE_TO_REFRESH : ILoadingLayout.State.PULL_TO_REFRESH);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Clearing downY ends the gesture, so stray moves are not intercepted until the
                // next down event.
                downY = -1;
                if (header.getState() == ILoadingLayout.State.RELEASE_TO_REFRESH) {
                    // Even with a delay of 0 the refresh is posted, so the listener runs after
                    // this touch event has returned.
                    doPullRefreshing(true, 0);
                } else if (header.getState() == ILoadingLayout.State.PULL_TO_REFRESH) {
                    // A pull that stopped short of the threshold simply hides the header again.
                    onPullDownRefreshComplete();
                } else if (dy < -threshold && pullLoadEnabled) {
                    startLoading();
                }
                return true;
            default:
                // Once this view owns a gesture, every event in it is consumed.
                return true;
        }
    }
}
