/*
 * Binds three fields of MyCareerActivity and sends clicks on the title's left area to the
 * activity's onClick. The clicked view is kept in view_leftlayout so unbind can detach it. unbind
 * clears the fields, then the listener, then target.
 */
package com.dravenex.kejibeidou.ui.me;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

import com.dravenex.kejibeidou.R;

public class MyCareerActivity_ViewBinding<T extends MyCareerActivity> implements Unbinder {
    protected T target;
    /**
     * Held only so that unbind can remove the listener the constructor set.
     */
    private View view_leftlayout;

    /**
     * target is final because the anonymous listener below calls back into it.
     */
    public MyCareerActivity_ViewBinding(final T target, Finder finder, Object source) {
        this.target = target;

        View view;
        target.listView = finder.findRequiredViewAsType(source, R.id.listView_activity_my_listView, "field 'listView'", PullToRefreshListView.class);
        target.linearLayout = finder.findRequiredViewAsType(source, R.id.linearLayout_activity_my_listView, "field 'linearLayout'", LinearLayout.class);
        target.btnSave = finder.findRequiredViewAsType(source, R.id.btn_click_handle, "field 'btnSave'", Button.class);
        view = finder.findRequiredView(source, R.id.leftlayout, "method 'onClick'");
        view_leftlayout = view;
        // Butter Knife's DebouncingOnClickListener lets one click through and ignores further
        // clicks until a task it posts to the view runs, so a fast double tap reaches onClick
        // once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.listView = null;
        target.linearLayout = null;
        target.btnSave = null;

        // Removing the listener drops the anonymous class's hold on the activity before the
        // references are cleared.
        view_leftlayout.setOnClickListener(null);
        view_leftlayout = null;

        this.target = null;
    }
}
