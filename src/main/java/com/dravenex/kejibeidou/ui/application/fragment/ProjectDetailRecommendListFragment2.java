/*
 * Lists the projects recommended for one project. newInstance stores that project's code, and
 * request adds it as "code" to the shared paging params, with each page going through showRows.
 * Rows show name, author and time, and a tap opens the project's details.
 */
package com.dravenex.kejibeidou.ui.application.fragment;

import android.content.Intent;
import android.widget.BaseAdapter;

import com.dravenex.kejibeidou.R;
import com.dravenex.kejibeidou.constant.ServerUrl;
import com.dravenex.kejibeidou.entity.ProjectData;
import com.dravenex.kejibeidou.entity.ProjectEntity;
import com.dravenex.kejibeidou.ui.application.ProjectDetailsActivity;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.Map;

import cn.net.emcc.frame.http.callback.CallBack;

/**
 * 项目详情-推荐: projects recommended beside one project.
 */
public class ProjectDetailRecommendListFragment2 extends CreationListFragment<ProjectEntity> {

    /**
     * Assigned only by newInstance; a fragment created any other way leaves it null.
     */
    private String projectCode;

    public static ProjectDetailRecommendListFragment2 newInstance(String projectCode) {
        ProjectDetailRecommendListFragment2 fragment = new ProjectDetailRecommendListFragment2();
        fragment.projectCode = projectCode;
        return fragment;
    }

    @Override
    protected BaseAdapter createAdapter() {
        return new CommonAdapter<ProjectEntity>(mContext, R.layout.item_open_creation, rows) {
            @Override
            protected void convert(ViewHolder viewHolder, ProjectEntity item, int position) {
                viewHolder.setText(R.id.tv_creation_title, item.getName());
                viewHolder.setText(R.id.tv_creation_info, item.getUserName() + "   " + item.getTimeFormat());
            }
        };
    }

    @Override
    protected void request(Map<String, String> params, final boolean isMore) {
        // Put before every request, reloads and pull-ups alike, next to pageNum and pageSize.
        params.put("code", projectCode);
        getDataForEntity(ServerUrl.PROJECT_RECOMD, params, new CallBack<ProjectData>() {
            @Override
            public void onSuccess(ProjectData data) {
                // Results and the total both come from the response's page object, as in the other
                // paged lists.
                showRows(data.getPage().getResults(), data.getPage().getTotalRecord(), isMore);
            }

            @Override
            public void onFailure(Exception e, String message, int errorType) {
                // A failure keeps the rows already shown; only the spinner stops.
                showRows(null, 0, isMore);
            }
        });
    }

    @Override
    protected void onRowClick(ProjectEntity item, int position) {
        // Opens the tapped project's own details under the same extra key used by the latest list.
        startActivity(new Intent(mContext, ProjectDetailsActivity.class).putExtra(ProjectDetailsActivity.PROJECT_DETAIL_CODE, item.getCode()));
    }
}
