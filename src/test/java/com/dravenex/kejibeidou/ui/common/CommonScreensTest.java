package com.dravenex.kejibeidou.ui.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;

import com.dravenex.kejibeidou.R;
import com.dravenex.kejibeidou.base.BaseApplication;
import com.dravenex.kejibeidou.ui.common.imageoperate.GroupHeadPreviewAndChangeActivity;
import com.dravenex.kejibeidou.ui.common.imageoperate.HeadPreviewAndChangeActivity;
import com.dravenex.kejibeidou.ui.common.imageoperate.PosterPreviewAndChangeActivity;
import com.dravenex.kejibeidou.ui.im.ChatMainActivity;
import com.dravenex.kejibeidou.ui.me.MeTestBase;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.xizue.thinkchatsdk.TCChatManager;
import com.xizue.thinkchatsdk.entity.TCSession;
import com.xizue.thinkchatsdk.entity.TCUser;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;

public class CommonScreensTest extends MeTestBase {

    private static Intent picture(String title) {
        return new Intent().putExtra("bundle_key_image", "").putExtra("bundle_key_title", title);
    }

    @Test
    public void changesTheHeadPosterAndGroupHeadPictures() {
        signIn("13800000044", "123456");
        Activity head = start(HeadPreviewAndChangeActivity.class, picture("个人头像"));
        click(head, R.id.rightlayout);
        pickPicture(head);
        waitForToast("头像修改成功");
        String url = server.findUser("code", "U44").get("graphicUrl").getAsString();
        assertTrue(url, url.startsWith(server.url() + "/files/"));
        assertEquals(url, BaseApplication.getBaseApplication().getLoginUser().getGraphicUrl());

        String[] poster = {null};
        BaseApplication.getBaseApplication().registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                poster[0] = intent.getStringExtra("poster");
            }
        }, new IntentFilter("com.kejibeidou.up_poster_flag"));
        Activity posterScreen = start(PosterPreviewAndChangeActivity.class, picture("活动海报"));
        click(posterScreen, R.id.rightlayout);
        pickPicture(posterScreen);
        waitForToast("活动海报上传成功！");
        waitFor("the poster broadcast", () -> poster[0] != null && poster[0].startsWith(server.url() + "/files/"));

        Activity group = start(GroupHeadPreviewAndChangeActivity.class, picture("群头像"));
        click(group, R.id.rightlayout);
        pickPicture(group);
        click(group, R.id.leftlayout);
        assertEquals(Activity.RESULT_OK, shadowOf(group).getResultCode());
        assertNotNull(shadowOf(group).getResultIntent().getStringExtra("logoPath"));
    }

    private static MyHomePageActivity homePage(String userCode) {
        MyHomePageActivity page = start(MyHomePageActivity.class, new Intent().putExtra("user_code", userCode));
        waitFor("the home page", () -> page.findViewById(R.id.tv_focus_count).getVisibility() == View.VISIBLE
                && text(page, R.id.tv_focus_count).startsWith("粉丝"));
        return page;
    }

    @Test
    public void aUsersHomePageFollowsBefriendsAndMessages() {
        add("educations", row("code", "E47", "userCode", "U47", "school", "浙江大学", "major", "机械工程",
                "schoolTime", "2008-09", "graduation", "2012-07"));
        add("awards", row("code", "A47", "userCode", "U47", "awardName", "发明创业奖", "awardOrg", "中国发明协会", "awardDate", "2018-06"));
        signIn("13800000042", "123456");
        MyHomePageActivity page = homePage("U47");
        assertEquals("汪洋", text(page, R.id.tv_name));
        waitForRow((ListView) page.findViewById(R.id.lv_education), "浙江大学");
        waitForRow((ListView) page.findViewById(R.id.lv_awards), "发明创业奖");
        assertEquals(View.GONE, page.findViewById(R.id.ll_experiences).getVisibility());

        click(page, R.id.tv_focus_state);
        waitForToast("关注成功");
        assertEquals("已关注", text(page, R.id.tv_focus_state));
        assertTrue(has("follows", "userCode", "U42", "code", "U47", "relatedType", "8"));
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());

        click(page, R.id.btn_add_friend);
        waitForToast("好友申请已发送");
        assertEquals("已申请", text(page, R.id.btn_add_friend));
        click(page, R.id.btn_send_message);
        Intent chat = waitForStart(page);
        assertEquals(ChatMainActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("U47", ((TCSession) chat.getSerializableExtra("session")).getFromId());

        signIn("13800000047", "123456");
        MyHomePageActivity asker = homePage("U42");
        assertEquals(View.VISIBLE, asker.findViewById(R.id.ll_relation_state_notifyin).getVisibility());
        click(asker, R.id.btn_agress);
        waitForToast("已添加为好友");
        assertEquals(View.GONE, asker.findViewById(R.id.btn_add_friend).getVisibility());
        assertTrue(has("friends", "userCode", "U47", "friendCode", "U42"));
        boolean friend = false;
        for (TCUser user : TCChatManager.getInstance().queryUserList()) {
            friend |= "U42".equals(user.getUserID());
        }
        assertTrue(friend);
    }

    @Test
    public void fansAreListedAndFollowedBack() {
        add("follows", new com.google.gson.JsonParser().parse("{\"code\":\"U48\",\"userCode\":\"U42\",\"relatedType\":8}").getAsJsonObject());
        signIn("13800000048", "123456");
        MyHomePageActivity page = homePage("U48");
        assertEquals("粉丝 1", text(page, R.id.tv_focus_count));
        click(page, R.id.tv_focus_count);
        FansListActivity fans = next(page, FansListActivity.class);
        ListView list = ((PullToRefreshListView) fans.findViewById(R.id.listView_activity_single_listView)).getRefreshableView();
        View row = row(list, waitForRow(list, "加关注"));
        row.findViewById(R.id.tv_focus_state).performClick();
        waitForToast("关注成功");
        assertTrue(has("follows", "userCode", "U48", "code", "U42"));
    }

    @Test
    public void labelsAreAddedAndReturned() {
        signIn("13800000048", "123456");
        Activity labels = start(LabelEditActivity.class, new Intent().putExtra("labelList", new ArrayList<>(Arrays.asList("新材料"))));
        click(labels, R.id.imageView_add_activity_label_edit);
        waitForToast("标签内容不能为空");
        type(labels, R.id.editText_labelEdit_activity_label_edit, "超长的标签名字不可以");
        click(labels, R.id.imageView_add_activity_label_edit);
        waitForToast("最多输入6个汉字或者12个英文字符");
        type(labels, R.id.editText_labelEdit_activity_label_edit, "碳纤维");
        click(labels, R.id.imageView_add_activity_label_edit);
        click(labels, R.id.rightlayout);
        assertEquals(258, shadowOf(labels).getResultCode());
        assertEquals(Arrays.asList("新材料", "碳纤维"), shadowOf(labels).getResultIntent().getSerializableExtra("tags"));
    }

    @Test
    public void theMapPageLoadsThroughTheBridge() {
        signIn("13800000048", "123456");
        Activity map = start(MapWebActivity.class, new Intent().putExtra("projectCode", "P48"));
        BridgeWebView web = (BridgeWebView) map.findViewById(R.id.web_show);
        String url = shadowOf((WebView) web).getLastLoadedUrl();
        assertTrue(url, url.endsWith("/projectTopo/" + BaseApplication.getBaseApplication().getEnterprise().getId() + "/U48/P48"));
        shadowOf((WebView) web).getWebViewClient().onPageFinished(web, url);
        String sent = shadowOf((WebView) web).getLastEvaluatedJavascript();
        assertTrue(sent, sent.contains(BaseApplication.getBaseApplication().getLoginUser().getSessionId()));
        web.handleUrl(BridgeWebView.MESSAGE_URL + Uri.encode("{\"handlerName\":\"testObjcCallback\",\"data\":\"x\",\"callbackId\":\"js_1\"}"));
        assertTrue(shadowOf((WebView) web).getLastEvaluatedJavascript().contains("submitFromWeb exe"));
    }

    @Test
    public void aCoursewareIsRefusedWithAReason() {
        add("activities", row("code", "ACT48", "userCode", "U48", "theme", "新材料论坛"));
        add("coursewares", new com.google.gson.JsonParser().parse("{\"code\":\"CW48\",\"activityCode\":\"ACT48\","
                + "\"userCode\":\"U42\",\"fileName\":\"讲稿.pdf\",\"checkState\":1}").getAsJsonObject());
        signIn("13800000048", "123456");
        Activity refuse = start(RefuseDialogActivity.class, new Intent().putExtra("code", "CW48").putExtra("state", 3));
        click(refuse, R.id.btn_refuse_confirm);
        waitForToast("请输入拒绝原因！");
        type(refuse, R.id.et_refuse_reason, "内容与主题无关");
        click(refuse, R.id.btn_refuse_confirm);
        waitFor("refused", refuse::isFinishing);
        assertEquals(289, shadowOf(refuse).getResultCode());
        assertEquals("内容与主题无关", record("coursewares", "code", "CW48").get("checkText").getAsString());
    }
}
