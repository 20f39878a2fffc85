/*
 * Builds the message tab from the SDK. refresh reloads every chat session into the adapter's list
 * and counts unread notices per kind for the three notice entries. A tap on a session opens
 * ChatMainActivity with it, and a tap on an entry opens the notice screen for that kind. A
 * receiver, registered in initData and removed in onDestroy, reruns refresh for its three actions,
 * among them the session-count broadcast that ChatMainActivity sends.
 */
package com.dravenex.kejibeidou.ui.im;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.dravenex.kejibeidou.R;
import com.dravenex.kejibeidou.base.BaseWithTitleActivity;
import com.dravenex.kejibeidou.constant.NotifyType;
import com.xizue.thinkchatsdk.TCChatManager;
import com.xizue.thinkchatsdk.entity.TCNotifyVo;
import com.xizue.thinkchatsdk.entity.TCSession;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息 tab: the entries to the system, group and friend notices, then the chat sessions with their
 * last message and unread count.
 */
public class SessionListActivity extends BaseWithTitleActivity {

    private TextView tvSystemNotify;
    private TextView tvGroupNotify;
    private TextView tvFriendNotify;
    /**
     * Final list owned by the adapter; refresh clears and refills it.
     */
    private final List<TCSession> sessions = new ArrayList<>();
    private CommonAdapter<TCSession> adapter;

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_session_list);
        tvSystemNotify = (TextView) findViewById(R.id.tv_session_system_notify);
        tvGroupNotify = (TextView) findViewById(R.id.tv_session_group_notify);
        tvFriendNotify = (TextView) findViewById(R.id.tv_session_friend_notify);
    }

    @Override
    protected void initData() {
        setTitleContent(0, "消息", 0);
        ListView lvSession = (ListView) findViewById(R.id.lv_session_list);
        adapter = new CommonAdapter<TCSession>(mActivity, R.layout.item_list_session, sessions) {
            @Override
            protected void convert(ViewHolder viewHolder, TCSession item, int position) {
                viewHolder.setText(R.id.tv_session_name, item.getSessionName());
                viewHolder.setText(R.id.tv_session_content, item.getLastMessage() == null ? ""
                        : item.getLastMessage().getTextMessageBody().getContent());
                // The count is always set, but the badge is visible only above zero, so a session
                // with 0 unread keeps it hidden.
                viewHolder.setText(R.id.tv_session_unread, String.valueOf(item.getUnreadCount()));
                viewHolder.setVisible(R.id.tv_session_unread, item.getUnreadCount() > 0);
            }
        };
        lvSession.setAdapter(adapter);
        lvSession.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(mActivity, ChatMainActivity.class);
                // Passes the TCSession that ChatMainActivity reads back under "session".
                intent.putExtra("session", sessions.get(position));
                startActivity(intent);
            }
        });

        IntentFilter filter = new IntentFilter();
        filter.addAction("com.dravenex.kejibeidou.action.UPDATE_SESSION_COUNT_ACTION");
        filter.addAction("com.xizue.thinkchat.intent.action.ACTION_NOTIFY_SYSTEM_MESSAGE");
        filter.addAction("set_unread_count");
        registerReceiver(receiver, filter);
    }

    @Override
    protected void setListener() {
        tvSystemNotify.setOnClickListener(this);
        tvGroupNotify.setOnClickListener(this);
        tvFriendNotify.setOnClickListener(this);
    }

    @Override
    protected void setMoreAction() {
        refresh();
    }

    @Override
    public void onClick(View v) {
        // super.onClick sees every click first; any id other than the three entries then returns
        // without opening anything.
        super.onClick(v);
        NotifyType.NOTIFY_TYPE type;
        switch (v.getId()) {
            case R.id.tv_session_system_notify:
                type = NotifyType.NOTIFY_TYPE.NOTIFY_SYSTEM;
                break;
            case R.id.tv_session_group_notify:
                type = NotifyType.NOTIFY_TYPE.NOTIFY_GROUP;
                break;
            case R.id.tv_session_friend_notify:
                type = NotifyType.NOTIFY_TYPE.NOTIFY_FRIEND;
                break;
            default:
                return;
        }
        // System notices go to SystemNotifyActivity, while group and friend notices share
        // GroupFriendNotifyActivity, which reads the ordinal back from "type".
        Class<?> cls = type == NotifyType.NOTIFY_TYPE.NOTIFY_SYSTEM ? SystemNotifyActivity.class : GroupFriendNotifyActivity.class;
        startActivity(new Intent(mActivity, cls).putExtra("type", type.ordinal()));
    }

    private void refresh() {
        sessions.clear();
        sessions.addAll(TCChatManager.getInstance().querySessionList());
        adapter.notifyDataSetChanged();
        // Read notices are skipped. Each unread notice that maps to neither group nor friend
        // counts as system, the same split SystemNotifyActivity uses for its list.
        int system = 0, group = 0, friend = 0;
        for (TCNotifyVo notify : TCChatManager.getInstance().queryNotifyList()) {
            if (notify.isRead()) {
                continue;
            }
            NotifyType.NOTIFY_TYPE type = NotifyType.getNotifyType(notify.getType());
            if (type == NotifyType.NOTIFY_TYPE.NOTIFY_GROUP) {
                group++;
            } else if (type == NotifyType.NOTIFY_TYPE.NOTIFY_FRIEND) {
                friend++;
            } else {
                system++;
            }
        }
        tvSystemNotify.setText(label("系统通知", system));
        tvGroupNotify.setText(label("群通知", group));
        tvFriendNotify.setText(label("好友通知", friend));
    }

    /**
     * With 3 unread, 群通知 becomes 群通知（3）; zero or less leaves the bare name.
     */
    private static String label(String name, int unread) {
        return unread > 0 ? name + "（" + unread + "）" : name;
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(receiver);
        super.onDestroy();
    }

    /**
     * Every registered action triggers the same full refresh.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            refresh();
        }
    };
}
