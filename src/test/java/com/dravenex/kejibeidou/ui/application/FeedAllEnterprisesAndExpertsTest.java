/*
 * Opens the all enterprises and all experts screens from the feed heads. It checks paging, that a
 * row opens the right home page, and that the title bar's right button opens the right search
 * screen.
 */
package com.dravenex.kejibeidou.ui.application;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.ListView;

import com.dravenex.kejibeidou.R;
import com.dravenex.kejibeidou.ui.common.EnterpriseHomePageActivity;
import com.dravenex.kejibeidou.ui.common.MyHomePageActivity;
import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;

public class FeedAllEnterprisesAndExpertsTest extends FeedTestBase {

    @Test
    public void allEnterprisesPageThroughOpenOneAndSearch() {
        signIn("13800000001", "123456");
        // Twelve extra enterprises, EP10 to EP21, each with state 1, make the list longer than the
        // first load of 10 rows, so pulling must fetch more.
        for (int i = 10; i < 22; i++) {
            JsonObject e = row("id", "EP" + i, "name", "翻页测试企业" + i, "head", "");
            e.addProperty("state", 1);
            add("enterprises", e);
        }
        AllEnterpriseActivity all = fromFeed(R.id.rl_enterprise, AllEnterpriseActivity.class);
        PullToRefreshListView ptr = (PullToRefreshListView) all.findViewById(R.id.listView_activity_all_experts);
        ListView list = ptr.getRefreshableView();
        waitFor("the first page", () -> list.getAdapter().getCount() == 10);
        pull(ptr, true);
        waitFor("the second page", () -> list.getAdapter().getCount() > 10);

        // The EP21 row must open EnterpriseHomePageActivity with EP21 under enterprise_code.
        clickRow(list, "翻页测试企业21");
        assertOpens(all, EnterpriseHomePageActivity.class, "enterprise_code", "EP21");
        click(all, R.id.rightlayout);
        Intent search = waitForStart(all);
        assertEquals(SearchAllSingleActivity.class.getName(), search.getComponent().getClassName());
        assertEquals(7, search.getIntExtra("keycode", 0));
    }

    @Test
    public void allExpertsOpenOneAndSearch() {
        signIn("13800000001", "123456");
        AllExpertsActivity all = fromFeed(R.id.rl_specialist, AllExpertsActivity.class);
        ListView list = ((PullToRefreshListView) all.findViewById(R.id.listView_activity_all_experts)).getRefreshableView();
        clickRow(list, "刘芳");
        // The expert row opens MyHomePageActivity with user_code X2, and once that page loads it
        // shows the expert's name.
        MyHomePageActivity page = next(all, MyHomePageActivity.class);
        assertEquals("X2", page.getIntent().getStringExtra("user_code"));
        waitFor("the expert's home page", () -> "刘芳".equals(text(page, R.id.tv_name)));
        click(all, R.id.rightlayout);
        // The expected searchKey is the exact string xperts_search_history.
        assertOpens(all, SearchActivity.class, "searchKey", "xperts_search_history");
    }
}
