/*
 * Shows the name of the enterprise passed in the intent under a title bar, and closes when its
 * done button is tapped.
 */
package com.dravenex.kejibeidou.ui.addressbook;

import android.view.View;
import android.widget.TextView;

import com.dravenex.kejibeidou.R;
import com.dravenex.kejibeidou.base.BaseWithTitleActivity;
import com.dravenex.kejibeidou.entity.AddressBookGroupDetailEntity;

/**
 * 创建企业 done: names the enterprise just created (extra "group").
 */
public class CreateEnterpriseAccomplishActivity extends BaseWithTitleActivity {

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_create_enterprise_accomplish);
    }

    @Override
    protected void initData() {
        setRightText(R.drawable.back, getString(R.string.str_address_book_create_company), "");
        // The extra is keyed by CreateEnterpriseExplainEditNameActivity.GROUP and cast to
        // AddressBookGroupDetailEntity; only its name is shown.
        AddressBookGroupDetailEntity group = (AddressBookGroupDetailEntity) getIntent()
                .getSerializableExtra(CreateEnterpriseExplainEditNameActivity.GROUP);
        ((TextView) findViewById(R.id.tv_create_enterprise_accomplish_name)).setText(group.getName());
    }

    @Override
    protected void setListener() {
        // Registering this activity as the listener sends the tap to onClick below.
        findViewById(R.id.btn_create_enterprise_accomplish_done).setOnClickListener(this);
    }

    @Override
    protected void setMoreAction() {
    }

    @Override
    public void onClick(View v) {
        // super runs first, so the base class still sees every click before the done check.
        super.onClick(v);
        if (v.getId() == R.id.btn_create_enterprise_accomplish_done) {
            finish();
        }
    }
}
