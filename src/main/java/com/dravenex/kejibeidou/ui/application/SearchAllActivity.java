package com.dravenex.kejibeidou.ui.application;

/**
 * 搜索全部: projects, papers, patents and project stories, one tab each.
 */
public class SearchAllActivity extends SearchAllSingleActivity {

    @Override
    protected String[] kindNames() {
        return new String[]{"项目", "论文", "专利", "项目故事"};
    }

    @Override
    protected int[] kindCodes() {
        return new int[]{1, 2, 3, 11};
    }

    @Override
    protected String historyKey() {
        return "search_all_history";
    }
}
