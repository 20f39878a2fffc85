/*
 * Checks keyword search against the seeded data from several entry points. It covers the all-kinds
 * search from OpenCreationActivity with projects and patents on different result pages, and the
 * history list of a new search screen repeating an earlier search. It also covers single-kind
 * searches from the news entry of ApplicationActivity and the experts list. search() types the
 * keywords, clicks go and returns the result list of one ViewPager page.
 */
package com.dravenex.kejibeidou.ui.application;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.widget.ListView;

import com.dravenex.kejibeidou.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class SearchContentTest extends ContentTestBase {

    /**
     * SearchAllActivity and SearchActivity are passed here too, so both are
     * SearchAllSingleActivity types.
     */
    private static ListView search(SearchAllSingleActivity search, String keywords, int page) {
        type(search, R.id.et_search_keywords, keywords);
        click(search, R.id.tv_search_go);
        Fragment results = page(search, R.id.vp_search_result, page);
        return list(results.getView(), R.id.lv_search_list);
    }

    @Test
    public void searchAllKindsOneKindAndHistory() {
        signIn("13800000061", "123456");
        Activity open = Robolectric.buildActivity(OpenCreationActivity.class).setup().get();
        SearchAllActivity all = start(opens(open, R.id.rl_include_search));
        // Going with no keywords only shows the prompt toast and searches nothing.
        click(all, R.id.tv_search_go);
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
        ListView projects = search(all, "巡检", 0);
        // Page 0 lists projects; opening the row starts the detail carrying code P01.
        assertEquals("P01", openRow(all, projects, "智能电网巡检机器人").getStringExtra(ProjectDetailsActivity.PROJECT_DETAIL_CODE));
        assertEquals("共1条记录", text(all, R.id.tv_search_count));
        // Page 2 of the same search holds the patents.
        ListView patents = list(page(all, R.id.vp_search_result, 2).getView(), R.id.lv_search_list);
        assertEquals("T01", openRow(all, patents, "一种巡检机器人的越障装置").getStringExtra("patent_detail_code"));

        // A fresh screen lists the earlier keyword in its history.
        SearchAllActivity again = Robolectric.buildActivity(SearchAllActivity.class).setup().get();
        ListView history = (ListView) again.findViewById(R.id.lv_search_history);
        // Clicking the history entry repeats the search, so page 0 lists the project again.
        history.performItemClick(null, rowWith(history, "巡检"), 0);
        rowWith(list(page(again, R.id.vp_search_result, 0).getView(), R.id.lv_search_list), "智能电网巡检机器人");

        Activity feed = Robolectric.buildActivity(ApplicationActivity.class).setup().get();
        SearchAllSingleActivity news = start(opens(feed, R.id.rl_information));
        rowWith(search(news, "政策", 0), "智能制造专项政策发布");

        Activity experts = Robolectric.buildActivity(AllExpertsActivity.class).setup().get();
        SearchActivity expert = start(opens(experts, R.id.rightlayout));
        rowWith(search(expert, "黄", 0), "黄志远");
    }
}
