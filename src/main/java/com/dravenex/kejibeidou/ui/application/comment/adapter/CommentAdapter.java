/*
 * getView fills one item_comment row per comment and rebuilds its reply rows. It sends like,
 * unlike and delete taps to mPresenter, and reply taps to mContral with type 1 for the comment or
 * type 2 plus the reply's index. A tap on the row hands the item to CommentListDetailActivity
 * through its static fields. setContralAndPresenter must be called before rows can be tapped,
 * because every listener calls those two fields. The list given to setComments is shared with its
 * owner, so changes made there show after notifyDataSetChanged.
 */
package com.dravenex.kejibeidou.ui.application.comment.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dravenex.kejibeidou.R;
import com.dravenex.kejibeidou.base.BaseApplication;
import com.dravenex.kejibeidou.entity.CommentEntity;
import com.dravenex.kejibeidou.ui.application.comment.CommentListDetailActivity;
import com.dravenex.kejibeidou.ui.application.comment.control.PublicCommentContral;
import com.dravenex.kejibeidou.ui.application.comment.mvp.presenter.CommentPresenter;
import com.dravenex.kejibeidou.utils.ImageLoaderUtils;
import com.dravenex.kejibeidou.utils.StringUtils;

import java.util.List;

/**
 * 评论列表的适配器: a comment with its replies; like or unlike it, reply to it or to a reply, delete my
 * own, and open its detail page.
 */
public class CommentAdapter extends BaseAdapter {

    private Activity mActivity;
    /**
     * Only forwarded as the "isBJ" extra when a row opens the detail page.
     */
    private boolean isBJ;
    /**
     * Null until setComments is called; getCount then reports 0, so nothing is drawn.
     */
    private List<CommentEntity> mComments;
    private PublicCommentContral mContral;
    private CommentPresenter mPresenter;

    public CommentAdapter(Activity activity, boolean isBJ) {
        this.mActivity = activity;
        this.isBJ = isBJ;
    }

    public void setContralAndPresenter(PublicCommentContral contral, CommentPresenter presenter) {
        this.mContral = contral;
        this.mPresenter = presenter;
    }

    /** The list is kept, not copied: the callers change it and then notify. */
    public void setComments(List<CommentEntity> comments) {
        this.mComments = comments;
    }

    @Override
    public int getCount() {
        return mComments == null ? 0 : mComments.size();
    }

    @Override
    public Object getItem(int position) {
        // No bounds or null guard: callers must pass an index below getCount.
        return mComments.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Recycled rows keep their old text, listeners and reply views. Because of this,
        // everything below is set again on every call, including both outcomes of each visibility
        // choice.
        if (convertView == null) {
            convertView = mActivity.getLayoutInflater().inflate(R.layout.item_comment, parent, false);
        }
        // Final so the click listeners capture this comment object, whose state the view-update
        // callbacks later change in place.
        final CommentEntity item = mComments.get(position);
        ImageLoaderUtils.getInstance().loadHeadUserImage(mActivity, item.getUserImg(),
                (ImageView) convertView.findViewById(R.id.iv_comment_user_icon));
        ((TextView) convertView.findViewById(R.id.tv_comment_user_name)).setText(item.getUserName());
        ((TextView) convertView.findViewById(R.id.tv_comment_time)).setText(item.getTimeFormat());
        ((TextView) convertView.findViewById(R.id.tv_comment_content)).setText(item.getContent());
        TextView tvLike = (TextView) convertView.findViewById(R.id.tv_comment_like_count);
        // Converted to a String on purpose, because setText(int) would read the count as a string
        // resource id.
        tvLike.setText("" + item.getLikeCount());
        // Like state 1 shows the done icon; any other value shows the plain one.
        tvLike.setCompoundDrawablesWithIntrinsicBounds(item.getLikeState() == 1 ? R.drawable.comment_like_done : R.drawable.img_like, 0, 0, 0);
        tvLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The state is read at tap time, so after a like has been applied, the next tap on
                // the same row sends an unlike.
                if (item.getLikeState() == 1) {
                    mPresenter.deleteLike(item, position);
                } else {
                    mPresenter.addLike(item, position);
                }
            }
        });
        convertView.findViewById(R.id.tv_comment_reply).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Type 1 is a reply to the comment itself, so no reply index applies and -1 is
                // passed.
                mContral.editTextBodyVisible(View.VISIBLE, mPresenter, 1, item, position, -1);
            }
        });
        View delete = convertView.findViewById(R.id.tv_comment_delete);
        String loginCode = BaseApplication.getBaseApplication().getLoginUser().getCode();
        // The delete button shows only on comments whose author code equals the logged-in user's
        // code. A null login code hides it.
        delete.setVisibility(loginCode != null && loginCode.equals(item.getUserCode()) ? View.VISIBLE : View.GONE);
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.deleteComment(item);
            }
        });
        LinearLayout replies = (LinearLayout) convertView.findViewById(R.id.ll_comment_reply_list);
        // Clears reply views left from a recycled row before adding this comment's replies.
        replies.removeAllViews();
        List<CommentEntity> replyList = item.getReplyList();
        // A null reply list is treated as empty and adds no rows.
        for (int i = 0; replyList != null && i < replyList.size(); i++) {
            CommentEntity reply = replyList.get(i);
            TextView tvReply = (TextView) mActivity.getLayoutInflater().inflate(R.layout.item_comment_reply, replies, false);
            // With a reply target the line reads, for example, "A 回复 B：hi"; without one it reads
            // "A：hi".
            tvReply.setText(reply.getUserName() + (StringUtils.isEmpty(reply.getReplyUserName()) ? "" : " 回复 " + reply.getReplyUserName())
                    + "：" + reply.getContent());
            // Copied into a final local for the listener. Type 2 with this index lets the reply
            // box name the reply's author in its hint.
            final int replyPosition = i;
            tvReply.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mContral.editTextBodyVisible(View.VISIBLE, mPresenter, 2, item, position, replyPosition);
                }
            });
            replies.addView(tvReply);
        }
        // On the detail page the row gets no listener, so tapping it does not open the detail page
        // again.
        convertView.setOnClickListener(mActivity instanceof CommentListDetailActivity ? null : new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The item is handed over by reference, not copied, so changes made on the detail
                // page also change this row's comment.
                CommentListDetailActivity.comment = item;
                CommentListDetailActivity.commentPositionOfList = position;
                mActivity.startActivity(new Intent(mActivity, CommentListDetailActivity.class).putExtra("isBJ", isBJ));
            }
        });
        return convertView;
    }
}
