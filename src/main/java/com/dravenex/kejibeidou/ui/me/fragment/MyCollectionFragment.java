/*
 * Shows a paged list of the logged-in user's collected items, filtered by a relatedType taken from
 * the listType argument, and lets the user open or remove each entry. getDataFromServer fetches a
 * page into collectionList. parseData replaces or extends the list, advances pageNum and turns
 * pull-up paging off once the server total is reached. listLoadFinish then ends the refresh and
 * closes the progress dialog. Pull-down, a RESULT_OK return from a detail screen and a finished
 * removal all reload from page one, while pull-up asks for the next page. Loading and removal
 * share the dialog built in initViews, so initViews must run before either.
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
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.net.emcc.frame.http.callback.CallBack;

import com.dravenex.kejibeidou.R;
import com.dravenex.kejibeidou.base.BaseApplication;
import com.dravenex.kejibeidou.base.BaseFragment;
import com.dravenex.kejibeidou.entity.CollectionData;
import com.dravenex.kejibeidou.entity.CollectionEntity;
import com.dravenex.kejibeidou.entity.base.MessagesEntity;
import com.dravenex.kejibeidou.ui.addressbook.EnterpriseProductDetailsActivity;
import com.dravenex.kejibeidou.ui.application.CheckDetailsShowActivity;
import com.dravenex.kejibeidou.ui.application.PaperDetailsActivity;
import com.dravenex.kejibeidou.ui.application.PatentDetailsActivity;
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
public class MyCollectionFragment extends BaseFragment{

    /**
     * Bundle key that newInstance writes and initPreViewAction reads back.
     */
    private final static String LIST_TYPE="list_type";

    /**
     * Chooses the relatedType sent to the server; loading recognises 1, 2, 3 and 71, and a missing
     * argument gives 1.
     */
    private int listType;

    @BindView(R.id.lv_list) PullToRefreshListView listView;

    /**
     * Wraps collectionList directly, so any change to that list reaches the screen only after
     * notifyDataSetChanged.
     */
    private CommonAdapter adapter;

    private NoDataView noDataView;

    private Dialog dialog;

    /**
     * The long-press menu has this single entry, so any choice in it removes the pressed item.
     */
    private String[] items={"删除"};

    /**
     * Next page to request; a fresh load resets it to 1, and parseData raises it only after a page
     * with results arrives.
     */
    private int pageNum=1;

    private int pageSize=10;

    /**
     * Backing list shared with the adapter; positions from the click and long-click listeners
     * index straight into it.
     */
    private List<CollectionEntity> collectionList=new ArrayList<>();

    /**
     * Building the fragment through this factory is what puts the list type into the arguments
     * that initPreViewAction reads.
     */
    public static MyCollectionFragment newInstance(int listType) {
        Bundle args = new Bundle();
        args.putInt(LIST_TYPE, listType);
        MyCollectionFragment fragment = new MyCollectionFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Kept so the adapter, NoDataView and intents have a context; it is the activity the
        // fragment attaches to.
        mContext=activity;
    }

    @Override
    protected void initPreViewAction() {
        // Read before any view is built; when the key is absent the value is 1, so loading then
        // filters on relatedType 1.
        this.listType=getArguments().getInt(LIST_TYPE, 1);
    }

    @Override
    protected View loadContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
       // Inflated without a parent, then bound so listView is set before initData and setListener
       // use it.
       View view=inflater.inflate(R.layout.fragment_lv,null);
        ButterKnife.bind(this,view);
        return view;
    }

    @Override
    protected void initViews(View view) {
        // Built once and reused for every load and removal; getDataFromServer and delCollection
        // both call show on it, so they depend on this step having run.
        dialog=getProgressDialog("",getString(R.string.str_load));
    }

    @Override
    protected void initData() {
       // Each row shows the item name, the owner's avatar and name, and the item image. Tapping
       // the user block opens that user's home page with user_code, separately from the whole-row
       // click set in setListener.
       adapter=new CommonAdapter<CollectionEntity>(mContext,R.layout.item_list_my_collection,collectionList) {
           @Override
           protected void convert(ViewHolder viewHolder, final CollectionEntity item, int position) {
               viewHolder.setText(R.id.tv_title, item.getName());
               ImageView graphics = viewHolder.getView(R.id.imageView_graphics_fragment_my_collection);
               ImageLoaderUtils.getInstance().loadHeadUserImage(BaseApplication.getBaseApplication(), item.getUserImg(), graphics);
               viewHolder.getView(R.id.linearLayout_userInfo_item_list_collection).setOnClickListener(new View.OnClickListener() {
                   @Override
                   public void onClick(View v) {
                       // 查看他人详情
                       Intent intent = new Intent(mContext, MyHomePageActivity.class);
                       intent.putExtra("user_code", item.getUserCode());
                       startActivity(intent);
                   }
               });
               ImageView img = viewHolder.getView(R.id.imageView_imgUrl_fragment_my_collection);
               ImageLoaderUtils.getInstance().loadListImage(BaseApplication.getBaseApplication(), item.getImgUrl(), img);
               viewHolder.setText(R.id.textView_userName_fragment_my_collection, item.getUserName());
           }
       };

        listView.setAdapter(adapter);

        // The list shows this view instead of rows whenever collectionList is empty, with the
        // view's button hidden.
        noDataView=new NoDataView(mContext);
        noDataView.setHintText("暂时没有内容，快去添加收藏吧");
        noDataView.setButtonVisibility(View.GONE);
        // 没有数据时显示
        listView.setEmptyView(noDataView);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request codes 1, 2 and 3 match the paper, patent and enterprise product detail screens
        // started in setListener. Only a RESULT_OK return reloads, and it restarts from page one.
        switch (requestCode){
            case 1:
                if(resultCode==Activity.RESULT_OK){
                    //更新
                    getDataFromServer(false);
                }
                break;

            case 2:
                if(resultCode==Activity.RESULT_OK){
                    //更新
                    getDataFromServer(false);
                }
                break;
            case 3:
                if(resultCode==Activity.RESULT_OK){
                    //更新
                    getDataFromServer(false);
                }
                break;
        }
    }

    @Override
    protected void setMoreAction() {
        // Each call reloads from page one and replaces whatever collectionList holds.
        getDataFromServer(false);
    }

    @Override
    public void setFragmentExtraAction() {

    }

    @Override
    protected void setListener() {
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                CollectionEntity item=collectionList.get(position);
                // Routes by relatedType. For 2 and 3, checkState decides: 2 opens the detail
                // screen for a result, -1 shows a deleted notice, and any other value shows the
                // notice screen with only a title. Type 71 always opens the product detail screen,
                // and any other type does nothing on tap.
                switch (item.getRelatedType()){
                    case 2:

                        if(2==item.getCheckState()) {
                            Intent intent = new Intent(getActivity(), PaperDetailsActivity.class);
                            intent.putExtra("paper_detail_code", item.getCode());
                            startActivityForResult(intent, 1);
                        }
                        else if(-1==item.getCheckState()){
                            Intent intent=new Intent(mContext, CheckDetailsShowActivity.class);
                            intent.putExtra("nameKey", "论文详情");
                            intent.putExtra("contentKey", "该论文已被删除...");
                            startActivity(intent);
                        }
                        else{
                            Intent intent=new Intent(mContext, CheckDetailsShowActivity.class);
                            intent.putExtra("nameKey", "论文详情");
                            startActivity(intent);
                        }
                        break;

                    case 3:
                        if(2==item.getCheckState()) {
                            Intent intent = new Intent(getActivity(), PatentDetailsActivity.class);
                            intent.putExtra("patent_detail_code", item.getCode());
                            startActivityForResult(intent, 2);
                        }
                        else if(-1==item.getCheckState()){
                            Intent intent=new Intent(mContext, CheckDetailsShowActivity.class);
                            intent.putExtra("nameKey", "专利详情");
                            intent.putExtra("contentKey", "该专利已被删除...");
                            startActivity(intent);
                        }
                        else {
                            Intent intent=new Intent(mContext, CheckDetailsShowActivity.class);
                            intent.putExtra("nameKey", "专利详情");
                            startActivity(intent);
                        }
                        break;

                    case 71:
                        Intent intent= new Intent(getActivity(), EnterpriseProductDetailsActivity.class);
                        intent.putExtra("enterprise_product_detail_code", item.getCode());
                        startActivityForResult(intent, 3);
                        break;
                }
            }
        });

        // Set on the inner ListView; returning true consumes the long press so it is not also
        // treated as a normal item click.
        listView.getRefreshableView().setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
                new AlertDialog.Builder(mContext, AlertDialog.THEME_HOLO_LIGHT).setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Position is fixed when the menu opens, so it names the row that was
                        // long-pressed.
                        delCollection(collectionList.get(position).getCode());
                    }
                }).create().show();
                return true;
            }
        });

        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-down replaces the list from page one; pull-up appends the page at the
                // current pageNum.
                getDataFromServer(false);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                getDataFromServer(true);
            }
        });
    }

    /**
     * 重要逻辑代码块
     * */
    //取消收藏
    private void delCollection(String code){
        // Sends optype 2 with the user's code and the item code, adding relatedType only when
        // listType is 2, 3 or 71. On success the list reloads from page one so the removed row
        // disappears.
        dialog.show();
        HashMap<String,Object> params=new HashMap<>();
        params.put("userCode", BaseApplication.getBaseApplication().getLoginUser().getCode());
        params.put("relatedCode", code);
        params.put("optype", 2); //删除收藏
        if(listType==2){
            params.put("relatedType", 2);
        }
        else if(listType==3){
            params.put("relatedType", 3);
        }
        else if(listType==71){
            params.put("relatedType", 71);
        }
        postDataForEntity("http://api.example/changedig/behav/delBehva", params, new CallBack<MessagesEntity>() {
            @Override
            public void onSuccess(MessagesEntity data) {
                if(dialog.isShowing()){
                    dialog.dismiss();
                }
                showShortToast(getString(R.string.str_cancel_collection));
                getDataFromServer(false);
            }

            @Override
            public void onFailure(Exception e, String message, int errorType) {
                // Only errorType 4099 shows the server message. Other failures just close the dialog.
                if(errorType==4099){
                    showShortToast(message);
                }

                if(dialog.isShowing()){
                    dialog.dismiss();
                }
            }
        });
    }

    //获取数据
    private void getDataFromServer(final boolean isMore){
        // A fresh load restarts at page one; a load-more keeps the pageNum that parseData already
        // advanced.
        if(!isMore){
            pageNum=1;
        }

        dialog.show();
        String url= "http://api.example/changedig/user/collect/collectList";
        Map<String,String> map=new HashMap<>();
        map.put("userCode", BaseApplication.getBaseApplication().getLoginUser().getCode());
        map.put("pageNum", pageNum + "");
        map.put("pageSize", pageSize+"");
        // relatedType mirrors listType for the four known values; any other listType sends no
        // relatedType.
        if(listType==1){
            map.put("relatedType", 1+"");
        }
        else if(listType==2){
            map.put("relatedType",2+"");
        }
        else if(listType==3){
            map.put("relatedType", 3+"");
        }
        else if(listType==71){
            map.put("relatedType", 71+"");
        }
        getDataForEntity(url, map, new CallBack<CollectionData>() {
            @Override
            public void onSuccess(CollectionData data) {
                // A reply with no page or no results leaves the list and pageNum untouched, but
                // the refresh and dialog are still closed below.
                if(data!=null&&data.getPage()!=null&&data.getPage().getResults()!=null){
                    parseData(data,isMore);
                }

                listLoadFinish();
            }

            @Override
            public void onFailure(Exception e, String message, int errorType) {
                // Every failure shows its message and then runs the same cleanup as success.
                showShortToast(message);

                listLoadFinish();
            }
        });
    }

    /**
     * Example with 10 rows per page and a total of 25. Page 1 gives 10 rows, mode BOTH and pageNum
     * 2. Page 2 gives 20 rows and pageNum 3. Page 3 gives 25 rows, which reaches the total, so
     * pull-up is turned off, the last-page toast shows because pageNum is 3, and pageNum becomes
     * 4.
     */
    private void parseData(CollectionData data,boolean isMore){
        List<CollectionEntity> list=data.getPage().getResults();
        if(!isMore){
            collectionList.clear();
        }

        collectionList.addAll(list);
        adapter.notifyDataSetChanged();

        // Once the rows held reach the server total, only pull-down stays available. The toast is
        // skipped on page one and for an empty list, so a short first page does not announce the
        // end.
        if(collectionList.size()>=data.getPage().getTotalRecord()){
            listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            if(pageNum>1&&collectionList.size()>0){
                showShortToast(getString(R.string.str_finally_page));
            }
        }
        else{
            listView.setMode(PullToRefreshBase.Mode.BOTH);
        }

        // Raised after the check above, so the pageNum > 1 test sees the number of the page just
        // loaded.
        pageNum++;
    }

    /**
     * Ends the pull animation and closes the dialog; success and failure both call it, so neither
     * stays running.
     */
    private void listLoadFinish(){
        listView.onRefreshComplete();

        if(dialog!=null&&dialog.isShowing()){
            dialog.dismiss();
        }
    }
}
