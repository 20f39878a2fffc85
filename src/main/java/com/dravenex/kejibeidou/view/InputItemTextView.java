package com.dravenex.kejibeidou.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A form row with a title (attribute itemTitle) and an input field (android:hint, android:inputType,
 * android:maxLength). setUnableText shows a value that cannot be edited.
 */
public class InputItemTextView extends TextCommonItemView {

    public InputItemTextView(Context context) {
        this(context, null);
    }

    public InputItemTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Shows text that the user cannot change.
     */
    public void setUnableText(String text) {
        setText(text);
        setEnabledNot(false);
    }
}
