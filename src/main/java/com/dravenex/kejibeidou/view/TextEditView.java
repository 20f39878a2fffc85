package com.dravenex.kejibeidou.view;

import android.app.Activity;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.dravenex.kejibeidou.R;

/**
 * A text box with a character count ("12/30") below it. It is not a View itself: callers add
 * getmRootView() to their layout and read the text with getEtContent().
 */
public class TextEditView {

    private View mRootView;
    private EditText mEtContent;
    private TextView mTvNum;
    private int mTextNum;

    public TextEditView(Activity activity) {
        mRootView = activity.getLayoutInflater().inflate(R.layout.view_text_edit, null);
        mEtContent = (EditText) mRootView.findViewById(R.id.et_text_edit_content);
        mTvNum = (TextView) mRootView.findViewById(R.id.tv_text_edit_num);
        mEtContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                showCount();
            }
        });
        showCount();
    }

    private void showCount() {
        int length = mEtContent.getText().length();
        mTvNum.setText(mTextNum > 0 ? length + "/" + mTextNum : String.valueOf(length));
    }

    public void setContentHint(String hint) {
        mEtContent.setHint(hint);
    }

    /**
     * @param textNum the most characters the box takes
     */
    public void setTextNum(int textNum) {
        mTextNum = textNum;
        mEtContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(textNum)});
        showCount();
    }

    /**
     * @param height the height of the root view in pixels
     */
    public void setRootViewHeight(int height) {
        mRootView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
    }

    public View getmRootView() {
        return mRootView;
    }

    /**
     * @return the text typed, "" when empty
     */
    public String getEtContent() {
        return mEtContent.getText().toString();
    }
}
