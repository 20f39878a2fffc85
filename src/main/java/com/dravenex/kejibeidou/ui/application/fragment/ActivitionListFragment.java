/*
 * Loads activities a page at a time from one of three endpoints chosen by the type argument and
 * shows them in a pull-to-refresh list. getData shares pageNo and activities with the refresh
 * listener: pull-down and setMoreAction reload from page 1 and replace the rows, pull-up appends
 * the next page. For type 1, rows also show a button to SignUpManageActivity, and tapping a draft
 * passes checkState 3 to ActivityDetailActivity.
 */
package com.dravenex.kejibeidou.ui.application.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import cn.net.emcc.frame.http.callback.CallBack;

import com.dravenex.kejibeidou.R;
import com.dravenex.kejibeidou.base.BaseApplication;
import com.dravenex.kejibeidou.base.BaseFragment;
import com.dravenex.kejibeidou.entity.ActivitionEntity;
import com.dravenex.kejibeidou.entity.ListPageData;
import com.dravenex.kejibeidou.ui.application.ActivityDetailActivity;
import com.dravenex.kejibeidou.ui.application.SignUpManageActivity;
import com.dravenex.kejibeidou.utils.ImageLoaderUtils;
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
 * 活动列表：全部活动（无参数），我发起的（1，可进入报名管理，草稿可修改后发布），我报名的（2）
 */
public class ActivitionListFragment extends BaseFragment {
    /**
     * Endpoint suffixes indexed by type, so type must be 0, 1 or 2; e.g. type 2 posts to
     * activity/signup/mylist.
     */
    private static final String[] URLS = {"activityinfo/list", "ActivityInfo/Manage", "signup/mylist"};
    /**
     * Rows requested per page; a load-more page with fewer rows than this counts as the last one.
     */
    private static final int PAGE_SIZE = 10;
    private PullToRefreshListView listView;
    private List<ActivitionEntity> activities = new ArrayList<>();
    private CommonAdapter<ActivitionEntity> adapter;
    private int type;
    /**
     * Next page to request; starts at 1 and is reset to 1 by each reload.
     */
    private int pageNo = 1;

    public static ActivitionListFragment newInstance(int type) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        ActivitionListFragment fragment = new ActivitionListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected View loadContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Without arguments, type is 0 and the first URL is used.
        type = getArguments() == null ? 0 : getArguments().getInt("type");
        return inflater.inflate(R.layout.fragment_activition_list, container, false);
    }

    @Override
    protected void initViews(View view) {
        listView = (PullToRefreshListView) view.findViewById(R.id.lv_activition);
        NoDataView noDataView = new NoDataView(mContext);
        noDataView.setHintText("暂无活动");
        noDataView.setButtonVisibility(View.GONE);
        listView.setEmptyView(noDataView);
    }

    @Override
    protected void initData() {
        adapter = new CommonAdapter<ActivitionEntity>(mContext, R.layout.item_list_activition, activities) {
            @Override
            protected void convert(ViewHolder viewHolder, final ActivitionEntity item, int position) {
                viewHolder.setText(R.id.tv_activition_theme, item.getTheme());
                viewHolder.setText(R.id.tv_activition_info, item.getStartTime() + "  " + item.getPlace());
                viewHolder.setText(R.id.tv_activition_state, item.getStateRemark());
                ImageView img = viewHolder.getView(R.id.iv_activition_img);
                ImageLoaderUtils.getInstance().loadListImage(mContext, item.getImgUrl(), img);
                // The manage button appears only when type is 1; its listener is set on every row
                // but cannot be tapped while hidden.
                viewHolder.setVisible(R.id.tv_activition_manage, type == 1);
                viewHolder.setOnClickListener(R.id.tv_activition_manage, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, SignUpManageActivity.class);
                        intent.putExtra("activityCode", item.getCode());
                        startActivity(intent);
                    }
                });
            }
        };
        listView.setAdapter(adapter);
    }

    @Override
    protected void setListener() {
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(mContext, ActivityDetailActivity.class);
                intent.putExtra(ActivityDetailActivity.ACTIVITY_DETAIL_CODE, activities.get(position).getCode());
                intent.putExtra(ActivityDetailActivity.ACTIVITY_STATE_CODE, activities.get(position).getStateRemark());
                // The draft check compares the state label text, and applies only to type 1.
                if (type == 1 && "草稿".equals(activities.get(position).getStateRemark())) {
                    // the organiser finishes a draft through "修改并且重新发布"
                    intent.putExtra("checkState", 3);
                }
                startActivity(intent);
            }
        });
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
    }

    @Override
    protected void setMoreAction() {
        getData(false);
    }

    private void getData(final boolean isMore) {
        if (!isMore) {
            // A reload starts from the first page; a load-more keeps the current pageNo.
            pageNo = 1;
        }
        Map<String, Object> map = new HashMap<>();
        // The login user's code, page number and page size are sent for every type.
        map.put("userCode", BaseApplication.getBaseApplication().getLoginUser().getCode());
        map.put("pageNo", pageNo);
        map.put("pageSize", PAGE_SIZE);
        postDataForEntity("http://www.app-backend.example/activity/" + URLS[type], map, new CallBack<ListPageData<ActivitionEntity>>() {
            @Override
            public void onSuccess(ListPageData<ActivitionEntity> data) {
                // The spinner is stopped first so it ends even if handling the rows fails.
                listView.onRefreshComplete();
                // Advanced on every success; after the first load it is 2, so the next pull-up
                // requests page 2.
                pageNo++;
                List<ActivitionEntity> list = data.getPage().getResults();
                if (!isMore) {
                    activities.clear();
                } else if (list.size() < PAGE_SIZE) {
                    showShortToast("最后一页");
                }
                activities.addAll(list);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(Exception e, String message, int errorType) {
                // On failure pageNo and the rows stay as they were, so retrying asks for the same
                // page.
                listView.onRefreshComplete();
                showShortToast(message);
            }
        });
    }
}
