/*
 * Hooks of the base activity drive the screen. The enterprise id is read from the intent before
 * the view is built, and the list is tied to a plain text adapter. The member fetch fills two
 * parallel lists with only those members whose manageState is 0. A tap posts that member's code as
 * a one-element admin list; on success the screen broadcasts the admin-change action, shows the
 * server message and closes. Failures show a toast only when errorType is 4099.
 */
package com.dravenex.kejibeidou.ui.addressbook;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import cn.net.emcc.frame.http.callback.CallBack;

import com.dravenex.kejibeidou.R;
import com.dravenex.kejibeidou.base.BaseWithTitleActivity;
import com.dravenex.kejibeidou.entity.BookGroupUserData;
import com.dravenex.kejibeidou.entity.BookGroupUserEntity;
import com.dravenex.kejibeidou.entity.base.MessagesEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 添加管理员: the staff of the enterprise (extra "groupid") who are not admins; a tap makes one an admin, and
 * SetGroupAdminActivity is told to reload.
 */
public class AddGroupAdminActivity extends BaseWithTitleActivity {

    private String groupId;
    /**
     * users and names stay index-aligned: the adapter shows names, and a tap at position p acts on
     * users.get(p), so both lists must always change together.
     */
    private final List<BookGroupUserEntity> users = new ArrayList<>();
    private final List<String> names = new ArrayList<>();
    private ArrayAdapter<String> adapter;

    @Override
    protected void initPreViewAction() {
        groupId = getIntent().getStringExtra("groupid");
    }

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_add_group_admin);
    }

    @Override
    protected void initData() {
        setRightText(R.drawable.back, getString(R.string.str_add_group_admin), "");
        // The adapter wraps names directly, so adding to that list and calling
        // notifyDataSetChanged is enough to refresh the rows.
        adapter = new ArrayAdapter<>(mActivity, android.R.layout.simple_list_item_1, names);
        ListView listView = (ListView) findViewById(R.id.lv_add_group_admin_list);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes users because each user was added in the same step as its name.
                addAdmin(users.get(position));
            }
        });
    }

    @Override
    protected void setMoreAction() {
        Map<String, String> map = new HashMap<>();
        map.put("orgId", groupId);
        // The signed-in user's code goes with the enterprise id, so a signed-in user is required
        // here.
        map.put("userCode", mApplication.getLoginUser().getCode());
        getDataForEntity("http://www.app-server.example/ucenter/exuser/getGroupUsers", map, new CallBack<BookGroupUserData>() {
            @Override
            public void onSuccess(BookGroupUserData data) {
                for (BookGroupUserEntity user : data.getGroupUserList()) {
                    // Only members with manageState 0 are listed; for example, of members with
                    // states 0, 1, 0 only the first and third appear.
                    if (user.getManageState() == 0) {
                        users.add(user);
                        names.add(user.getName());
                    }
                }
                // One refresh after the loop instead of one per added row.
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(Exception e, String message, int errorType) {
                if (errorType == 4099) {
                    showShortToast(message);
                }
            }
        });
    }

    private void addAdmin(BookGroupUserEntity user) {
        Map<String, Object> map = new HashMap<>();
        // The server takes a list of admin codes; a single tap sends a list of one.
        map.put("adminCodeList", Collections.singletonList(user.getCode()));
        map.put("enterpriseCode", groupId);
        map.put("userCode", mApplication.getLoginUser().getCode());
        postDataForEntity("http://www.app-server.example/ucenter/exgroup/addGroupAdmin", map, new CallBack<MessagesEntity>() {
            @Override
            public void onSuccess(MessagesEntity data) {
                // The broadcast goes out before the toast and finish, so listeners hear of the
                // change as this screen closes.
                sendBroadcast(new Intent("com.dravenex.kejibeidou.action.ACTION_MODIFY_GROUP_ADMIN"));
                showShortToast(data.getMsg());
                finish();
            }

            @Override
            public void onFailure(Exception e, String message, int errorType) {
                if (errorType == 4099) {
                    showShortToast(message);
                }
            }
        });
    }
}
