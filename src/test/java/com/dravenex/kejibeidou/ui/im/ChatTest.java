/*
 * Robolectric tests of the chat features built on the ThinkChat SDK manager: loading groups and
 * friends at sign-in, sending and receiving messages, personal and group chat settings, notices,
 * in-app broadcasts and being signed in elsewhere. The home helper signs in, builds Home and runs
 * the group and friend loading service Home starts. Calling it again with another number switches
 * the test to that user, so one test can send as one user and read as another. Messages and
 * notices are injected through the shared TCChatManager singleton, and the main looper is idled so
 * posted UI work runs. Results are checked in views, notifications, the local database and the
 * stub server's tables, and sessions use type 100 with user ids and 200 with group ids throughout.
 */
package com.dravenex.kejibeidou.ui.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.dravenex.kejibeidou.R;
import com.dravenex.kejibeidou.base.ChatManageActivity;
import com.dravenex.kejibeidou.common.ChatCommon;
import com.dravenex.kejibeidou.constant.NotifyType;
import com.dravenex.kejibeidou.entity.TCGroupSchema;
import com.dravenex.kejibeidou.entity.TCUserSchema;
import com.dravenex.kejibeidou.server.StubServer;
import com.dravenex.kejibeidou.service.GetAllGroupAndFriendService;
import com.dravenex.kejibeidou.ui.common.AppCacheActivity;
import com.dravenex.kejibeidou.ui.common.MyHomePageActivity;
import com.dravenex.kejibeidou.ui.common.TextEditActivity;
import com.dravenex.kejibeidou.ui.common.imageoperate.GroupHeadPreviewAndChangeActivity;
import com.dravenex.kejibeidou.ui.home.HomeActivity;
import com.dravenex.kejibeidou.ui.me.MeTestBase;
import com.dravenex.kejibeidou.utils.DBUtils;
import com.dravenex.kejibeidou.view.InputItemTextView;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.xizue.thinkchatsdk.TCChatManager;
import com.xizue.thinkchatsdk.entity.TCGroup;
import com.xizue.thinkchatsdk.entity.TCMessage;
import com.xizue.thinkchatsdk.entity.TCNotifyVo;
import com.xizue.thinkchatsdk.entity.TCSession;
import com.xizue.thinkchatsdk.entity.TCUser;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;

import java.io.File;

public class ChatTest extends MeTestBase {

    /**
     * The SDK manager is a singleton, so this field sees the state that every screen and the home
     * helper change.
     */
    private final TCChatManager chat = TCChatManager.getInstance();

    /** Signs in, opens Home (it runs the chat login) and runs the group and friend loading that starts. */
    private static HomeActivity home(String mobile) {
        // Home is built with the intent signIn returns; idling the main looper then runs the chat
        // login work Home posted.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, signIn(mobile, "123456")).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The first service Home started must be the group and friend loader, which the test runs
        // by hand with flags 0 and start id 1, since Robolectric does not run started services
        // itself.
        Intent started = shadowOf(home).getNextStartedService();
        assertEquals(GetAllGroupAndFriendService.class.getName(), started.getComponent().getClassName());
        ServiceController<GetAllGroupAndFriendService> service =
                Robolectric.buildService(GetAllGroupAndFriendService.class, started).create().startCommand(0, 1);
        // The loader stops itself when done, so the stopped-by-self flag marks the end of loading.
        waitFor("groups and friends loaded", () -> shadowOf(service.get()).isStoppedBySelf());
        return home;
    }

    private static TextView row(Activity activity, int listId, int position, int textId) {
        ListView list = (ListView) activity.findViewById(listId);
        // Asks the adapter for a fresh view of the row with nothing to reuse, so this works
        // whether or not the list has laid out that row.
        return (TextView) list.getAdapter().getView(position, null, list).findViewById(textId);
    }

    private static void clickRow(Activity activity, int listId, int position) {
        ListView list = (ListView) activity.findViewById(listId);
        // Clicks a row with no view and the position as id, which is enough for item listeners
        // that read only the position.
        list.performItemClick(null, position, position);
    }

    private static Notification notification(Context context, int id) {
        // Reads a posted notification from the shadow NotificationManager by id, or null if
        // nothing was posted under that id.
        return shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(id);
    }

    private static JsonObject group(String id) {
        // Returns the stub server's stored group row with that groupID, used to see the
        // server-side effects of exit and dissolve.
        return StubServer.find(server.table("groups"), "groupID", id);
    }

    @Test
    public void signInRunsChatLoginAndLoadsGroupsAndFriends() {
        home("13800000001");
        // G3's name and creator come from the loaded groups, and the first user in the SDK list is
        // 李华.
        TCGroup group = chat.getGroup("G3");
        assertEquals("项目申报群", group.getGroupName());
        assertEquals("U1", group.getCreator());
        assertEquals("李华", chat.queryUserList().get(0).getName());
        // Both the group G1 and the friend U2 must also be saved in the local database, each found
        // by scanning all stored rows.
        boolean stored = false;
        for (TCGroupSchema g : DBUtils.getInstance().getDaoSession().loadAllGroups()) {
            stored |= g.getGroupId().equals("G1");
        }
        assertTrue(stored);
        boolean friend = false;
        for (TCUserSchema u : DBUtils.getInstance().getDaoSession().loadAllUsers()) {
            friend |= u.getUid().equals("U2");
        }
        assertTrue(friend);
    }

    @Test
    public void chatSendsAndReceivesMessages() {
        HomeActivity home = home("13800000001");
        // A message from U3 to U1 arrives as if pushed by the server, and it fills U3's session.
        TCMessage hello = new TCMessage("U3", "U1", 100, "你好");
        hello.setFromName("赵敏");
        chat.receiveMessage(hello);

        SessionListActivity sessions = Robolectric.buildActivity(SessionListActivity.class).setup().get();
        // Finds U3's session row; the loop keeps the last matching index.
        int position = -1;
        ListView list = (ListView) sessions.findViewById(R.id.lv_session_list);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if ("U3".equals(((TCSession) list.getAdapter().getItem(i)).getFromId())) {
                position = i;
            }
        }
        assertEquals("赵敏", row(sessions, R.id.lv_session_list, position, R.id.tv_session_name).getText().toString());
        assertEquals("你好", row(sessions, R.id.lv_session_list, position, R.id.tv_session_content).getText().toString());
        // The session counts the message as unread until the chat is opened, after which the count
        // drops to 0.
        assertTrue(chat.getSessionByID("U3", 100).getUnreadCount() > 0);

        clickRow(sessions, R.id.lv_session_list, position);
        ChatMainActivity chatMain = next(sessions, ChatMainActivity.class);
        assertEquals(0, chat.getSessionByID("U3", 100).getUnreadCount());
        type(chatMain, R.id.et_chat_box_edit, "收到");
        click(chatMain, R.id.btn_chat_box_send);
        ListView messages = (ListView) chatMain.findViewById(R.id.lv_chat_main);
        // The message just sent is the last row in the chat's list.
        int shown = messages.getAdapter().getCount();
        assertEquals("收到", row(chatMain, R.id.lv_chat_main, shown - 1, R.id.tv_chat_msg_content).getText().toString());
        // After idling, the session list's first row shows the reply, so the session just written
        // to is listed first.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("收到", row(sessions, R.id.lv_session_list, 0, R.id.tv_session_content).getText().toString());

        // a message of another session: counted unread and notified, not shown in this chat
        int unread = chat.getSessionByID("U2", 100) == null ? 0 : chat.getSessionByID("U2", 100).getUnreadCount();
        chat.receiveMessage(new TCMessage("U2", "U1", 100, "在吗"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(unread + 1, chat.getSessionByID("U2", 100).getUnreadCount());
        // The open chat with U3 keeps its row count, so the message from U2 was not shown there.
        assertEquals(shown, messages.getAdapter().getCount());
        // A message notification is posted under the sender id's hashCode and shows the message
        // text.
        assertEquals("在吗", notification(home, "U2".hashCode()).extras.getString(Notification.EXTRA_TEXT));
        // the messages tab's badge (Robolectric keeps the tabs in its TabHost shadow)
        View indicator = shadowOf(shadowOf(home.getTabHost()).getSpecByTag("message")).getIndicatorAsView();
        TextView badge = (TextView) indicator.findViewById(R.id.tv_home_tab_badge);
        // The badge on the message tab is visible while there are unread messages.
        assertEquals(View.VISIBLE, badge.getVisibility());
    }

    @Test
    public void messagesSentReachTheOtherUserAndTheReplyComesBack() {
        home("13800000001");
        // U1 opens the page of U2, 李华, and sends two messages from the chat it starts.
        MyHomePageActivity page = start(MyHomePageActivity.class, new Intent().putExtra("user_code", "U2"));
        waitFor("李华's home page", () -> "李华".equals(text(page, R.id.tv_name)));
        click(page, R.id.btn_send_message);
        ChatMainActivity chatMain = next(page, ChatMainActivity.class);
        type(chatMain, R.id.et_chat_box_edit, "你好");
        click(chatMain, R.id.btn_chat_box_send);
        type(chatMain, R.id.et_chat_box_edit, "明天见");
        click(chatMain, R.id.btn_chat_box_send);

        // Switched to U2, the list shows a session named after U1, 张明, with 2 unread and the last
        // message as its content.
        home("13800000002");
        SessionListActivity sessions = start(SessionListActivity.class);
        int position = waitForRow(list(sessions, R.id.lv_session_list), "张明");
        assertEquals("2", row(sessions, R.id.lv_session_list, position, R.id.tv_session_unread).getText().toString());
        assertEquals("明天见", row(sessions, R.id.lv_session_list, position, R.id.tv_session_content).getText().toString());
        clickRow(sessions, R.id.lv_session_list, position);
        ChatMainActivity reply = next(sessions, ChatMainActivity.class);
        type(reply, R.id.et_chat_box_edit, "好的");
        click(reply, R.id.btn_chat_box_send);

        // Back as U1, the reply is the one unread message and the session's last message.
        home("13800000001");
        assertEquals(1, chat.getSessionByID("U2", 100).getUnreadCount());
        assertEquals("好的", chat.getSessionByID("U2", 100).getLastMessage().getTextMessageBody().getContent());
    }

    @Test
    public void personalChatSettings() {
        home("13800000001");
        // The chat is built directly with a TCSession extra naming U3, the same extra the notice
        // and session screens pass.
        ChatMainActivity chatMain = Robolectric.buildActivity(ChatMainActivity.class,
                new Intent().putExtra("session", new TCSession("U3", 100, "赵敏", ""))).setup().get();
        type(chatMain, R.id.et_chat_box_edit, "周末开会");
        click(chatMain, R.id.btn_chat_box_send);
        click(chatMain, R.id.img_chat_title_right);
        ChatPerssonalDetailsActivity details = next(chatMain, ChatPerssonalDetailsActivity.class);

        // Do not disturb sets getmGetMsg to 0 and pinning sets getmOntop to 1; both settings reach
        // the server's chatSettings table for fuid U3, read from its first row.
        click(details, R.id.btn_chat_personal_avoid_noise);
        waitForToast("设置成功");
        assertEquals(0, chat.getSessionByID("U3", 100).getmGetMsg());
        click(details, R.id.btn_chat_personal_message_top);
        waitFor("pinned", () -> chat.getSessionByID("U3", 100).getmOntop() == 1);
        JsonObject setting = server.table("chatSettings").get(0);
        assertEquals("U3", setting.get("fuid").getAsString());
        assertEquals(0, setting.get("getmsg").getAsInt());
        assertEquals(1, setting.get("ontop").getAsInt());
        // The chat screen's title label shows 免打扰 once do not disturb is on.
        assertEquals("免打扰", ((TextView) chatMain.findViewById(R.id.tv_chat_title_label)).getText().toString());

        click(details, R.id.rl_chat_personal_info);
        // The personal info row opens U3's home page with user_code set.
        Intent homePage = shadowOf(details).getNextStartedActivity();
        assertEquals(MyHomePageActivity.class.getName(), homePage.getComponent().getClassName());
        assertEquals("U3", homePage.getStringExtra("user_code"));

        click(details, R.id.rl_chat_perssonal_clear_history);
        // Confirming the clear removes the session from the SDK and closes the details screen.
        clickInDialog("确认");
        assertNull(chat.getSessionByID("U3", 100));
        assertTrue(details.isFinishing());
    }

    @Test
    public void manageGroupAndItsMembers() {
        // Both accounts run the chat login here, U2 first and U1 last, so U1 is the signed-in user
        // who edits group G1.
        home("13800000002");
        home("13800000001");
        ChatMainActivity chatMain = Robolectric.buildActivity(ChatMainActivity.class,
                new Intent().putExtra("session", new TCSession("G1", 200, "创新交流群", ""))).setup().get();
        type(chatMain, R.id.et_chat_box_edit, "大家好");
        click(chatMain, R.id.btn_chat_box_send);
        click(chatMain, R.id.img_chat_title_right);
        clickInDialog("群资料");
        GroupManageActivity manage = next(chatMain, GroupManageActivity.class);
        ((InputItemTextView) manage.findViewById(R.id.iitv_group_manage_name)).setText("创新交流一群");
        click(manage, R.id.sitv_group_manage_introduce);
        TextEditActivity intro = next(manage, TextEditActivity.class);
        assertEquals("群介绍", text(intro, R.id.title));
        type(intro, R.id.et_text_edit_content, "新的群介绍");
        click(intro, R.id.rightlayout);
        returnResult(manage, intro);
        click(manage, R.id.rl_group_manage_logo);
        GroupHeadPreviewAndChangeActivity logo = next(manage, GroupHeadPreviewAndChangeActivity.class);
        assertEquals("群头像", text(logo, R.id.title));
        click(logo, R.id.rightlayout);
        pickPicture(logo);
        // The left button closes the logo screen; its result carries logoPath, a local file that
        // must exist.
        click(logo, R.id.leftlayout);
        returnResult(manage, logo);
        assertTrue(new File(shadowOf(logo).getResultIntent().getStringExtra("logoPath")).isFile());
        assertNotNull(((ImageView) manage.findViewById(R.id.img_group_manage_logo)).getDrawable());
        // Saving sends name, introduction and logo together; after 群资料修改成功 the SDK group holds all
        // three and the session is renamed.
        click(manage, R.id.right_text_btn);
        waitForToast("群资料修改成功");
        TCGroup group = chat.getGroup("G1");
        assertEquals("创新交流一群", group.getGroupName());
        assertEquals("新的群介绍", group.getGroupDescription());
        assertEquals(shadowOf(logo).getResultIntent().getStringExtra("logoPath"), group.getGroupLogoLarge());
        assertEquals("创新交流一群", chat.getSessionByID("G1", 200).getSessionName());

        click(chatMain, R.id.img_chat_title_right);
        clickInDialog("群成员");
        MemberListActivity members = next(chatMain, MemberListActivity.class);
        ListView list = (ListView) members.findViewById(R.id.lv_member_list);
        // The member list fills after a server reply; G1 has three members, with 李华 first and 赵敏
        // last.
        waitFor("members", () -> list.getAdapter().getCount() == 3);
        assertEquals("李华", ((TCUser) list.getAdapter().getItem(0)).getName());
        assertEquals("赵敏", ((TCUser) list.getAdapter().getItem(2)).getName());
        View sideBar = members.findViewById(R.id.sbv_member);
        // The touch goes at 25.5/27 of the side bar's height, e.g. y = 510 for a 540-pixel bar, a
        // point the test expects to select Z.
        float z = sideBar.getHeight() * 25.5f / 27;
        sideBar.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 5, z, 0));
        assertEquals("Z", ((TextView) members.findViewById(R.id.tv_member_surname)).getText().toString());
        // The first member row opens U2's home page, which matches 李华 being U2.
        clickRow(members, R.id.lv_member_list, 0);
        assertEquals("U2", shadowOf(members).getNextStartedActivity().getStringExtra("user_code"));

        // another member gets the message, in the session under the group's new name
        home("13800000002");
        // The session is found by the group's new name, and its content is the message U1 sent
        // before the rename.
        ListView sessions = list(start(SessionListActivity.class), R.id.lv_session_list);
        int at = waitForRow(sessions, "创新交流一群");
        assertEquals("大家好", ((TextView) row(sessions, at).findViewById(R.id.tv_session_content)).getText().toString());
    }

    @Test
    public void exitGroupOrDissolveItAsCreator() {
        home("13800000001");
        ChatMainActivity chatMain = Robolectric.buildActivity(ChatMainActivity.class,
                new Intent().putExtra("session", new TCSession("G2", 200, "技术讨论群", ""))).setup().get();
        click(chatMain, R.id.img_chat_title_right);
        // Leaving G2 takes two dialog choices; afterwards U1 is off the server's member list, the
        // SDK no longer has G2 and the chat closes.
        clickInDialog("退出群聊");
        clickInDialog("确认");
        waitForToast("已退出群聊");
        assertFalse(group("G2").getAsJsonArray("members").contains(new JsonPrimitive("U1")));
        assertNull(chat.getGroup("G2"));
        assertTrue(chatMain.isFinishing());

        ChatMainActivity own = Robolectric.buildActivity(ChatMainActivity.class,
                new Intent().putExtra("session", new TCSession("G4", 200, "临时讨论群", ""))).setup().get();
        // U1 dissolves G4 from its chat, and the server then drops the whole group row, not just
        // one member.
        click(own, R.id.img_chat_title_right);
        clickInDialog("解散群聊");
        clickInDialog("确认");
        waitForToast("群聊已解散");
        assertNull(group("G4"));
    }

    @Test
    public void noticesListAndOpenWhatTheyPointTo() {
        HomeActivity home = home("13800000001");
        // A system notice whose content is JSON with msgType 13, a title, and an extend string
        // that itself holds JSON with the project code P900.
        TCNotifyVo system = new TCNotifyVo(20001,
                "{\"msgType\":\"13\",\"title\":\"您的项目已通过审核\",\"extend\":\"{\\\"code\\\":\\\"P900\\\"}\"}");
        chat.receiveNotify(system);
        // The friend notice carries only the user U3 and the group notice only the group G3, both
        // with empty content.
        TCNotifyVo friend = new TCNotifyVo(10001, "");
        friend.setUser(new TCUser("U3", "赵敏", ""));
        chat.receiveNotify(friend);
        TCNotifyVo invite = new TCNotifyVo(205, "");
        invite.setRoom(new TCGroup("G3", "项目申报群"));
        chat.receiveNotify(invite);
        shadowOf(Looper.getMainLooper()).idle();
        // The system notice is notified under 20001, the same number it was built with, and shows
        // its title.
        assertEquals("您的项目已通过审核", notification(home, 20001).extras.getString(Notification.EXTRA_TEXT));

        SessionListActivity sessions = Robolectric.buildActivity(SessionListActivity.class).setup().get();
        click(sessions, R.id.tv_session_system_notify);
        SystemNotifyActivity systemList = next(sessions, SystemNotifyActivity.class);
        assertEquals("您的项目已通过审核", row(systemList, R.id.lv_notify_list, 0, R.id.tv_notify_title).getText().toString());
        // Clicking the notice opens the project named in extend and marks the notice read.
        clickRow(systemList, R.id.lv_notify_list, 0);
        Intent project = shadowOf(systemList).getNextStartedActivity();
        assertEquals("P900", project.getStringExtra("project_detail_code"));
        assertTrue(system.isRead());

        click(sessions, R.id.tv_session_friend_notify);
        Intent friends = shadowOf(sessions).getNextStartedActivity();
        // The friend list is opened with the ordinal of NOTIFY_FRIEND as its type extra and is
        // built from that intent; its row opens U3's page.
        assertEquals(NotifyType.NOTIFY_TYPE.NOTIFY_FRIEND.ordinal(), friends.getIntExtra("type", -1));
        GroupFriendNotifyActivity friendList = start(GroupFriendNotifyActivity.class, friends);
        assertEquals("申请添加您为好友", row(friendList, R.id.lv_notify_list, 0, R.id.tv_notify_content).getText().toString());
        clickRow(friendList, R.id.lv_notify_list, 0);
        assertEquals("U3", shadowOf(friendList).getNextStartedActivity().getStringExtra("user_code"));

        click(sessions, R.id.tv_session_group_notify);
        // The group notice row opens the chat of G3 through a session extra.
        GroupFriendNotifyActivity groupList = next(sessions, GroupFriendNotifyActivity.class);
        assertEquals("项目申报群", row(groupList, R.id.lv_notify_list, 0, R.id.tv_notify_title).getText().toString());
        clickRow(groupList, R.id.lv_notify_list, 0);
        Intent opened = shadowOf(groupList).getNextStartedActivity();
        assertEquals("G3", ((TCSession) opened.getSerializableExtra("session")).getFromId());
    }

    @Test
    public void aReceivedMessageIsBroadcastWithinTheAppAndShownInItsChat() {
        HomeActivity home = home("13800000001");
        ChatMainActivity chatMain = Robolectric.buildActivity(ChatMainActivity.class,
                new Intent().putExtra("session", new TCSession("U3", 100, "赵敏", ""))).setup().get();
        chat.receiveMessage(new TCMessage("U3", "U1", 100, "会议改到三点"));
        shadowOf(Looper.getMainLooper()).idle();
        ListView messages = (ListView) chatMain.findViewById(R.id.lv_chat_main);
        assertEquals("会议改到三点", row(chatMain, R.id.lv_chat_main, messages.getAdapter().getCount() - 1,
                R.id.tv_chat_msg_content).getText().toString());
        // Starts with a marker so that a missing broadcast fails the check with a readable value;
        // the loop keeps the package of the last matching broadcast.
        String to = "no broadcast";
        for (Intent sent : shadowOf(home.getApplication()).getBroadcastIntents()) {
            if ("com.xizue.thinkchat.intent.action.ACTION_NOTIFY_CHAT_MESSAGE".equals(sent.getAction())) {
                to = sent.getPackage();
            }
        }
        // The chat message broadcast must be limited to the app's own package.
        assertEquals(home.getPackageName(), to);
    }

    @Test
    public void aSystemNoticeWithoutItsTypeIsNotifiedAndSkippedWhenNoticesAreDeleted() {
        HomeActivity home = home("13800000001");
        TCNotifyVo project = new TCNotifyVo(20001,
                "{\"msgType\":\"13\",\"title\":\"项目待审核\",\"extend\":\"{\\\"code\\\":\\\"P901\\\"}\"}");
        chat.receiveNotify(project);
        // The second notice has a title but no msgType, and its text replaces what is shown under
        // 20001.
        chat.receiveNotify(new TCNotifyVo(20001, "{\"title\":\"平台维护通知\"}"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("平台维护通知", notification(home, 20001).extras.getString(Notification.EXTRA_TEXT));
        // Deleting by type 13 and code P901 runs with the untyped notice also received, and it
        // must remove the project notice without failing on the other one.
        ChatManageActivity.deleteNotifyBaseOperation("13", "P901");
        assertFalse(chat.queryNotifyList().contains(project));
    }

    @Test
    public void signedInElsewhereLogsOutToLauncher() {
        HomeActivity home = home("13800000001");
        // Being signed in elsewhere sends the app to the launcher, clears the chat login and
        // finishes Home.
        chat.signInElsewhere();
        assertEquals(AppCacheActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertFalse(ChatCommon.isLogin(home));
        assertTrue(home.isFinishing());
    }

    @Test
    public void refusedAsCoded() {
        home("13800000002");
        // U2 is not a member of G3, so the member list reports that and stays empty.
        MemberListActivity members = Robolectric.buildActivity(MemberListActivity.class,
                new Intent().putExtra("groupid", "G3")).setup().get();
        waitForToast("您不是该群成员");
        assertEquals(0, ((ListView) members.findViewById(R.id.lv_member_list)).getAdapter().getCount());

        ChatPerssonalDetailsActivity details = Robolectric.buildActivity(ChatPerssonalDetailsActivity.class,
                new Intent().putExtra("session", new TCSession("U404", 100, "无名", ""))).setup().get();
        // Do not disturb for the unknown user U404 is refused with 用户不存在 and leaves no settings
        // row for U404.
        click(details, R.id.btn_chat_personal_avoid_noise);
        waitForToast("用户不存在");
        for (JsonObject setting : server.table("chatSettings")) {
            assertFalse("U404".equals(setting.get("fuid").getAsString()));
        }
    }
}
