package com.dravenex.kejibeidou.ui.addressbook;

import android.view.View;

import com.dravenex.kejibeidou.R;
import com.dravenex.kejibeidou.base.BaseWithTitleActivity;

/**
 * 创建企业 step 1: what an enterprise is for; "开始创建" goes on to the name. The name screen closes this one
 * once the enterprise is created.
 */
public class CreateEnterpriseExplainActivity extends BaseWithTitleActivity {

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_create_enterprise_explain);
    }

    @Override
    protected void initData() {
        setRightText(R.drawable.back, getString(R.string.str_address_book_create_company), "");
    }

    @Override
    protected void setListener() {
        findViewById(R.id.btn_create_enterprise_explain_start).setOnClickListener(this);
    }

    @Override
    protected void setMoreAction() {
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.btn_create_enterprise_explain_start) {
            startActivity(CreateEnterpriseExplainEditNameActivity.class);
        }
    }
}
