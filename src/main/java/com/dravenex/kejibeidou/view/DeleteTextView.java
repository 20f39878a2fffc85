/*
 * Styles a single-line label entirely in code and puts the delete mark in its right drawable slot.
 */
package com.dravenex.kejibeidou.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

import com.dravenex.kejibeidou.R;

/**
 * A label with a delete mark at its right end. Callers remove the label in its click listener.
 */
public class DeleteTextView extends TextView {

    public DeleteTextView(Context context) {
        this(context, null);
    }

    public DeleteTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Padding is given in dp and turned into pixels; with density 2 it is 20 px left and right
        // and 8 px top and bottom.
        float density = getResources().getDisplayMetrics().density;
        int h = (int) (10 * density);
        int v = (int) (4 * density);
        setPadding(h, v, h, v);
        setGravity(Gravity.CENTER_VERTICAL);
        setSingleLine(true);
        setTextColor(getResources().getColor(R.color.view_text_dark));
        setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.view_text_size_small));
        setBackgroundResource(R.drawable.view_label_bg);
        setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.view_delete_mark, 0);
        setCompoundDrawablePadding(v);
        setClickable(true);
    }
}
