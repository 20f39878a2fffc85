/*
 * Shows a group's members as a list sorted by MemberComparator, with a side letter bar that jumps
 * to a section. initData reads the group id, creator, whether to drop the logged-in user, and the
 * selectFlag mode from the intent. setMoreAction then requests the member list, and the success
 * callback passes it through handler, which replaces users and refreshes the adapter. A tap then
 * opens the member's home page, returns the member to the caller, or does nothing, depending on
 * selectFlag.
 */
package com.dravenex.kejibeidou.ui.im;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnItemClick;

import cn.net.emcc.frame.http.callback.CallBack;

import com.dravenex.kejibeidou.R;
import com.dravenex.kejibeidou.adapter.MemberListAdapter;
import com.dravenex.kejibeidou.base.BaseWithTitleActivity;
import com.dravenex.kejibeidou.common.MemberComparator;
import com.dravenex.kejibeidou.entity.TCUserMemberData;
import com.dravenex.kejibeidou.ui.common.MyHomePageActivity;
import com.dravenex.kejibeidou.utils.CharacterParserUtils;
import com.dravenex.kejibeidou.utils.StringUtils;
import com.dravenex.kejibeidou.view.SideBarView;
import com.xizue.thinkchatsdk.entity.TCUser;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MemberListActivity extends BaseWithTitleActivity {

    @BindView(R.id.lv_member_list)
    ListView lvMemberList;
    @BindView(R.id.tv_member_surname)
    TextView tvSurname;
    @BindView(R.id.sbv_member)
    SideBarView sbvMember;

    private MemberListAdapter adapter;
    private List<TCUser> users;
    /**
     * creatorId is normalized to "" when the extra is missing, so the adapter never receives null.
     */
    private String groupId = "", creatorId = "";
    private CharacterParserUtils characterParserUtils;
    private MemberComparator memberComparator;
    private static final int GET_MEMBER_LIST = 0x2001;
    /**
     * 0 opens the tapped member's home page, while 1 and 2 return the member to the caller; any
     * other value makes taps do nothing.
     */
    public int selectFlag = 0;
    public static final String RETURN_GROUP = "return_group";
    /**
     * When true, the logged-in user is left out of the list.
     */
    private boolean isRemoveSelf = false;

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_member_list);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        setTitleContent(R.drawable.back, "群成员", 0);

        Intent intent = getIntent();
        groupId = intent.getStringExtra("groupid");
        creatorId = intent.getStringExtra("creator");
        if (TextUtils.isEmpty(creatorId)) {
            creatorId = "";
        }
        isRemoveSelf = intent.getBooleanExtra("is_remove_self", false);
        selectFlag = intent.getIntExtra(RETURN_GROUP,0);

        users = new ArrayList<>();
        // The adapter shares the users list. handler changes it in place and notifies the adapter,
        // so users must stay the same list object.
        adapter = new MemberListAdapter(mActivity, R.layout.item_list_member, users);
        adapter.setCreatorId(creatorId);
        lvMemberList.setAdapter(adapter);
        characterParserUtils = CharacterParserUtils.getInstance();
        memberComparator = new MemberComparator();
        // The side bar shows the touched letter in tvSurname.
        sbvMember.setTextView(tvSurname);
    }

    @Override
    protected void setListener() {
        super.setListener();
        sbvMember.setOnTouchingLetterChangedListener(new SideBarView.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                // Only the first character of the touched label is used. A result of -1 means no
                // section starts with it, and the list stays where it is.
                int position = adapter.getPositionForSection(s.charAt(0));
                if (position != -1) {
                    lvMemberList.setSelection(position);
                }
            }
        });
    }

    @OnItemClick(R.id.lv_member_list)
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes users directly, which matches the adapter because both use the same
        // list.
        TCUser user = users.get(position);
        if(selectFlag == 0){
            // Only status 2 opens the home page, keyed by user id; every other status gets a toast
            // instead.
            if (2 == user.getStatus()) {
                Bundle bundle = new Bundle();
                bundle.putString("user_code", user.getUserID());
                startActivity(MyHomePageActivity.class, bundle);
            } else {
                showShortToast("此用户暂未注册科技北斗APP");
            }
        }else if(selectFlag == 1){
            if(StringUtils.isEmpty(user.getMobile())){
                showShortToast("该用户没有绑定手机号，不能添加为企业员工");
            }else{
                Intent intent = new Intent();
                intent.putExtra("groupUser",user);
                setResult(RESULT_OK,intent);
                mActivity.finish();
            }
        }else if(selectFlag == 2){
            Intent intent = new Intent();
            intent.putExtra("user",user);
            // This mode returns result code 306 rather than RESULT_OK, so the caller must check
            // for 306.
            setResult(306, intent);
            finish();
        }
    }

    @Override
    protected void setMoreAction() {
        getMemberList();
    }

    private void getMemberList() {
        Map<String, String> params = new HashMap<>();
        // The request is made as the logged-in user, identified by its code.
        params.put("uid", mApplication.getLoginUser().getCode());
        params.put("groupId", groupId);
        //一次性加载全部群成员
        params.put("pageSize", "2000");
        // The callback hands the entity's data to handler instead of touching views, so the list
        // changes on the handler's thread.
        getDataForEntity("http://www.app-server.example/ucenter/group/api/groupUserList", params, new CallBack<TCUserMemberData>() {
            @Override
            public void onSuccess(TCUserMemberData entity) {
                Message msg = handler.obtainMessage();
                msg.what = GET_MEMBER_LIST;
                msg.obj = entity.getData();
                msg.sendToTarget();
            }

            @Override
            public void onFailure(Exception e, String message, int errorType) {
                // Only errorType 4099 shows a message. Other failures are silent and leave the
                // list as it was.
                if (errorType == 4099) {
                    showShortToast(message);
                }
            }
        });
    }

    /**
     * Created with the no-argument constructor while the activity is constructed, so it runs on
     * that thread's looper.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case GET_MEMBER_LIST:
                    List<TCUser> userList = (List<TCUser>) msg.obj;
                    // A null list leaves the current members untouched. Otherwise the list is
                    // cleared and refilled, so a repeated load replaces entries rather than
                    // appending them.
                    if (userList != null) {
                        users.clear();
                        if (isRemoveSelf) {
                            for (int i = 0; i < userList.size(); i++) {
                                // Entries whose getUid equals the logged-in user's code are
                                // dropped. For example, members A, B and the current user leave
                                // only A and B.
                                if (!userList.get(i).getUid().equals(mApplication.getLoginUser().getCode())) {
                                    users.add(userList.get(i));
                                }
                            }
                        } else {
                            users.addAll(userList);
                        }
                        // Sorting after filtering keeps the adapter's section positions in step
                        // with the rows the side bar jumps to.
                        Collections.sort(users, memberComparator);
                        adapter.notifyDataSetChanged();
                    }

                    break;
            }
        }
    };
}
