/*
 * Searches one or more content kinds and shows each kind's results as a tab in a ViewPager.
 * kindNames, kindCodes and historyKey are the hooks a subclass can override: here they come from
 * the intent, so one kind is searched, while SearchAllActivity supplies four. Each search puts its
 * keywords at the top of a most-recent-first history, saved as one newline-joined preference
 * string, and then hands them to the result pages. The pages are built on the first search; later
 * searches give them new keywords and refresh only the visible one.
 */
package com.dravenex.kejibeidou.ui.application;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dravenex.kejibeidou.R;
import com.dravenex.kejibeidou.adapter.TabAdapter;
import com.dravenex.kejibeidou.base.BaseWithTitleActivity;
import com.dravenex.kejibeidou.ui.application.fragment.SearchOpenInnovationResultListViewFragment;
import com.dravenex.kejibeidou.utils.SharedPreferencesUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 搜索一类内容 (extras keyshow: its name, keycode: its relatedType, keywords: a first search, or empty for the whole kind). The last
 * ten searches are kept as history; the results are SearchOpenInnovationResultListViewFragment pages.
 */
public class SearchAllSingleActivity extends BaseWithTitleActivity {

    private EditText etKeywords;
    private View llHistory;
    private View llResult;
    private TextView tvSearchCount;
    private ViewPager vpResult;
    /**
     * Most recent first. The list adapter shows this same list object, so it is changed in place
     * and never replaced.
     */
    private List<String> history = new ArrayList<>();
    private ArrayAdapter<String> historyAdapter;
    /**
     * Null until the first search; showResults uses that to choose between building the pages and
     * updating them.
     */
    private ArrayList<Fragment> pages;

    protected String[] kindNames() {
        return new String[]{getIntent().getStringExtra("keyshow")};
    }

    /**
     * A missing keycode gives 0, which then also names the history key "search_history_0".
     */
    protected int[] kindCodes() {
        return new int[]{getIntent().getIntExtra("keycode", 0)};
    }

    protected String historyKey() {
        // Each kind keeps its own history, e.g. keycode 2 reads and writes "search_history_2".
        return "search_history_" + kindCodes()[0];
    }

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_search);
        etKeywords = (EditText) findViewById(R.id.et_search_keywords);
        llHistory = findViewById(R.id.ll_search_history);
        llResult = findViewById(R.id.ll_search_result);
        tvSearchCount = (TextView) findViewById(R.id.tv_search_count);
        vpResult = (ViewPager) findViewById(R.id.vp_search_result);
    }

    @Override
    protected void initData() {
        String[] names = kindNames();
        // The kind's name joins the title only when there is one kind; with SearchAllActivity's
        // four kinds the title is just "搜索".
        setTitleContent(R.drawable.back, "搜索" + (names.length == 1 ? names[0] : ""), 0);
        String saved = (String) SharedPreferencesUtils.initSharedPreferences(this).get(historyKey(), "");
        // Splitting "" would yield one empty entry and so a blank history row; clearing the
        // history saves "", so this check matters.
        if (!saved.isEmpty()) {
            history.addAll(Arrays.asList(saved.split("\n")));
        }
        historyAdapter = new ArrayAdapter<>(this, R.layout.item_search_history, history);
        ((ListView) findViewById(R.id.lv_search_history)).setAdapter(historyAdapter);
    }

    @Override
    protected void setListener() {
        findViewById(R.id.tv_search_go).setOnClickListener(this);
        findViewById(R.id.tv_search_history_clear).setOnClickListener(this);
        ((ListView) findViewById(R.id.lv_search_history)).setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // search() rereads the text box, so the tapped entry is searched and moved to the
                // top of the history.
                etKeywords.setText(history.get(position));
                search();
            }
        });
    }

    @Override
    protected void setMoreAction() {
        // A given keyword is searched at once; an empty one lists the whole kind (全部 of the news).
        String keywords = getIntent().getStringExtra("keywords");
        // An empty string shows every result without touching the history or the text box;
        // non-empty text is searched like a typed query; a missing extra leaves the history
        // showing.
        if (keywords != null && keywords.isEmpty()) {
            showResults(keywords);
        } else if (!TextUtils.isEmpty(keywords)) {
            etKeywords.setText(keywords);
            search();
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.tv_search_go) {
            search();
        } else if (v.getId() == R.id.tv_search_history_clear) {
            // saveHistory then stores "", which the next initData treats as no history.
            history.clear();
            saveHistory();
        }
    }

    private void saveHistory() {
        // The adapter was built over this list and is not told of in-place edits any other way.
        historyAdapter.notifyDataSetChanged();
        SharedPreferencesUtils.initSharedPreferences(this).put(historyKey(), TextUtils.join("\n", history));
    }

    private void search() {
        String keywords = etKeywords.getText().toString().trim();
        if (keywords.isEmpty()) {
            showShortToast("请输入搜索内容");
            return;
        }
        // Removing first keeps entries unique: searching "c" again moves it to the front instead
        // of adding a copy.
        history.remove(keywords);
        history.add(0, keywords);
        // Trims from the tail: with ten entries a new keyword makes eleven, and index 10, the
        // oldest, is dropped.
        while (history.size() > 10) {
            history.remove(10);
        }
        saveHistory();
        showResults(keywords);
    }

    private void showResults(String keywords) {
        llHistory.setVisibility(View.GONE);
        llResult.setVisibility(View.VISIBLE);
        if (pages == null) {
            showPages(keywords);
            return;
        }
        // Every page gets the new keywords, but only the visible page is triggered now; the others
        // are triggered by the page change listener when they are selected.
        for (Fragment page : pages) {
            ((SearchOpenInnovationResultListViewFragment) page).setKeywords(keywords);
        }
        ((SearchOpenInnovationResultListViewFragment) pages.get(vpResult.getCurrentItem())).setFragmentExtraAction();
    }

    /** One result page per kind; the first loads at once, the others when their tab is chosen. */
    private void showPages(String keywords) {
        pages = new ArrayList<>();
        for (int code : kindCodes()) {
            SearchOpenInnovationResultListViewFragment page = new SearchOpenInnovationResultListViewFragment();
            page.setTypeShow(code);
            page.setKeywords(keywords);
            page.setTvSearchCount(tvSearchCount);
            // True only for the first page, because the list is empty only before the first add.
            page.setLoad(pages.isEmpty());
            pages.add(page);
        }
        // A limit equal to the page count keeps every page created while another page is shown.
        vpResult.setOffscreenPageLimit(pages.size());
        vpResult.setAdapter(new TabAdapter(getSupportFragmentManager(), pages, new ArrayList<>(Arrays.asList(kindNames()))));
        TabLayout tabs = (TabLayout) findViewById(R.id.tl_search_kind);
        tabs.setupWithViewPager(vpResult);
        // A single kind needs no tab strip.
        tabs.setVisibility(pages.size() > 1 ? View.VISIBLE : View.GONE);
        vpResult.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                ((SearchOpenInnovationResultListViewFragment) pages.get(position)).setFragmentExtraAction();
            }
        });
    }
}
