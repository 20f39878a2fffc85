/*
 * Shows one chat conversation and lets the user extend it. initData reads the TCSession extra,
 * loads its stored messages into the list given to the adapter, marks the session read and
 * registers a receiver, which onDestroy unregisters. Messages join that list in two ways: from the
 * send button, and from incoming-message broadcasts that isMine accepts. Each change is followed
 * by notifyDataSetChanged. The title's right button branches on the session's chat type, and a
 * group chat can be left or dissolved through exitGroup, which asks the server first and deletes
 * the local group and session only on success.
 */
package com.dravenex.kejibeidou.ui.im;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.ButterKnife;

import cn.net.emcc.frame.http.callback.CallBack;

import com.dravenex.kejibeidou.R;
import com.dravenex.kejibeidou.base.BaseActivity;
import com.dravenex.kejibeidou.constant.ServerUrl;
import com.dravenex.kejibeidou.entity.base.MessagesEntity;
import com.dravenex.kejibeidou.view.EmccActionSheetDialog;
import com.dravenex.kejibeidou.view.EmccAlertDialog;
import com.dravenex.kejibeidou.view.ResizeLayout;
import com.xizue.thinkchatsdk.TCChatManager;
import com.xizue.thinkchatsdk.entity.TCGroup;
import com.xizue.thinkchatsdk.entity.TCMessage;
import com.xizue.thinkchatsdk.entity.TCSession;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 聊天界面: the messages of one session (extra "session"), sending text. The title's right button opens
 * the chat settings (single chat) or the group's info, members and exit (group chat).
 */
public class ChatMainActivity extends BaseActivity {

    /**
     * Of these views, this class reads only tvTitle, tvTitleLabel, lvChatMain and etContent, all
     * after ButterKnife.bind in initViews.
     */
    ImageView btnBack;
    ImageView imgRight;
    TextView tvTitle;
    TextView tvTitleLabel;
    ListView lvChatMain;
    Button btnMsgSend;
    RelativeLayout rlMessageEdit;
    ToggleButton tgbtnFace;
    EditText etContent;
    ToggleButton tgbtnMessageVoice;
    Button btnPressToVoice;
    Button btnAdd;
    View mChatExpraLayout;
    Button btnCamera;
    Button btnPicture;
    Button btnCard;
    Button btnEmotion;
    ViewPager vpEmotion;
    LinearLayout llCircle;
    RelativeLayout rlEmotion;
    ResizeLayout rootLayout;
    ResizeLayout resizeChatContent;

    /**
     * The open conversation, taken from the "session" extra. Its fromId is the group id in the
     * group calls and exitGroup, and the peer id that isMine compares against.
     */
    private TCSession mSession;
    /**
     * This is the list handed to the adapter. The send button and the receiver add to it or clear
     * it in place, so it must remain this one instance for notifyDataSetChanged to show the
     * changes.
     */
    private List<TCMessage> messages;
    private CommonAdapter<TCMessage> adapter;

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_chat_main);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        // The caller must pass a TCSession under "session", because every later method
        // dereferences mSession.
        mSession = (TCSession) getIntent().getSerializableExtra("session");
        tvTitle.setText(mSession.getSessionName());
        setNoDisturbLabel(mSession.getmGetMsg());
        messages = TCChatManager.getInstance().queryMessageList(mSession.getFromId(), mSession.getChatType());
        // Read once and captured by convert to recognise the user's own messages.
        final String myCode = mApplication.getLoginUser().getCode();
        adapter = new CommonAdapter<TCMessage>(mActivity, R.layout.item_chat_message, messages) {
            @Override
            protected void convert(ViewHolder viewHolder, TCMessage item, int position) {
                // Sender label: the user's own messages show the login user's name, and in a
                // single chat every other message shows the session name. In a group the sender's
                // fromName is shown, or its fromId when that name is empty, so a member without a
                // name appears as its id.
                String name;
                if (myCode.equals(item.getFromId())) {
                    name = mApplication.getLoginUser().getName();
                } else if (mSession.getChatType() == TCChatManager.CHAT_TYPE_SINGLE) {
                    name = mSession.getSessionName();
                } else {
                    name = TextUtils.isEmpty(item.getFromName()) ? item.getFromId() : item.getFromName();
                }
                viewHolder.setText(R.id.tv_chat_msg_name, name);
                viewHolder.setText(R.id.tv_chat_msg_content, item.getTextMessageBody().getContent());
            }
        };
        lvChatMain.setAdapter(adapter);
        // Marking read right after loading clears this session's unread count and tells listening
        // screens to recount.
        markRead();

        IntentFilter filter = new IntentFilter();
        filter.addAction("com.xizue.thinkchat.intent.action.ACTION_NOTIFY_CHAT_MESSAGE");
        filter.addAction("com.xizue.thinkchat.intent.action.ACTION_CLEAR_RECORD");
        filter.addAction("com.xizue.thinkchat.intent.action.ACTION_CHAT_REFRESH_ONTOP_GETMSG");
        filter.addAction("com.dravenex.kejibeidou.action.ACTION_KICK_GROUP");
        filter.addAction("com.dravenex.kejibeidou.action.ACTION_DELETE_GROUP");
        // Paired with unregisterReceiver in onDestroy.
        registerReceiver(receiver, filter);
    }

    @Override
    protected void setMoreAction() {
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_chat_title_left:
                finish();
                break;
            // A single chat opens the personal settings with the same session, and any other chat
            // type gets the group sheet.
            case R.id.img_chat_title_right:
                if (mSession.getChatType() == TCChatManager.CHAT_TYPE_SINGLE) {
                    Intent intent = new Intent(mActivity, ChatPerssonalDetailsActivity.class);
                    intent.putExtra("session", mSession);
                    startActivity(intent);
                } else {
                    showGroupSheet();
                }
                break;
            case R.id.btn_chat_box_send:
                // The text is trimmed first, so input of only spaces sends nothing and leaves the
                // field untouched.
                String text = etContent.getText().toString().trim();
                if (!TextUtils.isEmpty(text)) {
                    // The message returned by sendTextMessage is appended here, so the sender sees
                    // it at once.
                    messages.add(TCChatManager.getInstance().sendTextMessage(mSession, text));
                    adapter.notifyDataSetChanged();
                    etContent.setText("");
                    // SessionListActivity reloads on this action and so picks up the changed last
                    // message.
                    sendBroadcast(new Intent("com.dravenex.kejibeidou.action.UPDATE_SESSION_COUNT_ACTION"));
                }
                break;
        }
    }

    /** 群资料、群成员、退出（群主为解散）群聊 */
    private void showGroupSheet() {
        // When the SDK has no record of the group, a TCGroup built from the session's id and name
        // stands in, so the sheet still opens.
        TCGroup known = TCChatManager.getInstance().getGroup(mSession.getFromId());
        final TCGroup group = known != null ? known : new TCGroup(mSession.getFromId(), mSession.getSessionName());
        // Only a login code equal to the group's creator turns the last item into 解散群聊. The
        // confirmation reuses exitText, giving for example "您确定解散群聊吗？".
        final boolean isCreator = mApplication.getLoginUser().getCode().equals(group.getCreator());
        final String exitText = isCreator ? "解散群聊" : "退出群聊";
        new EmccActionSheetDialog(mActivity).builder()
                .addSheetItem("群资料", EmccActionSheetDialog.SheetItemColor.Black, new EmccActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        startActivity(new Intent(mActivity, GroupManageActivity.class).putExtra("group", group));
                    }
                })
                .addSheetItem("群成员", EmccActionSheetDialog.SheetItemColor.Black, new EmccActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        startActivity(new Intent(mActivity, MemberListActivity.class)
                                .putExtra("groupid", group.getGroupID()).putExtra("creator", group.getCreator()));
                    }
                })
                .addSheetItem(exitText, EmccActionSheetDialog.SheetItemColor.Black, new EmccActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        new EmccAlertDialog(mActivity).builder().setMsg("您确定" + exitText + "吗？")
                                .setPositiveButton("确认", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        exitGroup();
                                    }
                                }).setNegativeButton("取消", null).show();
                    }
                }).show();
    }

    /**
     * Posts userCode and groupId to DEL_GROUP_BYID. The same request serves both the leave item
     * and the dissolve item of the sheet.
     */
    private void exitGroup() {
        Map<String, Object> map = new HashMap<>();
        map.put("userCode", mApplication.getLoginUser().getCode());
        map.put("groupId", mSession.getFromId());
        postDataForEntity(ServerUrl.DEL_GROUP_BYID, map, new CallBack<MessagesEntity>() {
            @Override
            public void onSuccess(MessagesEntity data) {
                // The local group and session are removed only after the server succeeds. Contacts
                // and the session list are then told to reload before this screen closes.
                TCChatManager.getInstance().deleteGroup(mSession.getFromId());
                TCChatManager.getInstance().deleteSession(mSession.getFromId(), mSession.getChatType());
                sendBroadcast(new Intent("com.dravenex.kejibeidou.action.REFRESH_CONTACT_GROUP_ACTION"));
                sendBroadcast(new Intent("com.dravenex.kejibeidou.action.UPDATE_SESSION_COUNT_ACTION"));
                showShortToast(data.getMsg());
                finish();
            }

            @Override
            public void onFailure(Exception e, String message, int errorType) {
                // Only error type 4099 shows the server's message; any other failure is silent and
                // the screen stays open.
                if (errorType == 4099) {
                    showShortToast(message);
                }
            }
        });
    }

    /**
     * Called when the screen opens and for each incoming message of this session, so messages that
     * arrive while the chat is open do not stay unread.
     */
    private void markRead() {
        TCChatManager.getInstance().markSessionRead(mSession.getFromId(), mSession.getChatType());
        sendBroadcast(new Intent("com.dravenex.kejibeidou.action.UPDATE_SESSION_COUNT_ACTION"));
        sendBroadcast(new Intent("com.dravenex.kejibeidou.action.UPDATE_SESSION_UNREAD_COUNT"));
    }

    /**
     * A getmsg of 0 shows 免打扰 beside the title; any other value, for example 1, clears it.
     */
    private void setNoDisturbLabel(int getmsg) {
        tvTitleLabel.setText(getmsg == 0 ? "免打扰" : "");
    }

    /** Whether a message belongs to this session. */
    private boolean isMine(TCMessage msg) {
        // A message belongs here when its chat type matches and either it was sent to this
        // session's id or, in a single chat, it came from the peer. For group g1, a message with
        // toId g1 matches; for peer u1, a message with fromId u1 matches.
        String id = mSession.getFromId();
        if (msg.getChatType() != mSession.getChatType()) {
            return false;
        }
        return id.equals(msg.getToId()) || (msg.getChatType() == TCChatManager.CHAT_TYPE_SINGLE && id.equals(msg.getFromId()));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Holds the visible conversation's id on the application while this screen is in front;
        // onPause resets it.
        mApplication.currentSessionId = mSession.getFromId();
    }

    @Override
    protected void onPause() {
        mApplication.currentSessionId = "";
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(receiver);
        super.onDestroy();
    }

    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Five actions arrive here. The first three are matched by name, and the final branch
            // takes the remaining two, ACTION_KICK_GROUP and ACTION_DELETE_GROUP, closing a group
            // chat whose id equals the "id" extra.
            String action = intent.getAction();
            if ("com.xizue.thinkchat.intent.action.ACTION_NOTIFY_CHAT_MESSAGE".equals(action)) {
                TCMessage msg = (TCMessage) intent.getSerializableExtra("tcmessage");
                if (isMine(msg)) {
                    messages.add(msg);
                    adapter.notifyDataSetChanged();
                    markRead();
                }
            } else if ("com.xizue.thinkchat.intent.action.ACTION_CLEAR_RECORD".equals(action)) {
                // The list is cleared only when the cleared id is this session's; it is emptied
                // locally without a new query.
                if (mSession.getFromId().equals(intent.getStringExtra("id"))) {
                    messages.clear();
                    adapter.notifyDataSetChanged();
                }
            } else if ("com.xizue.thinkchat.intent.action.ACTION_CHAT_REFRESH_ONTOP_GETMSG".equals(action)) {
                // Missing extras default to getmsg 1, which removes the 免打扰 label, and to ontop 0.
                mSession.setmGetMsg(intent.getIntExtra("getmsg", 1));
                mSession.setmOntop(intent.getIntExtra("ontop", 0));
                setNoDisturbLabel(mSession.getmGetMsg());
            } else if (mSession.getChatType() != TCChatManager.CHAT_TYPE_SINGLE && mSession.getFromId().equals(intent.getStringExtra("id"))) {
                // 被移出群组或群组被解散
                finish();
            }
        }
    };
}
