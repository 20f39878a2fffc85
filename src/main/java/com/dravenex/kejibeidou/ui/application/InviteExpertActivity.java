/*
 * Lets the user pick guests for an event and posts their codes to the server as invitations. Event
 * details arrive as Intent extras in initPreViewAction, and initData, which depends on those
 * values, shows them read-only. releaseRange decides which picker rows are visible. Each row opens
 * a selection screen for a result, and onActivityResult stores the returned codes. The send button
 * merges the three selections, uploads them, and on success broadcasts a refresh and closes the
 * screen.
 */
package com.dravenex.kejibeidou.ui.application;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.net.emcc.frame.http.callback.CallBack;

import com.dravenex.kejibeidou.R;
import com.dravenex.kejibeidou.base.BaseApplication;
import com.dravenex.kejibeidou.base.BaseWithTitleActivity;
import com.dravenex.kejibeidou.entity.base.MessagesEntity;
import com.dravenex.kejibeidou.ui.application.activity.SelectExpertActivity;
import com.dravenex.kejibeidou.ui.application.activity.SelectFriendActivity;
import com.dravenex.kejibeidou.ui.application.activity.SelectGroupUserActivity;
import com.dravenex.kejibeidou.view.InputItemTextView;
import com.dravenex.kejibeidou.view.SelectItemTextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class InviteExpertActivity extends BaseWithTitleActivity {
    @BindView(R.id.sitv_invite_expert)
    SelectItemTextView sitvInviteExpert;
    @BindView(R.id.sitv_invite_friend)
    SelectItemTextView sitvInviteFriend;
    @BindView(R.id.sitv_invite_groupUser)
    SelectItemTextView sitvInviteGroupUser;
    @BindView(R.id.iitv_invite_guest_subject)
    InputItemTextView iitvSubject;
    @BindView(R.id.iitv_invite_guest_start_time)
    InputItemTextView iitvStartTime;
    @BindView(R.id.iitv_invite_guest_end_time)
    InputItemTextView iitvEndTime;
    @BindView(R.id.iitv_invite_guest_contacts)
    InputItemTextView iitvContacts;
    @BindView(R.id.iitv_invite_guest_telephone)
    InputItemTextView iitvTelephone;
    @BindView(R.id.iitv_invite_guest_address)
    InputItemTextView iitvAddress;
    @BindView(R.id.btn_click_handle)
    Button btnSave;

    @BindView(R.id.line)
    View line;

    private Dialog progressDialog;
    private Intent intent;

    /**
     * Each of these three lists holds the codes returned by one picker; a new result replaces the
     * list instead of adding to it.
     */
    private ArrayList<String> experts;
    private ArrayList<String> friends;
    private ArrayList<String> groupUserCodeList;
    /**
     * Received with the group picker's result and sent back when that picker is opened again; null
     * until the first group result.
     */
    private boolean[] groupUserStateArray;
    /**
     * Scratch list rebuilt from the three selections on every send.
     */
    private ArrayList<String> guests;
    //召集人的发布范围
    private int releaseRange;
    private String activityCode = "";
    private String theme = "";
    private String startTime = "";
    private String endTime = "";
    private String contact = "";
    private String contactNumber = "";
    private String place = "";

    @Override
    protected void initPreViewAction() {
        super.initPreViewAction();
        // getStringExtra returns null for a missing extra, which overwrites the empty-string
        // default.
        activityCode = getIntent().getStringExtra("activityCode");
        theme = getIntent().getStringExtra("theme");
        startTime = getIntent().getStringExtra("startTime");
        endTime = getIntent().getStringExtra("endTime");
        contact = getIntent().getStringExtra("contact");
        contactNumber = getIntent().getStringExtra("contactNumber");
        place = getIntent().getStringExtra("place");
        // Falls back to -1 when the extra is absent, which matches neither case in initData.
        releaseRange = getIntent().getIntExtra("releaseRange", -1);
    }

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_send_invitation_guest);
        ButterKnife.bind(mActivity);
    }

    @Override
    protected void initData() {

        setRightText(R.drawable.back, getString(R.string.activition_manager_invite_guest), "");
        btnSave.setText("发送邀请");

        progressDialog = getProgressDialog("", getString(R.string.str_load));
        // 0 shows only the group-user row and its divider; 1 shows the expert and friend rows; any
        // other value leaves the layout's own visibility.
        switch (releaseRange) {
            case 0:
                sitvInviteExpert.setVisibility(View.GONE);
                sitvInviteFriend.setVisibility(View.GONE);
                sitvInviteGroupUser.setVisibility(View.VISIBLE);
                line.setVisibility(View.VISIBLE);
                break;
            case 1:
                sitvInviteExpert.setVisibility(View.VISIBLE);
                sitvInviteFriend.setVisibility(View.VISIBLE);
                sitvInviteGroupUser.setVisibility(View.GONE);
                line.setVisibility(View.GONE);
                break;
        }

        // The lists are created here so a send or a picker launch before any result never sees
        // null.
        experts = new ArrayList<>();
        friends = new ArrayList<>();
        groupUserCodeList = new ArrayList<>();
        guests = new ArrayList<>();

        iitvSubject.setUnableText(theme);
        iitvStartTime.setUnableText(startTime);
        iitvEndTime.setUnableText(endTime);
        iitvContacts.setUnableText(contact);
        iitvTelephone.setUnableText(contactNumber);
        iitvAddress.setUnableText(place);
    }

    @OnClick({R.id.leftlayout, R.id.sitv_invite_expert, R.id.sitv_invite_groupUser, R.id.sitv_invite_friend, R.id.btn_click_handle})
    @Override
    public void onClick(View v) {
        // A fresh local Intent per click shadows the intent field.
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.leftlayout:
                finish();
                break;
            case R.id.btn_click_handle:
                verify();
                break;
            case R.id.sitv_invite_expert:
                intent.setClass(this, SelectExpertActivity.class);
                intent.putStringArrayListExtra("experts", experts);
                intent.putExtra("activityCode", activityCode);
                // Each picker receives the current selection and activityCode; requests 279, 309
                // and 307 are matched in onActivityResult against result codes 280, 310 and 308.
                startActivityForResult(intent, 279);
                break;
            case R.id.sitv_invite_groupUser:
                intent.setClass(this, SelectGroupUserActivity.class);
                intent.putExtra("stateArray", groupUserStateArray);
                intent.putExtra("activityCode", activityCode);
                startActivityForResult(intent, 309);
                break;
            case R.id.sitv_invite_friend:
                intent.setClass(this, SelectFriendActivity.class);
                intent.putStringArrayListExtra("friends", friends);
                intent.putExtra("activityCode", activityCode);
                startActivityForResult(intent, 307);
                break;
            default:
                break;
        }
    }

    @Override
    protected void setMoreAction() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only these exact request/result pairs are accepted, so any other result code keeps the
        // previous selection; e.g. 279 with 280 and three codes sets the label to 已选3人.
        if (requestCode == 279 && resultCode == 280) {
            if (data.getStringArrayListExtra("experts") != null) {
                experts = data.getStringArrayListExtra("experts");
                sitvInviteExpert.setText("已选" + experts.size() + "人");
            }
        } else if (requestCode == 307 && resultCode == 308) {
            if (data.getStringArrayListExtra("friends") != null) {
                friends = data.getStringArrayListExtra("friends");
                sitvInviteFriend.setText("已选" + friends.size() + "人");
            }
        } else if (requestCode == 309 && resultCode == 310) {
            // Only the code list is checked for null; the state array is taken along with it as
            // returned.
            if (data.getStringArrayListExtra("groupUserCodeList") != null) {
                groupUserCodeList = data.getStringArrayListExtra("groupUserCodeList");
                groupUserStateArray = data.getBooleanArrayExtra("stateArray");
                sitvInviteGroupUser.setText("已选" + groupUserCodeList.size() + "人");
            }
        }
    }

    private void verify() {
        Map<String, Object> map = new HashMap<>();
        map.put("activityCode", activityCode);
        guests.clear();
        // Merges in the order experts, friends, group users; a code chosen in two pickers is sent
        // twice, e.g. 2 experts, 1 friend and 0 group users give 3 codes.
        guests.addAll(experts);
        guests.addAll(friends);
        guests.addAll(groupUserCodeList);
        // The map holds the guests list itself, which the next send clears and refills.
        map.put("userCode", guests);
        // With no guests selected only a toast appears and nothing is uploaded.
        if (guests.size() <= 0) {
            showShortToast("请选择嘉宾");
        } else {
            uploadData(map);
        }
    }

    private void uploadData(Map map) {
        progressDialog.show();
        // The enterprise id of the current application and a fixed roleId of 2 go into the query
        // string; the map is posted as the body.
        String url = "http://www.app-server.example/activity/expert/create?enterpriseCode="
                + BaseApplication.getBaseApplication().getEnterprise().getId()
                + "&roleId=2";
        postDataForEntity(url, map, new CallBack<MessagesEntity>() {
            @Override
            public void onSuccess(MessagesEntity data) {
                // The dialog is dismissed, the refresh broadcast sent and the screen closed only
                // when the response reports success.
                if (data.isSuccess()) {
                    progressDialog.dismiss();
                    sendBroadcast(new Intent("com.dravenex.kejibeidou.action.REFRESH_DATA_INVITE_EXPERT_LIST"));
                    showShortToast("发送邀请成功！");
                    finish();
                }
            }

            @Override
            public void onFailure(Exception e, String message, int errorType) {//失败
                progressDialog.dismiss();
                // A network error (4098) has had its toast already; any other failure shows its
                // message.
                if (errorType != 4098)
                    showShortToast(message);
            }
        });
    }

}
