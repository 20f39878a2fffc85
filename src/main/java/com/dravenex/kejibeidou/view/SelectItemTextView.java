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
 * A clickable form row that opens a picker: a title (attribute itemTitle), the picked text
 * (android:text, android:hint while empty) and an arrow (itemArrow, shown unless false).
 */
public class SelectItemTextView extends LinearLayout {

    private TextView mContent;
    private ImageView mArrow;

    public SelectItemTextView(Context context) {
        this(context, null);
    }

    public SelectItemTextView(Context context, AttributeSet attrs) {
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
        LayoutInflater.from(context).inflate(R.layout.view_select_item, this, true);
        TextView title = (TextView) findViewById(R.id.tv_item_title);
        mContent = (TextView) findViewById(R.id.tv_item_content);
        mArrow = (ImageView) findViewById(R.id.iv_item_arrow);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SelectItemTextView);
        title.setText(a.getString(R.styleable.SelectItemTextView_itemTitle));
        mContent.setText(a.getString(R.styleable.SelectItemTextView_android_text));
        mContent.setHint(a.getString(R.styleable.SelectItemTextView_android_hint));
        mArrow.setVisibility(a.getBoolean(R.styleable.SelectItemTextView_itemArrow, true) ? View.VISIBLE : View.GONE);
        a.recycle();
    }

    public void setText(String text) {
        mContent.setText(text);
    }
}
