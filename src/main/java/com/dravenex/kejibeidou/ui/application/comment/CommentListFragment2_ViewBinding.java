/*
 * Fills three fragment fields from source by id: the swipe_target RecyclerView, the empty-state
 * rl_empty RelativeLayout and the SwipeToLoadLayout. Each lookup is required and typed, so a
 * missing id or a wrong view class makes binding fail. unbind nulls all three fields and the held
 * target; calling it a second time throws IllegalStateException.
 */
package com.dravenex.kejibeidou.ui.application.comment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.dravenex.kejibeidou.R;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

public class CommentListFragment2_ViewBinding<T extends CommentListFragment2> implements Unbinder {
    protected T target;

    public CommentListFragment2_ViewBinding(final T target, Finder finder, Object source) {
        this.target = target;

        target.recyclerView = finder.findRequiredViewAsType(source, R.id.swipe_target, "field 'recyclerView'", RecyclerView.class);
        target.rlEmpty = finder.findRequiredViewAsType(source, R.id.rl_empty, "field 'rlEmpty'", RelativeLayout.class);
        target.swipeToLoadLayout = finder.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulling the fields drops the fragment's references to its views, so they can be freed
        // after the views are destroyed.
        target.recyclerView = null;
        target.rlEmpty = null;
        target.swipeToLoadLayout = null;

        this.target = null;
    }
}
