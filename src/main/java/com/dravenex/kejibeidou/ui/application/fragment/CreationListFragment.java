/*
 * A generic paged list fragment. load builds the query from the current page number and the stored
 * login user and enterprise, and the subclass's request sends it. Its callback must pass the page
 * to showRows, which stops the refresh spinner, advances the page and replaces or extends rows.
 * pageNum ties these steps together: a reload resets it to 1, and each page that arrives moves it
 * on by one. The adapter from createAdapter wraps this same rows list, so subclasses bind to rows
 * rather than a copy, and row taps index rows by list position.
 */
package com.dravenex.kejibeidou.ui.application.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.dravenex.kejibeidou.R;
import com.dravenex.kejibeidou.base.BaseApplication;
import com.dravenex.kejibeidou.base.BaseFragment;
import com.dravenex.kejibeidou.inter.TabCountListener;
import com.dravenex.kejibeidou.view.NoDataView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 开放创新的列表页: a paged list (pull down to reload, up for more) that loads when it starts and when
 * its host asks, and reports its total to a tab. Subclasses make the request and the rows.
 */
public abstract class CreationListFragment<T> extends BaseFragment {

    /**
     * Page size sent with every request; a "more" page holding fewer rows than this is taken as
     * the last one.
     */
    protected static final int PAGE_SIZE = 10;
    /**
     * Shared with the adapter and subclasses; within this class only showRows changes it.
     */
    protected List<T> rows = new ArrayList<>();
    private PullToRefreshListView listView;
    private BaseAdapter adapter;
    private TabCountListener tabCountListener;
    /**
     * Next page to request: it starts at 1, is reset by a reload and is incremented only after a
     * successful page, so a failed pull-up asks for the same page again.
     */
    private int pageNum = 1;

    /** The adapter of rows. */
    protected abstract BaseAdapter createAdapter();

    /** Requests one page (params hold pageNum, pageSize, userCode, enterpriseCode) and hands it to showRows. */
    protected abstract void request(Map<String, String> params, boolean isMore);

    protected abstract void onRowClick(T item, int position);

    public void setTabCountListener(TabCountListener listener) {
        this.tabCountListener = listener;
    }

    @Override
    protected View loadContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_open_creation_list, container, false);
    }

    @Override
    protected void initViews(View view) {
        listView = (PullToRefreshListView) view.findViewById(R.id.lv_open_creation);
        NoDataView noDataView = (NoDataView) view.findViewById(R.id.ndv_open_creation);
        noDataView.setButtonVisibility(View.GONE);
        noDataView.setHintText("暂无内容");
        // Built here, once the list view exists, and kept so showRows can notify it.
        adapter = createAdapter();
        listView.setAdapter(adapter);
        listView.setEmptyView(noDataView);
        // BOTH enables pull-down for a reload and pull-up for the next page.
        listView.setMode(PullToRefreshBase.Mode.BOTH);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void setListener() {
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                load(false);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                load(true);
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                onRowClick(rows.get(position), position);
            }
        });
    }

    @Override
    protected void setMoreAction() {
        load(false);
    }

    @Override
    public void setFragmentExtraAction() {
        // This can arrive before initViews has run; listView is still null then and the load is
        // skipped.
        if (listView != null) {
            load(false);
        }
    }

    private void load(boolean isMore) {
        // A reload starts over from page 1; a "more" keeps the page number left by the last
        // success.
        if (!isMore) {
            pageNum = 1;
        }
        Map<String, String> params = new HashMap<>();
        params.put("pageNum", "" + pageNum);
        params.put("pageSize", "" + PAGE_SIZE);
        // Both codes come from the application's stored login, so a login user and an enterprise
        // must be present.
        params.put("userCode", BaseApplication.getBaseApplication().getLoginUser().getCode());
        params.put("enterpriseCode", BaseApplication.getBaseApplication().getEnterprise().getId());
        request(params, isMore);
    }

    /** Shows a page (null after a failure): replaces the rows, or adds them for more. */
    protected void showRows(List<T> results, int total, boolean isMore) {
        // Stops the pull indicator first, so it also ends after a failure.
        listView.onRefreshComplete();
        if (results == null) {
            return;
        }
        // Example: a reload asks for page 1, and when it arrives pageNum becomes 2, so the next
        // pull-up asks for page 2 and, on success, leaves 3.
        pageNum++;
        if (!isMore) {
            rows.clear();
        } else if (results.size() < PAGE_SIZE) {
            showShortToast(getString(R.string.str_finally_page));
        }
        rows.addAll(results);
        adapter.notifyDataSetChanged();
        // The server's total, not rows.size(), goes to the tab.
        if (tabCountListener != null) {
            tabCountListener.setTabCount(total);
        }
    }
}
