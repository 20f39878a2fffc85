/*
 * Binds EmccCompanyManage1Activity's views: ten go into its fields, and taps on ten go to the one
 * target.onClick through debouncing listeners. Two clickable views, the left button and the
 * product row, have no field. Two fields, the authentication icon and the video row, take no
 * clicks. Each clickable view is kept here so unbind can detach its listener. unbind nulls every
 * field first, then the listeners, then target, and it throws if target is already null.
 */
package com.dravenex.kejibeidou.ui.addressbook;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.dravenex.kejibeidou.R;
import com.dravenex.kejibeidou.view.SelectCommonItemView;
import com.dravenex.kejibeidou.view.TextCommonItemView;

public class EmccCompanyManage1Activity_ViewBinding<T extends EmccCompanyManage1Activity> implements Unbinder {
    /**
     * Non-null only while bound; unbind uses it as the one record of whether the binding is live.
     */
    protected T target;
    /**
     * One saved view per click listener. Each is kept so unbind can reach views whose target
     * fields it has already nulled, or that never had one.
     */
    private View view_iv_activity_company_manage_company_logo;
    private View view_cciv_activity_company_manage_name;
    private View view_cciv_activity_company_manage_staff;
    private View view_cciv_activity_company_set_admin;
    private View view_cciv_activity_company_manage_company_url;
    private View view_cciv_activity_company_manage_company_introduce;
    private View view_cciv_activity_company_manage_company_accomplish;
    private View view_btn_dissolve_enterprise;
    private View view_left_btn;
    private View view_cciv_activity_company_manage_company_product;

    public EmccCompanyManage1Activity_ViewBinding(final T target, Finder finder, Object source) {
        this.target = target;

        View view;
        // A field-only view is found and cast in one step, since no listener is attached to it.
        target.ivAuthenticationIcon = finder.findRequiredViewAsType(source, R.id.iv_head_authentication_icon, "field 'ivAuthenticationIcon'", ImageView.class);
        // Clickable views are found once as a plain View, so one reference gets the typed field,
        // the saved copy and the listener.
        view = finder.findRequiredView(source, R.id.iv_activity_company_manage_company_logo, "field 'ivManageLogo' and method 'onClick'");
        target.ivManageLogo = finder.castView(view, R.id.iv_activity_company_manage_company_logo, "field 'ivManageLogo'", ImageView.class);
        view_iv_activity_company_manage_company_logo = view;
        // Each debouncing listener ignores repeat taps until it re-enables, then passes the tapped
        // view to the activity's onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.cciv_activity_company_manage_name, "field 'ccivCompanyManageName' and method 'onClick'");
        // The name row is cast to TextView, while the rows after it are SelectCommonItemView;
        // castView throws if the view found has another type.
        target.ccivCompanyManageName = finder.castView(view, R.id.cciv_activity_company_manage_name, "field 'ccivCompanyManageName'", TextView.class);
        view_cciv_activity_company_manage_name = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.cciv_activity_company_manage_staff, "field 'ccivManageStaff' and method 'onClick'");
        target.ccivManageStaff = finder.castView(view, R.id.cciv_activity_company_manage_staff, "field 'ccivManageStaff'", SelectCommonItemView.class);
        view_cciv_activity_company_manage_staff = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.cciv_activity_company_set_admin, "field 'ccivSetAdmin' and method 'onClick'");
        target.ccivSetAdmin = finder.castView(view, R.id.cciv_activity_company_set_admin, "field 'ccivSetAdmin'", SelectCommonItemView.class);
        view_cciv_activity_company_set_admin = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.cciv_activity_company_manage_company_url, "field 'ccivManageUrl' and method 'onClick'");
        target.ccivManageUrl = finder.castView(view, R.id.cciv_activity_company_manage_company_url, "field 'ccivManageUrl'", SelectCommonItemView.class);
        view_cciv_activity_company_manage_company_url = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.cciv_activity_company_manage_company_introduce, "field 'ccivManageIntroduce' and method 'onClick'");
        target.ccivManageIntroduce = finder.castView(view, R.id.cciv_activity_company_manage_company_introduce, "field 'ccivManageIntroduce'", SelectCommonItemView.class);
        view_cciv_activity_company_manage_company_introduce = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.cciv_activity_company_manage_company_accomplish, "field 'ccivManageAccomplish' and method 'onClick'");
        target.ccivManageAccomplish = finder.castView(view, R.id.cciv_activity_company_manage_company_accomplish, "field 'ccivManageAccomplish'", SelectCommonItemView.class);
        view_cciv_activity_company_manage_company_accomplish = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The dissolve button shares onClick with the rows; like them, it is protected from repeat
        // taps only by the debouncing listener.
        view = finder.findRequiredView(source, R.id.btn_dissolve_enterprise, "field 'btnDissolveEnterprise' and method 'onClick'");
        target.btnDissolveEnterprise = finder.castView(view, R.id.btn_dissolve_enterprise, "field 'btnDissolveEnterprise'", Button.class);
        view_btn_dissolve_enterprise = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The video row only gets a field; taps on it are not routed here.
        target.ccivManageVideo = finder.findRequiredViewAsType(source, R.id.cciv_activity_company_manage_company_video, "field 'ccivManageVideo'", TextCommonItemView.class);
        // The text names only the method, because the left button fills no field and exists here
        // only to carry a listener.
        view = finder.findRequiredView(source, R.id.left_btn, "method 'onClick'");
        view_left_btn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The product row is click-only too, so its saved view is the only reference unbind has to
        // it.
        view = finder.findRequiredView(source, R.id.cciv_activity_company_manage_company_product, "method 'onClick'");
        view_cciv_activity_company_manage_company_product = view;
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
        // A second unbind fails here instead of on the saved views, which would already be null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Fields are cleared so the activity keeps no references to views after unbind.
        target.ivAuthenticationIcon = null;
        target.ivManageLogo = null;
        target.ccivCompanyManageName = null;
        target.ccivManageStaff = null;
        target.ccivSetAdmin = null;
        target.ccivManageUrl = null;
        target.ccivManageIntroduce = null;
        target.ccivManageAccomplish = null;
        target.btnDissolveEnterprise = null;
        target.ccivManageVideo = null;

        // Detaching each listener drops the hold its anonymous class keeps on target.
        view_iv_activity_company_manage_company_logo.setOnClickListener(null);
        view_iv_activity_company_manage_company_logo = null;
        view_cciv_activity_company_manage_name.setOnClickListener(null);
        view_cciv_activity_company_manage_name = null;
        view_cciv_activity_company_manage_staff.setOnClickListener(null);
        view_cciv_activity_company_manage_staff = null;
        view_cciv_activity_company_set_admin.setOnClickListener(null);
        view_cciv_activity_company_set_admin = null;
        view_cciv_activity_company_manage_company_url.setOnClickListener(null);
        view_cciv_activity_company_manage_company_url = null;
        view_cciv_activity_company_manage_company_introduce.setOnClickListener(null);
        view_cciv_activity_company_manage_company_introduce = null;
        view_cciv_activity_company_manage_company_accomplish.setOnClickListener(null);
        view_cciv_activity_company_manage_company_accomplish = null;
        view_btn_dissolve_enterprise.setOnClickListener(null);
        view_btn_dissolve_enterprise = null;
        view_left_btn.setOnClickListener(null);
        view_left_btn = null;
        view_cciv_activity_company_manage_company_product.setOnClickListener(null);
        view_cciv_activity_company_manage_company_product = null;

        // Cleared last, so any later call fails the check at the top.
        this.target = null;
    }
}
