/*
 * Fills the collection tab with collected news. The list request and the delete request both name
 * relatedType 4, and a tap opens the news detail screen with the item's code.
 */
package com.dravenex.kejibeidou.ui.me.fragment;

import android.content.Intent;

import com.dravenex.kejibeidou.entity.CollectionEntity;
import com.dravenex.kejibeidou.ui.application.InformationDetailsActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * 我的收藏 - 资讯: the collected news (relatedType 4).
 */
public class MyNewsFragment extends CollectionListFragment {

    @Override
    protected String listUrl() {
        return "http://api.example/changedig/user/collect/collectList";
    }

    @Override
    protected Map<String, String> listParams() {
        Map<String, String> map = new HashMap<>();
        map.put("userCode", userCode());
        map.put("relatedType", "4");
        map.put("pageNum", "1");
        // Only page 1 with up to 100 items is requested, and load never asks for another page, so
        // items past the first 100 are not listed.
        map.put("pageSize", "100");
        return map;
    }

    @Override
    protected Intent detail(CollectionEntity item) {
        return new Intent(mContext, InformationDetailsActivity.class)
                .putExtra(InformationDetailsActivity.NEWS_DETAIL_CODE, item.getCode());
    }

    @Override
    protected String uncollectUrl() {
        return "http://api.example/changedig/behav/delBehva";
    }

    @Override
    protected Map<String, Object> uncollectParams(CollectionEntity item) {
        Map<String, Object> map = new HashMap<>();
        map.put("userCode", userCode());
        map.put("relatedCode", item.getCode());
        // Put as an Integer here, while listParams sends "4" as a String.
        map.put("relatedType", 4);
        map.put("optype", 2);
        return map;
    }
}
