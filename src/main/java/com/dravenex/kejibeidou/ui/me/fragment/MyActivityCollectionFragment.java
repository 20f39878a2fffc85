/*
 * Fills one collection tab from the activity service for the column type kept in the fragment's
 * arguments. The same column type goes into the list request, chooses the detail screen and is
 * sent back in the uncollect request, so each instance shows and removes only one kind of item.
 */
package com.dravenex.kejibeidou.ui.me.fragment;

import android.content.Intent;
import android.os.Bundle;

import com.dravenex.kejibeidou.entity.CollectionEntity;
import com.dravenex.kejibeidou.ui.application.ActivityDetailActivity;
import com.dravenex.kejibeidou.ui.application.ProductDetailsActivity;
import com.dravenex.kejibeidou.ui.application.ReportDetailsActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * 我的收藏 - 活动 (column 0), 活动产品 (1) and 报道 (2): the items collected through the activity
 * service, whose collect operation (operationType 0) takes a collected item out again.
 */
public class MyActivityCollectionFragment extends CollectionListFragment {

    /**
     * Argument key. Create instances through newInstance, because columnType() reads this key from
     * getArguments().
     */
    private static final String COLUMN_TYPE = "column_type";

    public static MyActivityCollectionFragment newInstance(int columnType) {
        Bundle args = new Bundle();
        args.putInt(COLUMN_TYPE, columnType);
        MyActivityCollectionFragment fragment = new MyActivityCollectionFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private int columnType() {
        return getArguments().getInt(COLUMN_TYPE);
    }

    @Override
    protected String listUrl() {
        return "http://www.app-backend.example/activity/Collection/Applist";
    }

    @Override
    protected Map<String, String> listParams() {
        Map<String, String> map = new HashMap<>();
        map.put("userCode", userCode());
        // Sent as a String here, while uncollectParams puts the same value as an Integer.
        map.put("columnType", String.valueOf(columnType()));
        return map;
    }

    @Override
    protected Intent detail(CollectionEntity item) {
        // 0 opens an activity and 1 a product; any other value, 2 included, opens a report.
        switch (columnType()) {
            case 0:
                return new Intent(mContext, ActivityDetailActivity.class)
                        .putExtra(ActivityDetailActivity.ACTIVITY_DETAIL_CODE, item.getCode());
            case 1:
                return new Intent(mContext, ProductDetailsActivity.class)
                        .putExtra(ProductDetailsActivity.PRODUCT_DETAIL_CODE, item.getCode());
            default:
                return new Intent(mContext, ReportDetailsActivity.class)
                        .putExtra(ReportDetailsActivity.REPORT_DETAIL_CODE, item.getCode());
        }
    }

    @Override
    protected String uncollectUrl() {
        return "http://www.app-backend.example/activity/ActivityInfo/Operation";
    }

    @Override
    protected Map<String, Object> uncollectParams(CollectionEntity item) {
        Map<String, Object> map = new HashMap<>();
        map.put("userCode", userCode());
        map.put("relatedCode", item.getCode());
        map.put("columnType", columnType());
        map.put("operationType", 0);
        return map;
    }
}
