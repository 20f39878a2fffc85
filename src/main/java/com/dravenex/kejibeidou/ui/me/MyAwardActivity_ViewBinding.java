/*
 * Fills three fields of MyAwardActivity from its views when constructed and clears them in unbind.
 * Unlike the career and education bindings, it attaches no click listener.
 */
package com.dravenex.kejibeidou.ui.me;

import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

import com.dravenex.kejibeidou.R;

public class MyAwardActivity_ViewBinding<T extends MyAwardActivity> implements Unbinder {
    protected T target;

    public MyAwardActivity_ViewBinding(T target, Finder finder, Object source) {
        this.target = target;

        // findRequiredViewAsType throws if the view is missing or of another type, and the quoted
        // text names the field in that error.
        target.listView = finder.findRequiredViewAsType(source, R.id.listView_activity_my_listView, "field 'listView'", PullToRefreshListView.class);
        target.linearLayout = finder.findRequiredViewAsType(source, R.id.linearLayout_activity_my_listView, "field 'linearLayout'", LinearLayout.class);
        target.btnSave = finder.findRequiredViewAsType(source, R.id.btn_click_handle, "field 'btnSave'", Button.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws, since target is set to null at the end of the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.listView = null;
        target.linearLayout = null;
        target.btnSave = null;

        this.target = null;
    }
}
