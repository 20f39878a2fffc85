/*
 * Shows a paged list of comments for one related item and drives a reply box that the host screen
 * owns. The host must call setTextBox and setCommentListSrc before the view is built, because
 * initData and setListener read those fields. setTabCountListener must be called before any load
 * succeeds. setFragmentExtraAction loads page one, and reaching the bottom of the list triggers
 * onLoadMore for the next page; both go through getListData. The adapter and presenter share
 * mCommentList, and presenter callbacks either edit entries in place or reload from page one, then
 * notify the adapter.
 */
package com.dravenex.kejibeidou.ui.application.comment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.net.emcc.frame.http.callback.CallBack;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dravenex.kejibeidou.R;
import com.dravenex.kejibeidou.base.BaseApplication;
import com.dravenex.kejibeidou.base.BaseFragment;
import com.dravenex.kejibeidou.entity.CommentEntity;
import com.dravenex.kejibeidou.entity.CommentListData;
import com.dravenex.kejibeidou.inter.TabCountListener;
import com.dravenex.kejibeidou.ui.application.comment.adapter.CommentRecyclerAdapter;
import com.dravenex.kejibeidou.ui.application.comment.control.OnClickAddCommentListener;
import com.dravenex.kejibeidou.ui.application.comment.control.PublicCommentContral;
import com.dravenex.kejibeidou.ui.application.comment.mvp.presenter.CommentPresenter;
import com.dravenex.kejibeidou.ui.application.comment.mvp.view.ICommentViewUpdateListener;
import com.dravenex.kejibeidou.utils.SoftInputUtils;
import com.dravenex.kejibeidou.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 评论列表
 */
public class CommentListFragment2 extends BaseFragment
        implements ICommentViewUpdateListener, OnClickAddCommentListener, OnLoadMoreListener {
    private static String TAG = CommentListFragment2.class.getSimpleName();
    /**
     * Rows asked for per request, and also the end test: a reply with fewer rows than this is
     * taken as the last page.
     */
    private static int pageSize = 10;
    @BindView(R.id.swipe_target)
    RecyclerView recyclerView;
    @BindView(R.id.rl_empty)
    RelativeLayout rlEmpty;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    CommentRecyclerAdapter mAdapter;
    /**
     * The list the adapter renders, passed to it in initData; this fragment changes it and then
     * calls notifyDataSetChanged so the rows update.
     */
    List<CommentEntity> mCommentList = new ArrayList<>();
    private String mRelatedCode;
    private int mRelatedType;
    /**
     * Chooses which endpoint and request call getListData uses, and is handed to the adapter and
     * presenter when initData builds them.
     */
    private boolean isBJ;
    private CommentPresenter mPresenter;
    private PublicCommentContral mPublicCommentContral;
    private LinearLayout mEditTextBody;
    private TextView sendTv;
    private EditText mEditText;
    private TextView cancelTv;
    private TabCountListener listener;
    TextView tvCommentCountRed;
    /**
     * Next page to request. A fresh load resets it to 1 and each successful reply adds one, so
     * after page 1 arrives a load-more asks for page 2; a failed request leaves it unchanged, so
     * the same page is asked for again.
     */
    private int pageNum=1;
    @Override
    protected void setMoreAction() {

    }

    /**
     * Stores the host's reply box views. Must run before initData, which passes the box, field and
     * send button to PublicCommentContral, and before setListener, which attaches listeners to
     * cancelTv and mEditTextBody.
     */
    public void setTextBox(LinearLayout editTextBody, EditText editText, TextView sendButton,TextView cancelTv,TextView commentCountRed) {
        this.mEditTextBody = editTextBody;
        this.mEditText = editText;
        this.sendTv=sendButton;
        this.cancelTv=cancelTv;
        this.tvCommentCountRed=commentCountRed;
    }

    /**
     * Must run before initData, because isBJ is read once when the adapter and presenter are
     * built; the code and type are read again on every load.
     */
    public void setCommentListSrc(String relatedCode, int relatedType, boolean isBJ) {
        this.mRelatedCode = relatedCode;
        this.mRelatedType = relatedType;
        this.isBJ = isBJ;

    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // initData later casts mContext back to Activity to build the adapter.
        mContext = activity;
    }

    @Override
    protected View loadContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_project_detail_recycler2, container, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    protected void initViews(View contentView) {
        // The empty-state view lives inside rlEmpty, which stays hidden until a load leaves the
        // list empty.
        View emptyView = View.inflate(mContext, R.layout.view_empty_comment_list, null);
        emptyView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        emptyView.findViewById(R.id.ll_comment_empty).setVisibility(View.VISIBLE);
        rlEmpty.setVisibility(View.GONE);
        rlEmpty.addView(emptyView);
    }

    @Override
    protected void initData() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        recyclerView.setLayoutManager(layoutManager);
        // Pull-to-refresh is turned off; only load-more at the bottom fetches data.
        swipeToLoadLayout.setRefreshEnabled(false);
        swipeToLoadLayout.setOnLoadMoreListener(this);
        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

                // Once scrolling stops and the list cannot move further down, the layout is put
                // into its load-more state; after the last page, load-more is disabled in the
                // reply handler.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && !ViewCompat.canScrollVertically(recyclerView, 1)) {
                    //已经划到底了

                    swipeToLoadLayout.setLoadingMore(true);
                }

            }
        });
        mAdapter = new CommentRecyclerAdapter((Activity) mContext, isBJ);
        mPresenter = new CommentPresenter(this, mContext, isBJ);
        mPublicCommentContral = new PublicCommentContral(mContext, mEditTextBody, mEditText, sendTv);
        // Gives list items the same reply box controller and presenter this fragment uses, so
        // actions started from a row report back through this fragment's callbacks.
        mAdapter.setContralAndPresenter(mPublicCommentContral, mPresenter);
        mAdapter.setComments(mCommentList);
        recyclerView.setAdapter(mAdapter);


    }

    @Override
    protected void setListener() {
        cancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel only acts while the box is open: it hides the box and the soft keyboard.
                if (mEditTextBody.getVisibility() == View.VISIBLE) {
                    mEditTextBody.setVisibility(View.GONE);
                    SoftInputUtils.hideSoftInput(mContext, mEditTextBody);
                }
            }
        });
        // The empty listener makes the box clickable, so taps on it are consumed by the box
        // instead of reaching the views beneath it.
        mEditTextBody.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    @Override
    public void setFragmentExtraAction() {
        // First load, starting from page one.
        getListData(false);
    }

    /**
     * 获取评论列表
     *
     * @param isMore
     */
    private void getListData(final boolean isMore) {
        // Both branches send the same parameters, including the logged-in user's code, and handle
        // the reply the same way; they differ only in the endpoint, the map's value type and
        // whether postDataForEntity or getDataForEntity sends it.
        if (isBJ) {
            String url = "https://www.comments.example/Communicate/Communicate/commentList";
            HashMap<String, Object> params = new HashMap<>();
            params.put("userCode", BaseApplication.getBaseApplication().getLoginUser().getCode());
            params.put("relatedCode", mRelatedCode);
            params.put("relatedType", "" + mRelatedType);
            params.put("pageSize", "" + pageSize);
            // A load-more keeps the current page number; any other load starts again from page 1.
            if (isMore) {
                params.put("pageNum", "" + pageNum);
            } else {
                pageNum = 1;
                params.put("pageNum", "" + pageNum);
            }

            postDataForEntity(url, params, new CallBack<CommentListData>() {
                @Override
                public void onSuccess(CommentListData data) {
                    // The page count is advanced before the results are checked, so even a short
                    // last page moves it on.
                    pageNum++;
                    // Null results are treated as an empty page, so the checks below never see
                    // null.
                    List<CommentEntity> comments = data.getPage().getResults();
                    if (null == comments) {
                        comments = new ArrayList<>();
                    }
                    // A page shorter than pageSize marks the end. With pageSize 10, a reply of 7
                    // results (or none) stops the spinner and turns load-more off; a full page
                    // turns it on again.
                    if (comments.size() < pageSize) {//数据加载完毕

                        swipeToLoadLayout.setLoadingMore(false);
                        swipeToLoadLayout.setLoadMoreEnabled(false);
                    } else {
                        swipeToLoadLayout.setLoadMoreEnabled(true);
                    }
                    // A load-more appends the new rows, while a fresh load replaces the whole
                    // list; deletes and new top-level comments refresh through this replace path.
                    if (isMore) {
                        if (comments.size() < pageSize) {
                            showShortToast("最后一页");
                        }
                        mCommentList.addAll(comments);
                    } else {
                        mCommentList.clear();
                        mCommentList.addAll(comments);
                    }

                    // With no rows at all, the empty view is shown and the swipe layout, with its
                    // list, is hidden.
                    if (mCommentList.size() > 0) {
                        rlEmpty.setVisibility(View.GONE);
                        swipeToLoadLayout.setVisibility(View.VISIBLE);
                    } else {
                        rlEmpty.setVisibility(View.VISIBLE);
                        swipeToLoadLayout.setVisibility(View.GONE);

                    }
                    swipeToLoadLayout.setLoadingMore(false);

                    // The badge shows the server's total, but the tab shows only the rows loaded
                    // so far: a total of 150 with 10 rows loaded gives "99+" on the badge and 10
                    // on the tab.
                    updateCommentCountUI(data.getPage().getTotalRecord());
                    listener.setTabCount(mCommentList.size());
                    mAdapter.notifyDataSetChanged();
                }

                @Override
                public void onFailure(Exception e, String message, int errorType) {
                    // A failure only stops the spinner; the list and pageNum stay as they were.
                    swipeToLoadLayout.setLoadingMore(false);



                }
            });
        } else {
            // Same flow as the branch above, for the other endpoint.
            String url = "https://www.comments.example/changedig/comment/commentList";
            HashMap<String, String> params = new HashMap<>();
            params.put("userCode", BaseApplication.getBaseApplication().getLoginUser().getCode());
            params.put("relatedCode", mRelatedCode);
            params.put("relatedType", "" + mRelatedType);
            params.put("pageSize", "" + pageSize);
            if (isMore) {
                params.put("pageNum", "" + pageNum);
            } else {
                pageNum = 1;
                params.put("pageNum", "" + pageNum);
            }
            getDataForEntity(url, params, new CallBack<CommentListData>() {
                @Override
                public void onSuccess(CommentListData data) {
                    pageNum++;
                    List<CommentEntity> comments = data.getPage().getResults();
                    if (null == comments) {
                        comments = new ArrayList<>();
                    }
                    if (comments.size() < pageSize) {//数据加载完毕

                        swipeToLoadLayout.setLoadingMore(false);
                        swipeToLoadLayout.setLoadMoreEnabled(false);
                    } else {
                        swipeToLoadLayout.setLoadMoreEnabled(true);
                    }
                    if (isMore) {
                        if (comments.size() < pageSize) {
                            showShortToast("最后一页");
                        }
                        mCommentList.addAll(comments);
                    } else {
                        mCommentList.clear();
                        mCommentList.addAll(comments);
                    }

                    if (mCommentList.size() > 0) {
                        rlEmpty.setVisibility(View.GONE);
                        swipeToLoadLayout.setVisibility(View.VISIBLE);
                    } else {
                        rlEmpty.setVisibility(View.VISIBLE);
                        swipeToLoadLayout.setVisibility(View.GONE);

                    }
                    swipeToLoadLayout.setLoadingMore(false);
                    updateCommentCountUI(data.getPage().getTotalRecord());
                    //评论数量
                    listener.setTabCount(mCommentList.size());

                    mAdapter.notifyDataSetChanged();
                }

                @Override
                public void onFailure(Exception e, String message, int errorType) {
                    swipeToLoadLayout.setLoadingMore(false);



                }
            });
        }
    }

    /**
     * 删除评论，刷新
     */
    @Override
    public void update2DeleteComment() {
        // A delete reloads from page one, so any later pages already loaded are dropped and must
        // be fetched again.
        showShortToast("删除成功");
        getListData(false);
    }

    @Override
    public void update2AddLike(int commentPosition) {
        // The like is applied locally without a reload; commentPosition indexes mCommentList and
        // must still be in range.
        mCommentList.get(commentPosition).setLikeState(1);
        mCommentList.get(commentPosition).setLikeCount(mCommentList.get(commentPosition).getLikeCount() + 1);
        ToastUtils.showToast(mContext, "点赞成功");
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void update2DeleteLike(int commentPosition) {
        // Reverses a like locally: the state goes back to 0 and the count drops by one.
        mCommentList.get(commentPosition).setLikeState(0);
        mCommentList.get(commentPosition).setLikeCount(mCommentList.get(commentPosition).getLikeCount() - 1);
        ToastUtils.showToast(mContext, "点赞取消");
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void update2AddComment(CommentEntity commentItem) {

    }

    @Override
    public void update2AddComment(int replyWhat, CommentEntity commentItem, int commentPosition) {
        // A null item means the send failed; only a toast is shown and the list is left as it was.
        if (commentItem == null) {
            ToastUtils.showToast(mContext, "评论失败");
        } else {
            // Replies of type 1 or 2 are added to the comment at commentPosition in place, and its
            // reply count goes up by one. A negative position changes nothing, but the adapter is
            // still notified.
            if (1 == replyWhat && commentPosition >= 0) {
                ToastUtils.showToast(mContext, "评论成功");
                mCommentList.get(commentPosition).getReplyList().add(commentItem);
                mCommentList.get(commentPosition).setReplyCount(mCommentList.get(commentPosition).getReplyCount() + 1);
            } else if (2 == replyWhat && commentPosition >= 0) {
                ToastUtils.showToast(mContext, "评论成功");
                mCommentList.get(commentPosition).getReplyList().add(commentItem);
                mCommentList.get(commentPosition).setReplyCount(mCommentList.get(commentPosition).getReplyCount() + 1);

            } else if (replyWhat == 0) {
                // A top-level comment is not inserted locally; the list is reloaded from page one
                // instead. Any other replyWhat value shows no toast and changes nothing.
                ToastUtils.showToast(mContext, "评论成功");

                getListData(false);
            }
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onAddCommentClick(String relatedCode, int relatedType) {
        // Does nothing until initData has created the controller; the new entity carries only the
        // related code and type for the comment to be written.
        if (mPublicCommentContral != null) {
            final CommentEntity commentItem = new CommentEntity();
            commentItem.setRelatedCode(relatedCode);
            commentItem.setRelatedtype(relatedType);
            mPublicCommentContral.editTextBodyVisible(View.VISIBLE, mPresenter, 0, commentItem, 0, -1);
        }
    }

    @Override
    public void onLoadMore() {
        // Fetches the page held in pageNum and appends it.
        getListData(true);
    }

    /**
     * Needed before any load succeeds, since each successful reply reports the loaded row count
     * through it.
     */
    public void setTabCountListener(TabCountListener listener) {
        this.listener = listener;
    }
    /**
     * A positive total gets the red background, with text capped at "99+" (42 shows "42", 100
     * shows "99+"). Zero or a negative total clears both the background and the text.
     */
    private void updateCommentCountUI(long totalRecord) {
        if (totalRecord > 0) {
            tvCommentCountRed.setBackgroundResource(R.drawable.detal_count_red);

            if (totalRecord > 99) {
                tvCommentCountRed.setText("99+");
            } else {
                tvCommentCountRed.setText(totalRecord + "");
            }
        } else {
            tvCommentCountRed.setBackgroundResource(0);
            tvCommentCountRed.setText("");
        }
    }
}
