/*
 * Lists one kind of notice, chosen by the "type" extra, and reacts to taps on it. refresh filters
 * the SDK's full notice list down to notices whose NotifyType ordinal equals type, and the adapter
 * draws them with a title chosen by isGroup and a text from body. open marks a notice read,
 * broadcasts an unread update, reloads the list and then navigates. A receiver for system-message
 * broadcasts reruns refresh; it is registered in initData and removed in onDestroy.
 */
package com.dravenex.kejibeidou.ui.im;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.dravenex.kejibeidou.R;
import com.dravenex.kejibeidou.base.BaseWithTitleActivity;
import com.dravenex.kejibeidou.constant.NotifyType;
import com.dravenex.kejibeidou.ui.common.MyHomePageActivity;
import com.xizue.thinkchatsdk.TCChatManager;
import com.xizue.thinkchatsdk.entity.TCGroup;
import com.xizue.thinkchatsdk.entity.TCNotifyVo;
import com.xizue.thinkchatsdk.entity.TCSession;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 群通知 / 好友通知 (extra "type" = NotifyType ordinal): the notices of that kind, newest first. A tap
 * marks one read and opens the user's home page (friend) or the group's chat (a group the user is in).
 */
public class GroupFriendNotifyActivity extends BaseWithTitleActivity {

    /**
     * NotifyType ordinal passed in by SessionListActivity; a missing extra defaults to the group
     * ordinal.
     */
    private int type;
    /**
     * Final list owned by the adapter; refresh refills it in place instead of replacing it.
     */
    private final List<TCNotifyVo> notifies = new ArrayList<>();
    private CommonAdapter<TCNotifyVo> adapter;

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_notify_list);
    }

    @Override
    protected void initData() {
        type = getIntent().getIntExtra("type", NotifyType.NOTIFY_TYPE.NOTIFY_GROUP.ordinal());
        setTitleContent(R.drawable.back, isGroup() ? "群通知" : "好友通知", 0);
        ListView lvNotify = (ListView) findViewById(R.id.lv_notify_list);
        adapter = new CommonAdapter<TCNotifyVo>(mActivity, R.layout.item_list_notify, notifies) {
            @Override
            protected void convert(ViewHolder viewHolder, TCNotifyVo item, int position) {
                String title;
                if (isGroup()) {
                    // A group notice's title is the group name when the notice carries a room,
                    // otherwise its raw room id. A friend notice without a user gets an empty
                    // title.
                    title = item.getRoom() == null ? item.getRoomID() : item.getRoom().getGroupName();
                } else {
                    title = item.getUser() == null ? "" : item.getUser().getName();
                }
                viewHolder.setText(R.id.tv_notify_title, title);
                viewHolder.setText(R.id.tv_notify_content, body(item));
            }
        };
        lvNotify.setAdapter(adapter);
        lvNotify.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                open(notifies.get(position));
            }
        });
        registerReceiver(receiver, new IntentFilter("com.xizue.thinkchat.intent.action.ACTION_NOTIFY_SYSTEM_MESSAGE"));
    }

    @Override
    protected void setMoreAction() {
        refresh();
    }

    private boolean isGroup() {
        return type == NotifyType.NOTIFY_TYPE.NOTIFY_GROUP.ordinal();
    }

    /**
     * Needs the adapter that initData creates. Notices whose mapped type differs are skipped, for
     * example a friend notice on the group screen.
     */
    private void refresh() {
        notifies.clear();
        for (TCNotifyVo notify : TCChatManager.getInstance().queryNotifyList()) {
            if (NotifyType.getNotifyType(notify.getType()).ordinal() == type) {
                notifies.add(notify);
            }
        }
        adapter.notifyDataSetChanged();
    }

    /** The text ChatManageActivity gives the notice. */
    private String body(TCNotifyVo notify) {
        // Known group codes (202 to 210) and friend codes (10001 to 10004) map to fixed strings.
        // Any other code, for example 209, falls back to the notice's own content.
        switch (notify.getType()) {
            case 202:
                return getString(R.string.apply_add_group);
            case 203:
                return getString(R.string.agree_apply_add_group);
            case 204:
                return getString(R.string.disagree_apply_add_group);
            case 205:
                return getString(R.string.invite_add_group);
            case 206:
                return getString(R.string.agree_invite_add_group);
            case 207:
                return getString(R.string.disagree_invite_add_group);
            case 208:
                return getString(R.string.you_have_been_kick_out_group);
            case 210:
                return getString(R.string.group_has_been_deleted_by_admin);
            case 10001:
                return getString(R.string.apply_add_friend_with_you);
            case 10002:
                return getString(R.string.agree_add_friend_with_you);
            case 10003:
                return getString(R.string.refuse_add_friend_with_you);
            case 10004:
                return getString(R.string.unbind_friendship);
            default:
                return notify.getContent();
        }
    }

    private void open(TCNotifyVo notify) {
        // The notice is marked read first, even when no screen opens afterwards.
        TCChatManager.getInstance().markNotifyRead(notify);
        sendBroadcast(new Intent("com.dravenex.kejibeidou.action.UPDATE_SESSION_UNREAD_COUNT"));
        refresh();
        if (!isGroup()) {
            // A friend notice without a user is marked read but opens nothing.
            if (notify.getUser() != null) {
                startActivity(new Intent(mActivity, MyHomePageActivity.class).putExtra("user_code", notify.getUser().getUserID()));
            }
            return;
        }
        TCGroup group = TCChatManager.getInstance().getGroup(notify.getRoomID());
        // Only a group known to the SDK opens. The chat reuses the stored session for that group
        // or, if there is none, builds one from the group's id, name and large logo, with the same
        // 200 used for the lookup and the creation.
        if (group != null) {
            TCSession session = TCChatManager.getInstance().getSessionByID(group.getGroupID(), 200);
            if (session == null) {
                session = new TCSession(group.getGroupID(), 200, group.getGroupName(), group.getGroupLogoLarge());
            }
            startActivity(new Intent(mActivity, ChatMainActivity.class).putExtra("session", session));
        }
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(receiver);
        super.onDestroy();
    }

    /**
     * Any system-message broadcast reloads the whole list, whatever its kind.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            refresh();
        }
    };
}
