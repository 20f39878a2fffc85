/*
 * Shows a fixed layout under a back button and the company attestation title. It reads no intent
 * data and sets no listeners of its own.
 */
package com.dravenex.kejibeidou.ui.addressbook;

import com.dravenex.kejibeidou.R;
import com.dravenex.kejibeidou.base.BaseWithTitleActivity;

/**
 * The enterprise's certification application is pending: says so (the caller passes nothing).
 */
public class CreateEnterpriseAuthenticactionShowActivity extends BaseWithTitleActivity {

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_create_enterprise_authenticaction_show);
    }

    @Override
    protected void initData() {
        setRightText(R.drawable.back, getString(R.string.str_company_attestation), "");
    }

    @Override
    protected void setMoreAction() {
    }
}
