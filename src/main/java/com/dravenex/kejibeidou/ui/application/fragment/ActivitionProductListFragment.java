/*
 * Lists an activity's products in a plain ListView, each row with the title and enterprise name,
 * and opens ProductDetailsActivity with the tapped product's code. setMoreAction posts the
 * activityCode argument to product/list, replaces every row with the result and passes the page's
 * totalRecord to the TabCountListener if one is set. There is no paging; each call reloads the
 * whole list, and a failure only shows a toast and keeps the old rows.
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
import com.dravenex.kejibeidou.entity.ProductEntity;
import com.dravenex.kejibeidou.inter.TabCountListener;
import com.dravenex.kejibeidou.ui.application.ProductDetailsActivity;
import com.dravenex.kejibeidou.view.NoDataView;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 活动详情：活动产品
 */
public class ActivitionProductListFragment extends BaseFragment {
    private ListView listView;
    private List<ProductEntity> products = new ArrayList<>();
    private CommonAdapter<ProductEntity> adapter;
    /**
     * Optional; when set, it receives the product total after each successful load.
     */
    private TabCountListener listener;

    public static ActivitionProductListFragment newInstance(String activityCode) {
        Bundle bundle = new Bundle();
        bundle.putString("activityCode", activityCode);
        ActivitionProductListFragment fragment = new ActivitionProductListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    public void setTabCountListener(TabCountListener listener) {
        this.listener = listener;
    }

    @Override
    protected View loadContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_activition_list_simple, container, false);
    }

    @Override
    protected void initViews(View view) {
        listView = (ListView) view.findViewById(R.id.lv_activition_simple);
        // The empty view is part of the inflated layout, so it is found by id rather than created
        // in code.
        NoDataView noDataView = (NoDataView) view.findViewById(R.id.ndv_no_data_view);
        noDataView.setHintText("暂无活动产品");
        noDataView.setButtonVisibility(View.GONE);
        listView.setEmptyView(noDataView);
    }

    @Override
    protected void initData() {
        adapter = new CommonAdapter<ProductEntity>(mContext, R.layout.item_feed_text, products) {
            @Override
            protected void convert(ViewHolder viewHolder, ProductEntity item, int position) {
                viewHolder.setText(R.id.tv_feed_title, item.getTitle());
                viewHolder.setText(R.id.tv_feed_info, item.getEnterpriseName());
            }
        };
        listView.setAdapter(adapter);
    }

    @Override
    protected void setListener() {
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(mContext, ProductDetailsActivity.class);
                // The tap position indexes products, the list the adapter shows.
                intent.putExtra(ProductDetailsActivity.PRODUCT_DETAIL_CODE, products.get(position).getCode());
                startActivity(intent);
            }
        });
    }

    @Override
    protected void setMoreAction() {
        Map<String, Object> map = new HashMap<>();
        // The activity code is read from the arguments each time a request is made.
        map.put("activityCode", getArguments().getString("activityCode"));
        postDataForEntity("http://www.app-backend.example/activity/product/list", map, new CallBack<ListPageData<ProductEntity>>() {
            @Override
            public void onSuccess(ListPageData<ProductEntity> data) {
                // Clearing first means a reload never duplicates rows.
                products.clear();
                products.addAll(data.getPage().getResults());
                adapter.notifyDataSetChanged();
                if (listener != null) {
                    // The count comes from the response's totalRecord, not from the number of rows
                    // shown.
                    listener.setTabCount(data.getPage().getTotalRecord());
                }
            }

            @Override
            public void onFailure(Exception e, String message, int errorType) {
                showShortToast(message);
            }
        });
    }
}
