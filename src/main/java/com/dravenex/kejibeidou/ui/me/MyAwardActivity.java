/*
 * Shows the logged-in user's awards in a list that is fetched from the award-list endpoint, with a
 * hint shown instead when the list is empty. Each row can be swiped open to reveal a delete icon,
 * or tapped to open AddAwardActivity with that award. Every change ends in the same REFRESH_DATA
 * broadcast: a RESULT_OK from AddAwardActivity and a successful delete both send it. The receiver
 * then clears awardList, notifies the adapter and fetches again. The receiver is registered in
 * setMoreAction and unregistered in onDestroy, and the adapter built in initData must exist before
 * any fetch result or broadcast arrives.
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

import cn.net.emcc.frame.http.callback.CallBack;

import com.dravenex.kejibeidou.R;
import com.dravenex.kejibeidou.base.BaseWithTitleActivity;
import com.dravenex.kejibeidou.entity.AwardData;
import com.dravenex.kejibeidou.entity.AwardEntity;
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

public class MyAwardActivity extends BaseWithTitleActivity {


    @BindView(R.id.listView_activity_my_listView)
    PullToRefreshListView listView;
    @BindView(R.id.linearLayout_activity_my_listView)
    LinearLayout linearLayout;
    @BindView(R.id.btn_click_handle)
    Button btnSave;
    /**
     * Backing list shared by the adapter and the fetch callback; a successful fetch only appends
     * to it, so a reload must clear it first, as the receiver does.
     */
    private List<AwardEntity> awardList = new ArrayList<>();
    /**
     * Rows that have started opening or are open, tracked so that opening another row can close
     * them first.
     */
    private List<SwipeLayout> swipeLayoutList = new ArrayList<>();
    /**
     * One request code serves adding, from the title button or the empty-state button, and
     * editing, from a row tap; onActivityResult only checks for RESULT_OK, not which of the two
     * happened.
     */
    private final int ADD_AWARD = 0x101;
    private CommonAdapter adapter;
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Clearing and notifying before the refetch empties the list on screen at once, so old
            // rows don't stay visible while the request is pending.
            if (intent.getAction().equals("com.dravenex.kejibeidou.action.REFRESH_DATA")) {
                awardList.clear();
                adapter.notifyDataSetChanged();
                getDataFromServer();
            }
        }
    };
    private Dialog progressDialog;
    /**
     * Empty-state view that is put into linearLayout only when the fetched list turns out empty.
     */
    private NoDataView noDataHint;

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_my_listview);
        ButterKnife.bind(mActivity);
    }

    @Override
    protected void initData() {
        setTitleContent(R.drawable.back, "我的奖项", R.drawable.add);
        progressDialog = getProgressDialog("", "");
        btnSave.setVisibility(View.GONE);
        noDataHint = new NoDataView(mActivity);
        noDataHint.setHintText("暂时没有内容，快去添加奖项吧");
        noDataHint.setButtonText("添加奖项");
        linearLayout.setGravity(Gravity.CENTER);
        // This activity is the hint's click listener; onClick handles btn_btnAdd the same way as
        // the title-bar add button.
        noDataHint.setOnClickListener(this);
        // convert rebinds the swipe, edit and delete listeners for every bound row, so a recycled
        // row view acts on the award it currently shows.
        adapter = new CommonAdapter<AwardEntity>(mActivity, R.layout.item_list_activity_my_award, awardList) {
            @Override
            protected void convert(ViewHolder viewHolder, AwardEntity item, int position) {
                setListItemListener(viewHolder, item);
                viewHolder.setText(R.id.textView_name_item_list_activity_my_award, item.getAwardName());
                viewHolder.setText(R.id.textView_org_item_list_activity_my_award, item.getAwardOrg());
                viewHolder.setText(R.id.textView_time_item_list_my_award, item.getAwardDate());
            }
        };
        listView.setAdapter(adapter);
        // Pull-to-refresh is turned off; reloads come only from the refresh broadcast.
        listView.setMode(PullToRefreshBase.Mode.DISABLED);

    }

    @Override
    protected void setListener() {
        super.setListener();
    }

    @Override
    protected void setMoreAction() {
        // Registering here pairs with the unregisterReceiver call in onDestroy, which throws
        // IllegalArgumentException for a receiver that was never registered.
        registerReceiver(receiver, new IntentFilter("com.dravenex.kejibeidou.action.REFRESH_DATA"));
        getDataFromServer();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.rightlayout:
                startActivityForResult(AddAwardActivity.class, ADD_AWARD);
                break;
            case R.id.btn_btnAdd:
                startActivityForResult(AddAwardActivity.class, ADD_AWARD);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any other result, such as backing out of the screen, leaves the list as it is.
        switch (requestCode) {
            case ADD_AWARD:
                if (resultCode == Activity.RESULT_OK) {
                    Intent intent = new Intent("com.dravenex.kejibeidou.action.REFRESH_DATA");
                    sendBroadcast(intent);

                }
                break;
        }
    }

    /**
     * Loads the awards for the logged-in user's code and appends them to awardList. Example: if
     * zero items come back and awardList is empty, the list is hidden and the hint is shown; if
     * three items come back, the list is shown and the hint is removed.
     */
    private void getDataFromServer() {
        progressDialog.show();
        String url = "https://www.appserver.example/ucenter/award/getAwardList";
        Map<String, String> map = new HashMap<>();
        map.put("userCode", mApplication.getLoginUser().getCode());
        getDataForEntity(url, map, new CallBack<AwardData>() {
            @Override
            public void onSuccess(AwardData result) {
                progressDialog.dismiss();
                List<AwardEntity> list = result.getUserAwardList();
                // A null list adds nothing, so the empty check below decides only on what
                // awardList already holds.
                if (list != null) {
                    awardList.addAll(list);
                    adapter.notifyDataSetChanged();
                }
                if (awardList.isEmpty()) {
                    listView.setVisibility(View.GONE);
                    // Removing before adding keeps the hint from being added twice, since addView
                    // throws for a view that already has a parent.
                    linearLayout.removeView(noDataHint);
                    linearLayout.addView(noDataHint);
                } else {
                    listView.setVisibility(View.VISIBLE);
                    linearLayout.removeView(noDataHint);
                }
            }

            @Override
            public void onFailure(Exception error, String msg, int errorCode) {
                progressDialog.dismiss();
                showShortToast(msg);
            }
        });
    }

    /**
     * Wires one row for swiping, for tapping its front view to edit, and for its delete icon; each
     * listener captures the award passed in this call.
     */
    private void setListItemListener(ViewHolder viewHolder, final AwardEntity award) {
        ImageView delete = viewHolder.getView(R.id.imageView_delete_item_list_activity_my_award);
        SwipeLayout swipeLayout = (SwipeLayout) viewHolder.getConvertView();
        swipeLayout.setCanSwipe(true);
        swipeLayout.setSwipeListener(new SwipeLayout.SwipeListener() {
            @Override
            public void onStartOpen(SwipeLayout layout) {
                // Closing the tracked rows before tracking this one means opening a row closes any
                // row opened before it.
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
                Intent intent = new Intent(mActivity, AddAwardActivity.class);
                // The award goes along as the "award" extra, and the shared request code makes a
                // RESULT_OK from that screen trigger the same refresh as an add.
                intent.putExtra("award", award);
                startActivityForResult(intent, ADD_AWARD);
            }
        });
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new EmccAlertDialog(mActivity).builder().setMsg("您确定要删除此奖项吗?").setPositiveButton("确认", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only the confirm button deletes; the cancel button's listener does
                        // nothing.
                        deleteAward(award.getCode());
                    }
                }).setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                }).show();
            }
        });
    }

    /**
     * Closes every tracked row and then empties the list; with nothing tracked it does nothing.
     */
    private void closeAllLayout() {
        if (swipeLayoutList.size() != 0) {
            for (SwipeLayout layout : swipeLayoutList) {
                layout.close(true, false);
            }
            swipeLayoutList.clear();
        }
    }

    /**
     * Posts the award's code to the delete endpoint. On success the refresh broadcast reloads the
     * whole list rather than dropping one row locally. The dialog is dismissed right after
     * sending, and getDataFromServer shows it again once the broadcast is delivered.
     */
    private void deleteAward(String code) {
        progressDialog.show();
        String url = "https://www.appserver.example/ucenter/award/deleteUserAward";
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
                // On failure the list is left untouched and the server's message is shown.
                showShortToast(msg);
                progressDialog.dismiss();
            }
        });
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(receiver);
        super.onDestroy();
    }
}
