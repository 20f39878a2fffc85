package com.dravenex.kejibeidou.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A clickable form row that opens a picker: a title (attribute itemTitle), the picked text, a hint
 * (android:hint) while it is empty, and an arrow.
 */
public class SelectItemTextView extends SelectCommonItemView {

    public SelectItemTextView(Context context) {
        this(context, null);
    }

    public SelectItemTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
