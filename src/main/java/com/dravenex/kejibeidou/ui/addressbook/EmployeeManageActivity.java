/*
 * Lists the members of an organisation and lets the user add or remove them. The organisation
 * comes in as a serialized intent extra. setMoreAction loads the member list, and each row's
 * button removes that member on the server. The title bar's right-hand button opens
 * EmployeeAddActivity for a result, and a RESULT_OK reply triggers a reload. Every request carries
 * the organisation id and the logged-in user's code.
 */
package com.dravenex.kejibeidou.ui.addressbook;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import cn.net.emcc.frame.http.callback.CallBack;

import com.dravenex.kejibeidou.R;
import com.dravenex.kejibeidou.adapter.GroupAdminListAdapter;
import com.dravenex.kejibeidou.base.BaseWithTitleActivity;
import com.dravenex.kejibeidou.entity.AddressBookGroupDetailEntity;
import com.dravenex.kejibeidou.entity.BookGroupUserData;
import com.dravenex.kejibeidou.entity.BookGroupUserEntity;
import com.dravenex.kejibeidou.entity.base.MessagesEntity;
import com.dravenex.kejibeidou.inter.ItemButtonClickListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 员工管理: the staff of the enterprise (extra "bookEntity"); add staff, or remove one.
 */
public class EmployeeManageActivity extends BaseWithTitleActivity {
    /**
     * Request code that lets onActivityResult recognise the reply from the add screen.
     */
    private static final int REQUEST_ADD = 10;

    private AddressBookGroupDetailEntity group;
    /**
     * Filled only by getStaff and shortened only by remove. Each change is followed by
     * notifyDataSetChanged so the list view redraws.
     */
    private final List<BookGroupUserEntity> staff = new ArrayList<>();
    private GroupAdminListAdapter adapter;

    @Override
    protected void initPreViewAction() {
        // Required: getId is called on this object in every request and in onClick without a null
        // check.
        group = (AddressBookGroupDetailEntity) getIntent().getSerializableExtra("bookEntity");
    }

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_employee_manage);
    }

    @Override
    protected void initData() {
        setRightText(R.drawable.back, getString(R.string.str_employee_manage), getString(R.string.str_employee_add));
        adapter = new GroupAdminListAdapter(mActivity, R.layout.item_list_admins, staff);
        adapter.setListener(new ItemButtonClickListener() {
            @Override
            public void onItemBtnClick(View v, int position) {
                // The adapter reports a row position, which indexes staff directly. It stays valid
                // only while the list matches what the adapter last drew.
                remove(staff.get(position));
            }
        });
        ((ListView) findViewById(R.id.lv_employee_manage_list)).setAdapter(adapter);
    }

    @Override
    protected void setMoreAction() {
        getStaff();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.rightlayout) {
            Bundle bundle = new Bundle();
            bundle.putString(CompanySelectActivit.GROUP_USER_ID, group.getId());
            // The id is passed under the same key that EmployeeAddActivity reads as its
            // organisation id.
            startActivityForResult(EmployeeAddActivity.class, bundle, REQUEST_ADD);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads only when the add screen reported success; a back press returns a different
        // result and skips the request.
        if (requestCode == REQUEST_ADD && resultCode == RESULT_OK) {
            getStaff();
        }
    }

    /**
     * Replaces the whole member list with the server's current one rather than merging, so entries
     * deleted elsewhere disappear too.
     */
    private void getStaff() {
        Map<String, String> map = new HashMap<>();
        map.put("orgId", group.getId());
        map.put("userCode", mApplication.getLoginUser().getCode());
        getDataForEntity("http://www.app-server.example/ucenter/exuser/getGroupUsers", map, new CallBack<BookGroupUserData>() {
            @Override
            public void onSuccess(BookGroupUserData data) {
                // Clears before adding, so repeated loads never duplicate rows. If
                // getGroupUserList returns null, addAll throws after the list is already cleared.
                staff.clear();
                staff.addAll(data.getGroupUserList());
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

    /**
     * 移出企业
     */
    private void remove(final BookGroupUserEntity user) {
        // The local row is dropped only after the server confirms. A failed request leaves the
        // list unchanged.
        Map<String, Object> map = new HashMap<>();
        map.put("orgId", group.getId());
        map.put("userCode", mApplication.getLoginUser().getCode());
        map.put("memberCode", user.getCode());
        postDataForEntity("http://www.app-server.example/ucenter/exuser/exitGroup", map, new CallBack<MessagesEntity>() {
            @Override
            public void onSuccess(MessagesEntity data) {
                // List.remove uses equals. If getStaff reloaded the list while this request ran,
                // the entry is removed only if BookGroupUserEntity's equals matches the new
                // instance.
                staff.remove(user);
                adapter.notifyDataSetChanged();
                showShortToast(data.getMsg());
            }

            @Override
            public void onFailure(Exception e, String message, int errorType) {
                // As with loading, only error type 4099 produces a toast.
                if (errorType == 4099) {
                    showShortToast(message);
                }
            }
        });
    }
}
