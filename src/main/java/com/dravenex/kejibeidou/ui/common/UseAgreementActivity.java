package com.dravenex.kejibeidou.ui.common;

import com.dravenex.kejibeidou.R;
import com.dravenex.kejibeidou.constant.ServerUrl;

/**
 * The use agreement, opened from the sign-up screen.
 */
public class UseAgreementActivity extends WebActivity {

    @Override
    protected void initData() {
        setTitleContent(R.drawable.back, getString(R.string.use_agreement_title), 0);
        load(ServerUrl.GET_AGREEMNET);
    }
}
