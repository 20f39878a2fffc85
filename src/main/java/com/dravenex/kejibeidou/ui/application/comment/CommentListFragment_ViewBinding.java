/*
 * Stores the required PullToRefreshListView with id id_stickynavlayout_innerscrollview in the
 * fragment's listView field. unbind nulls that field and the held target, after which a second
 * unbind throws IllegalStateException.
 */
package com.dravenex.kejibeidou.ui.application.comment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.dravenex.kejibeidou.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class CommentListFragment_ViewBinding<T extends CommentListFragment> implements Unbinder {
    protected T target;

    public CommentListFragment_ViewBinding(final T target, Finder finder, Object source) {
        this.target = target;

        // A typed, required lookup: binding fails if the view is missing or is not a
        // PullToRefreshListView.
        target.listView = finder.findRequiredViewAsType(source, R.id.id_stickynavlayout_innerscrollview, "field 'listView'", PullToRefreshListView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.listView = null;

        this.target = null;
    }
}
