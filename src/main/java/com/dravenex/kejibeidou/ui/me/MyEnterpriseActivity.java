/*
 * Shows the enterprises the logged-in user belongs to and opens an enterprise's home page when a
 * row is tapped. setMoreAction loads the list once from the server. The result is stored on
 * mApplication, then enterpriseList is refilled from mApplication.getEnterpriseList() and the
 * adapter redraws. When the adapter is empty the list shows a NoDataView hint instead, and with
 * pull-to-refresh disabled the rows change only on that load.
 */
package com.dravenex.kejibeidou.ui.me;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.net.emcc.frame.http.callback.CallBack;

import com.dravenex.kejibeidou.R;
import com.dravenex.kejibeidou.base.BaseApplication;
import com.dravenex.kejibeidou.base.BaseWithTitleActivity;
import com.dravenex.kejibeidou.entity.MeOfEnterpriseData;
import com.dravenex.kejibeidou.entity.MeOfEnterpriseEntity;
import com.dravenex.kejibeidou.ui.common.EnterpriseHomePageActivity;
import com.dravenex.kejibeidou.utils.ImageLoaderUtils;
import com.dravenex.kejibeidou.view.NoDataView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class MyEnterpriseActivity extends BaseWithTitleActivity {


    @BindView(R.id.listView_activity_single_listView)
    PullToRefreshListView listView;
    private Dialog progressDialog;
    private ArrayList<MeOfEnterpriseEntity> enterpriseList = new ArrayList<>();
    private CommonAdapter adapter;

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_single_listview);
        // Fills listView through the generated MyEnterpriseActivity_ViewBinding.
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        setRightText(R.drawable.back, "所属企业","");
        // getDataFromServer shows this dialog, so initData must run before the first load.
        progressDialog = getProgressDialog("", "");

        adapter = new CommonAdapter<MeOfEnterpriseEntity>(mActivity, R.layout.item_my_enterprise, enterpriseList) {
            @Override
            protected void convert(ViewHolder viewHolder, MeOfEnterpriseEntity
                    item, int position) {
                ImageView graphics=viewHolder.getView(R.id.imageView_graphics_fragment_role_intro);
                ImageLoaderUtils.getInstance().loadHeadEnterpriseImage(BaseApplication.getBaseApplication(),item.getHead(),graphics);
                viewHolder.setText(R.id.textView_name_fragment_role_intro, item.getName());
                if(item.getApplyState() == 2) { //认证标志
                    viewHolder.getView(R.id.iv_head_authentication_icon).setVisibility(View.VISIBLE);
                } else {
                    // The else branch is needed because rows are reused; without it an icon shown
                    // for an earlier item would stay visible.
                    viewHolder.getView(R.id.iv_head_authentication_icon).setVisibility(View.GONE);
                }
            }
        };

        listView.setMode(PullToRefreshBase.Mode.DISABLED);
        listView.setAdapter(adapter);
        NoDataView noDataView = new NoDataView(mActivity);
        noDataView.setHintText("暂无所属企业");
        // setEmptyView shows the hint whenever the adapter reports no items, so no manual
        // visibility toggling is needed here.
        listView.setEmptyView(noDataView);
    }

    @Override
    protected void setListener() {
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(mActivity, EnterpriseHomePageActivity.class);
                // The enterprise's id, not a separate code field, is passed under the key
                // enterprise_code.
                intent.putExtra("enterprise_code", enterpriseList.get(position).getId());
                startActivity(intent);
            }
        });
    }

    @Override
    protected void setMoreAction() {
        getDataFromServer();
    }

    /**
     * 查询所属企业列表
     */
    private void getDataFromServer() {
        progressDialog.show();
        String url = "http://www.server.example/ucenter/exgroup/getGroupsWithRootByUser";
        Map<String, String> map = new HashMap<>();
        map.put("userCode", mApplication.getLoginUser().getCode());
        getDataForEntity(url, map, new CallBack<MeOfEnterpriseData>() {
            @Override
            public void onSuccess(MeOfEnterpriseData data) {
                // A null list leaves both the rows shown and the application's stored list
                // unchanged.
                if (data.getEnterpriseList() != null) {
                    mApplication.setUserEnterpriseList(data.getEnterpriseList());
                    // Clearing before addAll replaces the rows instead of appending to them.
                    enterpriseList.clear();
                    enterpriseList.addAll(mApplication.getEnterpriseList());
                    adapter.notifyDataSetChanged();
                }
                progressDialog.dismiss();
            }

            @Override
            public void onFailure(Exception e, String msg, int errorType) {
                // On failure only a toast appears, and any rows already shown stay.
                showShortToast(msg);
                progressDialog.dismiss();
            }
        });
    }


}
