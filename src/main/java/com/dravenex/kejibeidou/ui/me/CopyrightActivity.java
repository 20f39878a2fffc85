package com.dravenex.kejibeidou.ui.me;

import com.dravenex.kejibeidou.R;
import com.dravenex.kejibeidou.base.BaseWithTitleActivity;

/**
 * 版权信息
 */
public class CopyrightActivity extends BaseWithTitleActivity {

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_copyright);
    }

    @Override
    protected void initData() {
        setRightText(R.drawable.back, "版权信息", "");
    }

    @Override
    protected void setMoreAction() {
    }
}
