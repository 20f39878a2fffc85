/*
 * Shows the bound number from the "phoneNum" extra. The change button opens BindPhoneActivity and
 * finishes this screen, so going back from the bind screen skips this one.
 */
package com.dravenex.kejibeidou.ui.me;

import android.view.View;
import android.widget.TextView;

import com.dravenex.kejibeidou.R;
import com.dravenex.kejibeidou.base.BaseWithTitleActivity;

/**
 * 我的手机号: shows the bound number ("phoneNum") and offers to bind another one.
 */
public class MyPhoneActivity extends BaseWithTitleActivity {

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_my_phone);
        findViewById(R.id.btn_change_phone).setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // If the extra is missing, the label is followed by "null", since Java string
        // concatenation turns a null reference into that text.
        setRightText(R.drawable.back, "手机号", "");
        ((TextView) findViewById(R.id.tv_my_phone)).setText("已绑定手机号：" + getIntent().getStringExtra("phoneNum"));
    }

    @Override
    protected void setMoreAction() {
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.btn_change_phone) {
            startActivity(BindPhoneActivity.class);
            finish();
        }
    }
}
