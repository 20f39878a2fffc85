package com.dravenex.kejibeidou.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dravenex.kejibeidou.R;

/**
 * Shown where a list or page has nothing to show: a picture, a hint text and an optional button.
 * The button (id R.id.btn_btnAdd) is hidden until setButtonText gives it a text. A listener set with
 * setOnClickListener goes to that button, so the host's onClick sees v.getId() == R.id.btn_btnAdd.
 */
public class NoDataView extends LinearLayout {

    private TextView mHint;
    private Button mButton;

    public NoDataView(Context context) {
        this(context, null);
    }

    public NoDataView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        int padding = getResources().getDimensionPixelSize(R.dimen.view_item_padding);
        setPadding(padding, padding, padding, padding);
        LayoutInflater.from(context).inflate(R.layout.view_no_data, this, true);
        mHint = (TextView) findViewById(R.id.tv_no_data_hint);
        mButton = (Button) findViewById(R.id.btn_btnAdd);
    }

    public void setHintText(String text) {
        mHint.setText(text);
    }

    /**
     * Gives the button its text and shows it.
     */
    public void setButtonText(String text) {
        mButton.setText(text);
        mButton.setVisibility(View.VISIBLE);
    }

    public void setButtonVisibility(int visibility) {
        mButton.setVisibility(visibility);
    }

    /**
     * The listener receives the button's clicks (view id R.id.btn_btnAdd).
     */
    @Override
    public void setOnClickListener(OnClickListener l) {
        if (mButton == null) {
            // called by the View constructor for an android:onClick attribute
            super.setOnClickListener(l);
            return;
        }
        mButton.setOnClickListener(l);
    }
}
