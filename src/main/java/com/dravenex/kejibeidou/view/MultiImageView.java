package com.dravenex.kejibeidou.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.net.emcc.frame.image.ImageLoader;

import com.dravenex.kejibeidou.R;

import java.util.List;

/**
 * Shows the pictures of a post: one picture as a large square, more in rows of three squares.
 * setList(urls, MultiImageView.MAX_WIDTH) fills it; MAX_WIDTH holds the widest width any
 * MultiImageView was measured at (0 until then; 0 means no limit).
 */
public class MultiImageView extends LinearLayout {

    public static int MAX_WIDTH = 0;

    private static final int COLUMNS = 3;

    private int mMaxWidth;
    private int mSpace;

    public MultiImageView(Context context) {
        this(context, null);
    }

    public MultiImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mSpace = getResources().getDimensionPixelSize(R.dimen.view_image_space);
    }

    /**
     * @param urls     the picture addresses
     * @param maxWidth the widest the view may get in pixels, 0 for no limit
     */
    public void setList(List<String> urls, int maxWidth) {
        mMaxWidth = maxWidth;
        removeAllViews();
        if (urls == null || urls.isEmpty()) {
            return;
        }
        if (urls.size() == 1) {
            // a single picture takes two thirds of the width
            LinearLayout row = newRow(false);
            row.addView(newImage(urls.get(0)), new LayoutParams(0, LayoutParams.WRAP_CONTENT, 2));
            row.addView(new View(getContext()), new LayoutParams(0, 1, 1));
            return;
        }
        for (int start = 0; start < urls.size(); start += COLUMNS) {
            LinearLayout row = newRow(start > 0);
            for (int i = start; i < start + COLUMNS; i++) {
                LayoutParams lp = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1);
                if (i > start) {
                    lp.leftMargin = mSpace;
                }
                row.addView(i < urls.size() ? newImage(urls.get(i)) : new View(getContext()), lp);
            }
        }
    }

    private LinearLayout newRow(boolean spaceAbove) {
        LinearLayout row = new LinearLayout(getContext());
        row.setOrientation(HORIZONTAL);
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        if (spaceAbove) {
            lp.topMargin = mSpace;
        }
        addView(row, lp);
        return row;
    }

    private ImageView newImage(String url) {
        ImageView imageView = new SquareImageView(getContext());
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setImageResource(R.drawable.view_image_placeholder);
        ImageLoader.getInstance().display(getContext(), url, imageView);
        return imageView;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        if (mMaxWidth > 0 && width > mMaxWidth) {
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(mMaxWidth, MeasureSpec.getMode(widthMeasureSpec));
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (getMeasuredWidth() > MAX_WIDTH) {
            MAX_WIDTH = getMeasuredWidth();
        }
    }

    /** An ImageView as tall as it is wide. */
    private static class SquareImageView extends ImageView {

        SquareImageView(Context context) {
            super(context);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            super.onMeasure(widthMeasureSpec, widthMeasureSpec);
        }
    }
}
