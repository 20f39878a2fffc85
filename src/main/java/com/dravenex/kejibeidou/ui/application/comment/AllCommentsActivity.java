/*
 * Shows a paged list of comments for one item, named by a code and a type taken from the launching
 * intent, and lets the user add comments, replies and likes. initPreViewAction reads the extras,
 * initViews finds the widgets, initData wires the adapter, presenter and input-bar control around
 * the shared mCommentList, setListener attaches handlers, and setMoreAction loads page 1; initData
 * and setListener rely on the views found in initViews. getListData fills mCommentList from one of
 * two endpoints chosen by isBJ. The presenter's update2* callbacks and a broadcast receiver patch
 * entries in place. On leaving, the result code tells the caller whether comments changed.
 */
package com.dravenex.kejibeidou.ui.application.comment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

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
 * 所有评论的页面
 */
public class AllCommentsActivity extends BaseWithTitleActivity implements ICommentViewUpdateListener {

    /**
     * Intent extra keys for the related type (an int, -1 when absent) and the related code (a
     * String); both are sent with every list request.
     */
    public static final String DETAIL_TYPE = "detail_type";
    public static final String DETAIL_CODE = "detail_code";

    TextView tvAddComment;
    private NoScrollListView listView;
    /**
     * Set after a successful delete or add; decides the result code given back by both the back
     * button and the back key.
     */
    private boolean commentCountChange = false;
    CommentAdapter mAdapter;
    /**
     * The adapter receives this same instance in initData, so every refresh mutates it in place
     * instead of replacing it.
     */
    List<CommentEntity> mCommentList = new ArrayList<>();

    private PullToRefreshScrollView mPullToRefreshScrollView;

    /**
     * 评论输入部分的组件
     */
    private TextView cancelTv;//取消按钮
    private TextView sendTv;//发送按钮
    private LinearLayout mEditTextBody;
    private EditText mEditText;
    private CommentPresenter mPresenter;
    private PublicCommentContral mPublicCommentContral;
    private View emptyView;
    /**
     * Action that makes the receiver copy reply and like data from CommentListDetailActivity's
     * static fields into this list.
     */
    public static String BROADCAST_ACTION = "CommentActionActivity_refresh";

    private int mRelatedType;// 相关类型
    private String mRelatedCode;// 相关编码
    private static String TAG = AllCommentsActivity.class.getSimpleName();
    /**
     * Chooses endpoint, HTTP method and parameter map type in getListData, and is passed on to the
     * adapter and presenter.
     */
    private boolean isBJ;
    /**
     * Used as a result code, not a request code, so the caller can tell a change apart from
     * RESULT_CANCELED.
     */
    public static int REQUEST_CODE_COMMENT_ADD = 2;

    @BindView(R.id.leftlayout)
    RelativeLayout back;

    @Override
    protected void initPreViewAction() {
        mRelatedCode = getIntent().getStringExtra(DETAIL_CODE);
        // When the extra is missing this stays -1 and is still sent as relatedType "-1".
        mRelatedType = getIntent().getIntExtra(DETAIL_TYPE, -1);
        isBJ = getIntent().getBooleanExtra("isBJ", false);
    }

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_all_comments);
        ButterKnife.bind(this);

        setTitleContent(R.drawable.back, "最新评论", 0);
        mPullToRefreshScrollView = (PullToRefreshScrollView) findViewById(R.id.pull_scrollview);
        listView = (NoScrollListView) findViewById(R.id.lv_comment);
        // 找到listviiew中显示没有数据时的父布局对象
        emptyView = findViewById(R.id.ll_comment_empty);
        // This inflated view is never added to a layout here, so the visible empty state comes
        // from emptyView, toggled in getListData.
        View emptyLayout = View.inflate(this, R.layout.view_empty_comment_list, null);
        listView.setEmptyView(emptyLayout);

        tvAddComment = (TextView) findViewById(R.id.tv_add_comment);

        // 初始化评论部分的组件
        cancelTv = (TextView) findViewById(R.id.cancelTv);
        mEditTextBody = (LinearLayout) findViewById(R.id.edit_textbody);
        mEditText = (EditText) findViewById(R.id.circleEt);
        sendTv = (TextView) findViewById(R.id.sendTv);
    }

    @Override
    protected void initData() {
        // 注册广播接收者
        IntentFilter filter = new IntentFilter();
        // 评论详情更新的广播
        filter.addAction(BROADCAST_ACTION);
        // Registered here and unregistered in onDestroy, so the receiver lives exactly as long as
        // the activity.
        registerReceiver(receiver, filter);

        // The presenter gets this activity as its listener and reports back through the update2*
        // methods; the adapter gets both the control and the presenter so row actions can open the
        // input bar and call it.
        mAdapter = new CommentAdapter(mActivity, isBJ);
        mPresenter = new CommentPresenter(this, mActivity, isBJ);
        mPublicCommentContral = new PublicCommentContral(mActivity, mEditTextBody,
                mEditText, sendTv);
        mPublicCommentContral.setmListView(listView);
        mAdapter.setContralAndPresenter(mPublicCommentContral, mPresenter);
        mAdapter.setComments(mCommentList);
        listView.setAdapter(mAdapter);

    }

    @Override
    protected void setListener() {
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //如果评论改变过，就返回给上个页面，不改变直接关闭页面
                if(commentCountChange){
                    setResult(REQUEST_CODE_COMMENT_ADD);
                }else{
                    setResult(RESULT_CANCELED);
                }
                finish();
            }
        });
        // Pulling appends the page held in pageNum, already advanced by the last success; it never
        // reloads page 1.
        mPullToRefreshScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // 加载下一页
                getListData(true);
            }

        });

        // 评论列表条目的触摸事件
        listView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // While the input bar is open, the first touch on the list only closes it and
                // hides the keyboard; returning true consumes the event so no row reacts.
                if (mEditTextBody.getVisibility() == View.VISIBLE) {
                    // 隐藏
                    mEditTextBody.setVisibility(View.GONE);
                    // 隐藏键盘
                    SoftInputUtils.hideSoftInput(mActivity, mEditTextBody);
                    return true;
                }
                return false;
            }
        });

        // 取消按钮单击事件
        cancelTv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (mEditTextBody.getVisibility() == View.VISIBLE) {
                    // 隐藏
                    mEditTextBody.setVisibility(View.GONE);
                    // 隐藏键盘
                    SoftInputUtils.hideSoftInput(mActivity, mEditTextBody);
                }

            }
        });



        // 添加评论
        tvAddComment.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (mPublicCommentContral != null) {
                    // Opens the input bar with a fresh entity that carries only the related code
                    // and type, plus 0, -1 and -1 as the remaining arguments.
                    CommentEntity commentItem = new CommentEntity();
                    commentItem.setRelatedCode(mRelatedCode);
                    commentItem.setRelatedtype(mRelatedType);
                    mPublicCommentContral.editTextBodyVisible(View.VISIBLE, mPresenter,
                            0, commentItem, -1, -1);
                }
            }
        });

        // 空点击事件，拦截输入区域的点击
        mEditTextBody.setOnClickListener(new View.OnClickListener() {

            // Consumes clicks on the input bar so they do not fall through to the views beneath
            // it.
            @Override
            public void onClick(View v) {
            }
        });

    }



    @Override
    protected void setMoreAction() {
        // Initial load: isMore false resets pageNum to 1 and replaces the list.
        getListData(false);
    }

    /**
     * Next page to request: reset to 1 on a full reload and raised after every successful
     * response, so after page 1 loads it holds 2.
     */
    private int pageNum = 1;

    private static int pageSize = 10;

    /**
     * 获取列表数据
     *
     * @param isMore 是否加载更多
     */
    private void getListData(final boolean isMore) {
        // Both branches send the same parameters; they differ only in the map's value type, POST
        // versus GET, and the server path.
        if (isBJ) {
            HashMap<String, Object> params = new HashMap<>();
            // 获取用户的登录信息
            params.put("userCode", mApplication.getLoginUser().getCode());
            // 相关编码
            params.put("relatedCode", mRelatedCode);
            // 相关类型
            params.put("relatedType", "" + mRelatedType);
            // 每页条数
            params.put("pageSize", "" + pageSize);

            if (isMore) {
                params.put("pageNum", "" + pageNum);
            } else {
                pageNum = 1;
                params.put("pageNum", "" + pageNum);
            }

            postDataForEntity("http://www.comment-server.example/Communicate/Communicate/commentList", params, new CallBack<CommentListData>() {

                @Override
                public void onSuccess(CommentListData data) {
                    // Raised on full reloads too, so a reload followed by a pull asks for page 2.
                    // Example: with pageSize 10, a pull that returns 7 items shows the last-page
                    // toast and still appends all 7.
                    pageNum++;
                    ArrayList<CommentEntity> receivedCommentDatas = (ArrayList<CommentEntity>) data.getPage().getResults();
                    if (isMore) {
                        if (receivedCommentDatas.size() < pageSize) {
                            showShortToast("最后一页");
                        }

                        mCommentList.addAll(receivedCommentDatas);
                    } else {
                        mCommentList.clear();
                        mCommentList.addAll(receivedCommentDatas);
                    }
                    // The empty state follows the whole list, not the page just received, so an
                    // empty later page keeps the existing rows visible.
                    if (mCommentList.isEmpty()) {
                        emptyView.setVisibility(View.VISIBLE);
                    } else {
                        emptyView.setVisibility(View.GONE);
                    }
                    // Called on both success and failure so the pull indicator always stops.
                    mPullToRefreshScrollView.onRefreshComplete();

                    mAdapter.notifyDataSetChanged();
                }

                @Override
                public void onFailure(Exception e, String errorMsg, int errorCode) {
                    // pageNum is not advanced here, so the next pull asks for the same page again.
                    mPullToRefreshScrollView.onRefreshComplete();
                }
            });
        } else {
            HashMap<String, String> params = new HashMap<>();
            // 获取用户的登录信息
            params.put("userCode", mApplication.getLoginUser().getCode());
            // 相关编码
            params.put("relatedCode", mRelatedCode);
            // 相关类型
            params.put("relatedType", "" + mRelatedType);
            // 每页条数
            params.put("pageSize", "" + pageSize);

            if (isMore) {
                params.put("pageNum", "" + pageNum);
            } else {
                pageNum = 1;
                params.put("pageNum", "" + pageNum);
            }

            // GET to the other server path, with the same paging and list handling as the POST
            // branch.
            getDataForEntity("http://www.comment-server.example/changedig/comment/commentList", params, new CallBack<CommentListData>() {

                @Override
                public void onSuccess(CommentListData data) {
                    pageNum++;
                    ArrayList<CommentEntity> receivedCommentDatas = (ArrayList<CommentEntity>) data.getPage().getResults();
                    if (isMore) {
                        if (receivedCommentDatas.size() < pageSize) {
                            showShortToast("最后一页");
                        }

                        mCommentList.addAll(receivedCommentDatas);
                    } else {
                        mCommentList.clear();
                        mCommentList.addAll(receivedCommentDatas);
                    }
                    if (mCommentList.isEmpty()) {
                        emptyView.setVisibility(View.VISIBLE);
                    } else {
                        emptyView.setVisibility(View.GONE);
                    }
                    mPullToRefreshScrollView.onRefreshComplete();

                    mAdapter.notifyDataSetChanged();
                }

                @Override
                public void onFailure(Exception e, String errorMsg, int errorCode) {
                    mPullToRefreshScrollView.onRefreshComplete();
                }
            });
        }
    }

    @Override
    public void update2DeleteComment() {
        showShortToast("删除成功");
        // Reloads page 1 instead of removing an entry locally, because no position is passed in.
        getListData(false);
        commentCountChange = true;
    }

    @Override
    public void update2AddLike(int commentPosition) {
        // commentPosition indexes mCommentList directly; the like state becomes 1 and the count
        // rises by one, e.g. 4 becomes 5.
        mCommentList.get(commentPosition).setLikeState(1);
        mCommentList.get(commentPosition).setLikeCount(mCommentList.get(commentPosition).getLikeCount() + 1);
        ToastUtils.showToast(mActivity, "点赞成功");
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void update2DeleteLike(int commentPosition) {
        // Reverses update2AddLike: state 0 and the count drops by one, e.g. 5 becomes 4.
        mCommentList.get(commentPosition).setLikeState(0);
        mCommentList.get(commentPosition).setLikeCount(mCommentList.get(commentPosition).getLikeCount() - 1);
        ToastUtils.showToast(mActivity, "点赞取消");
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void update2AddComment(CommentEntity entity) {
    }

    @Override
    public void update2AddComment(int type, CommentEntity entity, int commentPosition) {
        // A null entity signals a failed post; no list change and commentCountChange stays as it
        // was.
        if (entity == null) {
            ToastUtils.showToast(mActivity, "评论失败");
        } else {
            // Types 1 and 2 both append the reply to the comment at commentPosition and raise its
            // count by one. Any other type only refreshes the adapter.
            if (1 == type && commentPosition >= 0) {
                ToastUtils.showToast(mActivity, "评论成功");
                mCommentList.get(commentPosition).getReplyList().add(entity);
                mCommentList.get(commentPosition).setReplyCount(mCommentList.get(commentPosition).getReplyCount() + 1);
            } else if (2 == type && commentPosition >= 0) {
                ToastUtils.showToast(mActivity, "评论成功");
                mCommentList.get(commentPosition).getReplyList().add(entity);
                mCommentList.get(commentPosition).setReplyCount(mCommentList.get(commentPosition).getReplyCount() + 1);
            } else if (0 == type) {
                ToastUtils.showToast(mActivity, "评论成功");
                getListData(false);
            }
            // Runs for every non-null entity, including a type or negative position that matched
            // no branch: it scrolls to the top and marks the comments as changed.
            mAdapter.notifyDataSetChanged();
            listView.setSelection(0);
            commentCountChange = true;
        }
    }

    // 广播，评论详情页更新后同步列表中对应评论的回复数和点赞状态
    BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (BROADCAST_ACTION.equals(action)) {
                // Reads static fields of CommentListDetailActivity instead of intent extras; a
                // negative position or a null comment skips the copy but the adapter is still
                // refreshed.
                CommentEntity comment = CommentListDetailActivity.comment;
                int commentPositionOfList = CommentListDetailActivity.commentPositionOfList;
                if(commentPositionOfList >= 0 && comment != null){
                    mCommentList.get(commentPositionOfList).setReplyCount(comment.getReplyCount());
                    mCommentList.get(commentPositionOfList).setLikeState(comment.getLikeState());
                    mCommentList.get(commentPositionOfList).setLikeCount(comment.getLikeCount());
                }
                mAdapter.notifyDataSetChanged();
            }
        }
    };

    @Override
    protected void onDestroy() {
        unregisterReceiver(receiver);
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Same result choice as the back button, so both exits report a change the same way.
        if(commentCountChange){
            setResult(REQUEST_CODE_COMMENT_ADD);
        }else{
            setResult(RESULT_CANCELED);
        }
        super.onBackPressed();
    }
}
