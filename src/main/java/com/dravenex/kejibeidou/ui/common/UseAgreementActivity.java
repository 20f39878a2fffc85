package com.dravenex.kejibeidou.ui.common;

import com.dravenex.kejibeidou.R;
import com.dravenex.kejibeidou.base.BaseWithTitleActivity;

/**
 * The use agreement, opened from the sign-up screen.
 */
public class UseAgreementActivity extends BaseWithTitleActivity {

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_use_agreement);
    }

    @Override
    protected void initData() {
        setTitleContent(R.drawable.back, getString(R.string.use_agreement_title), 0);
    }

    @Override
    protected void setMoreAction() {
    }
}
