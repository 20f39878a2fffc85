/*
 * Shows the list of certified enterprises from the server ten at a time. Pulling down reloads page
 * one and pulling up appends the next page. initViews binds the layout, and initData builds the
 * adapter over the shared datas list plus an empty-state view. setListener wires item clicks and
 * both refresh gestures, and each refresh ends in getListData. Its callbacks update datas and
 * pageNum, and they close the dialog through listLoadFinish.
 */
package com.dravenex.kejibeidou.ui.application;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.net.emcc.frame.http.callback.CallBack;

import com.dravenex.kejibeidou.R;
import com.dravenex.kejibeidou.adapter.EnterpriseListAdapter;
import com.dravenex.kejibeidou.base.BaseWithTitleActivity;
import com.dravenex.kejibeidou.common.ExpertComparator;
import com.dravenex.kejibeidou.entity.EnterpriseEntity;
import com.dravenex.kejibeidou.entity.EnterpriseListData;
import com.dravenex.kejibeidou.ui.common.EnterpriseHomePageActivity;
import com.dravenex.kejibeidou.utils.CharacterParserUtils;
import com.dravenex.kejibeidou.view.NoDataView;
import com.dravenex.kejibeidou.view.SideBarView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 全部入驻企业
 */
public class AllEnterpriseActivity extends BaseWithTitleActivity {

    @BindView(R.id.listView_activity_all_experts)
    PullToRefreshListView listView;
    @BindView(R.id.tv_all_experts_surname)
    TextView tvSurname;
    @BindView(R.id.sbv_all_experts)
    SideBarView sbvMember;
    /**
     * Backing list shared with the adapter; it is only changed in place, so the adapter always
     * sees the same instance.
     */
    private List<EnterpriseEntity> datas = new ArrayList<>();
    private EnterpriseListAdapter adapter;
    private Dialog progressDialog;
    private CharacterParserUtils characterParserUtils;
    private ExpertComparator expertComparator;
    private int pageSize = 10;
    /**
     * One-based number of the next page to request; reset to 1 for a fresh load and advanced only
     * after a successful response.
     */
    private int pageNum = 1;


    @Override
    protected void initViews() {
        setContentView(R.layout.activity_all_enterprise);
        ButterKnife.bind(mActivity);
    }

    @Override
    protected void initData() {
        // The letter side bar and its label are not used on this list, so both stay hidden.
        tvSurname.setVisibility(View.GONE);
        sbvMember.setVisibility(View.GONE);
        setTitleContent(R.drawable.back, "全部认证企业", R.drawable.search);
        progressDialog = getProgressDialog("全部认证企业", getString(R.string.str_load));

        adapter = new EnterpriseListAdapter(mActivity, R.layout.item_list_activity_all_experts, datas);
        listView.setAdapter(adapter);

        // The empty-state view is laid hidden over the whole content area; setEmptyView then lets
        // the list show it whenever the adapter has no rows.
        NoDataView noDataView = new NoDataView(mActivity);
        noDataView.setButtonVisibility(View.GONE);
        noDataView.setVisibility(View.GONE);
        noDataView.setHintText("暂无入驻企业！");
        addContentView(noDataView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        listView.setEmptyView(noDataView);
    }

    @Override
    protected void setMoreAction() {
        // The initial load is a fresh request, so it starts from page one and replaces any rows.
        getListData(false);
    }

    @Override
    protected void setListener() {
        /*
         * 设置PullToRefreshListView的刷新事件
         */
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(mActivity, EnterpriseHomePageActivity.class);
                // The click position indexes datas directly, and the enterprise id is passed on
                // under "enterprise_code".
                intent.putExtra("enterprise_code", datas.get(position).getId());
                startActivity(intent);
            }
        });

        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                getListData(false);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                getListData(true);
            }
        });
    }

    @Override
    @OnClick({R.id.rightlayout})
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.rightlayout:
                Intent intent = new Intent(mActivity, SearchAllSingleActivity.class);
                intent.putExtra("keyshow", "企业");
                intent.putExtra("keywords", "");
                // Opens the single-category search with an empty keyword, labelled for
                // enterprises.
                intent.putExtra("keycode", 7);
                startActivity(intent);
                break;
        }
    }

    /**
     * 获取企业列表数据
     */
    private void getListData(boolean isMore) {
        // listLoadFinish nulls the dialog after the first completed load, so later loads run
        // without it and this check keeps them from failing.
        if (progressDialog != null) {
            progressDialog.show();
        }
        String url = "http://www.appserver.example/ucenter/ent/getPageEnts";
        Map<String, Object> map = new HashMap<>();
        // A fresh load restarts from page one; an append keeps the current pageNum.
        if (!isMore) {
            pageNum = 1;
        }
        map.put("pageSize", pageSize);
        map.put("pageNo", "" + pageNum);
        map.put("orderBy", "name");
        map.put("state", 1);
        map.put("orderByReverse", "true");

        // Example: a pull-down sends pageNo "1" and success raises pageNum to 2; a pull-up then
        // sends "2" and raises it to 3. A failure leaves pageNum alone, so a retry asks for the
        // same page.
        postDataForEntity(url, map, new CallBack<EnterpriseListData>() {
            @Override
            public void onSuccess(EnterpriseListData data) {
                // pageNum advances even when results are null, and in that case the rows are left
                // untouched.
                pageNum++;
                listLoadFinish();
                if (data.getPage().getResults() != null) {
                    ArrayList<EnterpriseEntity> enterprises = (ArrayList<EnterpriseEntity>) data.getPage().getResults();
                    if (isMore) {
                        // A short page, such as 7 rows against a pageSize of 10, is still appended
                        // but reported as the last page.
                        if (enterprises.size() < pageSize) {
                            showShortToast("最后一页");
                        }
                        datas.addAll(enterprises);
                    } else {
                        datas.clear();
                        datas.addAll(enterprises);
                    }
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(Exception e, String message, int errorType) {
                listLoadFinish();
                // Only errors of type 4099 show the server message; other failures just stop the
                // refresh.
                if (errorType == 4099) {
                    showShortToast(message);
                }
            }
        });
    }


    /**
     * Ends the pull-to-refresh animation and closes the dialog, then drops it so it is not shown
     * again.
     */
    private void listLoadFinish() {
        listView.onRefreshComplete();
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

}
