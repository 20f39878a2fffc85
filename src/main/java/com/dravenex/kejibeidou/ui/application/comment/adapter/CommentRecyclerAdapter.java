/*
 * Shows the same comment rows as CommentAdapter inside a RecyclerView. It builds no rows of its
 * own: each holder gets a fresh item_comment view, and binding runs CommentAdapter.getView on that
 * view. All data and listener logic therefore lives in the wrapped adapter. setContralAndPresenter
 * and setComments only pass through to it.
 */
package com.dravenex.kejibeidou.ui.application.comment.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dravenex.kejibeidou.R;
import com.dravenex.kejibeidou.entity.CommentEntity;
import com.dravenex.kejibeidou.ui.application.comment.control.PublicCommentContral;
import com.dravenex.kejibeidou.ui.application.comment.mvp.presenter.CommentPresenter;

import java.util.List;

/**
 * The comment rows of CommentAdapter, for a RecyclerView.
 */
public class CommentRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Only used for its row logic; it is never attached to a list view.
     */
    private final CommentAdapter rows;

    public CommentRecyclerAdapter(Activity activity, boolean isBJ) {
        rows = new CommentAdapter(activity, isBJ);
    }

    public void setContralAndPresenter(PublicCommentContral contral, CommentPresenter presenter) {
        rows.setContralAndPresenter(contral, presenter);
    }

    public void setComments(List<CommentEntity> comments) {
        rows.setComments(comments);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View row = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_comment, parent, false);
        // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass is enough to hold
        // the row.
        return new RecyclerView.ViewHolder(row) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The holder's view goes in as convertView, so getView skips inflation and never uses the
        // null parent. It also fills this view in place, so its return value is not needed.
        rows.getView(position, holder.itemView, null);
    }

    @Override
    public int getItemCount() {
        // 0 until comments are set, as in CommentAdapter.getCount.
        return rows.getCount();
    }
}
