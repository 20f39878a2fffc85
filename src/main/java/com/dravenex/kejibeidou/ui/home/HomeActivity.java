/*
 * Hosts four tabs, each running its own activity, built by addTab from a shared indicator layout.
 * onCreate registers the screen with AppManager, listens for the "set_unread_count" broadcast, and
 * then asks for the chat login by another broadcast. onDestroy removes the receiver and the
 * registration. When the broadcast arrives, the receiver ignores its contents, asks the chat
 * manager for the current counts and shows them on the messages tab's badge.
 */
package com.dravenex.kejibeidou.ui.home;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TabHost;
import android.widget.TextView;

import com.dravenex.kejibeidou.R;
import com.dravenex.kejibeidou.base.AppManager;
import com.dravenex.kejibeidou.base.ChatManageActivity;
import com.dravenex.kejibeidou.ui.addressbook.AddressBookActivity;
import com.dravenex.kejibeidou.ui.application.ApplicationActivity;
import com.dravenex.kejibeidou.ui.im.SessionListActivity;
import com.dravenex.kejibeidou.ui.me.MeActivity;
import com.xizue.thinkchatsdk.TCChatManager;

/**
 * The main screen after sign-in: one tab for each part of the app. It starts the chat login, and the
 * messages tab shows the unread count.
 */
public class HomeActivity extends ChatManageActivity {

    /**
     * Badge of the messages tab only; the other tabs' badges are left as inflated.
     */
    private TextView tvMessageBadge;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        AppManager.getAppManager().addActivity(this);
        addTab("application", "应用", ApplicationActivity.class);
        tvMessageBadge = addTab("message", "消息", SessionListActivity.class);
        addTab("addressbook", "通讯录", AddressBookActivity.class);
        addTab("me", "我的", MeActivity.class);
        registerReceiver(unreadReceiver, new IntentFilter("set_unread_count"));
        // 登录聊天服务器
        sendBroadcast(new Intent("com.dravenex.kejibeidou.action.ACTION_INIT_SERVER"));
    }

    @Override
    protected void onDestroy() {
        // Paired with the registerReceiver in onCreate; it runs before super.onDestroy.
        unregisterReceiver(unreadReceiver);
        AppManager.getAppManager().removeActivity(this);
        super.onDestroy();
    }

    /** Adds a tab and gives its badge. */
    private TextView addTab(String tag, String label, Class<?> cls) {
        TabHost tabHost = getTabHost();
        // Inflated against the tab widget without being attached, so that the TabHost can add it
        // as the indicator.
        View indicator = LayoutInflater.from(this).inflate(R.layout.item_home_tab, getTabWidget(), false);
        ((TextView) indicator.findViewById(R.id.tv_home_tab_label)).setText(label);
        tabHost.addTab(tabHost.newTabSpec(tag).setIndicator(indicator).setContent(new Intent(this, cls)));
        return (TextView) indicator.findViewById(R.id.tv_home_tab_badge);
    }

    /** 未读消息数 */
    private BroadcastReceiver unreadReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The badge shows the sum of two unread counts from the chat manager.
            int count = TCChatManager.getInstance().getUnreadGetmsgCount()
                    + TCChatManager.getInstance().queryNotifyUnreadCount();
            // Counts over 99 are capped in the text: for example, 150 shows "99+", while 7 shows
            // "7".
            tvMessageBadge.setText(count > 99 ? "99+" : String.valueOf(count));
            // A zero count hides the badge instead of showing "0".
            tvMessageBadge.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
        }
    };
}
