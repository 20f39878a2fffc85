package com.dravenex.kejibeidou.ui.me;

import com.dravenex.kejibeidou.R;
import com.dravenex.kejibeidou.constant.ServerUrl;
import com.dravenex.kejibeidou.ui.common.WebActivity;

/**
 * 版权信息
 */
public class CopyrightActivity extends WebActivity {

    /**
     * Replaces WebActivity's initData without calling super, so no iUrl extra is loaded.
     */
    @Override
    protected void initData() {
        setRightText(R.drawable.back, "版权信息", "");
        load(ServerUrl.GET_COPYRIGHT);
    }
}
