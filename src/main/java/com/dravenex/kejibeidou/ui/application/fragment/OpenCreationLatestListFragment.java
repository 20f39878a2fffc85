/*
 * Shows the newest projects, papers and patents, mixed together, from one list endpoint. request
 * hands each page to showRows. Each row shows its kind label and author, and a tap opens the
 * detail screen chosen by relatedType.
 */
package com.dravenex.kejibeidou.ui.application.fragment;

import android.content.Intent;
import android.widget.BaseAdapter;

import com.dravenex.kejibeidou.R;
import com.dravenex.kejibeidou.constant.ServerUrl;
import com.dravenex.kejibeidou.entity.CollectionData;
import com.dravenex.kejibeidou.entity.CollectionEntity;
import com.dravenex.kejibeidou.ui.application.PaperDetailsActivity;
import com.dravenex.kejibeidou.ui.application.PatentDetailsActivity;
import com.dravenex.kejibeidou.ui.application.ProjectDetailsActivity;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.Map;

import cn.net.emcc.frame.http.callback.CallBack;

/**
 * 开放创新-最新: the latest published projects (relatedType 1), papers (2) and patents (3).
 */
public class OpenCreationLatestListFragment extends CreationListFragment<CollectionEntity> {

    /**
     * Indexed directly by relatedType, so slot 0 is left empty and types 1 to 3 line up with their
     * labels.
     */
    private static final String[] KINDS = {"", "项目", "论文", "专利"};

    @Override
    protected BaseAdapter createAdapter() {
        return new CommonAdapter<CollectionEntity>(mContext, R.layout.item_open_creation, rows) {
            @Override
            protected void convert(ViewHolder viewHolder, CollectionEntity item, int position) {
                viewHolder.setText(R.id.tv_creation_title, item.getName());
                // Example: relatedType 2 with user name U gives "[论文]  U".
                viewHolder.setText(R.id.tv_creation_info, "[" + KINDS[item.getRelatedType()] + "]  " + item.getUserName());
            }
        };
    }

    @Override
    protected void request(Map<String, String> params, final boolean isMore) {
        getDataForEntity(ServerUrl.GET_RENCEN_LIST, params, new CallBack<CollectionData>() {
            @Override
            public void onSuccess(CollectionData data) {
                // The page's results and totalRecord feed the shared paging; isMore is the one
                // from the pull that started this request.
                showRows(data.getPage().getResults(), data.getPage().getTotalRecord(), isMore);
            }

            @Override
            public void onFailure(Exception e, String message, int errorType) {
                // A null list tells showRows to stop the spinner and keep the current rows.
                showRows(null, 0, isMore);
            }
        });
    }

    @Override
    protected void onRowClick(CollectionEntity item, int position) {
        // Types 1 and 2 open project and paper details; every other value falls through to patent
        // details. Each screen gets the item's code under its own extra key.
        if (item.getRelatedType() == 1) {
            startActivity(new Intent(mContext, ProjectDetailsActivity.class).putExtra(ProjectDetailsActivity.PROJECT_DETAIL_CODE, item.getCode()));
        } else if (item.getRelatedType() == 2) {
            startActivity(new Intent(mContext, PaperDetailsActivity.class).putExtra("paper_detail_code", item.getCode()));
        } else {
            startActivity(new Intent(mContext, PatentDetailsActivity.class).putExtra("patent_detail_code", item.getCode()));
        }
    }
}
