/*
 * Shows a paged list of comments for one related item in a pull-to-refresh list and keeps the
 * list, the like and reply counts, and a red count badge in step with the server. A host first
 * calls setTextBox, setCommentListSrc and setTabCountListener, because initData and setListener
 * read the edit views and the isBJ flag that those calls store. getListData fetches one page and
 * either replaces or extends mCommentList, which the adapter displays. The presenter calls back
 * through the update2 methods after deletes, likes and new comments, and each callback patches the
 * shared list or reloads page one.
 */
package com.dravenex.kejibeidou.ui.application.comment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.net.emcc.frame.http.callback.CallBack;

import com.dravenex.kejibeidou.R;
import com.dravenex.kejibeidou.base.BaseApplication;
import com.dravenex.kejibeidou.base.BaseFragment;
import com.dravenex.kejibeidou.entity.CommentEntity;
import com.dravenex.kejibeidou.entity.CommentListData;
import com.dravenex.kejibeidou.inter.TabCountListener;
import com.dravenex.kejibeidou.ui.application.comment.adapter.CommentAdapter;
import com.dravenex.kejibeidou.ui.application.comment.control.OnClickAddCommentListener;
import com.dravenex.kejibeidou.ui.application.comment.control.PublicCommentContral;
import com.dravenex.kejibeidou.ui.application.comment.mvp.presenter.CommentPresenter;
import com.dravenex.kejibeidou.ui.application.comment.mvp.view.ICommentViewUpdateListener;
import com.dravenex.kejibeidou.utils.SoftInputUtils;
import com.dravenex.kejibeidou.utils.ToastUtils;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * @类名称 CommentListFragment
 */
public class CommentListFragment extends BaseFragment implements ICommentViewUpdateListener,
        OnClickAddCommentListener{


    private static String TAG = CommentListFragment.class.getSimpleName();

    /**
     * Pull-to-refresh list; it only offers pulling from the end, so a pull always means "load the
     * next page".
     */
    @BindView(R.id.id_stickynavlayout_innerscrollview)
    PullToRefreshListView listView;
    /**
     * Badge outside this fragment's layout, supplied through setTextBox and refreshed by
     * updateCommentCountUI.
     */
    TextView tvCommentCountRed;
    /**
     * Receives the total comment count after each successful load.
     */
    private TabCountListener listener;

    //底部编辑框
    private LinearLayout mEditTextBody;
    private EditText mEditText;
    private TextView sendTv;
    private TextView cancelTv;


    /**
     * Backing list for the adapter; every change here is followed by notifyDataSetChanged so the
     * rows match it.
     */
    List<CommentEntity> mCommentList = new ArrayList<>();
    CommentAdapter mAdapter;
    private CommentPresenter mPresenter;
    //公共方法解决方案
    private PublicCommentContral mPublicCommentContral;
    private String mRelatedCode;
    /**
     * Chooses which comment service getListData calls and is passed to the adapter and presenter.
     */
    private boolean isBJ;
    private int mRelatedType;
    /**
     * Page number the next load-more request will send; a successful load always advances it.
     */
    private int pageNum = 1;
    private static int pageSize = 10;
    /**
     * Takes the bottom input views owned by the host; it must run before initData builds
     * PublicCommentContral and before setListener attaches the cancel click.
     */
    public void setTextBox(LinearLayout editTextBody, EditText editText, TextView sendTv, TextView cancelTv,TextView tvCommentCountRed) {
        this.mEditTextBody = editTextBody;
        this.mEditText = editText;
        this.sendTv = sendTv;
        this.cancelTv = cancelTv;
        this.tvCommentCountRed = tvCommentCountRed;
    }

    /**
     * Stores which item the comments belong to; it must run before initData, which passes isBJ to
     * the adapter and presenter.
     */
    public void setCommentListSrc(String relatedCode, int relatedType, boolean isBJ) {

        this.mRelatedCode = relatedCode;
        this.mRelatedType = relatedType;
        this.isBJ = isBJ;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.mContext = activity;
    }

    @Override
    protected View loadContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.fragment_comment_list, container, false);
        ButterKnife.bind(this, contentView);
        return contentView;
    }

    @Override
    protected void initViews(View view) {
        // Pull-from-end only, so the refresh callback below always serves as load-more.
        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
    }

    @Override
    protected void initData() {

        // Shown by the list while mCommentList is empty.
        View view = View.inflate(mContext, R.layout.view_empty_comment_list, null);
        listView.setEmptyView(view);
        mAdapter = new CommentAdapter((Activity) mContext,isBJ);
        mPresenter = new CommentPresenter(this,mContext,isBJ);
        // The controller drives the bottom edit box; the adapter gets it together with the
        // presenter so row actions can open the box and send requests.
        mPublicCommentContral = new PublicCommentContral(mContext,mEditTextBody,mEditText,sendTv);
        mAdapter.setContralAndPresenter(mPublicCommentContral,mPresenter);
        // The adapter is given mCommentList itself, which is why the update2 methods can edit the
        // list and then just notify.
        mAdapter.setComments(mCommentList);
        listView.setAdapter(mAdapter);

    }

    @Override
    protected void setListener() {

        //上拉加载更多
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                // Appends the next page rather than resetting to page one.
                getListData(true);
            }
        });

        //点击取消评论
        cancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closes the edit box and its keyboard only when it is showing.
                if (mEditTextBody.getVisibility() == View.VISIBLE) {
                    mEditTextBody.setVisibility(View.GONE);
                    SoftInputUtils.hideSoftInput(mContext, mEditTextBody);
                }
            }
        });


        // Any touch on the list while the edit box is open closes it and the keyboard.
        listView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                boolean bolHide = false;
                if (mEditTextBody.getVisibility() == View.VISIBLE) {
                    mEditTextBody.setVisibility(View.GONE);
                    SoftInputUtils.hideSoftInput(mContext, mEditTextBody);
                    bolHide = true;
                }
                // Returning true consumes that first touch, so it only dismisses the box and does
                // not scroll or select a row.
                return bolHide;
            }
        });
    }

    @Override
    protected void setMoreAction() {
        // Both initial hooks load page one from scratch.
        getListData(false);
    }

    @Override
    public void setFragmentExtraAction() {
        getListData(false);
    }


    /**
     * 获取数据
     */
    private void getListData(boolean isMore) {

        // The two branches build the same parameters; this one posts them as a map of Objects, the
        // other sends them with a GET as a map of Strings.
        if(isBJ) {
            String url = "http://www.app-server.example/Communicate/Communicate/commentList";
            HashMap<String,Object> params = new HashMap<>();
            params.put("userCode", BaseApplication.getBaseApplication().getLoginUser().getCode());
            params.put("relatedCode",mRelatedCode);
            params.put("relatedType",""+mRelatedType);
            params.put("pageSize",""+pageSize);
            // A fresh load forces pageNum back to 1 before it is sent.
            if(isMore){
                params.put("pageNum",""+pageNum);
            }else {
                pageNum =1;
                params.put("pageNum",""+pageNum);
            }
            postDataForEntity(url, params, new CallBack<CommentListData>() {
                @Override
                public void onSuccess(CommentListData data) {

                    // Advances after every success. A refresh sends 1 and leaves 2, so the next
                    // pull asks for page 2.
                    pageNum++;
                    ArrayList<CommentEntity> comments = (ArrayList<CommentEntity>) data.getPage().getResults();

                    if (isMore) {
                        // A short page marks the end. With pageSize 10, a reply of 7 comments
                        // shows the last-page toast but still appends the 7.
                        if(comments.size()<pageSize) {
                            showShortToast("最后一页");
                        }
                        mCommentList.addAll(comments);
                    } else {
                        // A fresh load replaces the whole list, so rows deleted on the server
                        // disappear.
                        mCommentList.clear();
                        mCommentList.addAll(comments);
                    }
                    // Stops the pull indicator whatever the result; the failure path below does
                    // the same so the list is not left spinning.
                    listView.onRefreshComplete();
                    //判断是否显示评论激活图标
                    updateCommentCountUI(data.getPage().getTotalRecord());

                    // Tab count and badge use the server's total record count, not the number of
                    // rows loaded.
                    listener.setTabCount(data.getPage().getTotalRecord());
                    mAdapter.notifyDataSetChanged();
                }

                @Override
                public void onFailure(Exception e, String errorMsg, int errorType) {
                    listView.onRefreshComplete();
                }
            });
        }else {
            // Same paging and list rules as the branch above, against the other service.
            String url = "http://www.app-server.example/changedig/comment/commentList";
            HashMap<String,String> params = new HashMap<>();
            params.put("userCode", BaseApplication.getBaseApplication().getLoginUser().getCode());
            params.put("relatedCode",mRelatedCode);
            params.put("relatedType",""+mRelatedType);
            params.put("pageSize",""+pageSize);
            if(isMore){
                params.put("pageNum",""+pageNum);
            }else {
                pageNum =1;
                params.put("pageNum",""+pageNum);
            }
            getDataForEntity(url, params, new CallBack<CommentListData>() {
                @Override
                public void onSuccess(CommentListData data) {

                    pageNum++;
                    ArrayList<CommentEntity> comments = (ArrayList<CommentEntity>) data.getPage().getResults();

                    if (isMore) {
                        if(comments.size()<pageSize) {
                            showShortToast("最后一页");
                        }
                        mCommentList.addAll(comments);
                    } else {
                        mCommentList.clear();
                        mCommentList.addAll(comments);
                    }
                    listView.onRefreshComplete();
                    //判断是否显示评论激活图标
                    updateCommentCountUI(data.getPage().getTotalRecord());

                    listener.setTabCount(data.getPage().getTotalRecord());
                    mAdapter.notifyDataSetChanged();
                }

                @Override
                public void onFailure(Exception e, String errorMsg, int errorType) {
                    listView.onRefreshComplete();
                }
            });
        }
    }

    @Override
    public void update2DeleteComment() {
        // A deletion reloads page one instead of removing a row locally, which also resets
        // pageNum.
        showShortToast("删除成功");
        getListData(false);
    }

    @Override
    public void update2AddLike(int position) {

        // The position indexes mCommentList directly; the like state and count are changed locally
        // without a reload.
        mCommentList.get(position).setLikeState(1);
        mCommentList.get(position).setLikeCount(mCommentList.get(position).getLikeCount()+1);
        ToastUtils.showToast(mContext, "点赞成功");
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void update2DeleteLike(int position) {
        // Mirrors update2AddLike: the state is cleared and the count drops by one.
        mCommentList.get(position).setLikeState(0);
        mCommentList.get(position).setLikeCount(mCommentList.get(position).getLikeCount()-1);
        ToastUtils.showToast(mContext, "点赞取消");
        mAdapter.notifyDataSetChanged();
    }

    /**
     * This overload is part of the view interface but does nothing here.
     */
    @Override
    public void update2AddComment(CommentEntity commentEntity) {

    }

    @Override
    public void update2AddComment(int returnType, CommentEntity entity, int layoutPosition) {
        // A null entity means the add failed; only a toast is shown.
        if(entity!=null) {

            // Reply types 1 and 2 are handled alike: the reply is appended under the comment at
            // layoutPosition and its reply count goes up by one, with no reload.
            if (1 == returnType && layoutPosition >= 0) {
                ToastUtils.showToast(mContext, "第一条层主评论成功");
                mCommentList.get(layoutPosition).getReplyList().add(entity);
                mCommentList.get(layoutPosition).setReplyCount(mCommentList.get(layoutPosition).getReplyCount() + 1);
            } else if (2 == returnType && layoutPosition >= 0) {
                ToastUtils.showToast(mContext, "层主评论成功");
                mCommentList.get(layoutPosition).getReplyList().add(entity);
                mCommentList.get(layoutPosition).setReplyCount(mCommentList.get(layoutPosition).getReplyCount() + 1);
            } else if (0 == returnType) {
                ToastUtils.showToast(mContext, "楼主评论成功");
                // A new top-level comment reloads page one so it appears in server order with the
                // new total.
                getListData(false);
            }
            mAdapter.notifyDataSetChanged();
        }else{
            ToastUtils.showToast(mContext, "评论失败");
        }
    }


    @Override
    public void onAddCommentClick(String relatedCode,int relatedType) {


        // The controller exists only after initData, so a click before that does nothing.
        if(mPublicCommentContral!=null){
            CommentEntity comment = new CommentEntity();
            comment.setRelatedCode(relatedCode);
            comment.setRelatedtype(relatedType);
            mPublicCommentContral.editTextBodyVisible(View.VISIBLE, mPresenter, 0, comment, 0, -1);
        }
    }

    /**
     * 判断是否显示评论激活图标
     */
    private void updateCommentCountUI(long commentCount) {
        // Example: 150 shows "99+", 42 shows "42", and 0 clears both the red background and the
        // text.
        if (commentCount > 0) {
            tvCommentCountRed.setBackgroundResource(R.drawable.detal_count_red);
            if (commentCount > 99) {
                tvCommentCountRed.setText("99+");
            } else {
                tvCommentCountRed.setText("" + commentCount);
            }
        } else {
            tvCommentCountRed.setBackgroundResource(0);
            tvCommentCountRed.setText("");
        }
    }

    /**
     * Must be set before any load succeeds, since both success paths call it.
     */
    public void setTabCountListener(TabCountListener listener) {
        this.listener = listener;
    }
}
