/*
 * Robolectric tests that drive the app's shared screens against the stub server: changing the head
 * picture and an activity poster, another user's home page with follow, friend request and chat,
 * the fans list, label editing and the project map web page. Each test signs in before starting a
 * screen, then clicks views by id and moves on with next, checking both the views and the rows the
 * server stored. Rows seeded with add and row go into server tables that the screens then read.
 * The tests rely on each phone number signing in as the user whose code has the same last digits,
 * e.g. 13800000042 as U42.
 */
package com.dravenex.kejibeidou.ui.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;

import com.dravenex.kejibeidou.R;
import com.dravenex.kejibeidou.base.BaseApplication;
import com.dravenex.kejibeidou.entity.ShareEntity;
import com.dravenex.kejibeidou.ui.application.ProjectDetailsActivity;
import com.dravenex.kejibeidou.ui.application.PublishProjectActivity;
import com.dravenex.kejibeidou.ui.application.activity.PublishActivitionActivity;
import com.dravenex.kejibeidou.ui.common.imageoperate.HeadPreviewAndChangeActivity;
import com.dravenex.kejibeidou.ui.common.imageoperate.PosterPreviewAndChangeActivity;
import com.dravenex.kejibeidou.ui.im.ChatMainActivity;
import com.dravenex.kejibeidou.ui.me.MeTestBase;
import com.dravenex.kejibeidou.ui.me.MyInfoActivity;
import com.dravenex.kejibeidou.view.SelectCommonItemView;
import com.dravenex.kejibeidou.view.TextCommonItemView;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.google.gson.JsonParser;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.xizue.thinkchatsdk.TCChatManager;
import com.xizue.thinkchatsdk.entity.TCSession;
import com.xizue.thinkchatsdk.entity.TCUser;

import org.junit.Test;

import java.util.Arrays;

public class CommonScreensTest extends MeTestBase {

    @Test
    public void changesTheHeadAndThePosterPictures() {
        // The checks below read user U44, the account this number signs in as.
        signIn("13800000044", "123456");
        MyInfoActivity info = fromMe(R.id.rl_me_info, MyInfoActivity.class);
        // The name 郑洁 appearing means the profile has loaded from the server before the head row
        // is clicked.
        waitFor("the profile", () -> "郑洁".equals(((TextCommonItemView) info.findViewById(R.id.textCommonItemView_name_activity_my_info)).getText()));
        click(info, R.id.rl_head_image);
        Activity head = next(info, HeadPreviewAndChangeActivity.class);
        // The right-hand layout opens the picture choice that pickPicture then answers.
        click(head, R.id.rightlayout);
        pickPicture(head);
        waitForToast("头像修改成功");
        // The stored URL must point under the stub server's /files/ path, so the picture went
        // through an upload before the user row changed.
        String url = server.findUser("code", "U44").get("graphicUrl").getAsString();
        assertTrue(url, url.startsWith(server.url() + "/files/"));
        // The profile's head ImageView carries its loaded URL as its tag, so a match shows the
        // profile picked up the new picture.
        waitFor("the new head on the profile", () -> url.equals(info.findViewById(R.id.imageView_graphics_activity_my_info).getTag()));

        // The poster flow runs on a separately started publish screen; its poster item text turns
        // to 已上传 once the poster result reaches it.
        Activity publish = start(PublishActivitionActivity.class);
        click(publish, R.id.sitv_publish_activition_poster);
        Activity poster = next(publish, PosterPreviewAndChangeActivity.class);
        click(poster, R.id.rightlayout);
        pickPicture(poster);
        waitForToast("活动海报上传成功！");
        SelectCommonItemView posterItem = (SelectCommonItemView) publish.findViewById(R.id.sitv_publish_activition_poster);
        waitFor("the poster on the publish screen", () -> "已上传".equals(posterItem.getText()));
    }

    /** Waits until the home page shows its user. */
    private static MyHomePageActivity shown(MyHomePageActivity page) {
        // The wait ends only when the fan count is visible and its text starts with 粉丝; returning
        // the page lets callers wrap start or next in one expression.
        waitFor("the home page", () -> page.findViewById(R.id.tv_focus_count).getVisibility() == View.VISIBLE
                && text(page, R.id.tv_focus_count).startsWith("粉丝"));
        return page;
    }

    @Test
    public void aUsersHomePageFollowsBefriendsAndMessagesAndTheFansFollowBack() {
        // Education and award rows are seeded for U47 before sign-in so its home page lists them;
        // U47 has no experiences, hence the GONE check below.
        add("educations", row("code", "E47", "userCode", "U47", "school", "浙江大学", "major", "机械工程",
                "schoolTime", "2008-09", "graduation", "2012-07"));
        add("awards", row("code", "A47", "userCode", "U47", "awardName", "发明创业奖", "awardOrg", "中国发明协会", "awardDate", "2018-06"));
        signIn("13800000042", "123456");
        MyHomePageActivity page = shown(start(MyHomePageActivity.class, new Intent().putExtra("user_code", "U47")));
        assertEquals("汪洋", text(page, R.id.tv_name));
        waitForRow((ListView) page.findViewById(R.id.lv_education), "浙江大学");
        waitForRow((ListView) page.findViewById(R.id.lv_awards), "发明创业奖");
        assertEquals(View.GONE, page.findViewById(R.id.ll_experiences).getVisibility());
        click(page, R.id.rightlayout);
        // The share button starts a screen with a ShareEntity extra whose URL must end with the
        // person page and the viewed user's code.
        String shared = ((ShareEntity) waitForStart(page).getSerializableExtra("Share_data")).url;
        assertTrue(shared, shared.endsWith("/mShare/appPersonPage.html?code=U47"));

        // Following stores a follows row with userCode U42, the signed-in user, and code U47, and
        // sets RESULT_OK on the home page.
        click(page, R.id.tv_focus_state);
        waitForToast("关注成功");
        assertEquals("已关注", text(page, R.id.tv_focus_state));
        assertTrue(has("follows", "userCode", "U42", "code", "U47", "relatedType", "8"));
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());

        click(page, R.id.btn_add_friend);
        waitForToast("好友申请已发送");
        assertEquals("已申请", text(page, R.id.btn_add_friend));
        // The chat started from the home page carries a TCSession whose fromId is the viewed user.
        click(page, R.id.btn_send_message);
        Intent chat = waitForStart(page);
        assertEquals(ChatMainActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("U47", ((TCSession) chat.getSerializableExtra("session")).getFromId());

        // Signing in as U47 switches the viewpoint: the one follow made above shows as 粉丝 1 on
        // U47's own page.
        signIn("13800000047", "123456");
        MyHomePageActivity own = shown(start(MyHomePageActivity.class, new Intent().putExtra("user_code", "U47")));
        assertEquals("粉丝 1", text(own, R.id.tv_focus_count));
        click(own, R.id.tv_focus_count);
        FansListActivity fans = next(own, FansListActivity.class);
        ListView list = ((PullToRefreshListView) fans.findViewById(R.id.listView_activity_single_listView)).getRefreshableView();
        // 周敏 is the row of the follower from the first half; its follow button follows back, and
        // then the row itself opens that user's page.
        int position = waitForRow(list, "周敏");
        row(list, position).findViewById(R.id.tv_focus_state).performClick();
        waitForToast("关注成功");
        assertTrue(has("follows", "userCode", "U47", "code", "U42"));
        row(list, position).performClick();
        MyHomePageActivity asker = shown(next(fans, MyHomePageActivity.class));
        // The asker's page shows the pending request block because U42 sent a friend request
        // above; accepting hides the add-friend button and stores the friendship.
        assertEquals(View.VISIBLE, asker.findViewById(R.id.ll_relation_state_notifyin).getVisibility());
        click(asker, R.id.btn_agress);
        waitForToast("已添加为好友");
        assertEquals(View.GONE, asker.findViewById(R.id.btn_add_friend).getVisibility());
        assertTrue(has("friends", "userCode", "U47", "friendCode", "U42"));
        // Scans the whole chat SDK user list, since U42 must be among the chat users after the
        // acceptance.
        boolean friend = false;
        for (TCUser user : TCChatManager.getInstance().queryUserList()) {
            friend |= "U42".equals(user.getUserID());
        }
        assertTrue(friend);
    }

    @Test
    public void theFansListShowsTheFollowButtonOnAReusedRowAndEndsAFailedPull() {
        // U45 and U48 both follow U46; signing in as U45 makes one of the two rows the signed-in
        // user's own.
        add("follows", row("code", "U46", "userCode", "U45", "relatedType", "8"));
        add("follows", row("code", "U46", "userCode", "U48", "relatedType", "8"));
        signIn("13800000045", "123456");
        FansListActivity fans = start(FansListActivity.class, new Intent().putExtra("relatedCode", "U46"));
        PullToRefreshListView pullList = (PullToRefreshListView) fans.findViewById(R.id.listView_activity_single_listView);
        ListView list = pullList.getRefreshableView();
        // Positions are looked up by the names the server holds for each code, so the test does
        // not depend on list order.
        int own = waitForRow(list, server.findUser("code", "U45").get("name").getAsString());
        int other = waitForRow(list, server.findUser("code", "U48").get("name").getAsString());
        // the signed-in user's own row, scrolled out and reused for another fan
        View reused = list.getAdapter().getView(other, row(list, own), list);
        assertEquals(View.VISIBLE, reused.findViewById(R.id.tv_focus_state).getVisibility());

        // Starts from a non-refreshing list so the final check shows that the failed pull itself
        // ended the refresh.
        pullList.setRefreshing(false);
        // While the fans list path is refused with 粉丝加载失败, a pull must end with that toast.
        whileRefused("/changedig/fans/fansList", "粉丝加载失败", () -> {
            pull(pullList, false);
            waitForToast("粉丝加载失败");
        });
        assertFalse(pullList.isRefreshing());
    }

    @Test
    public void labelsAreAddedAndReturned() {
        signIn("13800000048", "123456");
        Activity publish = start(PublishProjectActivity.class);
        click(publish, R.id.selectCommon_label);
        Activity labels = next(publish, LabelEditActivity.class);
        click(labels, R.id.imageView_add_activity_label_edit);
        // An empty label is refused before anything is added.
        waitForToast("标签内容不能为空");
        // This label has 10 Chinese characters, over the limit of 6 the toast names, so it is
        // refused.
        type(labels, R.id.editText_labelEdit_activity_label_edit, "超长的标签名字不可以");
        click(labels, R.id.imageView_add_activity_label_edit);
        waitForToast("最多输入6个汉字或者12个英文字符");
        // Two valid labels are added in turn, and the result intent lists them in that order.
        type(labels, R.id.editText_labelEdit_activity_label_edit, "新材料");
        click(labels, R.id.imageView_add_activity_label_edit);
        type(labels, R.id.editText_labelEdit_activity_label_edit, "碳纤维");
        click(labels, R.id.imageView_add_activity_label_edit);
        click(labels, R.id.rightlayout);
        assertEquals(Arrays.asList("新材料", "碳纤维"), shadowOf(labels).getResultIntent().getSerializableExtra("tags"));
        // returnResult delivers the label screen's result to the publish screen, whose item then
        // shows the count, 2个标签.
        returnResult(publish, labels);
        assertEquals("2个标签", ((SelectCommonItemView) publish.findViewById(R.id.selectCommon_label)).getText());
    }

    @Test
    public void theMapPageLoadsThroughTheBridge() {
        // Project P48, owned by U48, is seeded directly as JSON so its detail screen can open it.
        add("projects", new JsonParser().parse("{\"code\":\"P48\",\"name\":\"城市管网监测\",\"userCode\":\"U48\",\"checkState\":2}").getAsJsonObject());
        signIn("13800000048", "123456");
        Activity detail = start(ProjectDetailsActivity.class, new Intent().putExtra("project_detail_code", "P48"));
        click(detail, R.id.tv_other_info);
        Activity map = next(detail, MapWebActivity.class);
        BridgeWebView web = (BridgeWebView) map.findViewById(R.id.web_show);
        // Robolectric's WebView does not load pages, so the test reads the last URL it was asked
        // to load and then calls onPageFinished itself.
        String url = shadowOf((WebView) web).getLastLoadedUrl();
        // The map URL is built from the enterprise id, the project owner U48 and the project code
        // P48.
        assertTrue(url, url.endsWith("/projectTopo/" + BaseApplication.getBaseApplication().getEnterprise().getId() + "/U48/P48"));
        shadowOf((WebView) web).getWebViewClient().onPageFinished(web, url);
        String sent = shadowOf((WebView) web).getLastEvaluatedJavascript();
        // Once the page has finished, the JavaScript the screen evaluates must carry the signed-in
        // user's session id.
        assertTrue(sent, sent.contains(BaseApplication.getBaseApplication().getLoginUser().getSessionId()));
        // Feeds the bridge a message as if sent from the page, for handler testObjcCallback with
        // callback id js_1; the reply evaluated back must contain submitFromWeb exe.
        web.handleUrl(BridgeWebView.MESSAGE_URL + Uri.encode("{\"handlerName\":\"testObjcCallback\",\"data\":\"x\",\"callbackId\":\"js_1\"}"));
        assertTrue(shadowOf((WebView) web).getLastEvaluatedJavascript().contains("submitFromWeb exe"));
    }
}
