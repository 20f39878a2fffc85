/*
 * Shows a paged list of users who follow an item, identified by relatedCode and relatedType from
 * the launching Intent, with a follow or unfollow button on each row. getDataFromServer loads 20
 * users per page into the shared list, and the CommonAdapter renders that list. pageNum tracks the
 * next page to request and goes back to 1 on a pull-down or a reload. addFocus and deleteFocus
 * post a follow change and, on success, flip the row's focusState in place without refetching.
 * Tapping a row opens that user's home page for a result, and an OK result reloads the list from
 * the first page. progressDialog and adapter are created in initData, so no load may start before
 * initData runs.
 */
package com.dravenex.kejibeidou.ui.common;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.net.emcc.frame.http.callback.CallBack;

import com.dravenex.kejibeidou.R;
import com.dravenex.kejibeidou.base.BaseApplication;
import com.dravenex.kejibeidou.base.BaseWithTitleActivity;
import com.dravenex.kejibeidou.entity.UserData;
import com.dravenex.kejibeidou.entity.UserEntity;
import com.dravenex.kejibeidou.entity.base.MessagesEntity;
import com.dravenex.kejibeidou.utils.ImageLoaderUtils;
import com.dravenex.kejibeidou.utils.ToastUtils;
import com.dravenex.kejibeidou.view.NoDataView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @description 粉丝列表
 */

public class FansListActivity extends BaseWithTitleActivity {

    @BindView(R.id.listView_activity_single_listView)
    PullToRefreshListView listView;

    /**
     * This is the adapter's backing list and is only changed in place (clear, addAll), so the
     * adapter sees the changes. Replacing the object would cut it off from the adapter.
     */
    private List<UserEntity> list = new ArrayList<>();
    private CommonAdapter adapter;
    /**
     * The page to request next; it starts at 1 and goes up by one after each successful load.
     */
    private int pageNum = 1;

    private String relatedCode;//相关数据id
    private int relatedType;

    private Dialog progressDialog;

    @Override
    protected void initPreViewAction() {
        relatedCode = getIntent().getStringExtra("relatedCode");
        // When the Intent has no relatedType, 8 is used; the value is sent as a string in the list
        // request.
        relatedType = getIntent().getIntExtra("relatedType", 8);
    }

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_single_listview);
        // Binding must follow setContentView, or the listView field cannot be found in the content
        // view.
        ButterKnife.bind(mActivity);
    }

    @Override
    protected void initData() {
        setRightText(R.drawable.back, "粉丝", "");
        progressDialog = getProgressDialog("", "");
        adapter = new CommonAdapter<UserEntity>(mActivity, R.layout.item_list_fans, list) {
            @Override
            protected void convert(ViewHolder holder, final UserEntity item, int position) {
                // The listener is set again on every bind because the row view is recycled and may
                // now show a different item.
                holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent mIntent = new Intent(mActivity, MyHomePageActivity.class);
                        mIntent.putExtra("user_code", item.getCode());
                        // Request code 1 matches the check in onActivityResult, which reloads the
                        // list when this screen returns RESULT_OK.
                        startActivityForResult(mIntent, 1);
                    }
                });

                ImageView ivHead = holder.getView(R.id.imageView_graphics_fragment_role_intro);
                String logo = item.getUserImg();
                ImageLoaderUtils.getInstance().loadHeadUserImage(BaseApplication.getBaseApplication(), logo, ivHead);

                //姓名
                holder.setText(R.id.textView_name_fragment_role_intro, item.getName());

                //简介
                holder.setText(R.id.textView_intro_fragment_role_intro, item.getIntroduction());

                // The logged-in user's own entry hides the follow button. Other rows show a state
                // only for focusState 0 or 1. The button is shown first, as a recycled row may be the
                // user's own.
                holder.getView(R.id.tv_focus_state).setVisibility(View.VISIBLE);
                if (item.getCode().equals(mApplication.getLoginUser().getCode())) {
                    holder.getView(R.id.tv_focus_state).setVisibility(View.GONE);
                } else if (item.getFocusState() == 0) {
                    holder.getView(R.id.tv_focus_state).setBackgroundResource(R.drawable.bg_state_blue_stroke_style);
                    holder.setText(R.id.tv_focus_state, "加关注");
                    TextView attention = holder.getView(R.id.tv_focus_state);
                    attention.setTextColor(getResources().getColor(R.color.color_blue_b1));
                    // The listener captures this row's item. A successful follow sets its
                    // focusState to 1, and the redraw then takes the followed branch below.
                    holder.getView(R.id.tv_focus_state).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            addFocus(item);
                        }
                    });
                } else if (item.getFocusState() == 1) {
                    holder.getView(R.id.tv_focus_state).setBackgroundResource(R.drawable.bg_state_blue_style);
                    holder.setText(R.id.tv_focus_state, "已关注");
                    TextView attention = holder.getView(R.id.tv_focus_state);
                    attention.setTextColor(getResources().getColor(R.color.color_white_a1));
                    holder.getView(R.id.tv_focus_state).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            deleteFocus(item);
                        }
                    });
                }
            }
        };

        // The pull-to-refresh list shows this hint view in place of rows whenever the adapter is
        // empty.
        NoDataView noDataView = new NoDataView(mActivity);
        noDataView.setHintText("暂时没有粉丝");
        listView.setEmptyView(noDataView);
        listView.setAdapter(adapter);
    }

    @Override
    protected void setMoreAction() {
        getDataFromServer(false);
    }

    @Override
    protected void setListener() {
        // Pulling down reloads from page 1 and replaces the list. Pulling up appends the next page
        // and is only possible while the mode is BOTH.
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                getDataFromServer(false);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                getDataFromServer(true);
            }
        });
    }

    private void getDataFromServer(final boolean isMore) {
        // A reload resets paging. For example, after three pages pageNum is 4, and a pull-down
        // sets it back to 1 before the request.
        if (!isMore) {
            pageNum = 1;
        }
        // The dialog is shown for every request and dismissed in both callbacks, so it never stays
        // open after a response.
        progressDialog.show();
        String url = "http://www.server.example/changedig/fans/fansList";
        Map<String, String> map = new HashMap<>();
        map.put("relatedCode", relatedCode);
        map.put("relatedType", relatedType + "");
        map.put("loginUserCode", mApplication.getLoginUser().getCode());
        map.put("pageNum", String.valueOf(pageNum));
        map.put("pageSize", "20");
        getDataForEntity(url, map, new CallBack<UserData>() {
            @Override
            public void onSuccess(UserData data) {
                // If the page or its results are null, neither the list nor pageNum changes, but
                // the refresh state and the dialog are still reset below.
                if (data.getPage() != null && data.getPage().getResults() != null) {
                    if (!isMore) {
                        list.clear();
                    }
                    list.addAll(data.getPage().getResults());
                    adapter.notifyDataSetChanged();

                    // Suppose totalRecord is 45. Page 1 gives 20 rows and page 2 gives 40, so the
                    // mode stays BOTH. Page 3 reaches 45, so the mode becomes PULL_FROM_START,
                    // which disables pull-up. Since pageNum is 3, the last-page toast shows.
                    if (list.size() >= data.getPage().getTotalRecord()) {
                        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                        // Checking pageNum > 1 keeps the toast off when the first page already
                        // holds every record, such as 12 of 12.
                        if (pageNum > 1 && list.size() > 0) {
                            showShortToast(getString(R.string.str_finally_page));
                        }
                    } else {
                        listView.setMode(PullToRefreshBase.Mode.BOTH);
                    }
                    // pageNum only goes up on a usable response, so after a failure the same page
                    // is requested again.
                    pageNum++;
                }
                // onRefreshComplete runs on every outcome, so the pull header always returns to
                // its idle state.
                listView.onRefreshComplete();
                progressDialog.dismiss();
            }

            @Override
            public void onFailure(Exception e, String message, int errorType) {
                showShortToast(message);
                listView.onRefreshComplete();
                progressDialog.dismiss();
            }
        });
    }

    /**
     * 加关注
     */
    public void addFocus(final UserEntity item) {
        String url = "http://www.server.example/changedig/behav/addBehva";
        HashMap<String, Object> params = new HashMap<>();
        params.put("userCode", BaseApplication.getBaseApplication().getLoginUser().getCode());
        params.put("relatedCode", item.getCode());
        // relatedType is fixed at 8 here and the target is this row's user, whatever relatedType
        // the screen was opened with.
        params.put("relatedType", 8);
        params.put("optype", 4); //4 关注
        postDataForEntity(url, params, new CallBack<MessagesEntity>() {
            @Override
            public void onSuccess(MessagesEntity data) {
                showShortToast("关注成功");
                // The row changes only on success; on failure a toast appears and the button keeps
                // its current state.
                item.setFocusState(1);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(Exception e, String message, int errorType) {
                ToastUtils.showToast(mActivity, "关注失败", Toast.LENGTH_SHORT);
            }
        });
    }

    /**
     * 取消关注
     */
    public void deleteFocus(final UserEntity item) {
        // Same parameters as addFocus, posted to the delete endpoint; on success focusState goes
        // back to 0, which draws the follow button again.
        String url = "http://www.server.example/changedig/behav/delBehva";
        HashMap<String, Object> params = new HashMap<>();
        params.put("userCode", BaseApplication.getBaseApplication().getLoginUser().getCode());
        params.put("relatedCode", item.getCode());
        params.put("relatedType", 8);
        params.put("optype", 4); //4 关注
        postDataForEntity(url, params, new CallBack<MessagesEntity>() {
            @Override
            public void onSuccess(MessagesEntity data) {
                showShortToast("取消关注成功");
                item.setFocusState(0);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(Exception e, String message, int errorType) {
                ToastUtils.showToast(mActivity, "取消失败", Toast.LENGTH_SHORT);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a return from a row's home page (request code 1) with RESULT_OK reloads the list;
        // anything else keeps the current rows and page.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            getDataFromServer(false);
        }
    }

}
