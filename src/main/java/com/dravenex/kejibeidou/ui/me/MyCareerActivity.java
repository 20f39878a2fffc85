/*
 * Lists the logged-in user's work-experience entries, fetched from the experience-list endpoint,
 * with a hint shown instead when there are none. Each row can be swiped open to reveal a delete
 * icon, or tapped to open AddCareerActivity with that entry. Adding, editing and deleting all end
 * in the REFRESH_DATA broadcast, whose receiver clears careerList, notifies the adapter and
 * fetches again. setMoreAction registers that receiver, starts the first fetch and only then
 * builds the adapter, so the fetch callback must arrive after the adapter is assigned. onDestroy
 * unregisters the receiver.
 */
package com.dravenex.kejibeidou.ui.me;

import android.app.Activity;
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
import com.dravenex.kejibeidou.entity.CareerData;
import com.dravenex.kejibeidou.entity.CareerEntity;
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

public class MyCareerActivity extends BaseWithTitleActivity {

    private static String TAG = MyCareerActivity.class.getSimpleName();
    @BindView(R.id.listView_activity_my_listView)
    PullToRefreshListView listView;
    @BindView(R.id.linearLayout_activity_my_listView)
    LinearLayout linearLayout;
    @BindView(R.id.btn_click_handle)
    Button btnSave;
    /**
     * Rows that have started opening or are open, kept so that opening another row can close them
     * first.
     */
    private List<SwipeLayout> swipeLayoutList = new ArrayList<>();
    private Dialog progressDialog;
    private CommonAdapter adapter;
    /**
     * Backing list for the adapter; fetches append to it, so every reload path clears it
     * beforehand.
     */
    private List<CareerEntity> careerList = new ArrayList<>();
    /**
     * Shared request code for adding and for editing an entry; the result handler treats both
     * alike.
     */
    private final int ADD_CAREER = 0x101;
    /**
     * Hint view placed in linearLayout only while careerList is empty.
     */
    private NoDataView noDataHint;

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_my_listview);
        ButterKnife.bind(mActivity);
    }

    @Override
    protected void initData() {
        progressDialog = getProgressDialog("", "");
        btnSave.setText("添加工作经历");
        btnSave.setVisibility(View.GONE);
        setTitleContent(R.drawable.back, "工作经历", R.drawable.add);
        noDataHint = new NoDataView(mActivity);
        noDataHint.setHintText("暂时没有内容，快去添加工作经历吧");
        noDataHint.setButtonText("添加工作经历");
        linearLayout.setGravity(Gravity.CENTER);
        // The activity itself handles the hint's clicks; btn_btnAdd is one of the ids its onClick
        // opens the add screen for.
        noDataHint.setOnClickListener(this);
    }

    @Override
    protected void setMoreAction() {
        // Registering here pairs with the unregisterReceiver call in onDestroy, which throws for a
        // receiver that was never registered.
        registerReceiver(receiver, new IntentFilter("com.dravenex.kejibeidou.action.REFRESH_DATA"));
        getDataFromServer();
        // The adapter is assigned after the fetch has been started; onSuccess and the receiver
        // both call notifyDataSetChanged on it.
        adapter = new CommonAdapter<CareerEntity>(mActivity, R.layout.item_list_activity_my_career, careerList) {
            @Override
            protected void convert(ViewHolder viewHolder, CareerEntity item, int position) {
                setListItemListener(viewHolder, item);
                viewHolder.setText(R.id.textView_company_item_list_activity_my_career, item.getCompany());
                viewHolder.setText(R.id.textView_inTime_item_list_activity_my_career, item.getInTime());
                viewHolder.setText(R.id.textView_quitTime_item_list_activity_my_career, item.getQuitTime());
                viewHolder.setText(R.id.textView_dept_item_list_activity_my_career, item.getDept());
            }

        };
        listView.setAdapter(adapter);
        // Pull-to-refresh is off, so the broadcast is the only way this list reloads.
        listView.setMode(PullToRefreshBase.Mode.DISABLED);
    }

    /**
     * Appends the server's entries for the logged-in user's code to careerList, then chooses
     * between the list and the hint. Example: an empty or null result with an empty careerList
     * hides the list and shows the hint; two entries show the list and take the hint away.
     */
    private void getDataFromServer() {
        progressDialog.show();
        String url = "https://www.appserver.example/ucenter/experience/getUserExperienceList";
        Map<String, String> map = new HashMap<>();
        map.put("userCode", mApplication.getLoginUser().getCode());
        getDataForEntity(url, map, new CallBack<CareerData>() {
            @Override
            public void onSuccess(CareerData result) {
                List<CareerEntity> list = result.getExperienceList();
                // A null list skips the append, and the empty check below then works on careerList
                // as it already is.
                if (list != null) {
                    careerList.addAll(list);
                    adapter.notifyDataSetChanged();
                }
                if (careerList.isEmpty()) {
                    listView.setVisibility(View.GONE);
                    // Removing first keeps the hint from being added a second time; addView throws
                    // for a view that already has a parent.
                    linearLayout.removeView(noDataHint);
                    linearLayout.addView(noDataHint);
                } else {
                    listView.setVisibility(View.VISIBLE);
                    linearLayout.removeView(noDataHint);
                }
                // Here the dialog is dismissed only after the views have been updated.
                progressDialog.dismiss();
            }

            @Override
            public void onFailure(Exception error, String msg, int errorCode) {
                showShortToast(msg);
                progressDialog.dismiss();
            }
        });
    }

    @Override
    @OnClick(R.id.leftlayout)
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.leftlayout:
                finish();
                break;
            case R.id.rightlayout:
                startActivityForResult(AddCareerActivity.class, ADD_CAREER);
                break;
            case R.id.btn_btnAdd:
                startActivityForResult(AddCareerActivity.class, ADD_CAREER);
                break;
        }
    }

    /**
     * Sets up one row's swipe tracking, its tap-to-edit on the front view and its delete icon,
     * each captured against the entry passed here.
     */
    private void setListItemListener(ViewHolder viewHolder, final CareerEntity career) {
        ImageView delete = viewHolder.getView(R.id.imageView_delete_item_list_activity_my_career);
        SwipeLayout swipeLayout = (SwipeLayout) viewHolder.getConvertView();

        swipeLayout.setCanSwipe(true);
        swipeLayout.setSwipeListener(new SwipeLayout.SwipeListener() {
            @Override
            public void onStartOpen(SwipeLayout layout) {
                // Closing the tracked rows first means starting to open this row closes any row
                // opened earlier.
                closeAllLayout();
                swipeLayoutList.add(layout);
            }

            @Override
            public void onOpen(SwipeLayout layout) {
                swipeLayoutList.add(layout);
            }

            @Override
            public void onStartClose(SwipeLayout layout) {

            }

            @Override
            public void onClose(SwipeLayout layout) {
                swipeLayoutList.remove(layout);
            }
        });
        swipeLayout.getFrontView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mActivity, AddCareerActivity.class);
                // The entry goes along as the "career" extra, under the same request code as
                // adding, so a RESULT_OK from that screen also refreshes.
                intent.putExtra("career", career);
                startActivityForResult(intent, ADD_CAREER);
            }
        });
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new EmccAlertDialog(mActivity).builder().setMsg("您确定要删除此工作经历吗?").setPositiveButton("确认", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only confirming deletes; the cancel listener does nothing.
                        deleteCareer(career.getCode());
                    }
                }).setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                }).show();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results other than RESULT_OK for this request code leave the list unchanged.
        switch (requestCode) {
            case ADD_CAREER:
                if (resultCode == Activity.RESULT_OK) {
                    Intent intent = new Intent("com.dravenex.kejibeidou.action.REFRESH_DATA");
                    sendBroadcast(intent);
                }
                break;
        }
    }

    /**
     * Posts the entry's code to the delete endpoint. On success the whole list is reloaded through
     * the broadcast instead of removing one row. The dialog is dismissed right after sending, and
     * getDataFromServer shows it again when the broadcast arrives.
     */
    private void deleteCareer(String code) {
        progressDialog.show();
        String url = "https://www.appserver.example/ucenter/experience/deleteUserExperience";
        Map<String, Object> map = new HashMap<>();
        map.put("code", code);
        postDataForEntity(url, map, new CallBack<MessagesEntity>() {
            @Override
            public void onSuccess(MessagesEntity result) {
                Intent intent = new Intent("com.dravenex.kejibeidou.action.REFRESH_DATA");
                sendBroadcast(intent);
                progressDialog.dismiss();
            }

            @Override
            public void onFailure(Exception error, String msg, int errorCode) {
                showShortToast(msg);
                progressDialog.dismiss();
            }
        });
    }

    /**
     * Closes every tracked row, then empties the tracking list; it does nothing when no row is
     * tracked.
     */
    private void closeAllLayout() {
        if (swipeLayoutList.size() != 0) {
            for (SwipeLayout layout : swipeLayoutList) {
                layout.close(true, false);
            }
            swipeLayoutList.clear();
        }
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(receiver);
        super.onDestroy();
    }

    /**
     * This field is initialised when the activity instance is created, so it already exists when
     * setMoreAction registers it.
     */
    BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("com.dravenex.kejibeidou.action.REFRESH_DATA")) {
                // Clearing and notifying first removes the old rows from the screen before the new
                // request finishes.
                careerList.clear();
                adapter.notifyDataSetChanged();
                getDataFromServer();
            }
        }
    };

}
