/*
 * Lists the logged-in user's education records and lets the user swipe a row to reveal a delete
 * icon, tap a row to edit it in AddEducationActivity, or start a new record from R.id.rightlayout.
 * Every change ends in a REFRESH_DATA broadcast. A RESULT_OK from AddEducationActivity sends it,
 * and so does a successful delete. The receiver registered in setMoreAction then clears
 * educationEntityList and reloads it from the server. swipeLayoutList holds the rows reported
 * open, so opening one row first closes the others, and the receiver stays registered until
 * onDestroy.
 */
package com.dravenex.kejibeidou.ui.me;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.net.emcc.frame.http.callback.CallBack;

import com.dravenex.kejibeidou.R;
import com.dravenex.kejibeidou.base.BaseWithTitleActivity;
import com.dravenex.kejibeidou.entity.EducationData;
import com.dravenex.kejibeidou.entity.EducationEntity;
import com.dravenex.kejibeidou.entity.base.MessagesEntity;
import com.dravenex.kejibeidou.view.EmccAlertDialog;
import com.dravenex.kejibeidou.view.NoDataView;
import com.dravenex.kejibeidou.view.swipe.SwipeLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyEducationActivity extends BaseWithTitleActivity {

    private static String TAG = MyEducationActivity.class.getSimpleName();
    @BindView(R.id.listView_activity_my_listView)
    PullToRefreshListView listView;
    @BindView(R.id.btn_click_handle)
    Button btnSave;
    @BindView(R.id.linearLayout_activity_my_listView)
    LinearLayout linearLayout;

    private NoDataView noDataHint;
    private Dialog dialog;
    private CommonAdapter adapter;
    private EducationData educationData = new EducationData();
    private List<EducationEntity> educationEntityList = new ArrayList<>();
    /**
     * Rows reported open by their swipe listeners; closeAllLayout closes them and then empties
     * this list.
     */
    private List<SwipeLayout> swipeLayoutList = new ArrayList<>();
    /**
     * Request code 0x101 (257) shared by the add and edit launches, so onActivityResult handles
     * both results the same way.
     */
    private final int ADD_EDUCATION = 0x101;

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_my_listview);
        // Binding must follow setContentView, since the @BindView ids are looked up in the layout
        // just inflated.
        ButterKnife.bind(mActivity);
    }

    @Override
    protected void initData() {
        setTitleContent(R.drawable.back,"教育背景",R.drawable.add);
        // getDataFromServer and deleteEducation both call dialog.show(), so they rely on initData
        // having created the dialog first.
        dialog = getProgressDialog("","加载中...");
        btnSave.setText("添加教育背景");
        // The bottom button stays hidden, so adding a record is reached through R.id.rightlayout
        // in onClick.
        btnSave.setVisibility(View.GONE);
        noDataHint = new NoDataView(mActivity);
        noDataHint.setHintText("暂时没有内容，快去添加教育背景吧");
        noDataHint.setButtonText("添加教育背景");
        linearLayout.setGravity(Gravity.CENTER);
        // Clicks on the empty-state view go to this activity's onClick, which dispatches on the
        // clicked view's id.
        noDataHint.setOnClickListener(this);
        adapter=new CommonAdapter<EducationEntity>(mActivity,R.layout.item_list_activity_me_education,educationEntityList) {

            @Override
            protected void convert(ViewHolder viewHolder, EducationEntity item, int position) {
                // Listeners are reattached on every convert because row views are reused, so each
                // closure must capture the item now shown in that row.
                setListItemListener(viewHolder,item);
                viewHolder.setText(R.id.textView_school_item_list_activity_my_education,item.getSchool());
                viewHolder.setText(R.id.textView_schoolTime_item_list_activity_my_education,item.getSchoolTime());
                viewHolder.setText(R.id.textView_graduation_item_list_activity_my_education,item.getGraduation());
                viewHolder.setText(R.id.textView_major_item_list_activity_my_education,item.getMajor());
            }
        };
        listView.setAdapter(adapter);
        // Pull-to-refresh is off, so the list reloads only through the REFRESH_DATA broadcast.
        listView.setMode(PullToRefreshBase.Mode.DISABLED);
    }

    @Override
    protected void setListener() {
        super.setListener();
    }

    /**
     * Wires one row: swiping open and closed, tapping the front view to edit, and tapping the
     * delete icon to confirm and delete by the entity's code.
     */
    private void setListItemListener(ViewHolder viewHolder, final EducationEntity education){
        ImageView delete= viewHolder.getView(R.id.imageView_delete_item_list_activity_my_education);
        // The cast assumes item_list_activity_me_education is rooted in a SwipeLayout; any other
        // root throws ClassCastException here.
        SwipeLayout swipeLayout= (SwipeLayout) viewHolder.getConvertView();
        swipeLayout.setCanSwipe(true);
        swipeLayout.setSwipeListener(new SwipeLayout.SwipeListener() {
            @Override
            public void onStartOpen(SwipeLayout layout) {
                // Closing the tracked rows before adding this one keeps the row now opening from
                // being closed by its own start.
                closeAllLayout();
                swipeLayoutList.add(layout);
            }

            @Override
            public void onStartClose(SwipeLayout layout) {

            }

            @Override
            public void onOpen(SwipeLayout layout) {
                swipeLayoutList.add(layout);
            }

            @Override
            public void onClose(SwipeLayout layout) {
                swipeLayoutList.remove(layout);
            }
        });
        swipeLayout.getFrontView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(mActivity,AddEducationActivity.class);
                // Passing the entity is what separates an edit from an add; putExtra accepts it
                // only because EducationEntity is Serializable or Parcelable.
                intent.putExtra("education",education);
                startActivityForResult(intent,ADD_EDUCATION);
            }
        });
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new EmccAlertDialog(mActivity).builder()
                    .setMsg("您确定要删除此教育背景吗?")
                    .setPositiveButton("确认", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Only the confirm button deletes; the cancel handler has an empty
                            // body.
                            deleteEducation(education.getCode());
                        }
                    }).setNegativeButton("取消", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                 }).show();
            }
        });
    }

    //不支持同时展开多个编辑
    private void closeAllLayout(){
        if (swipeLayoutList.size() != 0) {
            for (SwipeLayout layout:swipeLayoutList){
                // close(true, false) is called on each tracked layout before the list is emptied,
                // so no row stays recorded as open after this call.
                layout.close(true,false);
            }
            swipeLayoutList.clear();
        }
    }

    @Override
    protected void setMoreAction() {
        IntentFilter filter=new IntentFilter();
        filter.addAction("com.dravenex.kejibeidou.action.REFRESH_DATA");
        // The receiver is registered before the first load and stays registered until onDestroy,
        // so each REFRESH_DATA broadcast sent while the activity exists triggers a reload.
        registerReceiver(receiver,filter);
        getDataFromServer();
    }

    private void initNoDataView() {
        
    }

    @Override
    @OnClick(R.id.rightlayout)
    public  void onClick(View v){
        super.onClick(v);
        switch (v.getId()){
            case R.id.rightlayout:
                // Each of the three ids launches AddEducationActivity without an education extra,
                // unlike the edit path in setListItemListener.
                startActivityForResult(new Intent(mActivity,AddEducationActivity.class),ADD_EDUCATION);
                break;
            case R.id.btn_click_handle:
                startActivityForResult(new Intent(mActivity,AddEducationActivity.class),ADD_EDUCATION);
                break;
            case R.id.btn_btnAdd:
                startActivityForResult(new Intent(mActivity,AddEducationActivity.class),ADD_EDUCATION);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode){
            case ADD_EDUCATION:
                // Only RESULT_OK triggers a reload; any other result leaves the list as it is.
                if (resultCode == RESULT_OK)
                {
                    // Reloading goes through the broadcast rather than a direct call, so the
                    // receiver's clear-then-fetch sequence stays the single refresh path.
                    Intent intent=new Intent("com.dravenex.kejibeidou.action.REFRESH_DATA");
                    sendBroadcast(intent);
                }
                break;
                default:
                    break;
        }
    }

    /**
     * Fetches the user's records and appends them, so a caller that wants a fresh list must clear
     * educationEntityList first, as the receiver does.
     */
    private void getDataFromServer(){
        dialog.show();
        String url = "http://www.server.example/ucenter/education/getUserEducations";
        Map<String,String> map = new HashMap<>();
        // getLoginUser() must return non-null here, or this line throws NullPointerException.
        map.put("userCode", mApplication.getLoginUser().getCode());
        getDataForEntity(url, map,new CallBack<EducationData>() {

            @Override
            public void onSuccess(EducationData data) {
                List<EducationEntity> list=data.getUserEducations();
                // A null list adds nothing, but the empty check below still runs, so the
                // empty-state view appears whenever nothing is loaded.
                if (list!=null){
                    educationEntityList.addAll(list);
                    adapter.notifyDataSetChanged();
                }
                if(educationEntityList.isEmpty()){
                    listView.setVisibility(View.GONE);
                    // Removing before adding keeps noDataHint from being added twice;
                    // ViewGroup.addView throws IllegalStateException for a view that already has a
                    // parent.
                    linearLayout.removeView(noDataHint);
                    linearLayout.addView(noDataHint);
                }else {
                    listView.setVisibility(View.VISIBLE);
                    linearLayout.removeView(noDataHint);
                }
                dialog.dismiss();
            }

            @Override
            public void onFailure(Exception e, String message, int errorType) {
                // On failure the list keeps whatever it held, which is empty after a broadcast
                // refresh because the receiver cleared it first.
                showShortToast(message);
                dialog.dismiss();
            }
        });
    }
    private void deleteEducation(String  code){
        dialog.show();
        String url="http://www.server.example/ucenter/education/delUserEducation";
        Map<String,Object> map = new HashMap<>();
        map.put("code",code);
        // The returned message body is not read; success alone triggers the refresh.
        postDataForEntity(url, map, new CallBack<MessagesEntity>() {
            @Override
            public void onSuccess(MessagesEntity data) {
                // Instead of removing the row locally, the whole list is reloaded so it matches
                // the server.
                Intent intent=new Intent("com.dravenex.kejibeidou.action.REFRESH_DATA"); //自定义intent
                sendBroadcast(intent);
                dialog.dismiss();
            }

            @Override
            public void onFailure(Exception e, String message, int errorType) {
                showShortToast(message);
                dialog.dismiss();
            }
        });
    }
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("com.dravenex.kejibeidou.action.REFRESH_DATA")) { //动态接收广播
                // Clearing first stops getDataFromServer's addAll from duplicating rows that are
                // already shown.
                educationEntityList.clear();
                adapter.notifyDataSetChanged();
                //检测到广播时执行需要的操作
                getDataFromServer();
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registerReceiver call in setMoreAction.
        unregisterReceiver(receiver);
    }
}
