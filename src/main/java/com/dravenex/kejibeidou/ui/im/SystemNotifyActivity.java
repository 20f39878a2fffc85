/*
 * Lists system notices and opens what each one refers to. refresh keeps every SDK notice that maps
 * to neither group nor friend. content parses a notice's text as SysNotifyContent JSON, which is
 * used for both the row text and navigation. open marks the notice read, broadcasts an unread
 * update and reloads the list. It then picks a detail screen from msgType and passes the code
 * taken from extend together with the notice itself. A receiver for system-message broadcasts
 * reruns refresh until onDestroy unregisters it.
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
import com.dravenex.kejibeidou.entity.CenterCheckEntity;
import com.dravenex.kejibeidou.entity.SysNotifyContent;
import com.dravenex.kejibeidou.ui.application.ActivityDetailActivity;
import com.dravenex.kejibeidou.ui.application.PaperCheckDetailsActivity;
import com.dravenex.kejibeidou.ui.application.ProjectDetailsActivity;
import com.dravenex.kejibeidou.ui.common.EnterpriseHomePageActivity;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.xizue.thinkchatsdk.TCChatManager;
import com.xizue.thinkchatsdk.entity.TCNotifyVo;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 系统通知: the notices that are neither group nor friend notices, newest first. A tap marks one read
 * and opens what it points to (SysNotifyContent.msgType): "12" the enterprise, "13" the project,
 * "15" the paper, "18"-"28" the activity.
 */
public class SystemNotifyActivity extends BaseWithTitleActivity {

    private final List<TCNotifyVo> notifies = new ArrayList<>();
    private CommonAdapter<TCNotifyVo> adapter;
    /**
     * One Gson instance, reused for both the notice content and its extend.
     */
    private final Gson gson = new Gson();

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_notify_list);
    }

    @Override
    protected void initData() {
        setTitleContent(R.drawable.back, "系统通知", 0);
        ListView lvNotify = (ListView) findViewById(R.id.lv_notify_list);
        adapter = new CommonAdapter<TCNotifyVo>(mActivity, R.layout.item_list_notify, notifies) {
            @Override
            protected void convert(ViewHolder viewHolder, TCNotifyVo item, int position) {
                SysNotifyContent content = content(item);
                String text = item.getContent();
                // The row text prefers the parsed title. Failing that, it builds a reply or
                // comment line for userName: commentType "1" gives 给你回复了。 and any other value
                // gives 给你评论了。. Otherwise it uses the raw content.
                if (content != null && content.title != null) {
                    text = content.title;
                } else if (content != null && content.userName != null) {
                    text = content.userName + ("1".equals(content.commentType) ? "给你回复了。" : "给你评论了。");
                }
                viewHolder.setText(R.id.tv_notify_title, text);
                // The second text line of the shared notice row is hidden on this screen.
                viewHolder.setVisible(R.id.tv_notify_content, false);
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

    /**
     * Depends on the adapter from initData; the list is rebuilt from scratch on each call.
     */
    private void refresh() {
        notifies.clear();
        for (TCNotifyVo notify : TCChatManager.getInstance().queryNotifyList()) {
            NotifyType.NOTIFY_TYPE type = NotifyType.getNotifyType(notify.getType());
            if (type != NotifyType.NOTIFY_TYPE.NOTIFY_GROUP && type != NotifyType.NOTIFY_TYPE.NOTIFY_FRIEND) {
                notifies.add(notify);
            }
        }
        adapter.notifyDataSetChanged();
    }

    /** The notice's JSON content, or null when it is plain text. */
    private SysNotifyContent content(TCNotifyVo notify) {
        try {
            return gson.fromJson(notify.getContent(), SysNotifyContent.class);
        } catch (JsonParseException e) {
            return null;
        }
    }

    private void open(TCNotifyVo notify) {
        TCChatManager.getInstance().markNotifyRead(notify);
        sendBroadcast(new Intent("com.dravenex.kejibeidou.action.UPDATE_SESSION_UNREAD_COUNT"));
        refresh();
        SysNotifyContent content = content(notify);
        // A notice that cannot be parsed, or that has no msgType, is only marked read.
        if (content == null || content.msgType == null) {
            return;
        }
        // msgType must be a decimal integer string; otherwise Integer.parseInt throws
        // NumberFormatException.
        int msgType = Integer.parseInt(content.msgType);
        // the extend of each of these notices is {"code": ...}
        String code = content.extend == null ? null : gson.fromJson(content.extend, CenterCheckEntity.class).getCode();
        Intent intent;
        // Enterprise notices use linkCode, not the code from extend. msgType "20" falls in 18 to
        // 28 and opens ActivityDetailActivity with code, while a type such as 14 or 16 opens
        // nothing.
        if (msgType == 12) {
            intent = new Intent(mActivity, EnterpriseHomePageActivity.class).putExtra("enterprise_code", content.linkCode);
        } else if (msgType == 13) {
            intent = new Intent(mActivity, ProjectDetailsActivity.class).putExtra(ProjectDetailsActivity.PROJECT_DETAIL_CODE, code);
        } else if (msgType == 15) {
            intent = new Intent(mActivity, PaperCheckDetailsActivity.class).putExtra(PaperCheckDetailsActivity.PAPER_DETAIL_CODE, code);
        } else if (msgType >= 18 && msgType <= 28) {
            intent = new Intent(mActivity, ActivityDetailActivity.class).putExtra(ActivityDetailActivity.ACTIVITY_DETAIL_CODE, code);
        } else {
            return;
        }
        // Every target screen receives the notice itself under "notify" as well as its code.
        startActivity(intent.putExtra("notify", notify));
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(receiver);
        super.onDestroy();
    }

    /**
     * Any system-message broadcast reloads the list.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            refresh();
        }
    };
}
