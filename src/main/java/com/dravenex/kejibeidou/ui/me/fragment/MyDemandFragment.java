/*
 * Lists the demands the user has collected, page by page, and lets the user open a demand or
 * cancel its collection. getDataFromServer requests a page using only the page number. parseData
 * merges the result into demandCollects and advances page, and listLoadFinish ends the refresh and
 * the dialog. setMoreAction loads only once, guarded by isLoad, while setFragmentExtraAction
 * reloads on every call. progressDialog is created in initData and used by both loading and
 * cancelling.
 */
package com.dravenex.kejibeidou.ui.me.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.net.emcc.frame.http.callback.CallBack;

import com.dravenex.kejibeidou.R;
import com.dravenex.kejibeidou.base.BaseFragment;
import com.dravenex.kejibeidou.entity.base.MessagesEntity;
import com.dravenex.kejibeidou.entity.demand.DemandCollectData;
import com.dravenex.kejibeidou.entity.demand.DemandCollectEntity;
import com.dravenex.kejibeidou.ui.application.CheckDetailsShowActivity;
import com.dravenex.kejibeidou.ui.application.demand.DemandDetailActivity;
import com.dravenex.kejibeidou.ui.common.MyHomePageActivity;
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
 * 我的收藏管理
 */
public class MyDemandFragment extends BaseFragment{

    private final static String TAG = MyDemandFragment.class.getSimpleName();

    @BindView(R.id.linearLayout_fragment_listView)
    LinearLayout linearLayout;
    @BindView(R.id.lv_list)
    PullToRefreshListView listView;
    private CommonAdapter adapter;
    private Dialog progressDialog;
    private String[] items = {"删除"};
    /**
     * Backing list for the adapter; the listeners' positions index into it directly.
     */
    private List<DemandCollectEntity> demandCollects = new ArrayList<>();
    /**
     * Next page to request; a fresh load resets it to 1, and it rises only after parseData accepts
     * a page.
     */
    private int page = 1;
    /**
     * True until setMoreAction has made its first load, so repeated calls to that hook fetch only
     * once.
     */
    private boolean isLoad = true;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mContext=activity;
    }

    @Override
    protected View loadContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
       View view = inflater.inflate(R.layout.fragment_lv, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initViews(View view) {
        // Each row shows the title, the poster's name and avatar, and the image. Tapping the user
        // block opens that user's home page by user_code, separately from the row click.
        adapter = new CommonAdapter<DemandCollectEntity>(mContext, R.layout.item_list_my_collection, demandCollects) {
            @Override
            protected void convert(ViewHolder viewHolder, final DemandCollectEntity item, int position) {
                viewHolder.setText(R.id.tv_title, item.getTitle());
                viewHolder.setText(R.id.textView_userName_fragment_my_collection, item.getUserName());
                ImageView userImg = viewHolder.getView(R.id.imageView_graphics_fragment_my_collection);
                ImageLoaderUtils.getInstance().loadHeadUserImage(mContext, item.getUserImg(), userImg);
                viewHolder.setOnClickListener(R.id.linearLayout_userInfo_item_list_collection, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, MyHomePageActivity.class);
                        intent.putExtra("user_code", item.getUserCode());
                        startActivity(intent);
                    }
                });
                ImageView img = viewHolder.getView(R.id.imageView_imgUrl_fragment_my_collection);
                ImageLoaderUtils.getInstance().loadListImage(mContext, item.getImageUrl(), img);
            }
        };
        listView.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        // Created with an empty title and message; getDataFromServer, listLoadFinish and
        // delCollection all use this one instance.
        progressDialog=getProgressDialog("","");

        NoDataView noDataView = new NoDataView(mContext);
        noDataView.setHintText("暂时没有内容，快去添加收藏吧");
        // The empty view is sized to fill, added to the list's parent and then registered, so the
        // list shows it whenever demandCollects is empty.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        noDataView.setLayoutParams(params);
        ((ViewGroup)listView.getParent()).addView(noDataView);
        // 没有数据时显示
        listView.setEmptyView(noDataView);
    }

    @Override
    protected void setMoreAction() {
        // The flag is cleared after the first call, so later calls to this hook do not reload.
        if(isLoad){
            getDataFromServer(false);
            isLoad = false;
        }
    }

    @Override
    public void setFragmentExtraAction() {
        // No guard here: each call restarts from page one and replaces the list.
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
                // A delState of -1 shows a deleted notice instead of the detail. Any other value
                // opens the detail screen with request code 1, which onActivityResult uses to
                // reload.
                if(-1==demandCollects.get(position).getDelState()){
                    Intent intent=new Intent(mContext, CheckDetailsShowActivity.class);
                    intent.putExtra("nameKey", "需求详情");
                    intent.putExtra("contentKey", "该需求已被删除...");
                    startActivity(intent);
                }
                else {
                    Intent intent = new Intent(mContext, DemandDetailActivity.class);
                    intent.putExtra("demand_detail_code", demandCollects.get(position).getCode());
                    startActivityForResult(intent, 1);
                }
            }
        });
        // Set on the inner ListView and returns true, so a long press is not also handled as a
        // tap; the menu's single entry cancels the pressed row's collection.
        listView.getRefreshableView().setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
                new AlertDialog.Builder(mContext, AlertDialog.THEME_HOLO_LIGHT).setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        delCollection(demandCollects.get(position).getCode());
                    }
                }).create().show();
                return true;
            }
        });
    }

    /**
     * 重要逻辑代码块
     * */
    //获取数据
    private void getDataFromServer(final boolean isMore){
        // A fresh load restarts at page one; a load-more uses the page that parseData advanced.
        if(!isMore){
            page=1;
        }

        if(progressDialog!=null){
            progressDialog.show();
        }

        Map<String,String> map=new HashMap<>();
        // Only the page number is sent, with no page size or user code.
        map.put("page", page+"");
        getDataForEntity("http://api.example/demand/app/myCollect", map, new CallBack<DemandCollectData>() {
            @Override
            public void onSuccess(DemandCollectData data) {
                // A reply with no page or no results leaves the list and page as they were, but
                // the refresh is still completed.
                if(data!=null&&data.getPage()!=null&&data.getPage().getResults()!=null){
                    parseData(data,isMore);
                }

                listLoadFinish();
            }

            @Override
            public void onFailure(Exception e, String message, int errorType) {
                // Only errorType 4099 shows a toast; other failures end the load without one.
                if(errorType==4099){
                    showShortToast(R.string.on_content);
                }

                listLoadFinish();
            }
        });
    }

    /**
     * Example: with a total of 15 and 10 rows per page from the server, page 1 leaves mode BOTH
     * and page 2. Page 2 reaches 15 rows, which turns off pull-up, shows the last-page toast and
     * sets page to 3.
     */
    private void parseData(DemandCollectData data,boolean isMore){
        List<DemandCollectEntity> list = data.getPage().getResults();
        if(!isMore){
            demandCollects.clear();
        }

        demandCollects.addAll(list);
        adapter.notifyDataSetChanged();

        if(demandCollects.size()>=data.getPage().getTotalRecord()){
            listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            if(page>1&& demandCollects.size()>0){
                showShortToast(getString(R.string.str_finally_page));
            }
        }
        else{
            listView.setMode(PullToRefreshBase.Mode.BOTH);
        }

        // Advanced after the last-page check, so that check sees the page just merged.
        page++;
    }

    /**
     * Success and failure both call this, so the pull animation and dialog always end.
     */
    private void listLoadFinish(){
        listView.onRefreshComplete();

        if(progressDialog!=null&&progressDialog.isShowing()){
            progressDialog.dismiss();
        }
    }

    //取消收藏
    private void delCollection(String code){
        // Sends only the demand code; on success the list reloads from page one so the cancelled
        // row disappears.
        progressDialog.show();
        HashMap<String,String> params=new HashMap<>();
        params.put("demandCode", code);
        getDataForEntity("http://api.example/demand/app/cancelCollect", params, new CallBack<MessagesEntity>() {
            @Override
            public void onSuccess(MessagesEntity data) {
                progressDialog.dismiss();
                showShortToast("取消收藏");
                getDataFromServer(false);
            }

            @Override
            public void onFailure(Exception e, String message, int errorType) {
                progressDialog.dismiss();
                // Failures with errorType 4099 and 4101 get different toasts; any other errorType
                // only closes the dialog.
                if(4099==errorType){
                    showShortToast("收藏操作失败");
                }
                else if(4101==errorType){
                    showShortToast(R.string.str_data_error);
                }
            }
        });
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 1 is the demand detail screen started on tap; a RESULT_OK return reloads
        // from page one.
        switch (requestCode){
            case 1:
                if(resultCode==Activity.RESULT_OK){
                    getDataFromServer(false);
                }
                break;
        }
    }
}
