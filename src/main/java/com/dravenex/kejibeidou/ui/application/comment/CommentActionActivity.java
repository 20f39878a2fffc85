/*
 * Shows a paged list of comments for one related item, lets the user like, reply to and delete
 * them, and keeps a comment count badge in the header. Views are looked up in initViews, initData
 * wires the adapter, presenter and input controller around those views, and setListener attaches
 * the touch and click handlers. getListData fetches a page and either replaces or extends
 * mCommentList, which is the list handed to the adapter. The presenter reports results back
 * through the ICommentViewUpdateListener methods, which patch entries in place or reload page one.
 * A broadcast and an activity result from the related comment screens also trigger updates.
 */
package com.dravenex.kejibeidou.ui.application.comment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.net.emcc.frame.http.callback.CallBack;

import com.dravenex.kejibeidou.R;
import com.dravenex.kejibeidou.base.BaseWithTitleActivity;
import com.dravenex.kejibeidou.entity.CommentEntity;
import com.dravenex.kejibeidou.entity.CommentListData;
import com.dravenex.kejibeidou.ui.application.comment.adapter.CommentAdapter;
import com.dravenex.kejibeidou.ui.application.comment.control.PublicCommentContral;
import com.dravenex.kejibeidou.ui.application.comment.mvp.presenter.CommentPresenter;
import com.dravenex.kejibeidou.ui.application.comment.mvp.view.ICommentViewUpdateListener;
import com.dravenex.kejibeidou.utils.SoftInputUtils;
import com.dravenex.kejibeidou.utils.ToastUtils;
import com.dravenex.kejibeidou.view.NoScrollListView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 评论的Activity
 */
public class CommentActionActivity extends BaseWithTitleActivity implements ICommentViewUpdateListener {

    private static String TAG = CommentActionActivity.class.getSimpleName();
    /**
     * Action string the receiver listens for; a sender must use this exact value for the list to
     * pick up changes made on the detail screen.
     */
    public static String BROADCAST_ACTION = "CommentActionActivity_refresh";
    /**
     * Request code for opening AllCommentsActivity; onActivityResult checks it before reloading.
     */
    public static int REQUEST_CODE_COMMENT_ALL = 1;
    private PullToRefreshScrollView mPullToRefreshScrollView;
    private NoScrollListView listView;
    private View emptyView;
    ImageView ivAddComment;
    TextView tvCommentCount, tvCommentCountRed;
    CommentAdapter mAdapter;
    /**
     * Backing data for the adapter; every change to it below is followed by notifyDataSetChanged
     * so the rows redraw.
     */
    List<CommentEntity> mCommentList = new ArrayList<>();


    private LinearLayout mEditTextBody;
    private EditText mEditText;
    private TextView sendTv;
    private TextView cancelTv;
    private PublicCommentContral mPublicCommentContral;
    private CommentPresenter mPresenter;
    //详情界面Id和来源类型
    private String mRelatedCode;
    private int mRelatedType;
    /**
     * Chooses the request style in getListData (POST with object values when true, GET with string
     * values when false) and is passed to the adapter and presenter in initData.
     */
    private boolean isBJ;

    /**
     * Next page to request; reset to 1 on a first-page load and incremented after each successful
     * response.
     */
    private int pageNum = 1;
    private static int pageSize = 10;

    /**
     * These values are read by initData and getListData, so they need to be set before those run;
     * isBJ changed after initData no longer reaches the adapter or presenter.
     */
    public void setCommentListSrc(String relatedCode, int relatedType, boolean isbj){
        mRelatedCode = relatedCode;
        mRelatedType = relatedType;
        isBJ = isbj;
    }



    @Override
    protected void initViews() {
        mPullToRefreshScrollView = (PullToRefreshScrollView) this.findViewById(R.id.pull_scrollview);
        tvCommentCount = (TextView) findViewById(R.id.tv_comment_list_count);
        listView = (NoScrollListView) findViewById(R.id.lv_comment);
        emptyView = findViewById(R.id.ll_comment_empty);
        View emptyLayout = View.inflate(this, R.layout.view_empty_comment_list, null);
        // The list shows this inflated layout when it has no rows; getListData separately toggles
        // emptyView.
        listView.setEmptyView(emptyLayout);


        ivAddComment = (ImageView) findViewById(R.id.iv_add_comment);
        tvCommentCountRed = (TextView) findViewById(R.id.tv_comment_count_red);


        cancelTv = (TextView) findViewById(R.id.cancelTv);
        mEditTextBody = (LinearLayout) findViewById(R.id.edit_textbody);
        mEditText = (EditText) findViewById(R.id.circleEt);
        sendTv = (TextView) findViewById(R.id.sendTv);

    }


    @Override
    protected void initData() {
        //注册广播
        IntentFilter filter = new IntentFilter();
        filter.addAction(BROADCAST_ACTION);
        // Registered here and unregistered in onDestroy; the two calls must stay paired.
        registerReceiver(receiver, filter);

        mAdapter = new CommentAdapter(mActivity,isBJ);
        mPresenter = new CommentPresenter(this,mActivity, isBJ);
        mPublicCommentContral = new PublicCommentContral(mActivity, mEditTextBody, mEditText, sendTv);
        mPublicCommentContral.setmListView(listView);
        // The adapter gets both the input controller and the presenter so its rows can open the
        // reply box and send like or delete requests.
        mAdapter.setContralAndPresenter(mPublicCommentContral, mPresenter);
        mAdapter.setComments(mCommentList);
        listView.setAdapter(mAdapter);
    }

    @Override
    protected void setListener() {
        mPullToRefreshScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {

            @Override
            public void onRefresh(
                    PullToRefreshBase<ScrollView> refreshView) {
                // A pull gesture appends the next page (isMore is true) rather than reloading from
                // page one.
                getListData(true);
            }
        });

        /*****************以下是评论的监听*****************/
        listView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returns true only when it hides the reply bar, so that first touch is consumed
                // and does not scroll or tap the list; otherwise the list handles the touch
                // normally.
                boolean handled = false;
                if (mEditTextBody.getVisibility() == View.VISIBLE) {
                    mEditTextBody.setVisibility(View.GONE);
                    SoftInputUtils.hideSoftInput(mActivity, mEditTextBody);
                    handled = true;
                }
                return handled;
            }
        });

        cancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mEditTextBody.getVisibility() == View.VISIBLE) {
                    mEditTextBody.setVisibility(View.GONE);
                    SoftInputUtils.hideSoftInput(mActivity, mEditTextBody);
                }
            }
        });

        ivAddComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The child screen gets the same item code, type and request style so it lists the
                // same comments.
                Intent intent = new Intent(mActivity, AllCommentsActivity.class);
                intent.putExtra("detail_code", mRelatedCode);
                intent.putExtra("detail_type", mRelatedType);
                intent.putExtra("isBJ", isBJ);
                startActivityForResult(intent, REQUEST_CODE_COMMENT_ALL);
            }
        });

        // Setting a click listener makes the reply bar clickable, so taps on it are consumed and
        // do not reach the views behind it.
        mEditTextBody.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }

    @Override
    protected void setMoreAction() {
        // Reloads from page one, replacing the current list.
        getListData(false);
    }

    private void getListData(final boolean isMore) {

        // Both branches send the same fields and handle the response the same way; they differ
        // only in endpoint, HTTP method and map value type.
        if(isBJ) {
            String getListUrl = "http://www.app-server.example/Communicate/Communicate/commentList";
            HashMap<String, Object> paramsBody = new HashMap<>();
            paramsBody.put("userCode", mApplication.getLoginUser().getCode());
            paramsBody.put("relatedCode", mRelatedCode);
            paramsBody.put("relatedType", "" + mRelatedType);
            paramsBody.put("pageSize", "" + pageSize);

            // Example: the first load sends page 1 and pageNum becomes 2, so the next load-more
            // asks for page 2 and leaves pageNum at 3.
            if (isMore) {
                paramsBody.put("pageNum", "" + pageNum);
            } else {
                pageNum = 1;
                paramsBody.put("pageNum", "" + pageNum);
            }


            postDataForEntity(getListUrl, paramsBody, new CallBack<CommentListData>() {
                @Override
                public void onSuccess(CommentListData commentListData) {

                    pageNum++;
                    ArrayList<CommentEntity> comments = (ArrayList<CommentEntity>) commentListData.getPage().getResults();
                    if (isMore) {
                        // A page shorter than pageSize means the server has no more, so a
                        // last-page toast is shown; the rows are still appended.
                        if (comments.size() < pageSize) {
                            showShortToast("最后一页");
                        }
                        mCommentList.addAll(comments);
                    } else {
                        mCommentList.clear();
                        mCommentList.addAll(comments);
                    }
                    if (mCommentList.isEmpty()) {
                        emptyView.setVisibility(View.VISIBLE);

                    } else {
                        emptyView.setVisibility(View.GONE);
                    }
                    // Called in both success and failure so the refresh indicator always stops.
                    mPullToRefreshScrollView.onRefreshComplete();

                    // The badge shows the server's total record count, not the number of rows
                    // loaded so far.
                    updateCommentCountUI(commentListData.getPage().getTotalRecord());
                    mAdapter.notifyDataSetChanged();
                }

                @Override
                public void onFailure(Exception e, String errorMsg, int errorType) {
                    // On failure the list and pageNum are left unchanged, so a retry asks for the
                    // same page.
                    mPullToRefreshScrollView.onRefreshComplete();
                }
            });
        } else {
            String getListUrl = "http://www.app-server.example/changedig/comment/commentList";
            HashMap<String, String> paramsBody = new HashMap<>();
            paramsBody.put("userCode", mApplication.getLoginUser().getCode());
            paramsBody.put("relatedCode", mRelatedCode);
            paramsBody.put("relatedType", "" + mRelatedType);
            paramsBody.put("pageSize", "" + pageSize);
            if (isMore) {
                paramsBody.put("pageNum", "" + pageNum);
            } else {
                pageNum = 1;
                paramsBody.put("pageNum", "" + pageNum);
            }

            // Same paging logic as the branch above, sent as a GET request.
            getDataForEntity(getListUrl, paramsBody, new CallBack<CommentListData>() {
                @Override
                public void onSuccess(CommentListData commentListData) {

                    pageNum++;
                    ArrayList<CommentEntity> comments = (ArrayList<CommentEntity>) commentListData.getPage().getResults();
                    if (isMore) {
                        if (comments.size() < pageSize) {
                            showShortToast("最后一页");
                        }
                        mCommentList.addAll(comments);
                    } else {
                        mCommentList.clear();
                        mCommentList.addAll(comments);
                    }
                    if (mCommentList.isEmpty()) {
                        emptyView.setVisibility(View.VISIBLE);

                    } else {
                        emptyView.setVisibility(View.GONE);
                    }
                    mPullToRefreshScrollView.onRefreshComplete();

                    updateCommentCountUI(commentListData.getPage().getTotalRecord());
                    mAdapter.notifyDataSetChanged();
                }

                @Override
                public void onFailure(Exception e, String errorMsg, int errorType) {
                    mPullToRefreshScrollView.onRefreshComplete();
                }
            });
        }
    }


    @Override
    public void update2DeleteComment() {
        showShortToast("删除成功");
        // Deleting reloads page one instead of removing the row locally, so positions and the
        // total count come from the server.
        getListData(false);

    }


    @Override
    public void update2AddLike(int commentPosition) {

        // commentPosition indexes mCommentList; the like is applied locally by setting the state
        // and adding one to the count, with no reload.
        mCommentList.get(commentPosition).setLikeState(1);
        mCommentList.get(commentPosition).setLikeCount(mCommentList.get(commentPosition).getLikeCount() + 1);
        ToastUtils.showToast(mActivity, "点赞成功");
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void update2DeleteLike(int commentPosition) {
        // Reverses the local like: state back to 0 and the count lowered by one.
        mCommentList.get(commentPosition).setLikeState(0);
        mCommentList.get(commentPosition).setLikeCount(mCommentList.get(commentPosition).getLikeCount() - 1);
        ToastUtils.showToast(mActivity, "点赞取消");
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void update2AddComment(int type, CommentEntity commentItem, int commentPosition) {
        if (commentItem == null) {
            ToastUtils.showToast(mActivity, "评论失败");
        } else {
            // Types 1 and 2 with a valid position append the reply to that comment and add one to
            // its reply count locally; type 0 is a top-level comment and reloads page one; any
            // other type only refreshes the rows.
            if (1 == type && commentPosition >= 0) {
                ToastUtils.showToast(mActivity, "评论成功");
                mCommentList.get(commentPosition).getReplyList().add(commentItem);
                mCommentList.get(commentPosition).setReplyCount(mCommentList.get(commentPosition).getReplyCount() + 1);
            } else if (2 == type && commentPosition >= 0) {
                ToastUtils.showToast(mActivity, "评论成功");
                mCommentList.get(commentPosition).getReplyList().add(commentItem);
                mCommentList.get(commentPosition).setReplyCount(mCommentList.get(commentPosition).getReplyCount() + 1);
            }else if (0 ==type){
                ToastUtils.showToast(mActivity, "评论成功");
                getListData(false);
            }
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void update2AddComment(CommentEntity commentItem) {
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads only when the all-comments screen returns the result code it uses for an added
        // comment; other results leave the list as is.
        if (requestCode == REQUEST_CODE_COMMENT_ALL && resultCode == AllCommentsActivity.REQUEST_CODE_COMMENT_ADD) {
            getListData(false);
        }
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(receiver);
        super.onDestroy();
    }

    BroadcastReceiver receiver = new BroadcastReceiver() {
        public void onReceive(Context context, Intent intent) {

            String action = intent.getAction();
            if (BROADCAST_ACTION.equals(action)) {
                // The detail screen leaves its edited comment and list position in static fields;
                // only reply count, like state and like count are copied back, and only when the
                // position is non-negative and the comment is non-null.
                CommentEntity comment = CommentListDetailActivity.comment;
                int position = CommentListDetailActivity.commentPositionOfList;
                if (position >= 0) {
                    if (comment != null) {
                        mCommentList.get(position).setReplyCount(comment.getReplyCount());
                        mCommentList.get(position).setLikeState(comment.getLikeState());
                        mCommentList.get(position).setLikeCount(comment.getLikeCount());
                    }
                }
                mAdapter.notifyDataSetChanged();
            }
        }
    };

    private void updateCommentCountUI(long count) {
        tvCommentCount.setText("评论(" + count + ")");
        // Example: 5 shows "5" on the red background, 120 shows "99+", and 0 clears both the
        // background and the text.
        if (count > 0) {
            tvCommentCountRed.setBackgroundResource(R.drawable.detal_count_red);
            if (count > 99) {
                tvCommentCountRed.setText("99+");
            } else {
                tvCommentCountRed.setText(count + "");
            }
        } else {
            tvCommentCountRed.setBackgroundResource(0);
            tvCommentCountRed.setText("");
        }
    }

}
