/*
 * Finds the required pull-to-refresh list by id and stores it in FansListActivity.listView; unbind
 * nulls that field and forgets the target, so a second unbind throws IllegalStateException.
 */
package com.dravenex.kejibeidou.ui.common;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

import com.dravenex.kejibeidou.R;

public class FansListActivity_ViewBinding<T extends FansListActivity> implements Unbinder {
    protected T target;

    public FansListActivity_ViewBinding(T target, Finder finder, Object source) {
        this.target = target;

        // Throws if the view is missing or is not a PullToRefreshListView, and the quoted field
        // name appears in that error.
        target.listView = finder.findRequiredViewAsType(source, R.id.listView_activity_single_listView, "field 'listView'", PullToRefreshListView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.listView = null;

        this.target = null;
    }
}
