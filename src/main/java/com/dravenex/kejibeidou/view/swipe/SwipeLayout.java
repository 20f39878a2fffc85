/*
 * Lays the front view at the row's full width and the back view directly to its right, so moving
 * both left by mRange, the back view's measured width, uncovers the back view. ViewDragHelper
 * handles finger drags and settle animations; each move shifts the other view by the same amount
 * and calls dispatchSwipeEvent, which reads the status from the front view's left edge and reports
 * each change to the SwipeListener. onLayout places the views from the last status, so a new
 * layout pass keeps an open row open. open and close go through moveTo, which either animates
 * through computeScroll or jumps straight to the end.
 */
package com.dravenex.kejibeidou.view.swipe;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

/**
 * A list row that slides sideways to show a view behind it (a delete button). It holds two
 * children: the first is the behind view, as wide as it needs, the second the front view (the row's
 * content). Dragging the front view to the left opens the row, dragging it back closes it; the
 * SwipeListener hears each start and end of an opening or closing.
 */
public class SwipeLayout extends FrameLayout {

    public interface SwipeListener {
        void onStartOpen(SwipeLayout layout);

        void onOpen(SwipeLayout layout);

        void onStartClose(SwipeLayout layout);

        void onClose(SwipeLayout layout);
    }

    /**
     * Close means the front view's left is 0, Open means it is -mRange, and Swiping is anywhere in
     * between.
     */
    private enum Status {
        Close, Open, Swiping
    }

    private View mBackView;
    private View mFrontView;
    /**
     * Width of the back view, taken in each onLayout; it is also how far the front view may
     * travel.
     */
    private int mRange;
    private Status mStatus = Status.Close;
    private boolean mCanSwipe = true;
    /** false while a close(.., false) or open(.., false) settles: the listener is not told */
    private boolean mNotify = true;
    private SwipeListener mSwipeListener;
    private ViewDragHelper mDragHelper;
    /**
     * Raw screen position of ACTION_DOWN, used to tell sideways moves from vertical ones.
     */
    private float mDownX;
    private float mDownY;

    public SwipeLayout(Context context) {
        this(context, null);
    }

    public SwipeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mDragHelper = ViewDragHelper.create(this, 1.0f, new ViewDragHelper.Callback() {
            @Override
            public boolean tryCaptureView(View child, int pointerId) {
                // Either child can be grabbed; dragging one moves the other through
                // onViewPositionChanged.
                return mCanSwipe && (child == mFrontView || child == mBackView);
            }

            @Override
            public void onViewCaptured(View capturedChild, int activePointerId) {
                // A drag started by the finger always reports, even if it interrupts a silent open
                // or close.
                mNotify = true;
            }

            @Override
            public int getViewHorizontalDragRange(View child) {
                // The helper looks for sideways drags over a child only when this range is above
                // zero.
                return mRange;
            }

            @Override
            public int clampViewPositionHorizontal(View child, int left, int dx) {
                if (child == mFrontView) {
                    // The front view's left stays within -mRange to 0: with mRange 120 a requested
                    // left of -200 becomes -120 and 30 becomes 0.
                    return Math.max(-mRange, Math.min(left, 0));
                }
                int width = getWidth();
                // The back view's left is kept in the same span shifted by the row's width, so it
                // stays touching the front view's right edge.
                return Math.max(width - mRange, Math.min(left, width));
            }

            @Override
            public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
                // the other view moves with the dragged one
                if (changedView == mFrontView) {
                    // Moving the partner by the same dx keeps the back view's left equal to the
                    // front view's left plus the width.
                    mBackView.offsetLeftAndRight(dx);
                } else {
                    mFrontView.offsetLeftAndRight(dx);
                }
                dispatchSwipeEvent();
                invalidate();
            }

            @Override
            public void onViewReleased(View releasedChild, float xvel, float yvel) {
                // A leftward fling opens the row. With no sideways speed it opens only if more
                // than half the back view shows: with mRange 120, a front left of -70 opens and
                // -60 closes. Any rightward fling closes.
                if (xvel < 0 || (xvel == 0 && mFrontView.getLeft() < -mRange * 0.5f)) {
                    open(true, true);
                } else {
                    close(true, true);
                }
            }
        });
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        findChildren();
    }

    private void findChildren() {
        // Fewer than two children make this throw, so a badly built row fails at once instead of
        // on a null view later.
        if (getChildCount() < 2) {
            throw new IllegalStateException("SwipeLayout needs two children: the behind view and the front view");
        }
        mBackView = getChildAt(0);
        mFrontView = getChildAt(1);
    }

    /**
     * A row built in code gets no onFinishInflate call, so the children are looked up here on
     * first use.
     */
    public View getFrontView() {
        if (mFrontView == null) {
            findChildren();
        }
        return mFrontView;
    }

    public void setCanSwipe(boolean canSwipe) {
        mCanSwipe = canSwipe;
    }

    public void setSwipeListener(SwipeListener swipeListener) {
        mSwipeListener = swipeListener;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        if (mFrontView == null) {
            findChildren();
        }
        // mRange follows the back view's width on every layout pass. The front view's position is
        // then chosen from the last status, so a relayout does not snap an open or half-dragged
        // row shut.
        mRange = mBackView.getMeasuredWidth();
        int frontLeft = 0;
        if (mStatus == Status.Open) {
            frontLeft = -mRange;
        } else if (mStatus == Status.Swiping) {
            // Mid-drag, the current left is kept but clamped to the range, which may have changed
            // since the last pass.
            frontLeft = Math.max(-mRange, Math.min(mFrontView.getLeft(), 0));
        }
        layoutContent(frontLeft);
    }

    private void layoutContent(int frontLeft) {
        int width = getWidth();
        int height = getHeight();
        mFrontView.layout(frontLeft, 0, frontLeft + width, height);
        // The back view starts at the front view's right edge.
        int backLeft = frontLeft + width;
        mBackView.layout(backLeft, 0, backLeft + mRange, height);
    }

    /**
     * @param isSmooth slide to the closed place (true) or jump there (false)
     * @param isNotify whether the SwipeListener hears of this closing
     */
    public void close(boolean isSmooth, boolean isNotify) {
        moveTo(false, isSmooth, isNotify);
    }

    /**
     * @param isSmooth slide to the open place (true) or jump there (false)
     * @param isNotify whether the SwipeListener hears of this opening
     */
    public void open(boolean isSmooth, boolean isNotify) {
        moveTo(true, isSmooth, isNotify);
    }

    private void moveTo(boolean isOpen, boolean isSmooth, boolean isNotify) {
        if (mFrontView == null) {
            findChildren();
        }
        mNotify = isNotify;
        // The row slides only once it has been laid out; with a width of 0 it jumps.
        if (isSmooth && getWidth() > 0) {
            // Only the front view is slid; the back view follows through onViewPositionChanged. A
            // false return means the front view is already in place, so no move will end to reset
            // mNotify, and it is reset here.
            if (mDragHelper.smoothSlideViewTo(mFrontView, isOpen ? -mRange : 0, 0)) {
                ViewCompat.postInvalidateOnAnimation(this);
            } else {
                mNotify = true;
            }
        } else {
            // Any running settle animation is stopped before the views are placed directly.
            mDragHelper.abort();
            layoutContent(isOpen ? -mRange : 0);
            // A jump does not pass through onViewPositionChanged, so the status is updated here.
            // Resetting mNotify afterwards keeps a silent jump from silencing later moves.
            dispatchSwipeEvent();
            mNotify = true;
        }
    }

    private Status currentStatus() {
        int left = mFrontView.getLeft();
        // The positions are compared exactly. When mRange is 0, a left of 0 reads as Close because
        // that test comes first.
        if (left == 0) {
            return Status.Close;
        } else if (left == -mRange) {
            return Status.Open;
        }
        return Status.Swiping;
    }

    private void dispatchSwipeEvent() {
        Status preStatus = mStatus;
        mStatus = currentStatus();
        // Only status changes are reported, so the many Swiping positions of one drag produce a
        // single start event.
        if (preStatus == mStatus) {
            return;
        }
        // The flag is read before it is reset, so a silent move also stays silent when it ends.
        boolean notify = mNotify && mSwipeListener != null;
        if (mStatus != Status.Swiping) {
            // a move has ended: later moves report again
            mNotify = true;
        }
        if (!notify) {
            return;
        }
        if (mStatus == Status.Close) {
            mSwipeListener.onClose(this);
        } else if (mStatus == Status.Open) {
            mSwipeListener.onOpen(this);
        } else if (preStatus == Status.Close) {
            mSwipeListener.onStartOpen(this);
        } else if (preStatus == Status.Open) {
            mSwipeListener.onStartClose(this);
        }
    }

    @Override
    public void computeScroll() {
        super.computeScroll();
        // Advances the settle animation by one frame and asks for another while it runs; each step
        // moves the front view and so reaches onViewPositionChanged.
        if (mDragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!mCanSwipe) {
            return super.onInterceptTouchEvent(ev);
        }
        // The helper starts intercepting once it recognizes a sideways drag, which takes the
        // gesture from the children.
        return mDragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mCanSwipe) {
            return super.onTouchEvent(event);
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = event.getRawX();
                mDownY = event.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getRawX() - mDownX;
                float dy = event.getRawY() - mDownY;
                // Example: dx 30 and dy 10 count as a sideways drag, so the parent is asked not to
                // take the gesture for vertical scrolling.
                if (Math.abs(dx) > Math.abs(dy) && getParent() != null) {
                    // a sideways drag: keep the list from scrolling
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
        }
        mDragHelper.processTouchEvent(event);
        // Returning true, ACTION_DOWN included, keeps the gesture coming here so the helper sees
        // every move.
        return true;
    }
}
