package com.dravenex.kejibeidou.ui.common;

import com.dravenex.kejibeidou.base.BaseActivity;
import com.dravenex.kejibeidou.ui.home.HomeActivity;

/**
 * The launcher: with a stored login it opens Home, else the login screen. Logout and a login from
 * elsewhere come back here.
 */
public class AppCacheActivity extends BaseActivity {

    @Override
    protected void initViews() {
    }

    @Override
    protected void initData() {
        startActivity(mApplication.getLoginUser() != null ? HomeActivity.class : LoginActivity.class);
        finish();
    }

    @Override
    protected void setMoreAction() {
    }
}
