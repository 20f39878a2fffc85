/*
 * Inflates view_select_item into this row, then fills the title and the hint of the content
 * TextView from the layout's attributes. After that, setText and getText read and write that
 * content TextView, setHint replaces the hint, and setArrowVisibility shows or hides the arrow.
 */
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
 * A clickable row that shows a choice made elsewhere (a picker, another screen): a title (attribute
 * itemTitle), the chosen text, a hint (android:hint) while it is empty, and an arrow.
 */
public class SelectCommonItemView extends LinearLayout {

    private TextView mContent;
    private ImageView mArrow;

    public SelectCommonItemView(Context context) {
        this(context, null);
    }

    public SelectCommonItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setMinimumHeight(getResources().getDimensionPixelSize(R.dimen.view_item_height));
        int padding = getResources().getDimensionPixelSize(R.dimen.view_item_padding);
        setPadding(padding, 0, padding, 0);
        // A background given in the layout has already been applied by the super constructor, so
        // it is kept; only a row without one gets view_item_bg.
        if (getBackground() == null) {
            setBackgroundResource(R.drawable.view_item_bg);
        }
        // The row itself takes the clicks, so a listener set on it fires for a tap anywhere in the
        // row.
        setClickable(true);
        // With attachToRoot true the inflated children sit directly under this row, which the
        // findViewById calls below depend on.
        LayoutInflater.from(context).inflate(R.layout.view_select_item, this, true);
        TextView title = (TextView) findViewById(R.id.tv_item_title);
        mContent = (TextView) findViewById(R.id.tv_item_content);
        mArrow = (ImageView) findViewById(R.id.iv_item_arrow);

        // With the one-argument constructor attrs is null, so both getString calls return null and
        // the title and hint stay empty.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SelectCommonItemView);
        title.setText(a.getString(R.styleable.SelectCommonItemView_itemTitle));
        mContent.setHint(a.getString(R.styleable.SelectCommonItemView_android_hint));
        // The TypedArray is returned for reuse and must not be read after this.
        a.recycle();
    }

    public void setText(String text) {
        mContent.setText(text);
    }

    /**
     * @return the chosen text, "" when nothing is chosen
     */
    public String getText() {
        return mContent.getText().toString();
    }

    public void setHint(String hint) {
        mContent.setHint(hint);
    }

    public void setArrowVisibility(boolean visible) {
        // GONE rather than INVISIBLE frees the arrow's space for the content text.
        mArrow.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
