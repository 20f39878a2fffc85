/*
 * Checks that the signed-in feed tab shows every section and that its taps open the right screens.
 * One table lists each list view, the screen its first row opens, the extra carrying the code, and
 * the server table and key column where that code must be found. A second table pairs two section
 * heads and the search bar with the screens they start. Last, the news head's full list must open
 * a news detail.
 */
package com.dravenex.kejibeidou.ui.application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.dravenex.kejibeidou.R;
import com.dravenex.kejibeidou.ui.application.demand.DemandDetailActivity;
import com.dravenex.kejibeidou.ui.common.EnterpriseHomePageActivity;
import com.dravenex.kejibeidou.ui.common.MyHomePageActivity;

import org.junit.Test;

public class FeedTest extends FeedTestBase {

    @Test
    public void feedShowsWhatTheServerHoldsAndOpensEach() {
        signIn("13800000001", "123456");
        ApplicationActivity feed = start(ApplicationActivity.class);
        int[] sections = {R.id.ll_information_all, R.id.ll_open_creation_all, R.id.ll_activition_all, R.id.ll_demand_all,
                R.id.ll_expert_all, R.id.ll_enterprise_all, R.id.banner};
        for (int id : sections) {
            // Sections appear once their data arrives, so each one is waited for; the resource
            // entry name tells which section failed.
            waitFor("section " + feed.getResources().getResourceEntryName(id), () -> feed.findViewById(id).getVisibility() == View.VISIBLE);
        }
        // each list opens its first item, which the server holds
        Object[][] lists = {
                {R.id.lv_information, InformationDetailsActivity.class, "news_detail_code", "news", "code"},
                {R.id.gv_open_creation, ProjectDetailsActivity.class, "project_detail_code", "projects", "code"},
                {R.id.lv_activition, ActivityDetailActivity.class, "activity_detail_code", "activities", "code"},
                {R.id.lv_demand, DemandDetailActivity.class, "demand_detail_code", "demands", "code"},
                {R.id.gv_specialist, MyHomePageActivity.class, "user_code", "experts", "userCode"},
                {R.id.gv_checkin_enterprise, EnterpriseHomePageActivity.class, "enterprise_code", "enterprises", "id"}};
        for (Object[] l : lists) {
            AdapterView<?> list = (AdapterView<?>) feed.findViewById((Integer) l[0]);
            // The first row's view is built and passed along, so listeners that read the clicked
            // view get one.
            list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
            Intent open = waitForStart(feed);
            assertEquals(((Class<?>) l[1]).getName(), open.getComponent().getClassName());
            // record must find the code the Intent carries in the named table under the given key
            // column, with the table name as the failure message.
            assertNotNull((String) l[3], record((String) l[3], (String) l[4], open.getStringExtra((String) l[2])));
        }
        // these heads and the search bar open the whole of each (the other heads start their screens' tests)
        Object[][] heads = {{R.id.rl_open_creation, OpenCreationActivity.class},
                {R.id.rl_include_search, SearchAllActivity.class}, {R.id.tv_application_gateway, EnterpriseHomePageActivity.class}};
        for (Object[] head : heads) {
            click(feed, (Integer) head[0]);
            // waitForStart takes the Intent the feed just started, so each head is checked in
            // turn.
            assertEquals(((Class<?>) head[1]).getName(), waitForStart(feed).getComponent().getClassName());
        }
        // 全部 of the news lists them all, and a row opens its detail
        click(feed, R.id.rl_information);
        // The full news list sits on page 0 of the screen's fragments, and its row must open news
        // NF2.
        SearchAllSingleActivity news = next(feed, SearchAllSingleActivity.class);
        clickRow(list(news, 0, R.id.lv_search_list), "产学研合作对接会将在本月举行");
        assertOpens(news, InformationDetailsActivity.class, "news_detail_code", "NF2");
    }
}
