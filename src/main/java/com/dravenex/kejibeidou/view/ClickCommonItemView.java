package com.dravenex.kejibeidou.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dravenex.kejibeidou.R;

/**
 * A clickable row: a title (attribute itemTitle) and an arrow (attribute itemArrow, shown unless
 * false). Callers set the click listener on the row itself.
 */
public class ClickCommonItemView extends LinearLayout {

    private ImageView mArrow;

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
        if (getBackground() == null) {
            setBackgroundResource(R.drawable.view_item_bg);
        }
        setClickable(true);
        LayoutInflater.from(context).inflate(R.layout.view_click_common_item, this, true);
        TextView title = (TextView) findViewById(R.id.tv_item_title);
        mArrow = (ImageView) findViewById(R.id.iv_item_arrow);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ClickCommonItemView);
        title.setText(a.getString(R.styleable.ClickCommonItemView_itemTitle));
        setArrowVisibility(a.getBoolean(R.styleable.ClickCommonItemView_itemArrow, true));
        a.recycle();
    }

    private void setArrowVisibility(boolean visible) {
        mArrow.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
