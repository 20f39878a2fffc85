package com.dravenex.kejibeidou.ui.application;

/**
 * 搜索专家 (relatedType 8), its history kept under the extra searchKey.
 */
public class SearchActivity extends SearchAllSingleActivity {

    @Override
    protected String[] kindNames() {
        return new String[]{"专家"};
    }

    @Override
    protected int[] kindCodes() {
        return new int[]{8};
    }

    @Override
    protected String historyKey() {
        return getIntent().getStringExtra("searchKey");
    }
}
