/*
 * Runs the XMPP chat session for the app through the TCChatManager SDK and turns incoming chat
 * messages and notify records into Android notifications and app-wide broadcasts. onCreate
 * registers one receiver. An init-server broadcast sets the logistics server and then sends the
 * login-success action, which logs out, logs in again with the stored password and starts the
 * group and friend service. A successful login attaches the message and notify listeners, while a
 * login conflict clears all login state and restarts at AppCacheActivity. Chat messages pass a
 * foreground check before a notification is raised; notify records are de-duplicated and then
 * dispatched by type in sendNotify. All notifications share one lazily built builder, and the
 * receiver is unregistered in onDestroy.
 */
package com.dravenex.kejibeidou.base;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.TabActivity;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;
import android.widget.Toast;

import com.dravenex.kejibeidou.R;
import com.dravenex.kejibeidou.common.ChatCommon;
import com.dravenex.kejibeidou.constant.NotifyType;
import com.dravenex.kejibeidou.entity.ActivityCheckEntity;
import com.dravenex.kejibeidou.entity.ActivityCheckOnlyEntity;
import com.dravenex.kejibeidou.entity.CenterCheckEntity;
import com.dravenex.kejibeidou.entity.SysNotifyContent;
import com.dravenex.kejibeidou.service.GetAllGroupAndFriendService;
import com.dravenex.kejibeidou.ui.common.AppCacheActivity;
import com.dravenex.kejibeidou.ui.im.ChatMainActivity;
import com.dravenex.kejibeidou.ui.im.GroupFriendNotifyActivity;
import com.dravenex.kejibeidou.ui.im.SystemNotifyActivity;
import com.dravenex.kejibeidou.utils.AppRunStateUtils;
import com.dravenex.kejibeidou.utils.BadgeUtil;
import com.dravenex.kejibeidou.utils.LogUtils;
import com.dravenex.kejibeidou.utils.SharedPreferencesUtils;
import com.dravenex.kejibeidou.utils.ToastUtils;
import com.google.gson.Gson;
import com.xizue.thinkchatsdk.Interface.LoginListenser;
import com.xizue.thinkchatsdk.Interface.TCNotifyListener;
import com.xizue.thinkchatsdk.Interface.TCNotifyMessageListener;
import com.xizue.thinkchatsdk.TCChatManager;
import com.xizue.thinkchatsdk.entity.TCGroup;
import com.xizue.thinkchatsdk.entity.TCMessage;
import com.xizue.thinkchatsdk.entity.TCNotifyVo;
import com.xizue.thinkchatsdk.entity.TCSession;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * xmpp 消息处理
 */
public class ChatManageActivity extends TabActivity {

    /**
     * Set to this in onCreate; the receiver, the listeners and showNotification all use it as
     * their context, so none of them may run before onCreate.
     */
    protected Context mActivity;
    private static final String TAG = ChatManageActivity.class.getSimpleName();
    public static final int NOTION_ID = 1000000023;

    /**
     * Created on the first showNotification call and reused for every later notification, so each
     * call must set every field it relies on.
     */
    private NotificationCompat.Builder mBuilder;
    private boolean mIsRegisterReceiver = false;
    /**
     * Shared parser for SysNotifyContent JSON in sendNotify; the static deleteNotifyBaseOperation
     * has no instance and creates its own Gson.
     */
    private Gson gson = new Gson();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.mActivity = this;
        // Registered here and unregistered in onDestroy, so the receiver lives exactly as long as
        // this activity.
        registerMessageReceiver();
    }

    /**
     * 消息广播
     *
     */
    protected void registerMessageReceiver() {
        // The receiver tells these actions apart by string comparison in onReceive; an action
        // added here also needs a branch there to have any effect.
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        filter.addAction("com.dravenex.kejibeidou.action.ACTION_LOGIN_OUT");
        filter.addAction("com.dravenex.kejibeidou.action.LOGIN_SUCCESS_ACTION");
        filter.addAction("com.dravenex.kejibeidou.action.SYSTEM_EXIT");
        filter.addAction("com.dravenex.kejibeidou.action.ACTION_SHOW_TOAST");
        filter.addAction("com.dravenex.kejibeidou.action.UPDATE_SESSION_UNREAD_COUNT");
        filter.addAction("com.dravenex.kejibeidou.action.ACTION_INIT_SERVER");
        registerReceiver(mMessageReceiver, filter);
        mIsRegisterReceiver = true;
        LogUtils.e(TAG, "ChatManageActivity 的广播注册啦！");
    }

    /**
     * 初始化服务器地址
     */
    public void initServer() {
        // The server is set before the login broadcast is sent, so the login branch of
        // mMessageReceiver runs after the server is configured.
        TCChatManager.getInstance().setLogitiscServer("http://www.sdk-server.example/tj_sdk/index.php");
        // This broadcast loops back into mMessageReceiver, whose login branch performs the actual
        // XMPP login.
        mActivity.sendBroadcast(new Intent("com.dravenex.kejibeidou.action.LOGIN_SUCCESS_ACTION"));
    }

    /**
     * 聊天界面广播
     */
    BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            LogUtils.i(TAG, "收到广播:" + action);

            if ("com.dravenex.kejibeidou.action.ACTION_INIT_SERVER".equals(action)) {
                initServer();
            } else if ("com.dravenex.kejibeidou.action.LOGIN_SUCCESS_ACTION".equals(action)) {
                // The user code comes from the logged-in user and the password from shared
                // preferences, defaulting to an empty string when none is stored.
                String userCode = BaseApplication.getBaseApplication().getLoginUser().getCode();
                String password = (String) SharedPreferencesUtils.initSharedPreferences(mActivity).get("password", "");
                LogUtils.e(TAG, "XMPP开始登录:  userCode-" + userCode);
                // Logging out before every login means each login-success broadcast restarts the
                // connection with the current credentials.
                TCChatManager.getInstance().logoutXmpp();
                int ret = TCChatManager.getInstance().loginXmpp("203.0.113.10", "5222",
                        "xmpp.example", userCode,
                        password, mLoginListenser);
                // Only a nonzero return from the call itself is reported here; the asynchronous
                // outcome arrives later through mLoginListenser.
                if (ret != 0) {
                    Toast.makeText(mActivity, "xmpp登录失败", Toast.LENGTH_SHORT)
                            .show();
                }

                // The service start and the unread-count refresh run even when the login call
                // returned nonzero.
                startService(new Intent(mActivity, GetAllGroupAndFriendService.class));
                sendBroadcast(new Intent("set_unread_count"));
            } else if (action.equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
                // Stays false unless an active network reports connected. The toast says connected
                // plus the type name, active but not connected plus the type name, or no active
                // network at all.
                boolean isNetConnect = false;
                ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
                if (activeNetInfo != null) {
                    if (activeNetInfo.isConnected()) {
                        isNetConnect = true;
                        ToastUtils.showToast(mActivity, mActivity.getResources()
                                .getString(R.string.message_net_connect) + activeNetInfo.getTypeName());
                    } else {
                        ToastUtils.showToast(mActivity, mActivity.getResources().getString(R.string.network_error)
                                +" "+ activeNetInfo.getTypeName());
                    }
                } else {
                    ToastUtils.showToast(mActivity, mActivity.getResources().getString(R.string.network_error));
                }
                // Every branch above reaches this line, so ChatCommon always holds the latest
                // connectivity result.
                ChatCommon.setNetWorkState(isNetConnect);
            }
            else if ("com.dravenex.kejibeidou.action.ACTION_SHOW_TOAST".equals(action)) {
                // onConflict uses this action to show its prompt, putting the text in the
                // toast_msg extra.
                String toastMsg = intent.getStringExtra("toast_msg");
                ToastUtils.showToast(mActivity, toastMsg);
            }
            else if ("com.dravenex.kejibeidou.action.UPDATE_SESSION_UNREAD_COUNT".equals(action)) {
                int msgCount = TCChatManager.getInstance().getUnreadGetmsgCount();
                int notifyCount = TCChatManager.getInstance().queryNotifyUnreadCount();
                // The badge total adds chat and notify counts: 3 unread messages and 2 unread
                // notifies give a badge of 5. set_unread_count then tells other screens to
                // refresh.
                int unreadCount = msgCount + notifyCount;
                LogUtils.e(TAG, "未读消息条数：" + unreadCount);
                BadgeUtil.setBadgeCount(mActivity, unreadCount);
                sendBroadcast(new Intent("set_unread_count"));

            }
        }
    };

    /**
     * Login监听
     */
    private LoginListenser mLoginListenser = new LoginListenser() {

        @Override
        public void onSuccess() {
            LogUtils.e(TAG, "XMPP 登录成功");

            // The listeners are attached only after a successful login, so no chat message or
            // notify record is handled before that point.
            TCChatManager.getInstance().setNotifyMessageListener(
                    mTCNotifyMessageListener);
            TCChatManager.getInstance().setNotifyListener(mNotifyListener);
        }

        @Override
        public void onConflict() {
            LogUtils.e(TAG, "XMPP 被挤下线");
            Intent toastIntent = new Intent("com.dravenex.kejibeidou.action.ACTION_SHOW_TOAST");
            toastIntent.putExtra("toast_msg",
                    mActivity.getString(R.string.openfire_login_prompt));
            // The prompt is shown through this receiver's ACTION_SHOW_TOAST branch rather than
            // directly.
            mActivity.sendBroadcast(toastIntent);
            // The saved login result, uid and token are cleared, XMPP is logged out and
            // ACTION_LOGIN_OUT is broadcast. Stored login info is then cleared, every activity is
            // finished and AppCacheActivity is started.
            ChatCommon.saveLoginResult(mActivity, null);
            ChatCommon.setUid("");
            ChatCommon.setToken("");
            TCChatManager.getInstance().logoutXmpp();
            mActivity.sendBroadcast(new Intent("com.dravenex.kejibeidou.action.ACTION_LOGIN_OUT"));
            BaseApplication.getBaseApplication().clearLoginInfo(mActivity);

            AppManager.getAppManager().finishAllActivity();
            startActivity(new Intent(mActivity, AppCacheActivity.class));
        }

        @Override
        public void onFailed(int code, String msg) {
            // A failure is only logged; nothing here retries the login.
            LogUtils.e(TAG, "登录失败：" + msg);
        }

    };

    /**
     * 消息监听
     */
    private TCNotifyMessageListener mTCNotifyMessageListener = new TCNotifyMessageListener() {
        @Override
        public void doComplete(TCMessage msg) {
            // Every message, whatever screen is showing, is rebroadcast to this package only with
            // the TCMessage as an extra, and a session-count update follows.
            Intent infoIntent = new Intent("com.xizue.thinkchat.intent.action.ACTION_NOTIFY_CHAT_MESSAGE");
            infoIntent.putExtra("tcmessage", msg);
            infoIntent.setPackage(mActivity.getPackageName());
            mActivity.sendBroadcast(infoIntent);

            mActivity.sendBroadcast(new Intent("com.dravenex.kejibeidou.action.UPDATE_SESSION_COUNT_ACTION"));
            //正在聊天界面查看该会话时，不更新未读数也不弹通知
            if (!isClassFrontTop("com.dravenex.kejibeidou.ui.im.ChatMainActivity") ||
                    (!((msg.getChatType() == 100 && msg.getFromId().equals(BaseApplication.getBaseApplication().currentSessionId)) ||
                            (msg.getChatType() == 200 && msg.getToId().equals(BaseApplication.getBaseApplication().currentSessionId))
                    ))) {
                // Reached unless ChatMainActivity is on top and the message belongs to
                // currentSessionId. For chat type 100 the sender id is compared and for 200 the
                // recipient id, so a type-100 message from another sender still counts even while
                // a chat is open.
                mActivity.sendBroadcast(new Intent("com.dravenex.kejibeidou.action.UPDATE_SESSION_UNREAD_COUNT"));

                // This setting gates only the notification; the unread count has already been
                // refreshed above.
                if (ChatCommon.getAcceptMsgAuth(mActivity)) {
                    // Stays empty for message types the switch does not list, giving a
                    // notification with an empty text line.
                    String body = "";
                    switch (msg.getMessageType()) {
                        case 2:
                            body = " ["+ mActivity.getString(R.string.get_picture)+"] ";
                            break;
                        case 3:
                            body = " ["+ mActivity.getString(R.string.get_voice)+"] ";
                            break;
                        case 1:
                            body = msg.getTextMessageBody().getContent();
                            break;
                        case 7:
                            // Type 7 shows the mark label only when the callId extra equals the
                            // logged-in user's code; otherwise, or with no callId, it shows the
                            // text content.
                            if (msg.getMsgExtendMap() != null && msg.getMsgExtendMap().containsKey("callId")) {
                                String callId = msg.getMsgExtendMap().get("callId");
                                if (callId.equals(BaseApplication.getBaseApplication().getLoginUser().getCode())) {
                                    body = " ["+ mActivity.getString(R.string.get_mark)+"] ";
                                } else {
                                    body = msg.getTextMessageBody().getContent();
                                }
                            } else {
                                body = msg.getTextMessageBody().getContent();
                            }

                            break;
                        case 100:
                            body = " ["+ mActivity.getString(R.string.get_share)+"] ";
                            break;
                    }
                    TCSession session;

                    // The session key matches the foreground check: the sender id with type 100
                    // for type-100 messages, otherwise the recipient id with the message's own
                    // chat type.
                    if (msg.getChatType() == 100) {
                        session = TCChatManager.getInstance().getSessionByID(
                                msg.getFromId(), 100);
                    } else {
                        session = TCChatManager.getInstance().getSessionByID(
                                msg.getToId(), msg.getChatType());
                    }


                    // A notification is raised only when the session's getmGetMsg value is
                    // nonzero.
                    if (session.getmGetMsg() != 0) {
                        String id;
                        if (msg.getChatType() == 100) {
                            id = msg.getFromId();
                        } else {
                            id = msg.getToId();
                        }

                        Intent intent = new Intent(mActivity, ChatMainActivity.class);
                        intent.putExtra("session", session);

                        // id.hashCode() serves as both the request code and the notification id.
                        // Further messages from the same session replace one notification, and
                        // FLAG_UPDATE_CURRENT puts the latest session into its intent.
                        PendingIntent contentIntent = PendingIntent.getActivity(
                                mActivity, id.hashCode(),
                                intent, PendingIntent.FLAG_UPDATE_CURRENT);
                        showNotification(id.hashCode(), "收到新的消息", body, contentIntent);
                    }
                }
            }
        }
    };

    /**
     * Notify消息监听
     */
    private TCNotifyListener mNotifyListener = new TCNotifyListener() {
        @Override
        public void receive(TCNotifyVo msg) {
            // Duplicates are removed from the stored list before the new record is dispatched.
            deleteSameNotify();
            sendNotify(msg);
        }
    };

    /**
     * 同一用户有重复的好友Notify时，删除多余的
     */
    private void deleteSameNotify() {
        List<TCNotifyVo> mNotifyList = TCChatManager.getInstance().queryNotifyList();
        if (mNotifyList != null && mNotifyList.size() > 0) {
            // Compares every pair i<j. When both records have the same user id, both types start
            // with the digit 1 (for example 1, 10001 or 10010), and their processed states are
            // equal, the later record j is deleted. For example, two unprocessed 10001 records
            // from one user keep only the first.
            for (int i = 0; i < mNotifyList.size(); i++) {
                for (int j = i + 1; j < mNotifyList.size(); j++) {
                    if (mNotifyList.get(i).getUserId().equals(mNotifyList.get(j).getUserId())) {
                        if (String.valueOf(mNotifyList.get(i).getType()).startsWith("1") && String.valueOf(mNotifyList.get(j).getType
                                ()).startsWith("1")) {
                            if (mNotifyList.get(i).getProcessed() == mNotifyList.get(j).getProcessed()) {
                                TCChatManager.getInstance().deleteNotify(mNotifyList.get(j));
                            }
                        }
                    }
                }
            }
        }
    }

    private void sendNotify(TCNotifyVo msg) {
        // The title starts empty and the body is the raw content unless a case overrides them.
        // Cases ending in return skip the shared broadcasts and the notification below.
        String title = "";
        String body = msg.getContent();
        switch (msg.getType()) {
            case 1:
                // Type 1 replaces only the body; the title stays empty.
                body = mActivity.getString(R.string.system_info);
                break;
            case 202:
                title = "群通知";
                body = mActivity.getString(R.string.apply_add_group);
                break;
            case 203:
                title = "群通知";
                body = mActivity.getString(R.string.agree_apply_add_group);
                // Types 203 and 206 both broadcast ACTION_AGREE_ADD_GROUP with the room id and
                // refresh the contact group. Type 203 continues to the shared tail, while 206
                // returns without it.
                Intent agreeApplyIntent = new Intent(
                        "com.dravenex.kejibeidou.action.ACTION_AGREE_ADD_GROUP");
                agreeApplyIntent.putExtra("id", msg.getRoomID());
                mActivity.sendBroadcast(agreeApplyIntent);
                mActivity.sendBroadcast(new Intent(
                        "com.dravenex.kejibeidou.action.REFRESH_CONTACT_GROUP_ACTION"));
                break;
            case 204:
                title = "群通知";
                body = mActivity.getString(R.string.disagree_apply_add_group);
                break;
            case 205:
                title = "群通知";
                body = mActivity.getString(R.string.invite_add_group);
                break;
            case 206:
                title = "群通知";
                body = mActivity.getString(R.string.agree_invite_add_group);
                Intent agreeInviteIntent = new Intent(
                        "com.dravenex.kejibeidou.action.ACTION_AGREE_ADD_GROUP");
                agreeInviteIntent.putExtra("id", msg.getRoomID());
                mActivity.sendBroadcast(agreeInviteIntent);
                mActivity.sendBroadcast(new Intent(
                        "com.dravenex.kejibeidou.action.REFRESH_CONTACT_GROUP_ACTION"));
                return;
            case 207:
                title = "群通知";
                body = mActivity.getString(R.string.disagree_invite_add_group);
                break;
            case 208:
                // Types 208 and 210 send the session-count and unread broadcasts here and again in
                // the shared tail after the switch.
                mActivity.sendBroadcast(new Intent(
                        "com.dravenex.kejibeidou.action.UPDATE_SESSION_COUNT_ACTION"));
                mActivity
                        .sendBroadcast(new Intent(
                                "com.dravenex.kejibeidou.action.UPDATE_SESSION_UNREAD_COUNT"));
                title = "群通知";
                body = mActivity.getString(R.string.you_have_been_kick_out_group);
                Intent kickIntent = new Intent(
                        "com.dravenex.kejibeidou.action.ACTION_KICK_GROUP");
                kickIntent.putExtra("id", msg.getRoomID());
                mActivity.sendBroadcast(kickIntent);
                break;
            case 209:
                // Types 209 and 211 only refresh the group detail and return. Type 211 also
                // deletes its record, so it does not stay in the notify list.
                Intent exitintent = new Intent("com.xizue.thinkchat.intent.action.ACTION_REFRESH_GROUP_DETAIL");
                exitintent.putExtra("groupid", msg.getRoomID());
                mActivity.sendBroadcast(exitintent);
                return;
            case 210:
                mActivity.sendBroadcast(new Intent(
                        "com.dravenex.kejibeidou.action.UPDATE_SESSION_COUNT_ACTION"));
                mActivity
                        .sendBroadcast(new Intent(
                                "com.dravenex.kejibeidou.action.UPDATE_SESSION_UNREAD_COUNT"));
                title = "群通知";
                body = mActivity.getString(R.string.group_has_been_deleted_by_admin);
                Intent deleteIntent = new Intent(
                        "com.dravenex.kejibeidou.action.ACTION_DELETE_GROUP");
                deleteIntent.putExtra("id", msg.getRoomID());
                mActivity.sendBroadcast(deleteIntent);
                break;
            case 211:
                Intent kickotherintent = new Intent(
                        "com.xizue.thinkchat.intent.action.ACTION_REFRESH_GROUP_DETAIL");
                kickotherintent.putExtra("groupid", msg.getRoomID());
                mActivity.sendBroadcast(kickotherintent);
                TCChatManager.getInstance().deleteNotify(msg);
                return;
            case 213:
                // Type 213 keeps the raw content as its body.
                title = "群通知";
                break;
            case 300:
                // Types 300 and 304 refresh the chat detail page. Types 301 and 303 send
                // ACTION_KICK_OR_DELETE_TEMP_CHAT with excuteType 1 and 0 respectively.
                Intent exitChatintent = new Intent(
                        "com.xizue.thinkchat.intent.action.ACTION_REFRESH_CHAT_DETAIL_PAGE");
                exitChatintent.putExtra("groupid", msg.getRoomID());
                mActivity.sendBroadcast(exitChatintent);
                break;
            case 301:
                mActivity.sendBroadcast(new Intent(
                        "com.dravenex.kejibeidou.action.UPDATE_SESSION_COUNT_ACTION"));
                mActivity
                        .sendBroadcast(new Intent(
                                "com.dravenex.kejibeidou.action.UPDATE_SESSION_UNREAD_COUNT"));
                Intent kickTempChatIntent = new Intent(
                        "com.dravenex.kejibeidou.action.ACTION_KICK_OR_DELETE_TEMP_CHAT");
                kickTempChatIntent.putExtra("id", msg.getRoomID());
                kickTempChatIntent.putExtra("excuteType", 1);
                mActivity.sendBroadcast(kickTempChatIntent);
                break;
            case 302:

                Intent intent = new Intent(
                        "com.xizue.thinkchat.intent.action.ACTION_UPDATE_TEMP_CHAT_NAME");
                intent.putExtra("id", msg.getRoomID());
                intent.putExtra("chatType", 300);
                // Needs msg.getRoom() to be present for type 302, because the new name comes from
                // the room's group name.
                intent.putExtra("name", msg.getRoom().getGroupName());

                mActivity.sendBroadcast(intent);
                break;
            case 303:
                mActivity.sendBroadcast(new Intent(
                        "com.dravenex.kejibeidou.action.UPDATE_SESSION_COUNT_ACTION"));
                mActivity
                        .sendBroadcast(new Intent(
                                "com.dravenex.kejibeidou.action.UPDATE_SESSION_UNREAD_COUNT"));
                Intent deleteTempChatIntent = new Intent(
                        "com.dravenex.kejibeidou.action.ACTION_KICK_OR_DELETE_TEMP_CHAT");
                deleteTempChatIntent.putExtra("id", msg.getRoomID());
                deleteTempChatIntent.putExtra("excuteType", 0);
                mActivity.sendBroadcast(deleteTempChatIntent);
                break;
            case 304:
                Intent kickOtherChatIntent = new Intent(
                        "com.xizue.thinkchat.intent.action.ACTION_REFRESH_CHAT_DETAIL_PAGE");
                kickOtherChatIntent.putExtra("groupid", msg.getRoomID());
                mActivity.sendBroadcast(kickOtherChatIntent);
                break;
            case 10001:
                // Types 10001 to 10004 build the body by prefixing the user's name to a string
                // resource.
                title = "好友通知";
                body = msg.getUser().getName() + mActivity.getString(R.string
                        .apply_add_friend_with_you);
                break;
            case 10002:
                title = "好友通知";
                body = msg.getUser().getName() + mActivity.getString(R.string
                        .agree_add_friend_with_you);
                Intent addFriendIntent = new Intent("com.xizue.thinkchat.intent.action.ACTION_AGREE_FRIEND");
                addFriendIntent.putExtra("uid", msg.getUser().getUserID());
                // Called on this activity directly, which is the same object as mActivity.
                sendBroadcast(addFriendIntent);
                mActivity.sendBroadcast(new Intent(
                        "com.dravenex.kejibeidou.action.REFRESH_FRIEND_ACTION"));
                break;
            case 10003:
                title = "好友通知";
                body = msg.getUser().getName() + mActivity.getString(R.string
                        .refuse_add_friend_with_you);
                break;
            case 10004:
                title = "好友通知";
                body = msg.getUser().getName() + mActivity.getString(R.string
                        .unbind_friendship);
                mActivity.sendBroadcast(new Intent(
                        "com.dravenex.kejibeidou.action.REFRESH_FRIEND_ACTION"));
                Intent delIntent = new Intent("com.dravenex.kejibeidou.action.ACTION_DELETE_FRIEND");
                delIntent.putExtra("id", msg.getUser().getUserID());
                mActivity.sendBroadcast(delIntent);
                // Removing the friendship also deletes the session with that user under chat type
                // 100, then refreshes the session count.
                TCChatManager.getInstance().deleteSession(
                        msg.getUser().getUserID(),
                        100);
                mActivity.sendBroadcast(new Intent(
                        "com.dravenex.kejibeidou.action.UPDATE_SESSION_COUNT_ACTION"));
                break;
            case 10005:
            case 10006:
                // Types 10005 and 10006 delete their record, broadcast the user data and return
                // without a notification.
                TCChatManager.getInstance().deleteNotify(msg);

                Intent updateIntent = new Intent("com.dravenex.kejibeidou.action.ACTION_UPDATE_USER_INFO");
                updateIntent.putExtra("user_data", msg.getUser());
                mActivity.sendBroadcast(updateIntent);
                mActivity.sendBroadcast(new Intent(
                        "com.dravenex.kejibeidou.action.UPDATE_SESSION_COUNT_ACTION"));
                return;
            case 10010:
                // The record is deleted before parsing. If the content is not valid JSON, only the
                // stack trace is printed and no refresh broadcast is sent.
                TCChatManager.getInstance().deleteNotify(msg);
                try {
                    Intent updateGroupIntent = new Intent("com.dravenex.kejibeidou.action.ACTION_REFRESH_GROUP_INFO");
                    TCGroup group = new TCGroup(new JSONObject(msg.getContent()));
                    updateGroupIntent.putExtra("group_info", group);
                    mActivity.sendBroadcast(updateGroupIntent);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                return;
            case 20001:
            case 20003:
                // Gson returns null for null or empty content, hence the null checks. A non-empty
                // title replaces the body; content msgType 12 or 30/31 additionally triggers its
                // matching broadcast.
                SysNotifyContent content = gson.fromJson(msg.getContent(), SysNotifyContent.class);
                if (content != null && !TextUtils.isEmpty(content.title)) {
                    body = content.title;
                }

                if (content != null && "12".equals(content.msgType)) {
                    mActivity.sendBroadcast(new Intent("com.xizue.thinkchat.intent.action.ACTION_NOTIFY_CREATE_ENTERPRISE"));
                } else if (content != null && ("30".equals(content.msgType) || "31".equals(content.msgType))) {
                    mActivity.sendBroadcast(new Intent("com.xizue.thinkchat.intent.action.ACTION_ADMIN_STATUS_CHANGED"));
                }

                Intent sysNoIntent = new Intent(mActivity, SystemNotifyActivity.class);
                // The extra carries the enum ordinal, so reordering NotifyType changes the value
                // SystemNotifyActivity reads.
                sysNoIntent.putExtra("type", NotifyType.getNotifyType(msg.getType()).ordinal());
                // The request code is derived from the type string, so 20001 and 20003 keep
                // separate PendingIntents. Both use the fixed NOTIFY_SYSTEM id, so newer system
                // notifications replace older ones.
                PendingIntent contentIntent = PendingIntent.getActivity(
                        mActivity, String.valueOf(msg.getType()).hashCode(),
                        sysNoIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                showNotification(NotifyType.NOTIFY_TYPE.NOTIFY_SYSTEM.getValue(), "收到新的通知", body, contentIntent);
                break;
            case 20002:
                SysNotifyContent commentContent = gson.fromJson(msg.getContent(), SysNotifyContent.class);
                // Type 20002 maps commentType "1" to the replied text and "2" to the commented
                // text; any other value keeps the raw content. A notification appears only if
                // NotifyType maps 20002 to group or friend.
                if (commentContent != null && !TextUtils.isEmpty(commentContent.userName)) {
                    if (commentContent.commentType.equals("1")) {
                        body = commentContent.userName + "给你回复了。";
                    } else if (commentContent.commentType.equals("2")) {
                        body = commentContent.userName + "给你评论了。";
                    }
                }
                break;
        }
        // Runs for every case that breaks instead of returning, including types the switch does
        // not list.
        mActivity.sendBroadcast(new Intent("com.dravenex.kejibeidou.action.UPDATE_SESSION_COUNT_ACTION"));
        mActivity.sendBroadcast(new Intent("com.dravenex.kejibeidou.action.UPDATE_SESSION_UNREAD_COUNT"));
        mActivity.sendBroadcast(new Intent("com.xizue.thinkchat.intent.action.ACTION_NOTIFY_SYSTEM_MESSAGE"));
        // Only group and friend types are notified here. The id is the category's enum value, so
        // each category shows a single notification that newer records replace.
        if (NotifyType.getNotifyType(msg.getType()) == NotifyType.NOTIFY_TYPE.NOTIFY_GROUP ||
                NotifyType.getNotifyType(msg.getType()) == NotifyType.NOTIFY_TYPE.NOTIFY_FRIEND) {
            Intent sysNoIntent = new Intent(mActivity, GroupFriendNotifyActivity.class);
            sysNoIntent.putExtra("type", NotifyType.getNotifyType(msg.getType()).ordinal());
            PendingIntent contentIntent = PendingIntent.getActivity(
                    mActivity, String.valueOf(msg.getType()).hashCode(),
                    sysNoIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            showNotification(NotifyType.getNotifyType(msg.getType()).getValue(), title, body, contentIntent);
        }
    }

    private void showNotification(int id, String summary, String messageBody, PendingIntent pendingIntent) {
        if (mBuilder == null) {
            // Built on the application context rather than this activity.
            mBuilder = new NotificationCompat.Builder(BaseApplication.getBaseApplication());
        }
        // DEFAULT_ALL turns on sound, vibration and lights, and auto-cancel removes the
        // notification once tapped.
        mBuilder.setContentTitle(summary)
                .setContentText(messageBody)
                .setContentIntent(pendingIntent)
                .setWhen(System.currentTimeMillis())
                .setPriority(Notification.PRIORITY_DEFAULT)
                .setAutoCancel(true)
                .setDefaults(Notification.DEFAULT_ALL)
                .setSmallIcon(R.mipmap.logo);
        Notification notification = mBuilder.build();
        NotificationManager manager = (NotificationManager) mActivity.getSystemService(Context.NOTIFICATION_SERVICE);
        // Posting with an id already in use replaces the existing notification instead of adding
        // one.
        manager.notify(id, notification);
    }

    /**
     * 页面显示在最上面
     */
    private boolean isClassFrontTop(String className) {
        ActivityManager am;

        try {
            am = (ActivityManager) mActivity.getSystemService(Context.ACTIVITY_SERVICE);
            // Only the top activity of the first running task is inspected. It counts only when
            // its class name matches and the app is in the foreground. Any exception returns
            // false, so the message is treated as not being viewed.
            ComponentName cn = am.getRunningTasks(1).get(0).topActivity;

            if (cn.getClassName().equals(className) && AppRunStateUtils.isAppOnForeground(mActivity)) {
                return true;
            } else {
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    protected void onDestroy() {
        // Balances the registration made in onCreate.
        unregisterReceiver(mMessageReceiver);
        super.onDestroy();
    }

    /**
     * 删除与指定类型和关联编码匹配的系统通知
     */
    public static void deleteNotifyBaseOperation(String msgType, String linkCode) {
        // Static so it can be called without an instance. It deletes stored notifies that are
        // neither group nor friend types, whose content msgType equals msgType and whose link code
        // equals linkCode.
        List<TCNotifyVo> sysNotifyList = new ArrayList<>();
        List<TCNotifyVo> allNotifyList = TCChatManager.getInstance().queryNotifyList();
        // A null list from the SDK is treated as empty, so nothing is deleted.
        allNotifyList = allNotifyList == null ? new ArrayList<TCNotifyVo>() : allNotifyList;

        sysNotifyList.clear();
        for (int i = 0; i < allNotifyList.size(); i++) {
            //过滤出所有非群通知和非好友通知
            if (NotifyType.getNotifyType(allNotifyList.get(i).getType()).ordinal() !=
                    NotifyType.NOTIFY_TYPE.NOTIFY_GROUP.ordinal() &&
                    NotifyType.getNotifyType(allNotifyList.get(i).getType()).ordinal() !=
                            NotifyType.NOTIFY_TYPE.NOTIFY_FRIEND.ordinal()) {
                sysNotifyList.add(allNotifyList.get(i));
            }
        }
        for (TCNotifyVo notify : sysNotifyList) {
            SysNotifyContent content = new Gson().fromJson(notify.getContent(), SysNotifyContent.class);
            // Records whose content does not parse, or that lack msgType, are skipped.
            if (content == null || content.msgType == null) {
                continue;
            }
            // Type 12 compares content.linkCode directly. linkCode must be non-null because equals
            // is called on it.
            if (content.msgType.equals("12")) {
                if (content.msgType.equals(msgType) && linkCode.equals(content.linkCode)) {
                    LogUtils.e(TAG, "notity--id:" + notify.getNotifyID());
                    TCChatManager.getInstance().deleteNotify(notify);
                }
            } else if (content.msgType.equals("13") || content.msgType.equals("14") || content.msgType.equals("15") || content.msgType.equals("16") || content.msgType.equals("17")) {  //作业中心
                // Types 13 to 17 read the code from extend as CenterCheckEntity, for example
                // ("15", "A1") deletes type-15 records whose extend code is "A1".
                CenterCheckEntity mCheckEntity = new Gson().fromJson(content.extend, CenterCheckEntity.class);
                if (content != null && mCheckEntity != null && content.msgType.equals(msgType)
                        && linkCode.equals(mCheckEntity.getCode())) {
                    LogUtils.e(TAG, "notity--id:" + notify.getNotifyID());
                    TCChatManager.getInstance().deleteNotify(notify);
                }
            } else if (content.msgType.equals("19") || content.msgType.equals("20") || content.msgType.equals("21") || content.msgType.equals("22") || content.msgType.equals("23")
                    || content.msgType.equals("24") || content.msgType.equals("25") || content.msgType.equals("26") || content.msgType.equals("27") || content.msgType.equals("28")) {   //活动审核
                // Types 19 to 28 read the code through ActivityCheckEntity and type 18 through
                // ActivityCheckOnlyEntity. Records of any other msgType are never deleted.
                ActivityCheckEntity mCheckEntity = new Gson().fromJson(content.extend, ActivityCheckEntity.class);
                if (content != null && mCheckEntity != null && content.msgType.equals(msgType)
                        && linkCode.equals(mCheckEntity.getCode())) {
                    LogUtils.e(TAG, "notity--id:" + notify.getNotifyID());
                    TCChatManager.getInstance().deleteNotify(notify);
                }
            } else if (content.msgType.equals("18")) {
                ActivityCheckOnlyEntity mCheckEntity = new Gson().fromJson(content.extend, ActivityCheckOnlyEntity.class);
                if (content != null && mCheckEntity != null && content.msgType.equals(msgType)
                        && linkCode.equals(mCheckEntity.getCode())) {
                    LogUtils.e(TAG, "notity--id:" + notify.getNotifyID());
                    TCChatManager.getInstance().deleteNotify(notify);
                }
            }
        }
    }
}
