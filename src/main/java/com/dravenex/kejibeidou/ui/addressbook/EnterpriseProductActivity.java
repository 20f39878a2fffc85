/*
 * Shows a paged, pull-to-refresh list of one enterprise's products loaded from the server. Intent
 * extras supply the enterprise code, its creator, an admin flag and an entry-source flag. The
 * source flag decides whether each row shows the publisher's avatar and name, and creator or admin
 * status picks the empty-list hint. getData sends the page request, and on success parseData
 * replaces or appends rows, refreshes the adapter, switches the pull mode and advances pageNum.
 * listLoadFinish ends the refresh on both success and failure, and tapping a row opens the detail
 * screen for that product.
 */
package com.dravenex.kejibeidou.ui.addressbook;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.net.emcc.frame.http.callback.CallBack;

import com.dravenex.kejibeidou.R;
import com.dravenex.kejibeidou.base.BaseWithTitleActivity;
import com.dravenex.kejibeidou.entity.EnterpriseProductData;
import com.dravenex.kejibeidou.entity.EnterpriseProductEntity;
import com.dravenex.kejibeidou.ui.common.MyHomePageActivity;
import com.dravenex.kejibeidou.utils.ImageLoaderUtils;
import com.dravenex.kejibeidou.utils.StringUtils;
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
 * 企业产品 列表
 */

public class EnterpriseProductActivity extends BaseWithTitleActivity {


    private static String TAG = EnterpriseProductActivity.class.getSimpleName();


    @BindView(R.id.lv_enterprise_product_listview)
    PullToRefreshListView lvProductListView;
    private String groupId;
    private String groupCreator;
    private int isGroupAdmin;


    /**
     * Backing list shared by the adapter and the item-click handler; parseData is the only code
     * that clears or fills it.
     */
    private List<EnterpriseProductEntity> productList = new ArrayList<>();
    /**
     * Next page to request, 1-based: reset to 1 on a fresh load and incremented after each parsed
     * page, so after page 1 loads it holds 2 for the next pull-up.
     */
    private int pageNum = 1;
    private int pageSize = 10;
    private CommonAdapter productAdapter;
    private Dialog progressDialog;

    boolean isHomepageIn = false;//判断页面进入来源,用于显示不同布局

    @Override
    protected void initPreViewAction() {
        // Missing extras leave groupId and groupCreator null, isHomepageIn false and isGroupAdmin
        // 0.
        if (getIntent() != null) {
            groupId = getIntent().getStringExtra("group_id");
            groupCreator = getIntent().getStringExtra("group_creator");
            isHomepageIn = getIntent().getBooleanExtra("is_Homepage_In", false);
            isGroupAdmin = getIntent().getIntExtra("is_admin", 0);
        }
    }

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_enterprise_product);
        // Binding must follow setContentView so that lvProductListView resolves to a view in the
        // inflated layout.
        ButterKnife.bind(mActivity);
    }


    @Override
    protected void initData() {
        setTitleContent(R.drawable.back, getString(R.string.activition_manager_company_product), 0);
        progressDialog = getProgressDialog(getString(R.string.activition_manager_company_product), getString(R.string.str_load));

        // The adapter reads productList directly, so calling notifyDataSetChanged after changing
        // the list is enough to redraw the rows.
        productAdapter = new CommonAdapter<EnterpriseProductEntity>(mActivity, R.layout.item_list_enterprise_product, productList) {
            @Override
            protected void convert(ViewHolder viewHolder, final EnterpriseProductEntity item, int position) {
                // Both branches set the header's visibility because rows are reused; without the
                // else branch, a reused row could keep a previous item's avatar and name visible.
                if (isHomepageIn) {
                    viewHolder.setVisible(R.id.ll_icon_and_name, true);
                    viewHolder.setText(R.id.tv_user_name, item.getUserName());
                    ImageView icon = viewHolder.getView(R.id.iv_user_icon);
                    ImageLoaderUtils.getInstance().loadHeadUserImage(mApplication, item.getUserHead(), icon);

                    //点击用户头像 进个人中心
                    viewHolder.setOnClickListener(R.id.iv_user_icon, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(mActivity, MyHomePageActivity.class);
                            intent.putExtra("user_code", item.getUserCode());
                            startActivity(intent);
                        }
                    });
                    //点击用户名 进个人中心
                    viewHolder.setOnClickListener(R.id.tv_user_name, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(mActivity, MyHomePageActivity.class);
                            intent.putExtra("user_code", item.getUserCode());
                            startActivity(intent);
                        }
                    });
                } else
                    viewHolder.setVisible(R.id.ll_icon_and_name, false);
                viewHolder.setText(R.id.tv_create_time, item.getTimeFormat());
                viewHolder.setText(R.id.tv_title, item.getTitle());
                // With readCount 5, commentCount 2 and likeCount 3 this shows "5浏览数  2评  3赞"; the
                // item-click handler rebuilds the same format.
                viewHolder.setText(R.id.tv_button_show_info, item.getReadCount() + "浏览数  " + item.getCommentCount() + "评  " + item.getLikeCount() + "赞");
                ImageLoaderUtils.getInstance().loadListImage(mActivity, item.getImg(),
                        viewHolder.getView(R.id.iv_product_img));

            }
        };

        lvProductListView.setAdapter(productAdapter);
        NoDataView noDataView = new NoDataView(mActivity);


        boolean isAdmin = false;

        // && binds tighter than ||, so the user counts as admin when they are the non-empty
        // creator, or whenever isGroupAdmin is 1 whatever the creator.
        if (!StringUtils.isEmpty(groupCreator) && groupCreator.equals(mApplication.getLoginUser().getCode()) || isGroupAdmin == 1) {
            isAdmin = true;
        }
        String hintTx = isAdmin ? "你还没有上传过产品\n" +
                "请到PC端运营管理上传企业产品" : "暂无企业产品";
        noDataView.setHintText(hintTx);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        noDataView.setLayoutParams(params);
        ((ViewGroup) lvProductListView.getParent()).addView(noDataView);
        lvProductListView.setEmptyView(noDataView);

    }


    @Override
    protected void setListener() {

        lvProductListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-down reloads from page 1 and replaces the list; pull-up asks for the page
                // after the last one loaded.
                getData(false);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                getData(true);
            }
        });

        lvProductListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position is used directly as an index into productList.
                EnterpriseProductEntity entity = productList.get(position);
                // The read count is raised only in memory, and the row's text view is updated in
                // place, so the change shows without a refetch or an adapter refresh.
                entity.setReadCount(entity.getReadCount() + 1);
                //直接修改textview
                ((TextView) view.findViewById(R.id.tv_button_show_info)).setText(entity.getReadCount() + "浏览数  " + entity.getCommentCount() + "评  " + entity.getLikeCount() + "赞");
                Bundle bundle = new Bundle();
                bundle.putString("enterprise_product_detail_code", productList.get(position).getCode());
                startActivity(EnterpriseProductDetailsActivity.class, bundle);
            }
        });
    }


    @Override
    protected void setMoreAction() {
        // The first load is a fresh page-1 request.
        getData(false);

    }


    /**
     * When isMore is false, pageNum is reset so parseData clears the list; when it is true,
     * pageNum keeps the value parseData already advanced.
     */
    private void getData(final boolean isMore) {
        if (!isMore) {
            pageNum = 1;
        }
        if (progressDialog != null)
            progressDialog.show();
        Map<String, String> map = new HashMap<>();
        map.put("enterpriseCode", groupId);
        map.put("userCode", mApplication.getLoginUser().getCode());
        map.put("pageSize", "" + pageSize);
        map.put("pageNum", "" + pageNum);
        getDataForEntity("http://www.app-server.example/changedig/enterprise/product/shareList", map, new CallBack<EnterpriseProductData>() {
            @Override
            public void onSuccess(EnterpriseProductData data) {
                // A null page or null results skips parsing, so pageNum does not advance, but
                // listLoadFinish still runs.
                if (data.getPage() != null && data.getPage().getResults() != null) {
                    parseData(data, isMore);
                }
                listLoadFinish();

            }

            @Override
            public void onFailure(Exception e, String message, int errorType) {
                // Only errorType 4099 shows a toast; other failures only end the refresh.
                if (errorType == 4099) {
                    showShortToast(R.string.on_content);
                }
                listLoadFinish();
            }
        });


    }

    private void parseData(EnterpriseProductData data, boolean isMore) {

        List<EnterpriseProductEntity> list = data.getPage().getResults();
        // A fresh load clears old rows first, so a pull-down shows only page 1 and keeps no
        // duplicates.
        if (!isMore)
            productList.clear();
        productList.addAll(list);
        productAdapter.notifyDataSetChanged();

        // With totalRecord 23 and pageSize 10: after page 1 (10 rows) and page 2 (20 rows) the
        // mode stays BOTH; after page 3 (23 rows) pull-up is turned off and the last-page toast
        // shows, since pageNum is 3. If an empty first page reports 0 records, the list switches
        // to pull-down only with no toast.
        if (productList.size() >= data.getPage().getTotalRecord()) {
            lvProductListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            if (pageNum > 1 && productList.size() > 0)
                showShortToast(getString(R.string.str_finally_page));

        } else {
            lvProductListView.setMode(PullToRefreshBase.Mode.BOTH);
        }
        // pageNum advances even after the last page, but pull-up is then disabled, so the next
        // request is a pull-down that resets it.
        pageNum++;
    }

    private void listLoadFinish() {
        // Called from both callbacks so the refresh header and the progress dialog are always
        // cleared.
        lvProductListView.onRefreshComplete();
        if (progressDialog != null && progressDialog.isShowing())
            progressDialog.dismiss();
    }
}
