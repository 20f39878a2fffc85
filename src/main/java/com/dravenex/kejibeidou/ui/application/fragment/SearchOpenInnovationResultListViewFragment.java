/*
 * Shows one page at a time of search results for a single category (typeShow) and keyword, and
 * lets the user open a result's details screen. A pull-down or setFragmentExtraAction reloads from
 * page 1 through getData, and a pull-up fetches the next page. parseData then replaces or extends
 * datas, which the adapter renders with the keyword highlighted in each title. parseData also
 * writes the match count into a TextView owned by the host, so the host must call setTypeShow,
 * setKeywords and setTvSearchCount before the first load completes.
 */
package com.dravenex.kejibeidou.ui.application.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.net.emcc.frame.http.callback.CallBack;

import com.dravenex.kejibeidou.R;
import com.dravenex.kejibeidou.base.BaseApplication;
import com.dravenex.kejibeidou.base.BaseFragment;
import com.dravenex.kejibeidou.entity.CreationEntity;
import com.dravenex.kejibeidou.entity.SearchInnovationResultData;
import com.dravenex.kejibeidou.ui.application.InformationDetailsActivity;
import com.dravenex.kejibeidou.ui.application.PaperDetailsActivity;
import com.dravenex.kejibeidou.ui.application.PatentDetailsActivity;
import com.dravenex.kejibeidou.ui.application.ProjectDetailsActivity;
import com.dravenex.kejibeidou.ui.application.StoryDetailsActivity;
import com.dravenex.kejibeidou.utils.StringUtils;
import com.dravenex.kejibeidou.view.NoDataView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SearchOpenInnovationResultListViewFragment extends BaseFragment {

    private static String TAG = SearchOpenInnovationResultListViewFragment.class.getSimpleName();

    @BindView(R.id.lv_search_list)
    PullToRefreshListView lvSearchList;
    @BindView(R.id.nodv_search_no_data_view)
    NoDataView nodvSearchNoDataView;

    /**
     * Category code, sent as relatedType in each request and used on item click to choose the
     * details screen.
     */
    private int typeShow;

    /**
     * Renders datas directly, so every change to datas is followed by notifyDataSetChanged.
     */
    private CommonAdapter commonAdapter;
    private Dialog progressDialog;

    /**
     * One-shot request from the host: setMoreAction loads once while this is true, then clears it.
     */
    private boolean isLoad = false;

    /**
     * Number of the next page to request; getData resets it to 1 on refresh, and parseData
     * advances it after each successful page.
     */
    private int pageNum = 1;
    private static String pageSize = "10";


    /**
     * Backing list shared by the adapter and the click handler, which reads item codes from it by
     * row position.
     */
    private List<CreationEntity> datas = new ArrayList<>();

    /**
     * Supplied by the host; parseData dereferences it, so it must be set before the first
     * successful response.
     */
    private TextView tvSearchCount;

    public void setTypeShow(int typeShow) {
        this.typeShow = typeShow;
    }

    public void setKeywords(String keywords) {
        this.keywords = keywords;
    }

    /**
     * Sent as qtext and also used to highlight matches in result titles.
     */
    private String keywords;

    public void setLoad(boolean load) {
        isLoad = load;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mContext = activity;

    }

    public void setTvSearchCount(TextView tvSearchCount) {
        this.tvSearchCount = tvSearchCount;
    }

    @Override
    protected View loadContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With a null parent, the root's layout parameters from XML are not applied.
        View rootView = inflater.inflate(R.layout.fragment_search_open_innovation_result_listview, null);
        // Fills the @BindView fields, which initViews and setListener use afterwards.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    protected void initViews(View view) {
        // Created once here; listLoadFinish sets it to null after dismissing it, and getData's
        // null check then skips showing it.
        progressDialog = getProgressDialog("", getString(R.string.str_load));

        commonAdapter = new CommonAdapter<CreationEntity>(mContext,
                R.layout.item_list_search_common_listview, datas) {
            @Override
            protected void convert(ViewHolder viewHolder, CreationEntity item, int position) {
                // A null or empty name becomes "" so the span builder and indexOf below always get
                // a string.
                String name = item.getName();
                if (StringUtils.isEmpty(name)) {
                    name = "";
                }
                TextView title = viewHolder.getView(R.id.tv_item_search_title);
                viewHolder.setText(R.id.tv_item_search_data, item.getTimeFormat());
                if (!StringUtils.isEmpty(keywords)) {
                    ForegroundColorSpan foregroundColorSpan1 = new ForegroundColorSpan(mContext.getResources().getColor(R.color.color_font_blue_a10));
                    SpannableStringBuilder stringBuilderSpannable1 = new SpannableStringBuilder(name);
                    // Finds the first occurrence only; for keyword "ab" and name "xaby" the index
                    // is 1, so the span covers [1, 3).
                    int stringIndex1 = name.indexOf(keywords);
                    if (stringIndex1==-1){
                        // Whole keyword not found: highlight the first single keyword character that occurs
                        char[] chars=keywords.trim().toCharArray();
                        // Characters are tried in keyword order; for keyword "cd" and name "xdy",
                        // 'c' is absent so the plain name is set, then 'd' is found at 1 and gets
                        // span [1, 2).
                        for (char keyword:chars){
                            ForegroundColorSpan foregroundColorSpan2 = new ForegroundColorSpan(mContext.getResources().getColor(R.color.color_font_blue_a10));
                            SpannableStringBuilder stringBuilderSpannable2 = new SpannableStringBuilder(name);
                            int stringIndex2 = name.indexOf(""+keyword);
                            if (stringIndex2!=-1){
                                stringBuilderSpannable2.setSpan(foregroundColorSpan2, stringIndex2, stringIndex2 + (""+keyword).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                title.setText(stringBuilderSpannable2);
                                // Returning here leaves only the first matching character
                                // highlighted; if no character matches, the last loop pass has
                                // already set the plain name.
                                return;
                            }
                            title.setText(name);
                        }
                    }else {
                        stringBuilderSpannable1.setSpan(foregroundColorSpan1, stringIndex1, stringIndex1 + keywords.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        title.setText(stringBuilderSpannable1);
                    }
                }else {
                    title.setText(name);
                }
            }
        };
        lvSearchList.setAdapter(commonAdapter);
        // The no-data view appears whenever the adapter has no rows, including before the first
        // load.
        lvSearchList.setEmptyView(nodvSearchNoDataView);
        // Only the hint is shown; the view's button is hidden.
        nodvSearchNoDataView.setButtonVisibility(View.GONE);
        nodvSearchNoDataView.setHintText("很遗憾没有找到相关内容");
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void setListener() {
        lvSearchList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-down reloads page 1 and replaces the list; pull-up requests pageNum and
                // appends to it.
                getData(false);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                getData(true);
            }
        });
        lvSearchList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The category picks the details screen and its extra key. Any category other than
                // 1, 2, 3, 4 or 11 ignores the click.
                if (2 == typeShow) {
                    Bundle bundle = new Bundle();
                    bundle.putString("paper_detail_code", datas.get(position).getCode());
                    startActivity(PaperDetailsActivity.class, bundle);
                } else if (1 == typeShow) {
                    Bundle bundle = new Bundle();
                    bundle.putString("project_detail_code", datas.get(position).getCode());
                    startActivity(ProjectDetailsActivity.class, bundle);
                } else if (3 == typeShow) {
                    Bundle bundle = new Bundle();
                    bundle.putString("patent_detail_code", datas.get(position).getCode());
                    startActivity(PatentDetailsActivity.class, bundle);
                } else if (11 == typeShow) {
                    Bundle bundle = new Bundle();
                    bundle.putString("story_detail_code", datas.get(position).getCode());
                    startActivity(StoryDetailsActivity.class, bundle);
                } else if (4 == typeShow) {
                    Bundle bundle = new Bundle();
                    bundle.putString("news_detail_code", datas.get(position).getCode());
                    startActivity(InformationDetailsActivity.class, bundle);
                }

            }
        });
    }

    @Override
    protected void setMoreAction() {
        // Clearing the flag after loading means repeated calls load only once per setLoad(true).
        if (isLoad) {
            getData(false);
            isLoad=false;
        }

    }

    @Override
    public void setFragmentExtraAction() {
        // Always reloads from page 1, whatever the isLoad flag is.
        getData(false);
    }

    private void getData(final boolean isMore) {
        // Load-more keeps pageNum as it is, because parseData already advanced it past the last
        // page received.
        if (!isMore) {
            pageNum = 1;
        }

        if (progressDialog != null ) {
            progressDialog.show();
        }

        String url = "http://www.app-server.example/changedig/project/search";
        HashMap<String, String> map = new HashMap<>();
        map.put("pageNum", "" + pageNum);
        map.put("pageSize", pageSize);
        // Both getters' results are dereferenced, so a missing enterprise or logged-in user makes
        // this line throw.
        map.put("enterpriseCode", BaseApplication.getBaseApplication().getEnterprise().getId());
        map.put("userCode", BaseApplication.getBaseApplication().getLoginUser().getCode());
        map.put("relatedType", "" + typeShow);
        map.put("qtext", keywords);
        getDataForEntity(url, map, new CallBack<SearchInnovationResultData>() {
            @Override
            public void onSuccess(SearchInnovationResultData data) {
                // If the page or its results are null, nothing is parsed: pageNum, the list and
                // the pull mode stay unchanged, but the loading indicators are still stopped.
                if (data.getPage() != null) {
                    if (data.getPage().getResults() != null) {
                        parseData(data, isMore);
                    }
                }
                listLoadFinish();
            }

            @Override
            public void onFailure(Exception e, String message, int errorType) {
                // On failure the list and pageNum are left unchanged; the user sees only the
                // message.
                showShortToast(message);
                listLoadFinish();
            }
        });

    }

    private void parseData(SearchInnovationResultData data, boolean isMore) {
        // A refresh requests page 1 and leaves pageNum at 2, so the next pull-up requests page 2.
        pageNum++;
        List<CreationEntity> list = data.getPage().getResults();

        // Pull-up is enabled only while the server reports more pages; otherwise only pull-down
        // refresh remains.
        if (data.isHasMore()) {
            lvSearchList.setMode(PullToRefreshBase.Mode.BOTH);
        } else {
            lvSearchList.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            // A refresh's page is a first page, and a first and only page does not show the
            // last-page toast.
            if (isMore && datas.size() > 0)
                showShortToast(getString(R.string.str_finally_page));
        }
        // A refresh replaces the list, and load-more appends the new page to the rows already
        // shown.
        if (!isMore) {
            datas.clear();
        }
        datas.addAll(list);
        commonAdapter.notifyDataSetChanged();

        // A non-empty page shows the server's total hit count. An empty page leaves the previous
        // text unless the whole list is empty, in which case the count shows zero.
        if (list.size()>0){
            tvSearchCount.setText("共"+data.getTotalHits()+"条记录");
        }else {
            if (datas.size()==0){
                tvSearchCount.setText("共0条记录");
            }

        }
    }


    private void listLoadFinish() {
        // Ends the pull-to-refresh animation for both refresh and load-more; the dialog is
        // dismissed at most once.
        lvSearchList.onRefreshComplete();
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
            progressDialog = null;
        }

    }
}
