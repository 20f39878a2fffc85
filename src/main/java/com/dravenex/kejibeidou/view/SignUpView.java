package com.dravenex.kejibeidou.view;

import android.app.Activity;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dravenex.kejibeidou.R;

/**
 * One extra field of an activity's sign-up form: the field's name and an input for its value.
 */
public class SignUpView extends LinearLayout {

    private TextView mTitle;
    private EditText mContent;

    /**
     * A new, empty field.
     */
    public SignUpView(Activity activity, String title) {
        this(activity, title, null);
    }

    /**
     * A field filled with the value sent before.
     */
    public SignUpView(Activity activity, String title, String value) {
        super(activity);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setMinimumHeight(getResources().getDimensionPixelSize(R.dimen.view_item_height));
        int padding = getResources().getDimensionPixelSize(R.dimen.view_item_padding);
        setPadding(padding, 0, padding, 0);
        setBackgroundResource(R.color.view_white);
        activity.getLayoutInflater().inflate(R.layout.view_sign_up, this, true);
        mTitle = (TextView) findViewById(R.id.tv_sign_up_title);
        mContent = (EditText) findViewById(R.id.et_sign_up_content);
        mTitle.setText(title);
        mContent.setHint("请输入" + (title == null ? "" : title));
        if (value != null) {
            mContent.setText(value);
        }
    }

    /**
     * @return the field's name
     */
    public String getTitle() {
        return mTitle.getText().toString();
    }

    /**
     * @return the value typed, trimmed; "" when empty
     */
    public String getText() {
        return mContent.getText().toString().trim();
    }
}
