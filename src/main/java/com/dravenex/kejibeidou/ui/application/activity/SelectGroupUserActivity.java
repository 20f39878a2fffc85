/*
 * Lets the user pick members of their own enterprise from a list loaded from the server, and
 * returns both the members' codes and the raw selection array. The selection lives in
 * selectedStateArray, indexed by position in groupUserList, and count mirrors how many entries are
 * true so the confirm label can show it. An array passed in through "stateArray" restores earlier
 * picks by position, not by member code, and is enlarged once the members arrive. The logged-in
 * user is removed from the list before it is shown.
 */
package com.dravenex.kejibeidou.ui.application.activity;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.net.emcc.frame.http.callback.CallBack;

import com.dravenex.kejibeidou.R;
import com.dravenex.kejibeidou.base.BaseApplication;
import com.dravenex.kejibeidou.base.BaseWithTitleActivity;
import com.dravenex.kejibeidou.common.ChatCommon;
import com.dravenex.kejibeidou.entity.BookGroupUserData;
import com.dravenex.kejibeidou.entity.BookGroupUserEntity;
import com.dravenex.kejibeidou.utils.ImageLoaderUtils;
import com.dravenex.kejibeidou.view.NoDataView;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 类的功能描述：应用中心  选择   企业内部成员  页面
 */
public class SelectGroupUserActivity extends BaseWithTitleActivity {
    private String activityCode;
    private Dialog progressDialog;
    private CommonAdapter adapter;
    /**
     * The adapter's backing list, filled once in getDataFromServer.
     */
    private List<BookGroupUserEntity> groupUserList = new ArrayList<BookGroupUserEntity>();
    /**
     * Number of true entries in selectedStateArray, shown in the confirm label; initialised in
     * initData and stepped up or down by the click listeners.
     */
    private int count;

    @BindView(R.id.right_text_btn)
    TextView btnConfirm;
    @BindView(R.id.lv_select_expert)
    PullToRefreshListView listView;

    private ArrayList<String> groupUserCodeList;
    /**
     * One flag per member position. It is null until passed in or created on load, and it must be
     * at least as long as groupUserList because convert and the confirm loop index it directly.
     */
    private boolean[] selectedStateArray;
    private int positionTag;

    @Override
    protected void initPreViewAction() {
        activityCode = getIntent().getStringExtra("activityCode");
        selectedStateArray = getIntent().getBooleanArrayExtra("stateArray");
    }

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_select_expert);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        setRightText(R.drawable.back, "企业内成员", getString(R.string.str_confirm));
        progressDialog = getProgressDialog("", "");
        if (selectedStateArray != null) {
            // Counts picks carried over from an earlier visit. For example, [true, false, true]
            // gives count 2 and the label "确定(2)". Every entry counts, even those past the end of
            // the member list.
            for (int i = 0; i < selectedStateArray.length; i++) {
                if (selectedStateArray[i])
                    count = count + 1;
            }
            if (count != 0)
                btnConfirm.setText("确定(" + count + ")");
        }
        adapter = new CommonAdapter<BookGroupUserEntity>(mActivity, R.layout.item_list_select_friend, groupUserList) {
            @Override
            protected void convert(ViewHolder viewHolder, final BookGroupUserEntity item, final int position) {
                positionTag = position;
                ImageLoaderUtils.getInstance().loadHeadUserImage(mApplication, item.getGraphicUrl(), (ImageView) viewHolder.getView(R.id.img_header));
                viewHolder.setText(R.id.tv_name, item.getName());
                viewHolder.setText(R.id.tv_introduce, item.getIntroduction());
                final CheckBox cbSelect = viewHolder.getView(R.id.cb_add_delete);
                // The checkbox state always comes from the array, because a recycled row may still
                // show another member's state.
                if (selectedStateArray[position])
                    cbSelect.setChecked(true);
                else
                    cbSelect.setChecked(false);

                // 状态为1或2的成员不可选择
                if ("1".equals(item.getCheckState()) || "2".equals(item.getCheckState())) {
                    // A disabled checkbox receives no clicks, so any listener it carries from a
                    // reused row never fires.
                    cbSelect.setEnabled(false);
                    cbSelect.setButtonDrawable(R.drawable.select_item_grey);
                    // a reused row keeps the listener of the member it showed before
                    viewHolder.getConvertView().setOnClickListener(null);
                } else {
                    cbSelect.setEnabled(true);
                    cbSelect.setButtonDrawable(R.drawable.img_choose_selected);
                    // The CheckBox has already toggled itself when this runs, so only the array
                    // and count are updated here. Prefix ++/-- changes count before it goes into
                    // the label: with count 2, unchecking shows "确定(1)", and reaching 0 falls back
                    // to plain "确定".
                    cbSelect.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (selectedStateArray[position]) {
                                selectedStateArray[position] = false;
                                btnConfirm.setText("确定(" + --count + ")");
                                if (count <= 0){
                                    btnConfirm.setText("确定");
                                }
                            } else {
                                selectedStateArray[position] = true;
                                btnConfirm.setText("确定(" + ++count + ")");
                            }

                        }
                    });
                    //点击整行时同步切换选择状态
                    viewHolder.getConvertView().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // A row click has no built-in toggle, so this listener sets the
                            // checkbox itself to keep the view in step with the array.
                            if (selectedStateArray[position]) {
                                selectedStateArray[position] = false;
                                cbSelect.setChecked(false);
                                btnConfirm.setText("确定(" + --count + ")");
                                if (count <= 0){
                                    btnConfirm.setText("确定");
                                }
                            } else {
                                selectedStateArray[position] = true;
                                cbSelect.setChecked(true);
                                btnConfirm.setText("确定(" + ++count + ")");
                            }
                        }
                    });
                }
            }
        };
        listView.setAdapter(adapter);

        // The list shows this view while the adapter is empty: before loading finishes and after a
        // failed or empty load.
        NoDataView noDataView = new NoDataView(mActivity);
        noDataView.setHintText("企业内暂时没有成员");
        listView.setEmptyView(noDataView);
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void setMoreAction() {
        getDataFromServer();
    }

    @OnClick({R.id.right_text_btn})
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.right_text_btn:
                // Collects the codes of the selected indices (none before the members have loaded).
                // The array and "stateArray" go back with result code 310 so the caller can reopen
                // with the same picks.
                groupUserCodeList = new ArrayList<String>();
                // Only indices below the member count are read, so extra entries in a longer
                // passed-in array are ignored.
                for (int i = 0; i < groupUserList.size(); i++) {
                    if (selectedStateArray[i]) {
                        groupUserCodeList.add(groupUserList.get(i).getCode());
                    }
                }
                // A fresh intent is returned, so no extras from the launching intent go back.
                Intent intent = new Intent();
                intent.putStringArrayListExtra("groupUserCodeList", groupUserCodeList);
                intent.putExtra("stateArray", selectedStateArray);
                setResult(310, intent);
                finish();
                break;
            default:
                break;

        }
    }

    private void getDataFromServer() {
        progressDialog.show();
        // The enterprise id from the application object goes into the address and again into the
        // body, together with activityCode.
        String url = "http://www.server.example/activity/Expert/EnterpriseCreate?enterpriseCode=" + BaseApplication.getBaseApplication().getEnterprise().getId() + "&roleId=2";
        Map<String, String> map = new HashMap<>();
        map.put("activityCode", activityCode);
        map.put("enterpriseCode", mApplication.getEnterprise().getId());
        getDataForEntity(url, map, new CallBack<BookGroupUserData>() {
            @Override
            public void onSuccess(BookGroupUserData response) {
                // The dialog is dismissed only if it is still showing, in both callbacks.
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                List<BookGroupUserEntity> users = response.getPage().getResults();
                if (users == null) {
                    users = new ArrayList<>();
                }
                // Only the first member whose code equals the logged-in user's code is removed.
                // Breaking right after remove stops the for-each iterator from advancing over the
                // modified list, which would throw ConcurrentModificationException.
                for (BookGroupUserEntity entity : users) {
                    if (entity.getCode().equals(ChatCommon.getLoginResult(mActivity).getCode())){
                        users.remove(entity);
                        break;
                    }
                }
                groupUserList.addAll(users);
                //判断是否是第一次进行数据的请求
                if (selectedStateArray == null) {
                    // The array must cover every member before notifyDataSetChanged, because
                    // convert reads selectedStateArray[position] for each row; a new array starts
                    // with every entry false.
                    selectedStateArray = new boolean[groupUserList.size()];
                } else if (selectedStateArray.length < groupUserList.size()) {
                    // members beyond a passed-in array start unselected
                    selectedStateArray = Arrays.copyOf(selectedStateArray, groupUserList.size());
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(Exception e, String message, int errorType) {
                // Nothing else happens on failure, so the empty view stays visible.
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }
        });
    }
}
