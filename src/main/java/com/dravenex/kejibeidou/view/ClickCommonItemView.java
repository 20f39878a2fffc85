/*
 * Builds the row in code: orientation, height, padding, background and clickability are set, then
 * the title layout is inflated into the row and its text is read from the itemTitle attribute.
 */
package com.dravenex.kejibeidou.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dravenex.kejibeidou.R;

/**
 * A clickable row: a title (attribute itemTitle) and an arrow. Callers set the click listener on the
 * row itself.
 */
public class ClickCommonItemView extends LinearLayout {

    public ClickCommonItemView(Context context) {
        this(context, null);
    }

    public ClickCommonItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setMinimumHeight(getResources().getDimensionPixelSize(R.dimen.view_item_height));
        int padding = getResources().getDimensionPixelSize(R.dimen.view_item_padding);
        setPadding(padding, 0, padding, 0);
        // A background given in XML is kept; only a row without one gets the default item
        // background.
        if (getBackground() == null) {
            setBackgroundResource(R.drawable.view_item_bg);
        }
        setClickable(true);
        // attachToRoot true adds the inflated content straight into this row.
        LayoutInflater.from(context).inflate(R.layout.view_click_common_item, this, true);
        TextView title = (TextView) findViewById(R.id.tv_item_title);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ClickCommonItemView);
        title.setText(a.getString(R.styleable.ClickCommonItemView_itemTitle));
        // The TypedArray must be recycled after the attribute is read.
        a.recycle();
    }
}
