/*
 * Shows a paged, pull-to-refresh list of published demands, fetched either by organisation or by
 * user depending on the "roleTag" extra. getDataFromServer builds the request; on success
 * parseData replaces the list or appends to it, advances page and switches the pull mode.
 * listLoadFinish ends the refresh animation and the progress dialog on every response. Pulling
 * down reloads page 1, and pulling up loads the next page. The isHomepageIn flag decides whether
 * each row shows the author (avatar and name, which open the author's home page) or the publish
 * time and scope.
 */
package com.dravenex.kejibeidou.ui.application.demand;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.net.emcc.frame.http.callback.CallBack;

import com.dravenex.kejibeidou.R;
import com.dravenex.kejibeidou.base.BaseWithTitleActivity;
import com.dravenex.kejibeidou.entity.demand.DemandHomeData;
import com.dravenex.kejibeidou.entity.demand.DemandHomeEntity;
import com.dravenex.kejibeidou.ui.common.MyHomePageActivity;
import com.dravenex.kejibeidou.utils.ImageLoaderUtils;
import com.dravenex.kejibeidou.utils.TimeUtils;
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
 * 已发布的需求列表
 */
public class PushedDemandActivity extends BaseWithTitleActivity {
    @BindView(R.id.listView_activity_single_listView)
    PullToRefreshListView listView;
    private CommonAdapter adapter;
    private List<DemandHomeEntity> list = new ArrayList<>();
    private int page = 1;
    private Dialog progressDialog;
    private String enterpriseCode, range, userCode;
    //1 按企业查询 2 按用户查询
    private int roleTag;
    /**
     * When true, rows show the author's avatar and name instead of the time/scope block.
     */
    boolean isHomepageIn = false;

    @Override
    protected void initPreViewAction() {
        enterpriseCode = getIntent().getStringExtra("enterpriseCode");
        range = getIntent().getStringExtra("range");
        roleTag = getIntent().getIntExtra("roleTag", -1);
        userCode = getIntent().getStringExtra("userCode");
        isHomepageIn = getIntent().getBooleanExtra("is_Homepage_In", false);
//      控制 range 值只有 "1"和"0" 两种
        if (range != null) {
            if (!(range.equals("1"))) {
                range = "0";
            }
        }
    }

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_single_listview);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        setRightText(R.drawable.back, "发布的需求", "");
        progressDialog = getProgressDialog("发布的需求", "加载中");

        // The adapter holds a reference to list, so parseData changes list in place and then calls
        // notifyDataSetChanged instead of building a new adapter.
        adapter = new CommonAdapter<DemandHomeEntity>(mActivity, R.layout.item_list_pushed_demand, list) {
            @Override
            protected void convert(ViewHolder viewHolder, DemandHomeEntity item, int position) {
                if (isHomepageIn) {
                    viewHolder.setVisible(R.id.rl_time_scope, false);
                    viewHolder.setVisible(R.id.ll_icon_and_name, true);
                    viewHolder.setText(R.id.tv_user_name, item.getUserName());
                    ImageView avatarImage = viewHolder.getView(R.id.iv_user_icon);
                    ImageLoaderUtils.getInstance().loadHeadUserImage(mApplication, item.getUserImg(), avatarImage);
                    // The last-update timestamp is reformatted from full date-time to date only,
                    // for example "2020-01-02 10:00:00" becomes "2020-01-02".
                    viewHolder.setText(R.id.tv_publish_time, TimeUtils.format("yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd", item.getLastUpdateTime()));
                    //头像点击事件
                    viewHolder.setOnClickListener(R.id.iv_user_icon, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(mActivity, MyHomePageActivity.class);
                            intent.putExtra("user_code", item.getUserCode());
                            startActivity(intent);
                        }
                    });
                    viewHolder.setOnClickListener(R.id.tv_user_name, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(mActivity, MyHomePageActivity.class);
                            intent.putExtra("user_code", item.getUserCode());
                            startActivity(intent);
                        }
                    });

                } else {
                    viewHolder.setVisible(R.id.rl_time_scope, true);
                    viewHolder.setVisible(R.id.ll_icon_and_name, false);
                    viewHolder.setText(R.id.tv_push_time, TimeUtils.format("yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd", item.getLastUpdateTime()));
                }
                viewHolder.setText(R.id.tv_title, item.getTitle());
                viewHolder.setText(R.id.tv_related_info, item.getPageViews() + "浏览数  " + item.getComments() + "评论");
                ImageView img = viewHolder.getView(R.id.iv_pic);
                ImageLoaderUtils.getInstance().loadListImage(mApplication, item.getImageUrl(), img);
            }
        };
        listView.setAdapter(adapter);
        // The empty view appears only when the adapter has no rows.
        NoDataView noDataView = new NoDataView(mActivity);
        noDataView.setHintText("暂时没有数据");
        listView.setEmptyView(noDataView);
    }

    @Override
    protected void setMoreAction() {
        getDataFromServer(false);
    }

    @Override
    protected void setListener() {
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                getDataFromServer(false);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                getDataFromServer(true);
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Opens DemandDetailActivity with the code of the list entry at the clicked
                // position.
                if (position >= 0) {
                    Bundle bundle = new Bundle();
                    bundle.putString("demand_detail_code", list.get(position).getCode());
                    startActivity(DemandDetailActivity.class, bundle);
                }
            }
        });

    }

    /**
     * isMore false resets page to 1 (pull-down or first load); true keeps the page that parseData
     * last advanced to. roleTag 1 queries by organisation with the normalised range, and 2 queries
     * by user with userCode. Both also send orgId. Any other roleTag leaves url empty.
     */
    private void getDataFromServer(boolean isMore) {
        if (!isMore) {
            page = 1;
        }
        progressDialog.show();
        String url = "";
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("orgId", enterpriseCode);
        paramsMap.put("page", String.valueOf(page));
        switch (roleTag) {
            case 1://企业角色
                url = "http://www.demo-platform.example/demand/api/getDemandListByOrg";
                paramsMap.put("range", range);
                break;
            case 2://个人主页
                url = "http://www.demo-platform.example/demand/api/getDemandListByUser";
                paramsMap.put("userCode", userCode);
                break;
        }
        getDataForEntity(url, paramsMap, new CallBack<DemandHomeData>() {
            @Override
            public void onSuccess(DemandHomeData data) {
                // If the page or its results are missing, parseData is skipped, so neither the
                // list nor page changes. listLoadFinish still runs.
                if (data.getPage() != null) {
                    if (data.getPage().getResults() != null) {
                        parseData(data, isMore);
                    }
                }
                listLoadFinish();
            }

            @Override
            public void onFailure(Exception e, String message, int errorType) {
                listLoadFinish();
                // Only error type 4099 shows a toast. Other failures just stop the refresh.
                if (errorType == 4099) {
                    showShortToast(R.string.on_content);
                }
            }
        });

    }

    /**
     * Example with a total of 25 records and 10 per page: page 1 leaves 10 rows, mode BOTH, page
     * 2. Page 2 leaves 20 rows, page 3. Page 3 leaves 25 rows, and 25 ≥ 25, so pull-up is
     * disabled; page was 3, so the last-page toast shows, and page becomes 4. On the first load,
     * page is 1, so no toast appears even when everything fits on one page.
     */
    private void parseData(DemandHomeData data, boolean isMore) {
        if (!isMore) {
            list.clear();
        }
        list.addAll(data.getPage().getResults());
        adapter.notifyDataSetChanged();

        if (list.size() >= data.getPage().getTotalRecord()) {
            listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            if (page > 1 && list.size() > 0) {
                showShortToast(getString(R.string.str_finally_page));
            }
        } else {
            listView.setMode(PullToRefreshBase.Mode.BOTH);
        }
        page++;
    }

    /**
     * Called from both callbacks so the pull-to-refresh indicator and the progress dialog never
     * stay stuck. The isShowing check makes a second dismiss harmless.
     */
    private void listLoadFinish() {
        listView.onRefreshComplete();
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }
}
