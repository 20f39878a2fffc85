/*
 * Stores the list, surname text and side bar views of an AllEnterpriseActivity in its fields and
 * forwards clicks on the rightlayout view to its onClick. unbind reverses both steps and throws if
 * run a second time. The three field ids are the same ids the AllExperts binding looks up, so this
 * activity's layout must contain them too.
 */
package com.dravenex.kejibeidou.ui.application;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.dravenex.kejibeidou.R;
import com.dravenex.kejibeidou.view.SideBarView;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class AllEnterpriseActivity_ViewBinding<T extends AllEnterpriseActivity> implements Unbinder {
    protected T target;
    private View viewRightlayout;

    public AllEnterpriseActivity_ViewBinding(final T target, Finder finder, Object source) {
        this.target = target;

        target.listView = finder.findRequiredViewAsType(source, R.id.listView_activity_all_experts, "field 'listView'", PullToRefreshListView.class);
        target.tvSurname = finder.findRequiredViewAsType(source, R.id.tv_all_experts_surname, "field 'tvSurname'", TextView.class);
        target.sbvMember = finder.findRequiredViewAsType(source, R.id.sbv_all_experts, "field 'sbvMember'", SideBarView.class);
        // This view is kept only in the binding, not on the activity, so unbind can still reach it
        // to detach the listener.
        viewRightlayout = finder.findRequiredView(source, R.id.rightlayout, "method 'onClick'");
        viewRightlayout.setOnClickListener(new DebouncingOnClickListener() {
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
        target.tvSurname = null;
        target.sbvMember = null;
        // The listener is cleared before the reference is dropped; swapping these two lines would
        // throw a NullPointerException.
        viewRightlayout.setOnClickListener(null);
        viewRightlayout = null;
        this.target = null;
    }
}
