/*
 * Covers the demand channel against seeded demands, signed in as U1. It browses pages, opens a
 * detail with its publisher and organisation, collects and uncollects, and pushes a scheme that is
 * then re-edited from the user's list. It also checks refused schemes, the user's published
 * demands, and missing or unchecked demands. detail() waits until either a title or the no-data
 * view shows. answer() clicks a picker field and returns a result to the Intent it started.
 * submitScheme() submits and confirms the alert.
 */
package com.dravenex.kejibeidou.ui.application.demand;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.dravenex.kejibeidou.R;
import com.dravenex.kejibeidou.entity.demand.DemandHomeEntity;
import com.dravenex.kejibeidou.ui.application.ApplicationActivity;
import com.dravenex.kejibeidou.ui.common.EnterpriseHomePageActivity;
import com.dravenex.kejibeidou.ui.me.MeTestBase;
import com.dravenex.kejibeidou.view.SelectCommonItemView;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;

public class DemandTest extends MeTestBase {

    private static DemandDetailActivity detail(String code) {
        DemandDetailActivity a = start(DemandDetailActivity.class, new Intent().putExtra("demand_detail_code", code));
        // Waiting for either outcome lets the same helper serve demands that no longer exist.
        waitFor("detail of " + code, () -> a.findViewById(R.id.ndv_no_data_view).getVisibility() == View.VISIBLE
                || text(a, R.id.tv_demand_details_title).length() > 0);
        return a;
    }

    /** Answers a screen started for a result, as that screen would. */
    private static void answer(Activity a, int clickId, int resultCode, Intent data) {
        click(a, clickId);
        // The picker screen is never run; its result goes straight to the Intent the click
        // started.
        shadowOf(a).receiveResult(waitForStart(a), resultCode, data);
    }

    private static void submitScheme(Activity a) {
        click(a, R.id.rightlayout);
        // Submitting raises a confirmation dialog; its positive button sends the scheme.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_alert_pos).performClick();
    }

    @Test
    public void browseDemandsPageByPage() {
        signIn("13800000001", "123456");
        ApplicationActivity feed = start(ApplicationActivity.class);
        waitFor("the demands", () -> feed.findViewById(R.id.rl_demand).isShown());
        click(feed, R.id.rl_demand);
        DemandHomeActivity home = next(feed, DemandHomeActivity.class);
        PullToRefreshListView ptr = (PullToRefreshListView) home.findViewById(R.id.lv_demand_home_listview);
        ListView list = ptr.getRefreshableView();
        // the banner of the demand channel, the header and the first page of 10 of the 12 listed for all
        waitFor("banner", () -> home.findViewById(R.id.banner).getVisibility() == View.VISIBLE);
        // 11 rows are the header plus the first page of 10.
        waitFor("first page", () -> list.getAdapter() != null && list.getAdapter().getCount() == 11);
        // Index 1 is the first demand, because index 0 is the header.
        assertEquals("寻求锂电池低温性能提升方案", ((DemandHomeEntity) list.getAdapter().getItem(1)).getTitle());

        pull(ptr, true);
        waitForToast(home.getString(R.string.str_finally_page));
        // After the pull, 13 is the header plus all 12, and the last-page toast confirms no more
        // remain.
        assertEquals(13, list.getAdapter().getCount());
    }

    @Test
    public void openADemandItsOrganisationCollectAndUncollect() {
        signIn("13800000001", "123456");
        DemandHomeActivity home = start(DemandHomeActivity.class);
        ListView list = list(home, R.id.lv_demand_home_listview);
        list.performItemClick(null, waitForRow(list, "征集工业废水中重金属回收技术"), 0);
        // The detail is built from the code carried by the started Intent.
        DemandDetailActivity a = detail(waitForStart(home).getStringExtra(DemandDetailActivity.DEMAND_DETAIL_CODE));
        assertEquals("征集工业废水中重金属回收技术", text(a, R.id.tv_demand_details_title));
        assertEquals("李华", text(a, R.id.tv_demand_publisher));
        assertEquals("北斗新材料科技有限公司", text(a, R.id.tv_company_name));

        click(a, R.id.of_company_layout);
        Intent org = waitForStart(a);
        assertEquals(EnterpriseHomePageActivity.class.getName(), org.getComponent().getClassName());
        // The organisation link opens EnterpriseHomePageActivity for E801.
        assertEquals("E801", org.getStringExtra("enterprise_code"));

        click(a, R.id.rl_collection);
        waitForToast("收藏成功");
        // Collecting stores a demandCollects row for D802 and U1.
        assertTrue(has("demandCollects", "demandCode", "D802", "userCode", "U1"));
        // Collecting sets RESULT_OK, so the screen that opened the detail can tell something
        // changed.
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());

        click(a, R.id.rl_collection);
        waitForToast("取消收藏");
        assertFalse(has("demandCollects", "demandCode", "D802", "userCode", "U1"));
    }

    @Test
    public void pushSchemeThenEditItFromMyList() {
        signIn("13800000001", "123456");
        DemandDetailActivity d = detail("D801");
        click(d, R.id.tv_demand_receive_scheme);
        PushSchemeActivity a = next(d, PushSchemeActivity.class);
        answer(a, R.id.selectCommon_schemeName_activity_pushScheme, Activity.RESULT_OK, new Intent().putExtra("text", "低温电解液改性方案"));
        answer(a, R.id.selectCommon_schemeLabel_activity_pushScheme, 258, new Intent().putExtra("tags", new ArrayList<>(Arrays.asList("电池"))));
        // Content comes back from the editor as the "Html" extra with the same 258 result code as
        // the labels.
        answer(a, R.id.tv, 258, new Intent().putExtra("Html", "<p>加入低温添加剂</p>"));
        submitScheme(a);
        waitForToast("方案提交成功");
        // A successful submit closes the form.
        assertTrue(a.isFinishing());

        // my pushed schemes: open it again, it loads, a second push edits it
        MeOfDemandActivity me = start(MeOfDemandActivity.class);
        ListView list = list(me, R.id.listView_activity_single_listView);
        waitFor("my schemes", () -> list.getAdapter().getCount() == 1);
        list.performItemClick(null, 0, 0);
        PushSchemeActivity edit = next(me, PushSchemeActivity.class);
        SelectCommonItemView name = (SelectCommonItemView) edit.findViewById(R.id.selectCommon_schemeName_activity_pushScheme);
        // The saved scheme's name reaches the form only after it loads, so the test waits for it.
        waitFor("scheme loaded", () -> "低温电解液改性方案".equals(name.getText()));
        answer(edit, R.id.selectCommon_schemeName_activity_pushScheme, Activity.RESULT_OK, new Intent().putExtra("text", "低温电解液改性方案二"));
        submitScheme(edit);
        waitForToast("方案提交成功");
        // The second push edits the scheme instead of adding one: U1 still has exactly one
        // solution, now under the new title.
        assertEquals(1, server.table("solutions").stream().filter(o -> o.get("userCode").getAsString().equals("U1")).count());
        assertEquals("低温电解液改性方案二", record("solutions", "userCode", "U1").get("title").getAsString());
    }

    @Test
    public void schemeWithEmptyFieldsOrForOwnDemandIsRefused() {
        signIn("13800000001", "123456");
        // D803 is one of U1's own published demands, as the last but one test shows.
        PushSchemeActivity a = start(PushSchemeActivity.class, new Intent().putExtra("demandCode", "D803"));
        click(a, R.id.rightlayout);
        waitForToast("方案名称不能为空");
        answer(a, R.id.selectCommon_schemeName_activity_pushScheme, Activity.RESULT_OK, new Intent().putExtra("text", "自己的方案"));
        click(a, R.id.rightlayout);
        waitForToast("标签不能为空");
        answer(a, R.id.selectCommon_schemeLabel_activity_pushScheme, 258, new Intent().putExtra("tags", new ArrayList<>(Arrays.asList("北斗"))));
        click(a, R.id.rightlayout);
        waitForToast("方案内容不能为空");
        answer(a, R.id.tv, 258, new Intent().putExtra("Html", "<p>内容</p>"));
        submitScheme(a);
        // Only after every field check passes is the own-demand refusal shown, and the form stays
        // open.
        waitForToast("不能为自己的需求提交方案");
        assertFalse(a.isFinishing());
    }

    @Test
    public void myDemandsLeadToMyPublishedDemandsAndOpenOne() {
        signIn("13800000001", "123456");
        DemandHomeActivity home = start(DemandHomeActivity.class);
        click(home, R.id.rightlayout);
        MeOfDemandActivity me = next(home, MeOfDemandActivity.class);
        click(me, R.id.rightlayout);
        PushedDemandActivity pushed = next(me, PushedDemandActivity.class);
        ListView list = list(pushed, R.id.listView_activity_single_listView);
        // U1 is expected to have exactly two published demands, newest title first.
        waitFor("my published demands", () -> list.getAdapter().getCount() == 2);
        assertEquals("需要高精度北斗定位模组的低功耗设计", ((DemandHomeEntity) list.getAdapter().getItem(0)).getTitle());
        list.performItemClick(null, 0, 0);
        assertEquals("D803", waitForStart(pushed).getStringExtra("demand_detail_code"));
    }

    @Test
    public void goneDemandShowsNoDataAndUncheckedOneOnlyItsState() {
        signIn("13800000001", "123456");
        // D000 has no record, so the data view is hidden and the deleted hint shows.
        DemandDetailActivity gone = detail("D000");
        assertEquals(View.GONE, gone.findViewById(R.id.rl_demand_data_view).getVisibility());
        assertEquals("该需求已被删除", text(gone, R.id.tv_no_data_hint));

        DemandDetailActivity checking = detail("D813");
        assertEquals(View.VISIBLE, checking.findViewById(R.id.btn_demand_check_state).getVisibility());
        // An unchecked demand shows its state button and hides the action bar.
        assertEquals(View.GONE, checking.findViewById(R.id.ll_demand_action_view).getVisibility());
    }
}
