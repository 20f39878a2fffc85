/*
 * Robolectric tests that drive the screens reached from the me tab against the stub server. Each
 * test signs in a seeded user, opens a screen with fromMe (start MeActivity, click its row, take
 * the started screen), then works its views and checks toasts, started intents and the server's
 * tables. Records added with add before signIn are in place when the first screen loads. A screen
 * that returns a result reaches its caller only after the callee has finished and returnResult has
 * handed that result over. whileRefused and answering swap the answer of one server path for the
 * length of a block.
 */
package com.dravenex.kejibeidou.ui.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;

import com.dravenex.kejibeidou.R;
import com.dravenex.kejibeidou.base.BaseApplication;
import com.dravenex.kejibeidou.constant.ServerUrl;
import com.dravenex.kejibeidou.entity.ShareEntity;
import com.dravenex.kejibeidou.server.StubServer;
import com.dravenex.kejibeidou.ui.addressbook.EnterpriseProductActivity;
import com.dravenex.kejibeidou.ui.addressbook.EnterpriseProductDetailsActivity;
import com.dravenex.kejibeidou.ui.common.AppCacheActivity;
import com.dravenex.kejibeidou.ui.common.EnterpriseHomePageActivity;
import com.dravenex.kejibeidou.ui.common.SelectRegionActivity;
import com.dravenex.kejibeidou.ui.common.TextEditActivity;
import com.dravenex.kejibeidou.ui.home.HomeActivity;
import com.dravenex.kejibeidou.view.SelectCommonItemView;
import com.dravenex.kejibeidou.view.TextCommonItemView;
import com.dravenex.kejibeidou.view.swipe.SwipeLayout;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.wechat.friends.Wechat;

public class MeScreensTest extends MeTestBase {

    /**
     * Writes into a TextCommonItemView found by id; addEditDelete fills its form this way, pairing
     * each id with the value at the same index.
     */
    private static void setField(Activity activity, int id, String text) {
        ((TextCommonItemView) activity.findViewById(id)).setText(text);
    }

    /** Picks a row of the region screen by its name. */
    private static void pickRegion(ListView regions, String name) {
        // waitForRow gives the position of the row showing the name; the click passes no view and
        // id 0. Picking a province and then one of its cities yields the address the profile later
        // saves as the two names joined.
        regions.performItemClick(null, waitForRow(regions, name), 0);
    }

    @Test
    public void editsTheProfileAndShowsItAgain() {
        // This phone number signs in the user whose server record has code U41, which later lines
        // look up.
        signIn("13800000041", "123456");
        MyInfoActivity info = fromMe(R.id.rl_me_info, MyInfoActivity.class);
        TextCommonItemView name = (TextCommonItemView) info.findViewById(R.id.textCommonItemView_name_activity_my_info);
        // The profile arrives asynchronously, so editing the name before it has loaded would be
        // overwritten by the loaded value.
        waitFor("the profile", () -> "孙丽".equals(name.getText()));
        assertEquals("女", ((SelectCommonItemView) info.findViewById(R.id.selectCommonItemView_gender_activity_my_info)).getText());
        assertEquals("1990-05", ((SelectCommonItemView) info.findViewById(R.id.selectCommonItemView_birth_activity_my_info)).getText());
        // The new name stays on screen only; nothing reaches the server until the save at the
        // title's right button.
        name.setText("孙丽华");

        click(info, R.id.selectCommonItemView_address_activity_my_info);
        SelectRegionActivity region = next(info, SelectRegionActivity.class);
        ListView regions = (ListView) region.findViewById(R.id.lv_region);
        pickRegion(regions, "江苏");
        pickRegion(regions, "苏州");
        // The region screen has finished with its result; without returnResult the chosen address
        // would never reach the profile screen.
        returnResult(info, region);

        click(info, R.id.selectCommonItemView_intro_activity_my_info);
        TextEditActivity intro = next(info, TextEditActivity.class);
        assertEquals("个人简介", text(intro, R.id.title));
        type(intro, R.id.et_text_edit_content, "新材料研究员");
        click(intro, R.id.rightlayout);
        returnResult(info, intro);

        click(info, R.id.selectCommonItemView_phone_activity_my_info);
        MyPhoneActivity phone = next(info, MyPhoneActivity.class);
        // The phone screen is handed the current number through the "phoneNum" extra.
        assertEquals("13800000041", phone.getIntent().getStringExtra("phoneNum"));
        click(phone, R.id.btn_change_phone);
        BindPhoneActivity bind = next(phone, BindPhoneActivity.class);
        type(bind, R.id.et_bind_phone, "13800000042");
        // The first number belongs to another seeded user, so the code request is refused; the
        // second number is free and gets a code.
        click(bind, R.id.btn_bind_get_code);
        waitForToast("该手机号已注册");
        type(bind, R.id.et_bind_phone, "13900000041");
        click(bind, R.id.btn_bind_get_code);
        waitForToast("验证码已发送");
        // The stub server keeps each code it sends in smsCodes, keyed by phone number, so the test
        // types exactly that code.
        type(bind, R.id.et_bind_code, server.smsCodes.get("13900000041"));
        click(bind, R.id.btn_bind_phone);
        waitForToast("手机号绑定成功");
        // Binding changes the login name on the server at once, independent of the profile save
        // below.
        assertEquals("13900000041", server.findUser("code", "U41").get("loginName").getAsString());

        // One save sends the edited name, address and intro together; the server then holds the
        // joined address and the city code of the picked city.
        click(info, R.id.rightlayout);
        waitForToast("修改个人信息成功");
        JsonObject user = server.findUser("code", "U41");
        assertEquals("孙丽华", user.get("name").getAsString());
        assertEquals("江苏苏州", user.get("address").getAsString());
        assertEquals("320500", user.get("city").getAsString());
        // A freshly started me tab shows the saved name, proving the change reached the signed-in
        // user's data.
        assertEquals("孙丽华", text(start(MeActivity.class), R.id.tv_me_name));

        // Reopening reloads from the server, so the intro and address shown here come from what
        // was stored, not from the earlier screen.
        MyInfoActivity again = fromMe(R.id.rl_me_info, MyInfoActivity.class);
        SelectCommonItemView introShown = (SelectCommonItemView) again.findViewById(R.id.selectCommonItemView_intro_activity_my_info);
        waitFor("the saved profile", () -> "新材料研究员".equals(introShown.getText()));
        assertEquals("江苏苏州", ((SelectCommonItemView) again.findViewById(R.id.selectCommonItemView_address_activity_my_info)).getText());
    }

    @Test
    public void aRefusedProfileLoadIsShownAndClosesTheProgressDialog() {
        signIn("13800000045", "123456");
        // While the detail path is refused with this message, the screen must show the message as
        // a toast.
        whileRefused("/ucenter/user/getUserDetail", "用户信息获取失败", () -> {
            fromMe(R.id.rl_me_info, MyInfoActivity.class);
            waitForToast("用户信息获取失败");
        });
        // The failure path must also dismiss the loading dialog, or it would stay on screen.
        assertTrue(!ShadowDialog.getLatestDialog().isShowing());
    }

    /** Opens the list from the me tab; adds an entry (an empty one is refused), edits it, deletes it. */
    private static void addEditDelete(int meRow, Class<? extends Activity> listClass, Class<? extends Activity> addClass,
                                      String empty, int deleteId, int[] ids, String... values) {
        // values[0] is the text used to find the row, so it must be the list's visible title;
        // values needs at least as many entries as ids.
        Activity list = fromMe(meRow, listClass);
        waitFor("the empty hint", () -> find(list.getWindow().getDecorView(), empty) != null);
        click(list, R.id.rightlayout);
        Activity add = next(list, addClass);
        click(add, R.id.rightlayout);
        // Saving with nothing filled in is refused with a prompt that starts with the same input
        // request, whichever field is checked first.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("请输入"));
        for (int i = 0; i < ids.length; i++) {
            setField(add, ids[i], values[i]);
        }
        click(add, R.id.rightlayout);
        // The save is asynchronous, so the test waits for the add screen to finish before handing
        // its result to the list, which then reloads.
        waitFor("saved", add::isFinishing);
        returnResult(list, add);

        // Each row is a SwipeLayout; clicking its front view opens the same add screen in edit
        // mode.
        ListView rows = ((PullToRefreshListView) list.findViewById(R.id.listView_activity_my_listView)).getRefreshableView();
        ((SwipeLayout) row(rows, waitForRow(rows, values[0]))).getFrontView().performClick();
        Activity edit = next(list, addClass);
        // Only the first field changes, so the reloaded list must show the revised text in place
        // of the old title.
        setField(edit, ids[0], values[0] + "（修订）");
        click(edit, R.id.rightlayout);
        waitFor("saved", edit::isFinishing);
        returnResult(list, edit);

        row(rows, waitForRow(rows, values[0] + "（修订）")).findViewById(deleteId).performClick();
        // The delete confirmation is posted to the main looper; idling shows it before the latest
        // dialog is taken.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_alert_pos).performClick();
        // Deleting the single entry must bring the adapter back to zero rows.
        waitFor("the list emptied", () -> rows.getAdapter().getCount() == 0);
    }

    @Test
    public void addsEditsAndDeletesEducationCareerAndAwards() {
        // The three lists run one after another for the same user, each starting from its own
        // empty hint and ending empty again.
        signIn("13800000043", "123456");
        addEditDelete(R.id.me_award, MyAwardActivity.class, AddAwardActivity.class, "暂时没有内容，快去添加奖项吧",
                R.id.imageView_delete_item_list_activity_my_award,
                new int[]{R.id.tciv_award_name, R.id.tciv_award_org, R.id.tciv_award_date}, "青年科技奖", "省科协", "2015-10");
        addEditDelete(R.id.me_career, MyCareerActivity.class, AddCareerActivity.class, "暂时没有内容，快去添加工作经历吧",
                R.id.imageView_delete_item_list_activity_my_career,
                new int[]{R.id.tciv_career_company, R.id.tciv_career_dept, R.id.tciv_career_in, R.id.tciv_career_quit},
                "远航智能装备", "研发部", "2014-07", "至今");
        addEditDelete(R.id.me_education, MyEducationActivity.class, AddEducationActivity.class, "暂时没有内容，快去添加教育背景吧",
                R.id.imageView_delete_item_list_activity_my_education,
                new int[]{R.id.tciv_education_school, R.id.tciv_education_major, R.id.tciv_education_in, R.id.tciv_education_out},
                "东南大学", "材料学", "2010-09", "2014-07");
        // After the deletes no award or education record of U43 is left on the server.
        assertNull(record("awards", "userCode", "U43"));
        assertNull(record("educations", "userCode", "U43"));
    }

    /** A refresh whose reload is refused has emptied the list's data; the list view must know it, or its next layout throws. */
    private static void refusedReload(int meRow, Class<? extends Activity> listClass, String path, String shown) {
        Activity screen = fromMe(meRow, listClass);
        // The seeded row must be on screen before the refusal, so the reload really has data to
        // lose.
        ListView rows = list(screen, R.id.listView_activity_my_listView);
        waitForRow(rows, shown);
        whileRefused(path, "加载失败", () -> {
            // The refresh broadcast makes the open list reload, and that reload is the request
            // refused here.
            screen.sendBroadcast(new Intent("com.dravenex.kejibeidou.action.REFRESH_DATA"));
            waitForToast("加载失败");
        });
        // After the failed reload the ListView's own count must equal the adapter's count, meaning
        // the view was told that the data changed.
        assertEquals(rows.getAdapter().getCount(), rows.getCount());
    }

    @Test
    public void aRefusedReloadOfAwardsAndCareersKeepsTheListInStep() {
        // Records are seeded before signIn so that the first load of each list already shows them.
        add("awards", row("code", "AW45", "userCode", "U45", "awardName", "科技进步奖", "awardOrg", "市政府", "awardDate", "2016-01"));
        add("careers", row("code", "CA45", "userCode", "U45", "company", "晨光研究院", "dept", "研发部", "inTime", "2012-07",
                "quitTime", "至今"));
        signIn("13800000045", "123456");
        refusedReload(R.id.me_award, MyAwardActivity.class, "/ucenter/award/getAwardList", "科技进步奖");
        refusedReload(R.id.me_career, MyCareerActivity.class, "/ucenter/experience/getUserExperienceList", "晨光研究院");
    }

    /** The list of the pager's current tab that shows this text. */
    private static ListView tabList(Activity activity, int tab, String text) {
        ((ViewPager) activity.findViewById(R.id.vp_fragment)).setCurrentItem(tab);
        // A one-slot array carries the found list out of the lambda, which cannot assign a local
        // variable. Every fragment is scanned on each try, and the last one showing the text wins.
        ListView[] list = {null};
        waitFor("a list showing " + text, () -> {
            for (android.support.v4.app.Fragment f : ((android.support.v4.app.FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
                if (f.getView() != null && find(f.getView(), text) != null) {
                    list[0] = ((PullToRefreshListView) f.getView().findViewById(R.id.lv_list)).getRefreshableView();
                }
            }
            return list[0] != null;
        });
        return list[0];
    }

    private static void longPressAndDelete(ListView list, int position) {
        // The long-click listener is called directly with the row's view, using the position as
        // the id as well.
        list.getOnItemLongClickListener().onItemLongClick(list, row(list, position), position, position);
        // The first item of the long-press menu is taken as the delete action.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
    }

    @Test
    public void listsOpensAndDropsCollectionsAndFollows() {
        signIn("13800000044", "123456");
        // The records are parsed from raw JSON so that relatedType and columnType stay numbers;
        // the row helper would store them as strings.
        add("collections", new JsonParser().parse("{\"code\":\"PRD1\",\"userCode\":\"U44\",\"relatedType\":71}").getAsJsonObject());
        add("collections", new JsonParser().parse("{\"code\":\"AF1\",\"userCode\":\"U44\",\"columnType\":0}").getAsJsonObject());
        add("follows", new JsonParser().parse("{\"code\":\"U41\",\"userCode\":\"U44\",\"relatedType\":8}").getAsJsonObject());

        Activity collections = fromMe(R.id.me_collection, MyCollectionActivity.class);
        // The tab-3 list must show its seeded entry before the products tab is opened.
        tabList(collections, 3, "新材料产业创新沙龙");
        ListView products = tabList(collections, 7, "高强度碳纤维板");
        products.performItemClick(row(products, 0), 0, 0);
        // The click opens the product details screen, which receives the collected product's code.
        Intent opened = waitForStart(collections);
        assertEquals(EnterpriseProductDetailsActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("PRD1", opened.getStringExtra("enterprise_product_detail_code"));
        longPressAndDelete(products, 0);
        waitForToast("已取消收藏");
        assertTrue(!has("collections", "userCode", "U44", "relatedType", "71"));

        Activity attention = fromMe(R.id.me_attention, MyAttentionActivity.class);
        // The follows tab lists the followed user by the name the server holds for U41.
        ListView users = tabList(attention, 2, server.findUser("code", "U41").get("name").getAsString());
        users.performItemClick(row(users, 0), 0, 0);
        assertEquals("U41", waitForStart(attention).getStringExtra("user_code"));
        longPressAndDelete(users, 0);
        waitForToast("关注取消成功！");
        assertTrue(!has("follows", "userCode", "U44"));
    }

    @Test
    public void opensMyEnterpriseAndFollowsItOnItsHomePage() {
        // Raw JSON is used here because members and admins are arrays and state and applyState are
        // numbers.
        add("enterprises", new JsonParser().parse("{\"id\":\"ENT45\",\"name\":\"晨光生物科技有限公司\",\"head\":\"\","
                + "\"description\":\"<p>生物医药研发</p>\",\"url\":\"http://www.chenguang.example\",\"address\":\"苏州工业园区\","
                + "\"creator\":\"U45\",\"members\":[\"U45\"],\"admins\":[\"U45\"],\"state\":1,\"applyState\":2}").getAsJsonObject());
        add("products", row("code", "PRD45", "enterpriseCode", "ENT45", "title", "新型疫苗佐剂", "userCode", "U45"));
        signIn("13800000045", "123456");
        Activity mine = fromMe(R.id.me_enterprise, MyEnterpriseActivity.class);
        ListView list = ((PullToRefreshListView) mine.findViewById(R.id.listView_activity_single_listView)).getRefreshableView();
        // The row's position serves both as the position and as the id of the click.
        int position = waitForRow(list, "晨光生物科技有限公司");
        list.performItemClick(row(list, position), position, position);
        EnterpriseHomePageActivity page = next(mine, EnterpriseHomePageActivity.class);

        waitFor("the home page", () -> "晨光生物科技有限公司".equals(text(page, R.id.tv_name)));
        assertEquals("http://www.chenguang.example", text(page, R.id.tv_enterprise_url));
        assertEquals("苏州工业园区", text(page, R.id.tv_address));
        waitForRow(((PullToRefreshListView) page.findViewById(R.id.lv_product_list)).getRefreshableView(), "新型疫苗佐剂");
        click(page, R.id.tv_focus_state);
        waitForToast("关注成功");
        // Following raises the fan count shown on the page from 0 to 1.
        assertEquals("粉丝 1", text(page, R.id.tv_focus_count));
        assertTrue(has("follows", "userCode", "U45", "code", "ENT45"));
        // The page sets RESULT_OK after the follow, so the screen that opened it can tell that
        // something changed.
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());

        click(page, R.id.rl_company_product);
        Intent products = waitForStart(page);
        assertEquals(EnterpriseProductActivity.class.getName(), products.getComponent().getClassName());
        // The signed-in user U45 is among the seeded admins, and the product screen is told so
        // through "is_admin".
        assertEquals(1, products.getIntExtra("is_admin", 0));
        click(page, R.id.rightlayout);
        String shared = ((ShareEntity) waitForStart(page).getSerializableExtra("Share_data")).url;
        // The assertion message is the shared URL itself, so a failure shows what was actually
        // shared.
        assertTrue(shared, shared.endsWith("/mShare/appEnterprisePage.html?code=ENT45"));
    }

    /** A row view of the certified enterprise, reused for the other one, shows the badge no more. */
    private static void badgeOnlyOnCertified(ListView list, String certified, String plain) {
        // A row view is taken for the certified enterprise and must show the badge.
        View view = row(list, waitForRow(list, certified));
        assertEquals(View.VISIBLE, view.findViewById(R.id.iv_head_authentication_icon).getVisibility());
        // That same view is passed back to the adapter as the convertView for the other
        // enterprise; the badge must be hidden again rather than left over from the reuse.
        view = list.getAdapter().getView(waitForRow(list, plain), view, list);
        assertEquals(View.GONE, view.findViewById(R.id.iv_head_authentication_icon).getVisibility());
    }

    @Test
    public void enterpriseListsBadgeOnlyCertifiedRowsAndShowDataAfterAnEmptyLoad() {
        // The two seeded enterprises both list U45 as a member but differ in applyState, which
        // decides which one shows the badge.
        add("enterprises", new JsonParser().parse("{\"id\":\"ENT451\",\"name\":\"远景新能源有限公司\",\"members\":[\"U45\"],"
                + "\"state\":1,\"applyState\":2}").getAsJsonObject());
        add("enterprises", new JsonParser().parse("{\"id\":\"ENT452\",\"name\":\"青禾农业科技有限公司\",\"members\":[\"U45\"],"
                + "\"state\":1,\"applyState\":1}").getAsJsonObject());
        signIn("13800000045", "123456");
        Activity mine = fromMe(R.id.me_enterprise, MyEnterpriseActivity.class);
        badgeOnlyOnCertified(list(mine, R.id.listView_activity_single_listView), "远景新能源有限公司", "青禾农业科技有限公司");

        String path = "/changedig/user/focus/focusEnterpriseList";
        String hint = "暂时没有内容，快去添加关注吧";
        Activity[] opened = new Activity[1];
        // One-slot arrays carry the screen and its list out of the lambda passed to answering.
        ListView[] shown = new ListView[1];
        // a load with no page: nothing followed yet
        answering(path, req -> StubServer.ok("操作成功"), () -> {
            opened[0] = fromMe(R.id.me_attention, MyAttentionActivity.class);
            shown[0] = tabList(opened[0], 1, hint);
        });
        Activity attention = opened[0];
        ListView follows = shown[0];
        // The follows are added only after the empty load, so the data first appears on the
        // refresh below.
        add("follows", new JsonParser().parse("{\"code\":\"ENT451\",\"userCode\":\"U45\",\"relatedType\":7}").getAsJsonObject());
        add("follows", new JsonParser().parse("{\"code\":\"ENT452\",\"userCode\":\"U45\",\"relatedType\":7}").getAsJsonObject());
        // The refresh reloads from the normal server answer, which now includes both follows.
        attention.sendBroadcast(new Intent("com.dravenex.kejibeidou.action.REFRESH_DATA"));
        badgeOnlyOnCertified(follows, "远景新能源有限公司", "青禾农业科技有限公司");
        // After an empty load the list must become visible again and the empty hint must be gone.
        assertTrue(follows.isShown());
        assertNull(find(attention.getWindow().getDecorView(), hint));
    }

    @Test
    public void invitesFriendsBySmsAndTheShareService() {
        signIn("13800000045", "123456");
        Activity invite = fromMe(R.id.me_invite, MyInviteActivity.class);
        click(invite, R.id.share_weixin);
        // The share service answers with its unavailable message, and lastShown keeps what was
        // last handed to it.
        waitForToast(OnekeyShare.MESSAGE_UNAVAILABLE);
        assertEquals(Wechat.NAME, OnekeyShare.lastShown.getPlatform());
        assertEquals(invite.getString(R.string.invite_title), OnekeyShare.lastShown.getTitle());
        assertEquals(invite.getString(R.string.invite_download_url), OnekeyShare.lastShown.getUrl());

        click(invite, R.id.share_short_message);
        Intent sms = waitForStart(invite);
        // The SMS invite is sent as ACTION_SENDTO with the invitation text in "sms_body".
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        assertEquals(invite.getString(R.string.invite_content_sms), sms.getStringExtra("sms_body"));
    }

    @Test
    public void feedbackIsCheckedThenStored() {
        signIn("13800000045", "123456");
        Activity opinion = fromMe(R.id.me_opinion, MyOpinionActivity.class);
        click(opinion, R.id.rightlayout);
        // The checks run in order: empty feedback first, then a missing email, then a malformed
        // one. Only a valid address sends the feedback and closes the screen.
        waitForToast("请输入意见反馈内容");
        type(opinion, R.id.editText_feedback_activity_my_opinion, "希望增加夜间模式");
        click(opinion, R.id.rightlayout);
        waitForToast("邮箱地址不能为空");
        type(opinion, R.id.et_email, "not-an-email");
        click(opinion, R.id.rightlayout);
        waitForToast("请输入正确的邮箱地址");
        type(opinion, R.id.et_email, "feng@example.com");
        click(opinion, R.id.rightlayout);
        waitForToast("建议反馈成功");
        assertTrue(opinion.isFinishing());
        // The server stores the feedback text under the email it was sent with.
        assertEquals("希望增加夜间模式", record("feedbacks", "email", "feng@example.com").get("opinion").getAsString());
    }

    @Test
    public void settingsChangeThePasswordClearTheCacheAndLogOut() {
        signIn("13800000046", "123456");
        Activity settings = fromMe(R.id.me_setting, MySettingActivity.class);
        click(settings, R.id.clickCommonItemView_copyright_activity_my_setting);
        Activity copyright = next(settings, CopyrightActivity.class);
        assertEquals(ServerUrl.GET_COPYRIGHT, shadowOf((WebView) copyright.findViewById(R.id.web_show)).getLastLoadedUrl());

        click(settings, R.id.clickCommonItemView_modifyPass_activity_my_setting);
        Activity password = next(settings, ModifyPasswordActivity.class);
        // A wrong current password is refused first; only the correct one changes it.
        type(password, R.id.et_old_password, "654321");
        type(password, R.id.et_new_password, "abcdef");
        type(password, R.id.et_new_password_confirm, "abcdef");
        click(password, R.id.rightlayout);
        waitForToast("当前密码错误");
        type(password, R.id.et_old_password, "123456");
        click(password, R.id.rightlayout);
        waitForToast("密码修改成功");
        // The server's user record now holds the new password.
        assertEquals("abcdef", server.findUser("code", "U46").get("password").getAsString());

        click(settings, R.id.relativeLayout_clearCache_activity_my_setting);
        clickInDialog("确认");
        waitForToast("清除成功");
        // After clearing, the cache size label reads zero.
        assertEquals("0KB", text(settings, R.id.textView_cache_activity_my_setting));

        click(settings, R.id.btn_click_handle);
        clickInDialog("确认");
        // Logging out starts AppCacheActivity and clears the logged-in user.
        assertEquals(AppCacheActivity.class.getName(), waitForStart(settings).getComponent().getClassName());
        assertNull(BaseApplication.getBaseApplication().getLoginUser());
        // Signing in again with the new password reaches HomeActivity, which shows the change
        // outlived the logout.
        assertEquals(HomeActivity.class.getName(), signIn("13800000046", "abcdef").getComponent().getClassName());
    }
}
