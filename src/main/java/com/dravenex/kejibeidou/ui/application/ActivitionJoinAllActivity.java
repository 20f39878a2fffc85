/*
 * Shows everyone who signed up for an event. setMoreAction posts the event code taken from the
 * intent, and the returned page of sign-ups refills a list that a CommonAdapter renders. Each row
 * shows the user's name, sign-up time and avatar, and a placeholder view appears while the list is
 * empty.
 */
package com.dravenex.kejibeidou.ui.application;

import android.widget.ImageView;
import android.widget.ListView;

import cn.net.emcc.frame.http.callback.CallBack;

import com.dravenex.kejibeidou.R;
import com.dravenex.kejibeidou.base.BaseWithTitleActivity;
import com.dravenex.kejibeidou.entity.ApplyerEntity;
import com.dravenex.kejibeidou.entity.ApplyerListData;
import com.dravenex.kejibeidou.utils.ImageLoaderUtils;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 活动的全部报名人（extra activity_detail_code）
 */
public class ActivitionJoinAllActivity extends BaseWithTitleActivity {
    /**
     * Mutated in place by the load callback, and notifyDataSetChanged follows each refill.
     */
    private List<ApplyerEntity> applyers = new ArrayList<>();
    private CommonAdapter<ApplyerEntity> adapter;

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_activition_join_all);
    }

    @Override
    protected void initData() {
        setTitleContent(R.drawable.back, "报名人员", 0);
        adapter = new CommonAdapter<ApplyerEntity>(mActivity, R.layout.item_list_activition_applyer, applyers) {
            @Override
            protected void convert(ViewHolder viewHolder, ApplyerEntity item, int position) {
                // The check-time view in the shared row layout is hidden, so rows show only the
                // name, sign-up time and avatar.
                viewHolder.setText(R.id.tv_user_name, item.getUserName());
                viewHolder.setText(R.id.tv_activition_apply_time, "报名时间：" + item.getCreateTime());
                viewHolder.setVisible(R.id.tv_checkTime, false);
                ImageView userImg = viewHolder.getView(R.id.imageView_userImg_item_list_activity_applyer_manage);
                ImageLoaderUtils.getInstance().loadHeadUserImage(mApplication, item.getUserImg(), userImg);
            }
        };
        ListView listView = (ListView) findViewById(R.id.lv_join_all);
        listView.setAdapter(adapter);
        // The empty view is visible until data arrives and again if the server returns no
        // sign-ups.
        listView.setEmptyView(findViewById(R.id.tv_join_all_empty));
    }

    @Override
    protected void setMoreAction() {
        Map<String, Object> map = new HashMap<>();
        // A missing event code extra is sent as a null "activityCode".
        map.put("activityCode", getIntent().getStringExtra(ActivityDetailActivity.ACTIVITY_DETAIL_CODE));
        // Only one page of up to 100 sign-ups is requested. No further pages are fetched, so an
        // event with 150 sign-ups lists 100.
        map.put("pageSize", 100);
        postDataForEntity("http://www.app-backend.example/activity/signup/list", map, new CallBack<ApplyerListData>() {
            @Override
            public void onSuccess(ApplyerListData data) {
                // Clears before adding, so a repeated load replaces the rows instead of appending
                // to them.
                applyers.clear();
                applyers.addAll(data.getPage().getResults());
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(Exception e, String message, int errorType) {
                // Unlike the address-book screens, every failure shows its message, whatever the
                // error type.
                showShortToast(message);
            }
        });
    }
}
