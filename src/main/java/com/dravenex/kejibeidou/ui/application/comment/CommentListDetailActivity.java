/*
 * Shows one comment, with its replies, in a single-row CommentAdapter that reuses the reply box
 * and presenter of the comment list. The opener passes the comment in the static field, and the
 * list's row is that same object. The presenter reports results through the
 * ICommentViewUpdateListener methods. Each of these changes that object in place, refreshes the
 * row and sends the broadcast, so the opening list sees new like and reply counts without
 * reloading. Deleting the comment clears the static field and closes the page.
 */
package com.dravenex.kejibeidou.ui.application.comment;

import android.content.Intent;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dravenex.kejibeidou.R;
import com.dravenex.kejibeidou.base.BaseWithTitleActivity;
import com.dravenex.kejibeidou.entity.CommentEntity;
import com.dravenex.kejibeidou.ui.application.comment.adapter.CommentAdapter;
import com.dravenex.kejibeidou.ui.application.comment.control.PublicCommentContral;
import com.dravenex.kejibeidou.ui.application.comment.mvp.presenter.CommentPresenter;
import com.dravenex.kejibeidou.ui.application.comment.mvp.view.ICommentViewUpdateListener;
import com.dravenex.kejibeidou.utils.ToastUtils;
import com.dravenex.kejibeidou.view.NoScrollListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 评论详情: one comment with all its replies. The list that opened it sets comment and its position
 * there; every change is written back to comment and announced with CommentActionActivity's broadcast.
 */
public class CommentListDetailActivity extends BaseWithTitleActivity implements ICommentViewUpdateListener {

    /**
     * Set by CommentAdapter to the tapped item just before this activity starts; the opening list
     * holds the same object. It is set to null after a delete.
     */
    public static CommentEntity comment;
    /**
     * Row index of comment in the opening list, as set by CommentAdapter; -1 means none was set.
     */
    public static int commentPositionOfList = -1;

    /**
     * Holds at most one entry, comment, and is handed to the adapter by reference.
     */
    private List<CommentEntity> mCommentList = new ArrayList<>();
    private CommentAdapter mAdapter;

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_comment_detail);
    }

    @Override
    protected void initData() {
        setTitleContent(R.drawable.back, "评论详情", 0);
        // Taken from the opener's extra and defaults to false. The same flag goes to both the
        // presenter and the adapter, so rows opened from here pass it on.
        boolean isBJ = getIntent().getBooleanExtra("isBJ", false);
        // With no comment handed over, the list stays empty and no row is shown.
        if (comment != null) {
            mCommentList.add(comment);
        }
        NoScrollListView listView = (NoScrollListView) findViewById(R.id.lv_comment);
        CommentPresenter presenter = new CommentPresenter(this, mActivity, isBJ);
        PublicCommentContral contral = new PublicCommentContral(mActivity, (LinearLayout) findViewById(R.id.edit_textbody),
                (EditText) findViewById(R.id.circleEt), (TextView) findViewById(R.id.sendTv));
        mAdapter = new CommentAdapter(mActivity, isBJ);
        // Set before setAdapter, so the like, reply and delete listeners built in getView already
        // have a presenter and a reply box to call.
        mAdapter.setContralAndPresenter(contral, presenter);
        mAdapter.setComments(mCommentList);
        listView.setAdapter(mAdapter);
    }

    @Override
    protected void setMoreAction() {
    }

    /**
     * The adapter redraws the row from the changed comment, and the broadcast tells the opening
     * list to refresh its own copy of the same object.
     */
    private void changed() {
        mAdapter.notifyDataSetChanged();
        sendBroadcast(new Intent(CommentActionActivity.BROADCAST_ACTION));
    }

    @Override
    public void update2DeleteComment() {
        showShortToast("删除成功");
        // Clearing the shared field keeps a later opening from showing the deleted comment, and
        // the broadcast lets the list drop it before this page finishes.
        comment = null;
        sendBroadcast(new Intent(CommentActionActivity.BROADCAST_ACTION));
        finish();
    }

    @Override
    public void update2AddLike(int commentPosition) {
        // Likes are tracked on the shared comment. State 1 means liked, and the count goes up by
        // one, for example from 4 to 5.
        comment.setLikeState(1);
        comment.setLikeCount(comment.getLikeCount() + 1);
        ToastUtils.showToast(mActivity, "点赞成功");
        changed();
    }

    @Override
    public void update2DeleteLike(int commentPosition) {
        // The reverse of update2AddLike: state 0 and one fewer like, for example from 5 to 4.
        comment.setLikeState(0);
        comment.setLikeCount(comment.getLikeCount() - 1);
        ToastUtils.showToast(mActivity, "点赞取消");
        changed();
    }

    @Override
    public void update2AddComment(int type, CommentEntity entity, int commentPosition) {
        // A null entity means the reply was not created, so the comment is left as it is.
        if (entity == null) {
            ToastUtils.showToast(mActivity, "评论失败");
            return;
        }
        ToastUtils.showToast(mActivity, "评论成功");
        // The new reply goes to the end of the reply list. The row rebuilds its reply views from
        // this list on every bind, so it appears after changed().
        comment.getReplyList().add(entity);
        comment.setReplyCount(comment.getReplyCount() + 1);
        changed();
    }

    @Override
    public void update2AddComment(CommentEntity entity) {
    }
}
