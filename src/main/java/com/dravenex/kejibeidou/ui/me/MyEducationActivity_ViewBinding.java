/*
 * Binds three fields of MyEducationActivity and sends clicks on the title's right area to the
 * activity's onClick. unbind clears the fields, then detaches the listener and drops the held
 * view, then clears target, so the binding can be used only once.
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

public class MyEducationActivity_ViewBinding<T extends MyEducationActivity> implements Unbinder {
    protected T target;
    /**
     * Held only so that unbind can remove the listener the constructor set.
     */
    private View view_rightlayout;

    /**
     * target is final because the anonymous listener calls back into it.
     */
    public MyEducationActivity_ViewBinding(final T target, Finder finder, Object source) {
        this.target = target;

        View view;
        target.listView = finder.findRequiredViewAsType(source, R.id.listView_activity_my_listView, "field 'listView'", PullToRefreshListView.class);
        target.btnSave = finder.findRequiredViewAsType(source, R.id.btn_click_handle, "field 'btnSave'", Button.class);
        target.linearLayout = finder.findRequiredViewAsType(source, R.id.linearLayout_activity_my_listView, "field 'linearLayout'", LinearLayout.class);
        view = finder.findRequiredView(source, R.id.rightlayout, "method 'onClick'");
        view_rightlayout = view;
        // The debouncing listener lets one click through and ignores others until a task it posts
        // to the view runs, so a quick double tap reaches onClick once.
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
        target.btnSave = null;
        target.linearLayout = null;

        // Removing the listener drops the anonymous class's hold on the activity.
        view_rightlayout.setOnClickListener(null);
        view_rightlayout = null;

        this.target = null;
    }
}
