package com.dravenex.kejibeidou.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

/**
 * A PullToRefreshListView placed inside a scrolling page: its list measures to the height of all
 * its rows, so the page scrolls them with the rest.
 */
public class ScrollPullToRefreshListView extends PullToRefreshListView {

    public ScrollPullToRefreshListView(Context context) {
        super(context);
    }

    public ScrollPullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected ListView createListView(Context context, AttributeSet attrs) {
        return new ExpandedListView(context, attrs);
    }

    private class ExpandedListView extends InternalListView {

        ExpandedListView(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
            super.onMeasure(widthMeasureSpec, expandSpec);
        }
    }
}
