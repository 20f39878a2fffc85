/*
 * Arranges children in wrapping rows. onMeasure walks the visible children in order, adding each
 * to the current line until the next one would pass the inner width, and sums line widths and
 * heights to size the view. onLayout repeats the same walk with the measured sizes to place each
 * child, so both passes must break lines at the same children. Children take margins, which is why
 * the layout params methods at the end force MarginLayoutParams.
 */
package com.dravenex.kejibeidou.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.dravenex.kejibeidou.R;

/**
 * Lays its children out left to right and starts a new line when the next child does not fit
 * (labels, tags), with a gap of view_flow_space between children and between lines.
 */
public class BGAFlowLayout extends ViewGroup {

    /**
     * Gap in pixels between neighbours on a line and, through mVerticalSpace, between lines; both
     * come from the same dimension.
     */
    private int mHorizontalSpace;
    private int mVerticalSpace;

    public BGAFlowLayout(Context context) {
        this(context, null);
    }

    public BGAFlowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BGAFlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mHorizontalSpace = getResources().getDimensionPixelSize(R.dimen.view_flow_space);
        mVerticalSpace = mHorizontalSpace;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        // With an unspecified width nothing ever wraps and all children go on one line.
        int maxLineWidth = widthMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE
                : widthSize - getPaddingLeft() - getPaddingRight();

        int lineWidth = 0;
        int lineHeight = 0;
        int usedWidth = 0;
        int usedHeight = 0;
        boolean firstLine = true;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            // Measures against the parent's full specs, with no used space taken off.
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int childWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int childHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;

            // A child always goes on an empty line, even if it is wider than the line. Example
            // with inner width 300 and gap 10: widths 120, 120, 80 give 120, then 250, then 250 +
            // 10 + 80 = 340 > 300, so the third child opens a second line.
            if (lineWidth > 0 && lineWidth + mHorizontalSpace + childWidth > maxLineWidth) {
                // the child starts a new line
                usedWidth = Math.max(usedWidth, lineWidth);
                // The vertical gap is added only before the second and later lines, never above
                // the first.
                usedHeight += (firstLine ? 0 : mVerticalSpace) + lineHeight;
                firstLine = false;
                lineWidth = 0;
                lineHeight = 0;
            }
            // The horizontal gap goes only between children, not before the first one of a line.
            lineWidth += (lineWidth > 0 ? mHorizontalSpace : 0) + childWidth;
            lineHeight = Math.max(lineHeight, childHeight);
        }
        // Closes the last, still open line; with no visible children the used size stays 0 and
        // only padding counts.
        if (lineWidth > 0) {
            usedWidth = Math.max(usedWidth, lineWidth);
            usedHeight += (firstLine ? 0 : mVerticalSpace) + lineHeight;
        }

        // EXACTLY takes the given width; otherwise the widest line plus padding, capped by the
        // limit under AT_MOST.
        int width = widthMode == MeasureSpec.EXACTLY ? widthSize
                : usedWidth + getPaddingLeft() + getPaddingRight();
        if (widthMode == MeasureSpec.AT_MOST) {
            width = Math.min(width, widthSize);
        }
        int height = resolveSize(usedHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Right edge of the usable area in the view's own coordinates.
        int maxRight = r - l - getPaddingRight();
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int childWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int childHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // Same break test as onMeasure, in absolute x: left already holds the gap after the
            // previous child, so left + childWidth > maxRight matches lineWidth + gap + childWidth
            // > inner width.
            if (left > getPaddingLeft() && left + childWidth > maxRight) {
                left = getPaddingLeft();
                top += lineHeight + mVerticalSpace;
                lineHeight = 0;
            }
            int childLeft = left + lp.leftMargin;
            int childTop = top + lp.topMargin;
            child.layout(childLeft, childTop, childLeft + child.getMeasuredWidth(),
                    childTop + child.getMeasuredHeight());
            // Moves past this child and its gap, ready for the next one.
            left += childWidth + mHorizontalSpace;
            lineHeight = Math.max(lineHeight, childHeight);
        }
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    /**
     * Together with the three generate methods, makes the casts to MarginLayoutParams in onMeasure
     * and onLayout hold for every child.
     */
    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }
}
