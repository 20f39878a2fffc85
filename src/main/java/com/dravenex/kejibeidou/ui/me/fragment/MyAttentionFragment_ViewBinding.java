/*
 * Finds the list view and the linear layout in source by id and assigns them to the fragment's
 * fields; findRequiredViewAsType throws if a view is missing or of another type. unbind sets both
 * fields and the target to null, so a second unbind throws IllegalStateException.
 */
package com.dravenex.kejibeidou.ui.me.fragment;

import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

import com.dravenex.kejibeidou.R;

public class MyAttentionFragment_ViewBinding<T extends MyAttentionFragment> implements Unbinder {
    protected T target;

    public MyAttentionFragment_ViewBinding(T target, Finder finder, Object source) {
        this.target = target;

        target.listView = finder.findRequiredViewAsType(source, R.id.lv_list, "field 'listView'", PullToRefreshListView.class);
        target.linearLayout = finder.findRequiredViewAsType(source, R.id.linearLayout_fragment_listView, "field 'linearLayout'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.listView = null;
        target.linearLayout = null;

        this.target = null;
    }
}
