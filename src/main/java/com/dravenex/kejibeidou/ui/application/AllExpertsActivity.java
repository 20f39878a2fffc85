/*
 * Shows every system expert from a single request, sorted with ExpertComparator, with a letter
 * side bar that jumps to the first expert under the touched letter. initData creates the dialog,
 * the comparator and the adapter over the shared datas list. setMoreAction calls getData, whose
 * callbacks refill datas and close the dialog via listLoadFinish. Tapping an expert opens that
 * user's home page, and the search button opens SearchActivity.
 */
package com.dravenex.kejibeidou.ui.application;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.net.emcc.frame.http.callback.CallBack;

import com.dravenex.kejibeidou.R;
import com.dravenex.kejibeidou.adapter.ExpertListAdapter;
import com.dravenex.kejibeidou.base.BaseWithTitleActivity;
import com.dravenex.kejibeidou.common.ExpertComparator;
import com.dravenex.kejibeidou.entity.ExpertData;
import com.dravenex.kejibeidou.entity.ExpertEntity;
import com.dravenex.kejibeidou.ui.common.MyHomePageActivity;
import com.dravenex.kejibeidou.utils.CharacterParserUtils;
import com.dravenex.kejibeidou.view.SideBarView;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 全部专家
 */
public class AllExpertsActivity extends BaseWithTitleActivity {

    @BindView(R.id.listView_activity_all_experts)
    PullToRefreshListView listView;
    @BindView(R.id.tv_all_experts_surname)
    TextView tvSurname;
    @BindView(R.id.sbv_all_experts)
    SideBarView sbvMember;
    /**
     * Backing list shared with the adapter; it is only cleared and refilled in place.
     */
    private List<ExpertEntity> datas = new ArrayList<>();
    private ExpertListAdapter adapter;
    private Dialog progressDialog;
    private CharacterParserUtils characterParserUtils;
    private ExpertComparator expertComparator;

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_all_experts);
        ButterKnife.bind(mActivity);
    }

    @Override
    protected void initData() {
        setTitleContent(R.drawable.back, "全部专家", R.drawable.search);
        progressDialog = getProgressDialog("全部专家", getString(R.string.str_load));

        sbvMember.setTextView(tvSurname);
        characterParserUtils = CharacterParserUtils.getInstance();
        expertComparator = new ExpertComparator();

        adapter = new ExpertListAdapter(mActivity, R.layout.item_list_activity_all_experts, datas);
        listView.setAdapter(adapter);
    }

    @Override
    protected void setMoreAction() {
        getData();
    }

    @Override
    protected void setListener() {
        sbvMember.setOnTouchingLetterChangedListener(new SideBarView.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                // Only the first character of the touched string is looked up; -1 means no expert
                // falls under it, so the list keeps its position.
                int position = adapter.getPositionForSection(s.charAt(0));
                if (position != -1) {
                    listView.getRefreshableView().setSelection(position);
                }
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(mActivity, MyHomePageActivity.class);
                intent.putExtra("user_code", datas.get(position).getUserCode());
                startActivity(intent);
            }
        });
    }

    @Override
    @OnClick({R.id.rightlayout})
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.rightlayout:
                Bundle bundle = new Bundle();
                bundle.putString("searchKey", "xperts_search_history");
                startActivity(SearchActivity.class, bundle);
                break;
        }
    }

    /**
     * 获取专家数据
     */
    private void getData() {
        // There is no null check here, so initData must have created the dialog before the first
        // load. Unlike the enterprise screen, the dialog is kept and reused for each load.
        progressDialog.show();
        String url = "http://www.appserver.example/ucenter/expert/getSystemExpert";

        Map<String, String> map = new HashMap<>();
        // All experts come back in one response, with no paging; this flag is the only parameter
        // sent.
        map.put("isAsc", "0");

        getDataForEntity(url, map, new CallBack<ExpertData>() {
            @Override
            public void onSuccess(ExpertData data) {
                // When experts is null the previous rows stay, but the adapter is still refreshed
                // and the dialog closed.
                if (data.getExperts() != null) {
                    List<ExpertEntity> experts = data.getExperts();
                    datas.clear();
                    datas.addAll(experts);
                    // Sorting happens before notifyDataSetChanged, so the rows are displayed in
                    // comparator order.
                    Collections.sort(datas, expertComparator);
                }
                adapter.notifyDataSetChanged();
                listLoadFinish();
            }

            @Override
            public void onFailure(Exception e, String message, int errorType) {
                listLoadFinish();
                // Only errors of type 4099 show the server message.
                if (errorType == 4099) {
                    showShortToast(message);
                }
            }
        });
    }

    /**
     * Stops the pull-to-refresh indicator and hides the dialog if it is showing; the dialog object
     * itself is kept for the next load.
     */
    private void listLoadFinish() {
        listView.onRefreshComplete();
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }
}
