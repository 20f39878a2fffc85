package com.dravenex.kejibeidou.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A clickable form row that opens a picker: a title (attribute itemTitle), the picked text
 * (android:text, android:hint while empty) and an arrow (itemArrow, shown unless false).
 */
public class SelectItemTextView extends SelectCommonItemView {

    public SelectItemTextView(Context context) {
        this(context, null);
    }

    public SelectItemTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
