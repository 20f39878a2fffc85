/*
 * Lets the user pick one enterprise from a list fetched from the server, and returns its code and
 * name to the calling screen as an activity result. The launching intent supplies activityCode and
 * whichPage. These are sent, together with the current enterprise id, in a POST request. On
 * success the shared list is refilled in place and the adapter is notified. Tapping a row sets
 * RESULT_OK with that row's data and closes the screen.
 */
package com.dravenex.kejibeidou.ui.application.activity;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.net.emcc.frame.http.callback.CallBack;

import com.dravenex.kejibeidou.R;
import com.dravenex.kejibeidou.base.BaseWithTitleActivity;
import com.dravenex.kejibeidou.entity.EnterpriseData;
import com.dravenex.kejibeidou.entity.EnterpriseEntity;
import com.dravenex.kejibeidou.view.NoDataView;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @描述 选择企业
 */
public class SelectEnterpriseActivity extends BaseWithTitleActivity {
    /**
     * Bound in initViews. The empty view attached in initData appears whenever the adapter has no
     * rows.
     */
    @BindView(R.id.listView_activity_single_listView) PullToRefreshListView listView;

    private Dialog progressDialog;

    /**
     * The adapter is built over this same list object, so the server callback refills it in place
     * with clear and addAll rather than reassigning the field.
     */
    private List<EnterpriseEntity> enterpriseEntityList = new ArrayList<>();

    private CommonAdapter adapter;

    private String activityCode;

    private String whichPage;


    @Override
    protected void initPreViewAction() {
        // Either extra may be null if the caller did not set it; the value is put into the request
        // map unchanged.
        activityCode = getIntent().getStringExtra("activityCode");
        whichPage = getIntent().getStringExtra("whichPage");
    }

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_single_listview);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        setRightText(R.drawable.back, "选择企业", "");
        // Must be created before getDataFromServer runs, because that method shows this dialog
        // straight away.
        progressDialog = getProgressDialog("", "");

        adapter = new CommonAdapter<EnterpriseEntity>(mActivity, R.layout
                .item_list_single_textview, enterpriseEntityList){
            @Override
            protected void convert(ViewHolder viewHolder, EnterpriseEntity item, int
                    position) {
                viewHolder.setText(R.id.textView_enterpriseName_item_list_singleTextView, item
                        .getName());
            }
        };

        listView.setAdapter(adapter);
        NoDataView noDataView = new NoDataView(mActivity);
        noDataView.setHintText("没有可选择的企业");
        listView.setEmptyView(noDataView);
    }

    @Override
    protected void setMoreAction() {
        // Loading is triggered only from here; the list stays empty until the request returns.
        getDataFromServer();
    }

    @Override
    protected void setListener() {
        super.setListener();
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                // The position indexes enterpriseEntityList directly, so the list and the adapter
                // rows must stay in the same order.
                intent.putExtra("enterpriseCode", enterpriseEntityList.get(position).getCode());
                intent.putExtra("enterpriseName", enterpriseEntityList.get(position).getName());
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }


    // 得到企业信息
    private void getDataFromServer(){
        progressDialog.show();
        String url = "http://www.server.example/activity/product/GetEnterpriseList";
        Map<String, Object> map = new HashMap<>();
        map.put("activityCode", activityCode);
        // Requires the application to hold a current enterprise; getEnterprise() is dereferenced
        // without a check.
        map.put("enterpriseCode", mApplication.getEnterprise().getId());
        map.put("whichPage", whichPage);
        postDataForEntity(url, map, new CallBack<EnterpriseData>(){
            @Override
            public void onSuccess(EnterpriseData result) {

                // A null list keeps whatever rows were shown before. A non-null empty list clears
                // the rows, so the empty view shows.
                if (result.getProductEnterpriseList() != null) {
                    enterpriseEntityList.clear();
                    enterpriseEntityList.addAll(result.getProductEnterpriseList());
                }
                adapter.notifyDataSetChanged();
                progressDialog.dismiss();
            }

            @Override
            public void onFailure(Exception e, String message, int errorNo) {
                // On failure the server message is toasted and any rows already loaded stay on
                // screen.
                showShortToast(message);
                progressDialog.dismiss();
            }
        });
    }

}
