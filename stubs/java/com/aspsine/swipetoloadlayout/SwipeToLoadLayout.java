/*
 * Stand-in for the load-more layout library (no registry serves it), written from its callers in this app.
 */
package com.aspsine.swipetoloadlayout;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Stand-in for the SwipeToLoadLayout library, written from its callers in this app: holds the
 * list (the child with id swipe_target) and a "loading" footer over its bottom edge.
 * setLoadingMore(true) shows the footer and asks the OnLoadMoreListener for the next page
 * (when loading more is enabled and not already under way); setLoadingMore(false) hides it.
 * Loading starts only from the caller (e.g. when its list reaches the end); pull-to-refresh
 * is not offered.
 */
public class SwipeToLoadLayout extends FrameLayout {

    private final TextView footer;
    private OnLoadMoreListener loadMoreListener;
    private boolean refreshEnabled = true;
    private boolean loadMoreEnabled = true;
    private boolean loadingMore;

    public SwipeToLoadLayout(Context context) {
        this(context, null);
    }

    public SwipeToLoadLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        footer = new TextView(context);
        footer.setText("加载中...");
        footer.setGravity(Gravity.CENTER);
        footer.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        footer.setBackgroundColor(0xF0F5F5F5);
        footer.setTextColor(Color.DKGRAY);
        int padding = Math.round(12 * getResources().getDisplayMetrics().density);
        footer.setPadding(padding, padding, padding, padding);
        footer.setVisibility(GONE);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ensureFooter();
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
    }

    /**
     * Kept only: this stand-in offers no pull-to-refresh.
     */
    public void setRefreshEnabled(boolean enabled) {
        refreshEnabled = enabled;
    }

    public void setLoadMoreEnabled(boolean enabled) {
        loadMoreEnabled = enabled;
        if (!enabled) {
            setLoadingMore(false);
        }
    }

    public void setLoadingMore(boolean loading) {
        if (loading) {
            if (!loadMoreEnabled || loadingMore) {
                return;
            }
            loadingMore = true;
            ensureFooter();
            footer.setVisibility(VISIBLE);
            if (loadMoreListener != null) {
                loadMoreListener.onLoadMore();
            }
        } else {
            loadingMore = false;
            footer.setVisibility(GONE);
        }
    }

    /** added after the list, so that it is drawn over it (a layout built in code adds it on first use) */
    private void ensureFooter() {
        if (footer.getParent() == null) {
            addView(footer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        }
    }
}
