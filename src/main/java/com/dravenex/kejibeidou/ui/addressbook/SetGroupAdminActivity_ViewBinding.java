/*
 * Binds the admin settings screen's count label, add-admin row and admin list into fields of
 * SetGroupAdminActivity. Clicks on the add row and on the title bar's left layout are routed to
 * the activity's onClick. The two clickable views are kept so that unbind can remove their
 * listeners after clearing the fields. A second unbind throws.
 */
package com.dravenex.kejibeidou.ui.addressbook;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.dravenex.kejibeidou.R;

public class SetGroupAdminActivity_ViewBinding<T extends SetGroupAdminActivity> implements Unbinder {
    protected T target;
    private View view_rl_set_admin_add_admin;
    private View view_leftlayout;

    public SetGroupAdminActivity_ViewBinding(final T target, Finder finder, Object source) {
        this.target = target;

        View view;
        // Every lookup is required; a missing id stops the constructor with an exception.
        target.tvAdminCount = finder.findRequiredViewAsType(source, R.id.tv_set_admin_count, "field 'tvAdminCount'", TextView.class);
        view = finder.findRequiredView(source, R.id.rl_set_admin_add_admin, "field 'rlAddAdmin' and method 'onClick'");
        target.rlAddAdmin = finder.castView(view, R.id.rl_set_admin_add_admin, "field 'rlAddAdmin'", RelativeLayout.class);
        view_rl_set_admin_add_admin = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.lvAdmins = finder.findRequiredViewAsType(source, R.id.lv_set_admin_admins, "field 'lvAdmins'", ListView.class);
        // The left layout only needs a click handler, so it gets no activity field and is stored
        // here alone.
        view = finder.findRequiredView(source, R.id.leftlayout, "method 'onClick'");
        view_leftlayout = view;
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
        // Fails fast on repeat calls, because the stored views are null after the first unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvAdminCount = null;
        target.rlAddAdmin = null;
        target.lvAdmins = null;

        // Detaching the debouncing listeners drops their captured target, so the views no longer
        // hold the activity.
        view_rl_set_admin_add_admin.setOnClickListener(null);
        view_rl_set_admin_add_admin = null;
        view_leftlayout.setOnClickListener(null);
        view_leftlayout = null;

        this.target = null;
    }
}
