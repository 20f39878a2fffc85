/*
 * Shows a one-shot list of special reports. initViews finds the list and its empty view, and
 * initData attaches an adapter over reports. setMoreAction posts for the first 20 reports and
 * replaces the list on success, and a tap opens the report's detail page by its code. There is no
 * pull-to-refresh and no paging: each call to setMoreAction fetches the same first page again.
 */
package com.dravenex.kejibeidou.ui.application.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import cn.net.emcc.frame.http.callback.CallBack;

import com.dravenex.kejibeidou.R;
import com.dravenex.kejibeidou.base.BaseFragment;
import com.dravenex.kejibeidou.entity.ListPageData;
import com.dravenex.kejibeidou.entity.ReportEntity;
import com.dravenex.kejibeidou.ui.application.ReportDetailsActivity;
import com.dravenex.kejibeidou.view.NoDataView;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 活动中心：专题报道
 */
public class ReportListFragment extends BaseFragment {
    private ListView listView;
    /**
     * The adapter's backing list, replaced as a whole on each successful response.
     */
    private List<ReportEntity> reports = new ArrayList<>();
    private CommonAdapter<ReportEntity> adapter;

    @Override
    protected View loadContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_activition_list_simple, container, false);
    }

    @Override
    protected void initViews(View view) {
        listView = (ListView) view.findViewById(R.id.lv_activition_simple);
        NoDataView noDataView = (NoDataView) view.findViewById(R.id.ndv_no_data_view);
        noDataView.setHintText("暂无专题报道");
        noDataView.setButtonVisibility(View.GONE);
        // The empty view shows its hint while reports is empty, including before the first
        // response.
        listView.setEmptyView(noDataView);
    }

    @Override
    protected void initData() {
        // Uses listView from initViews, so it must run after it.
        adapter = new CommonAdapter<ReportEntity>(mContext, R.layout.item_feed_text, reports) {
            @Override
            protected void convert(ViewHolder viewHolder, ReportEntity item, int position) {
                viewHolder.setText(R.id.tv_feed_title, item.getTitle());
                viewHolder.setText(R.id.tv_feed_info, item.getTheme() + "  " + item.getEditTime());
            }
        };
        listView.setAdapter(adapter);
    }

    @Override
    protected void setListener() {
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(mContext, ReportDetailsActivity.class);
                // position indexes reports, the same list the adapter shows.
                intent.putExtra(ReportDetailsActivity.REPORT_DETAIL_CODE, reports.get(position).getCode());
                startActivity(intent);
            }
        });
    }

    @Override
    protected void setMoreAction() {
        Map<String, Object> map = new HashMap<>();
        // Numeric values in an Object map for postDataForEntity; only the first 20 reports are
        // ever asked for.
        map.put("pageNo", 1);
        map.put("pageSize", 20);
        postDataForEntity("http://www.app-backend.example/activity/report/list", map, new CallBack<ListPageData<ReportEntity>>() {
            @Override
            public void onSuccess(ListPageData<ReportEntity> data) {
                // Clearing first keeps a repeated call from doubling the list.
                reports.clear();
                reports.addAll(data.getPage().getResults());
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(Exception e, String message, int errorType) {
                // On failure the old rows stay and the server's message is toasted.
                showShortToast(message);
            }
        });
    }
}
