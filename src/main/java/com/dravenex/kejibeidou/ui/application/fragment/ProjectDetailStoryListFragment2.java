/*
 * Reuses the story list, broadcast updates included, for one project's stories: it swaps the
 * endpoint through listUrl and adds projectCode before the parent request runs.
 */
package com.dravenex.kejibeidou.ui.application.fragment;

import com.dravenex.kejibeidou.constant.ServerUrl;

import java.util.Map;

/**
 * 项目详情-项目故事: the stories of one project.
 */
public class ProjectDetailStoryListFragment2 extends OpenCreationStoryListFragment {

    private String projectCode;

    public static ProjectDetailStoryListFragment2 newInstance(String projectCode) {
        ProjectDetailStoryListFragment2 fragment = new ProjectDetailStoryListFragment2();
        fragment.projectCode = projectCode;
        return fragment;
    }

    @Override
    protected String listUrl() {
        return ServerUrl.PROJECT_DETAIL_STORY;
    }

    @Override
    protected void request(Map<String, String> params, boolean isMore) {
        // Added before super.request so the parent sends it with the paging params.
        params.put("projectCode", projectCode);
        super.request(params, isMore);
    }
}
