/*
 * Shows and edits the administrators of one circle. It lists members who are admins but neither
 * the creator nor the logged-in user, removes one through a POST request, and opens
 * AddGroupAdminActivity while fewer than five are listed. The circle id comes from the orgid extra
 * and is sent as orgId, enterpriseCode and groupid. admins is the shared list behind the adapter:
 * getGroupUsers rebuilds it, deletion removes one entry, and both re-sort it and refresh the count
 * label. A receiver registered in initData and unregistered in onDestroy reloads the list when the
 * modify-admin broadcast arrives.
 */
package com.dravenex.kejibeidou.ui.addressbook;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.net.emcc.frame.http.callback.CallBack;

import com.dravenex.kejibeidou.R;
import com.dravenex.kejibeidou.adapter.GroupAdminListAdapter;
import com.dravenex.kejibeidou.base.BaseWithTitleActivity;
import com.dravenex.kejibeidou.common.BookGroupUserComparator;
import com.dravenex.kejibeidou.common.ChatCommon;
import com.dravenex.kejibeidou.entity.BookGroupUserData;
import com.dravenex.kejibeidou.entity.BookGroupUserEntity;
import com.dravenex.kejibeidou.entity.base.MessagesEntity;
import com.dravenex.kejibeidou.inter.ItemButtonClickListener;
import com.dravenex.kejibeidou.utils.CharacterParserUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 圈子的管理员设置界面
 */

public class SetGroupAdminActivity extends BaseWithTitleActivity {
    @BindView(R.id.tv_set_admin_count)
    TextView tvAdminCount;
    @BindView(R.id.rl_set_admin_add_admin)
    RelativeLayout rlAddAdmin;
    @BindView(R.id.lv_set_admin_admins)
    ListView lvAdmins;

    /**
     * The same list object is handed to the adapter, so it is cleared and refilled in place rather
     * than replaced.
     */
    private List<BookGroupUserEntity> admins; // 获取数据源
    private GroupAdminListAdapter adapter;
    private BookGroupUserComparator groupComparator;
    private CharacterParserUtils characterParserUtils;

    /**
     * Overwritten by the orgid extra, which makes it null if that extra is missing.
     */
    private String orgId = ""; // 圈子id
    private Dialog progressDialog;
    @Override
    protected void initPreViewAction() {
        super.initPreViewAction();
        orgId = getIntent().getStringExtra("orgid");
    }

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_set_group_admin);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        setRightText(R.drawable.back, getString(R.string
                .str_emcc_company_manage_set_admin),"");

        // Shown in setMoreAction before the first load and dismissed in both callbacks of
        // getGroupUsers.
        progressDialog = getProgressDialog("",getString(R.string.str_load));

        admins = new ArrayList<>();
        characterParserUtils = CharacterParserUtils.getInstance();
        // 初始化比较器
        groupComparator = new BookGroupUserComparator();
        adapter = new GroupAdminListAdapter(this,R.layout.item_list_admins,admins);
        // Row buttons report their position to deleteListener.
        adapter.setListener(deleteListener);
        lvAdmins.setAdapter(adapter);
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.dravenex.kejibeidou.action.ACTION_MODIFY_GROUP_ADMIN");
        // Registered here and unregistered in onDestroy; the two calls must stay paired, because
        // unregistering a receiver that was never registered throws.
        registerReceiver(mReceiver, filter);
    }

    @Override
    protected void setMoreAction() {
        progressDialog.show();
        getGroupUsers();
    }

    @Override
    @OnClick({R.id.leftlayout, R.id.rl_set_admin_add_admin})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.leftlayout:
                finish();
                break;
            case R.id.rl_set_admin_add_admin:
                // The limit of five matches the "/5" count label; with five admins listed the add
                // screen is not opened.
                if(admins.size() < 5) {
                    Bundle bundle = new Bundle();
                    bundle.putString("groupid",orgId);
                    startActivity(AddGroupAdminActivity.class, bundle);
                }else {
                    showShortToast("最多添加5位管理员！");
                }
                break;
            default:
                break;
        }
    }

    private ItemButtonClickListener deleteListener = new ItemButtonClickListener() {
        @Override
        public void onItemBtnClick(View v, int position) {
            // position indexes the current admins list, which matches the adapter rows because
            // both share that list.
            BookGroupUserEntity user = admins.get(position);
            deleteAdmin(user, position);
        }
    };

    /**
     * 删除管理员
     * @param user
     * @param position
     */
    private void deleteAdmin(BookGroupUserEntity user, final int position) {
        // The request takes a list of admin codes; here the list always holds the one user.
        Map<String,Object> map = new HashMap<>();
        List<String> adminCodes = new ArrayList<>();
        adminCodes.clear();
        adminCodes.add(user.getCode());
        map.put("adminCodeList",adminCodes);
        map.put("enterpriseCode",orgId);
        map.put("userCode",mApplication.getLoginUser().getCode());
        postDataForEntity(
                "http://www.app-server.example/ucenter/exgroup/deleteGroupAdmin",
                map,
                new CallBack<MessagesEntity>() {
                    @Override
                    public void onSuccess(MessagesEntity data) {
                        if(data.isSuccess()) {
                            // Removes the entry at the position captured at click time, then
                            // re-sorts and updates the label; for example, 3 admins become
                            // "管理员(2/5)".
                            admins.remove(position);
                            Collections.sort(admins, groupComparator);

                            adapter.notifyDataSetChanged();
                            tvAdminCount.setText("管理员(" + admins.size() +
                                    "/5)");

                            showShortToast("删除成功！");
                        }

                    }

                    @Override
                    public void onFailure(Exception e, String message, int errorType) {
                        // Only errorType 4099 shows the message to the user; any other failure
                        // shows nothing.
                        if (errorType == 4099) {
                            showShortToast(message);
                        }
                    }
                }

        );
    }
    /**
     * 网络：获取数据
     */
    private void getGroupUsers() {

        Map<String,String> map = new HashMap<>();
        map.put("orgId", orgId);
        // 用户的code
        map.put("userCode", mApplication.getLoginUser().getCode());
        // The response holds all members; the admin filter is applied locally in onSuccess.
        getDataForEntity("http://www.app-server.example/ucenter/exuser/getGroupUsers", // 圈子成员的查询地址
                map,
                new CallBack<BookGroupUserData>() {

                    @Override
                    public void onSuccess(BookGroupUserData response) {
                        if(progressDialog.isShowing())
                            progressDialog.dismiss();
                        List<BookGroupUserEntity> users = response.getGroupUserList();

                        // Clearing before the refill keeps repeated loads, such as those from the
                        // broadcast, from duplicating rows.
                        admins.clear();
                        for (BookGroupUserEntity user : users) {
                            // Keeps a member only when its code differs from the logged-in user's
                            // code, its manageState is 1 and its creatorState is 0.
                            if(!user.getCode().equals(ChatCommon.getLoginResult(mActivity).getCode())
                                    && user.getManageState() == 1
                                    && user.getCreatorState() == 0)
                                admins.add(user);
                        }
                        Collections.sort(admins, groupComparator);
                        adapter.notifyDataSetChanged();
                        tvAdminCount.setText("管理员(" + admins.size() +
                                "/5)");
                    }

                    @Override
                    public void onFailure(Exception e, String message, int errorType) {
                        // On failure the list and the label keep their previous contents.
                        if(progressDialog.isShowing())
                            progressDialog.dismiss();
                    }
                }

        );
    }

    @Override
    protected void onDestroy() {
        // Unregisters the receiver before the base teardown runs.
        unregisterReceiver(mReceiver);
        super.onDestroy();
    }

    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The action is checked again here even though the filter registered in initData
            // admits only this one action.
            if(intent.getAction().equals("com.dravenex.kejibeidou.action.ACTION_MODIFY_GROUP_ADMIN")) {
                getGroupUsers();
            }
        }
    };
}
