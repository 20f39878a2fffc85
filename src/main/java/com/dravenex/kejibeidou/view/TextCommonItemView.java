/*
 * Inflates view_input_item into this row and applies the layout's itemTitle, hint, inputType and
 * maxLength attributes to its title and EditText. After construction, setText and getText read and
 * write the EditText, and setEnabledNot switches whether it can be edited.
 */
package com.dravenex.kejibeidou.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dravenex.kejibeidou.R;

/**
 * A form row with a title (attribute itemTitle) and an input field (android:hint, android:inputType,
 * android:maxLength). setEnabledNot(false) makes the field read-only.
 */
public class TextCommonItemView extends LinearLayout {

    private EditText mContent;

    public TextCommonItemView(Context context) {
        this(context, null);
    }

    public TextCommonItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setMinimumHeight(getResources().getDimensionPixelSize(R.dimen.view_item_height));
        int padding = getResources().getDimensionPixelSize(R.dimen.view_item_padding);
        setPadding(padding, 0, padding, 0);
        // A background from the layout was already applied by the super constructor, so only a row
        // without one becomes white.
        if (getBackground() == null) {
            setBackgroundResource(R.color.view_white);
        }
        LayoutInflater.from(context).inflate(R.layout.view_input_item, this, true);
        TextView title = (TextView) findViewById(R.id.tv_item_title);
        mContent = (EditText) findViewById(R.id.et_item_content);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TextCommonItemView);
        title.setText(a.getString(R.styleable.TextCommonItemView_itemTitle));
        mContent.setHint(a.getString(R.styleable.TextCommonItemView_android_hint));
        // The input type is set only when the attribute is present; otherwise the EditText keeps
        // the type from its layout rather than becoming 0, TYPE_NULL.
        if (a.hasValue(R.styleable.TextCommonItemView_android_inputType)) {
            mContent.setInputType(a.getInt(R.styleable.TextCommonItemView_android_inputType, 0));
        }
        // -1 stands for a missing attribute. Any value of 0 or more installs a filter, and a
        // maxLength of 0 blocks all typing.
        int maxLength = a.getInt(R.styleable.TextCommonItemView_android_maxLength, -1);
        if (maxLength >= 0) {
            // setFilters replaces any filters the inflated EditText already had.
            mContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        }
        a.recycle();
    }

    public void setText(String text) {
        mContent.setText(text);
    }

    /**
     * @return the text in the field, "" when empty
     */
    public String getText() {
        return mContent.getText().toString();
    }

    /**
     * @param enabled false makes the field read-only (it still shows its text)
     */
    public void setEnabledNot(boolean enabled) {
        // Removing focusability as well as disabling keeps the field from taking focus or raising
        // the keyboard; passing true restores all three.
        mContent.setEnabled(enabled);
        mContent.setFocusable(enabled);
        mContent.setFocusableInTouchMode(enabled);
    }
}
