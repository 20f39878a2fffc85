/*
 * Finds the linear layout and the list view in source by id and assigns them to MyDemandFragment's
 * fields; findRequiredViewAsType throws if either is missing or of another type. unbind sets both
 * fields and the target to null, so a second unbind throws IllegalStateException.
 */
package com.dravenex.kejibeidou.ui.me.fragment;

import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

import com.dravenex.kejibeidou.R;

public class MyDemandFragment_ViewBinding<T extends MyDemandFragment> implements Unbinder {
    protected T target;

    public MyDemandFragment_ViewBinding(T target, Finder finder, Object source) {
        this.target = target;

        target.linearLayout = finder.findRequiredViewAsType(source, R.id.linearLayout_fragment_listView, "field 'linearLayout'", LinearLayout.class);
        target.listView = finder.findRequiredViewAsType(source, R.id.lv_list, "field 'listView'", PullToRefreshListView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.linearLayout = null;
        target.listView = null;

        this.target = null;
    }
}
