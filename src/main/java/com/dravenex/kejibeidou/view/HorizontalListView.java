/*
 * Keeps every adapter item as a child and moves the row by re-laying the children at a shifted x,
 * not by scrolling the view. onMeasure rebuilds the children when the data changed flag is set,
 * onLayout computes the scroll limit and places the row, and drags, flings and taps come in
 * through the GestureDetector fed from dispatchTouchEvent. Drags and fling steps all go through
 * scrollRowTo, which clamps the offset and asks for a new layout.
 */
package com.dravenex.kejibeidou.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.Scroller;

/**
 * A list that lays its items out in one row and scrolls sideways (drag and fling). A tap on an item
 * goes to the OnItemClickListener. Every item of the adapter is built; it is meant for short lists.
 */
public class HorizontalListView extends AdapterView<ListAdapter> {

    private ListAdapter mAdapter;
    /**
     * Starts true so the first measure builds the children.
     */
    private boolean mDataChanged = true;
    /** how far the row is scrolled to the left, 0..mMaxScrollX */
    private int mOffsetX;
    /**
     * Total item width minus the inner width, or 0 when the items fit; set in onLayout.
     */
    private int mMaxScrollX;
    private Scroller mScroller;
    private GestureDetector mGesture;

    /**
     * Adapter changes only set the flag and request layout; the children are rebuilt in the next
     * onMeasure. Invalidation also returns the row to its start.
     */
    private final DataSetObserver mObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            mDataChanged = true;
            requestLayout();
            invalidate();
        }

        @Override
        public void onInvalidated() {
            mDataChanged = true;
            mOffsetX = 0;
            requestLayout();
            invalidate();
        }
    };

    public HorizontalListView(Context context) {
        this(context, null);
    }

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mScroller = new Scroller(context);
        mGesture = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Stops a running fling under the finger; returning true makes the detector
                // deliver the rest of the gesture.
                mScroller.forceFinished(true);
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                if (Math.abs(distanceX) > Math.abs(distanceY) && getParent() != null) {
                    // keep a scrolling parent from taking a sideways drag
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                // distanceX is the last position minus the new one, so dragging the finger left
                // gives a positive value and raises the offset.
                scrollRowTo(mOffsetX + (int) distanceX);
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // The velocity is negated: a fling to the right has positive velocity and must
                // lower the offset. The fling stays within 0 and mMaxScrollX and moves only on x.
                mScroller.fling(mOffsetX, 0, (int) -velocityX, 0, 0, mMaxScrollX, 0, 0);
                invalidate();
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                // Hit rects are in this view's coordinates, as are the event's. Child i is adapter
                // item i, since all items are built in order.
                Rect rect = new Rect();
                for (int i = 0; i < getChildCount(); i++) {
                    View child = getChildAt(i);
                    child.getHitRect(rect);
                    if (rect.contains((int) e.getX(), (int) e.getY())) {
                        performItemClick(child, i, mAdapter.getItemId(i));
                        break;
                    }
                }
                return true;
            }
        });
    }

    @Override
    public ListAdapter getAdapter() {
        return mAdapter;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // The old adapter stops notifying this view before the new one is watched.
        if (mAdapter != null) {
            mAdapter.unregisterDataSetObserver(mObserver);
        }
        mAdapter = adapter;
        if (mAdapter != null) {
            mAdapter.registerDataSetObserver(mObserver);
        }
        mOffsetX = 0;
        mDataChanged = true;
        requestLayout();
    }

    @Override
    public View getSelectedView() {
        return null;
    }

    @Override
    public void setSelection(int position) {
        // The child's left minus padding plus the offset is the widths of all items before it:
        // with padding 10, offset 50 and left 260, the row scrolls to 300, then is clamped.
        if (position >= 0 && position < getChildCount()) {
            scrollRowTo(getChildAt(position).getLeft() - getPaddingLeft() + mOffsetX);
        }
    }

    private void scrollRowTo(int offset) {
        // Keeps the offset within 0 and mMaxScrollX: with a limit of 300, 350 becomes 300 and -20
        // becomes 0; layout is requested only when it moves.
        int clamped = Math.max(0, Math.min(offset, mMaxScrollX));
        if (clamped != mOffsetX) {
            mOffsetX = clamped;
            requestLayout();
        }
    }

    private void fillChildren() {
        // The in-layout add and remove calls change children without requesting another layout
        // while measuring.
        removeAllViewsInLayout();
        if (mAdapter == null) {
            return;
        }
        for (int i = 0; i < mAdapter.getCount(); i++) {
            // Passes no view to reuse, so each rebuild creates new item views.
            View child = mAdapter.getView(i, null, this);
            ViewGroup.LayoutParams lp = child.getLayoutParams();
            if (lp == null) {
                // Items without params take their own width and the row's full height.
                lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            }
            addViewInLayout(child, -1, lp, true);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (mDataChanged) {
            fillChildren();
            mDataChanged = false;
        }
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int vPadding = getPaddingTop() + getPaddingBottom();
        int maxChildHeight = 0;
        int totalWidth = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            ViewGroup.LayoutParams lp = child.getLayoutParams();
            // A fixed width is kept; any other width lets the item take what it needs.
            int childWidthSpec = lp.width >= 0 ? MeasureSpec.makeMeasureSpec(lp.width, MeasureSpec.EXACTLY)
                    : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            int childHeightSpec;
            if (lp.height >= 0) {
                childHeightSpec = MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY);
            } else if (heightMode == MeasureSpec.UNSPECIFIED) {
                childHeightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            } else if (lp.height == ViewGroup.LayoutParams.MATCH_PARENT && heightMode == MeasureSpec.EXACTLY) {
                childHeightSpec = MeasureSpec.makeMeasureSpec(Math.max(0, heightSize - vPadding), MeasureSpec.EXACTLY);
            } else {
                childHeightSpec = MeasureSpec.makeMeasureSpec(Math.max(0, heightSize - vPadding), MeasureSpec.AT_MOST);
            }
            child.measure(childWidthSpec, childHeightSpec);
            maxChildHeight = Math.max(maxChildHeight, child.getMeasuredHeight());
            totalWidth += child.getMeasuredWidth();
        }
        // The wanted width is the sum of all item widths plus padding, which the parent's spec may
        // cut down.
        int width = resolveSize(totalWidth + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        int height = resolveSize(maxChildHeight + vPadding, heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int totalWidth = 0;
        for (int i = 0; i < getChildCount(); i++) {
            totalWidth += getChildAt(i).getMeasuredWidth();
        }
        // Example: items 900 px wide in a 600 px inner width allow scrolling 300 px.
        mMaxScrollX = Math.max(0, totalWidth - (right - left - getPaddingLeft() - getPaddingRight()));
        // Pulls the offset back when the row shrank, for example after fewer items.
        mOffsetX = Math.min(mOffsetX, mMaxScrollX);

        // Items start at the left padding shifted left by the offset and follow each other with no
        // gap.
        int x = getPaddingLeft() - mOffsetX;
        int y = getPaddingTop();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.layout(x, y, x + child.getMeasuredWidth(), y + child.getMeasuredHeight());
            x += child.getMeasuredWidth();
        }
    }

    @Override
    public void computeScroll() {
        // Each frame of a fling moves the row to the scroller's x and asks for the next frame
        // until it ends.
        if (mScroller.computeScrollOffset()) {
            scrollRowTo(mScroller.getCurrX());
            postInvalidate();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // the items get the touch first; the row always sees it too, for drags, flings and taps
        boolean handled = super.dispatchTouchEvent(ev);
        // The detector sees every event even when a child handled it, and the event counts as
        // handled if either did.
        return mGesture.onTouchEvent(ev) || handled;
    }
}
