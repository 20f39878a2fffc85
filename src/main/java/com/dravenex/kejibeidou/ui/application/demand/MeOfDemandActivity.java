/*
 * Shows the results of the solution/my endpoint page by page in a pull-to-refresh list, with a
 * progress dialog around each request. setMoreAction starts the first load; pull-down reloads from
 * page 1 and pull-up appends the next page, all through getData, which shares list and page with
 * the adapter and the click handler. A tapped row opens PushSchemeActivity with request code 1,
 * and a RESULT_OK coming back reloads from page 1.
 */
package com.dravenex.kejibeidou.ui.application.demand;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import cn.net.emcc.frame.http.callback.CallBack;

import com.dravenex.kejibeidou.R;
import com.dravenex.kejibeidou.base.BaseWithTitleActivity;
import com.dravenex.kejibeidou.entity.demand.SchemeListData;
import com.dravenex.kejibeidou.view.NoDataView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 我的需求: the schemes I pushed, newest first; a tap opens one to edit again. The title bar's right
 * text opens the demands I published.
 */
public class MeOfDemandActivity extends BaseWithTitleActivity {
    private PullToRefreshListView listView;
    private CommonAdapter<SchemeListData.Scheme> adapter;
    /**
     * The adapter is built on this same list, so changes show after notifyDataSetChanged, and
     * click positions are used directly as indexes into it.
     */
    private List<SchemeListData.Scheme> list = new ArrayList<>();
    /**
     * Next page to request: reset to 1 by a reload and advanced only after a response that carries
     * a page with results.
     */
    private int page = 1;
    private Dialog progressDialog;

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_single_listview);
        listView = (PullToRefreshListView) findViewById(R.id.listView_activity_single_listView);
    }

    @Override
    protected void initData() {
        setRightText(R.drawable.back, "我的需求", "我发布的");
        progressDialog = getProgressDialog("我的需求", getString(R.string.str_load));
        adapter = new CommonAdapter<SchemeListData.Scheme>(mActivity, R.layout.item_list_my_scheme, list) {
            @Override
            protected void convert(ViewHolder holder, SchemeListData.Scheme item, int position) {
                holder.setText(R.id.tv_title, item.getTitle());
                holder.setText(R.id.tv_demand_title, "需求：" + item.getDemandTitle());
                holder.setText(R.id.tv_push_time, item.getLastUpdateTime());
            }
        };
        listView.setAdapter(adapter);
        NoDataView noDataView = new NoDataView(mActivity);
        noDataView.setHintText("还没有提交过方案");
        // The NoDataView with its hint replaces the list while the adapter has no rows.
        listView.setEmptyView(noDataView);
    }

    @Override
    protected void setListener() {
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                getData(false);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                getData(true);
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // 再次编辑方案
                Intent intent = new Intent(mActivity, PushSchemeActivity.class);
                // The extras carry both the demand code and the scheme code of the tapped row so
                // PushSchemeActivity can open that scheme.
                intent.putExtra("demandCode", list.get(position).getDemandCode());
                intent.putExtra(PushSchemeActivity.SCHEME_EDIT_CODE, list.get(position).getCode());
                // Request code 1 is the value onActivityResult checks before reloading.
                startActivityForResult(intent, 1);
            }
        });
    }

    @Override
    protected void setMoreAction() {
        getData(false);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.rightlayout) {
            // 我发布的需求
            Intent intent = new Intent(mActivity, PushedDemandActivity.class);
            // The extras are taken from the application's current enterprise and login user;
            // roleTag is passed as the fixed value 2.
            intent.putExtra("enterpriseCode", mApplication.getEnterprise().getId());
            intent.putExtra("roleTag", 2);
            intent.putExtra("userCode", mApplication.getLoginUser().getCode());
            startActivity(intent);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == RESULT_OK) {
            getData(false);
        }
    }

    private void getData(final boolean isMore) {
        if (!isMore) {
            page = 1;
        }
        // Shown for every request and dismissed in loadFinish, which both callbacks call.
        progressDialog.show();
        Map<String, String> map = new HashMap<>();
        map.put("page", String.valueOf(page));
        getDataForEntity("http://www.demo-platform.example/demand/app/solution/my", map, new CallBack<SchemeListData>() {
            @Override
            public void onSuccess(SchemeListData data) {
                // A response without a page or results changes neither list nor page, but
                // loadFinish still ends the spinner and dialog.
                if (data.getPage() != null && data.getPage().getResults() != null) {
                    if (!isMore) {
                        list.clear();
                    }
                    list.addAll(data.getPage().getResults());
                    adapter.notifyDataSetChanged();
                    // Pull-up is turned off once every record is loaded; e.g. with 10 of 25
                    // records the mode is BOTH, and after a third page brings the count to 25 it
                    // becomes PULL_FROM_START.
                    listView.setMode(list.size() >= data.getPage().getTotalRecord()
                            ? PullToRefreshBase.Mode.PULL_FROM_START : PullToRefreshBase.Mode.BOTH);
                    // Advanced after each page that arrives, so the next pull-up asks for the
                    // following page; a reload has already reset it to 1.
                    page++;
                }
                loadFinish();
            }

            @Override
            public void onFailure(Exception e, String message, int errorType) {
                loadFinish();
                showShortToast(message);
            }
        });
    }

    /**
     * Stops the pull-to-refresh spinner and closes the progress dialog; called on both success and
     * failure so neither is left showing.
     */
    private void loadFinish() {
        listView.onRefreshComplete();
        progressDialog.dismiss();
    }
}
