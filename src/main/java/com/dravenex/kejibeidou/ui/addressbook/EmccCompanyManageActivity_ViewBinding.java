/*
 * Wires the company management screen's views into fields of EmccCompanyManageActivity and routes
 * clicks on six of them to the activity's single onClick. The constructor finds each view in the
 * source by resource id and casts it to the field's type. Clickable views are also remembered in
 * private fields here, so that unbind can detach their listeners later. unbind reverses the
 * constructor: it nulls the activity's fields, removes the listeners and then forgets the target.
 * After that, a second unbind throws.
 */
package com.dravenex.kejibeidou.ui.addressbook;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.dravenex.kejibeidou.R;
import com.dravenex.kejibeidou.view.ClickCommonItemView;
import com.dravenex.kejibeidou.view.TextCommonItemView;

/**
 * Binds one activity instance. The constructor and unbind must be paired, and unbind must run at
 * most once.
 */
public class EmccCompanyManageActivity_ViewBinding<T extends EmccCompanyManageActivity> implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind checks it to detect a second call.
     */
    protected T target;
    /**
     * These view fields are kept only so that unbind can clear the listener set on each. Views
     * bound without a click handler, such as title and ccivManageVideo, have no such field.
     */
    private View view_left_btn;
    private View view_iv_activity_company_manage_company_logo;
    private View view_cciv_activity_company_manage_name;
    private View view_cciv_activity_company_manage_staff;
    private View view_cciv_activity_company_set_admin;
    private View view_cciv_activity_company_manage_company_url;
    private View view_cciv_activity_company_manage_company_recommend;

    /**
     * Every view is required: if any id is missing from the source, the finder throws and binding
     * stops at that view. Views bound earlier in the constructor stay assigned.
     */
    public EmccCompanyManageActivity_ViewBinding(final T target, Finder finder, Object source) {
        this.target = target;

        View view;
        // The description string is what Butter Knife puts into its error when the view is absent,
        // so it names both the field and the method involved.
        view = finder.findRequiredView(source, R.id.left_btn, "field 'leftBtn' and method 'onClick'");
        // castView checks the found view against ImageView and fails with this field description
        // if the layout holds a different widget type.
        target.leftBtn = finder.castView(view, R.id.left_btn, "field 'leftBtn'", ImageView.class);
        view_left_btn = view;
        // A debouncing listener drops further clicks that arrive before it re-enables itself, so a
        // fast double tap reaches onClick once. The activity then tells the views apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Title is only read or filled by the activity, so it is bound without a listener.
        target.title = finder.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        view = finder.findRequiredView(source, R.id.iv_activity_company_manage_company_logo, "field 'ivManageLogo' and method 'onClick'");
        target.ivManageLogo = finder.castView(view, R.id.iv_activity_company_manage_company_logo, "field 'ivManageLogo'", ImageView.class);
        view_iv_activity_company_manage_company_logo = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.cciv_activity_company_manage_name, "field 'ccivCompanyManageName' and method 'onClick'");
        // This id is cast to TextView, while the neighbouring cciv ids are cast to
        // ClickCommonItemView. The layout must hold a view of each declared type, or the cast
        // fails.
        target.ccivCompanyManageName = finder.castView(view, R.id.cciv_activity_company_manage_name, "field 'ccivCompanyManageName'", TextView.class);
        view_cciv_activity_company_manage_name = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.cciv_activity_company_manage_staff, "field 'ccivManageStaff' and method 'onClick'");
        target.ccivManageStaff = finder.castView(view, R.id.cciv_activity_company_manage_staff, "field 'ccivManageStaff'", ClickCommonItemView.class);
        view_cciv_activity_company_manage_staff = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.cciv_activity_company_set_admin, "field 'ccivSetAdmin' and method 'onClick'");
        target.ccivSetAdmin = finder.castView(view, R.id.cciv_activity_company_set_admin, "field 'ccivSetAdmin'", ClickCommonItemView.class);
        view_cciv_activity_company_set_admin = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.cciv_activity_company_manage_company_url, "field 'ccivManageUrl' and method 'onClick'");
        target.ccivManageUrl = finder.castView(view, R.id.cciv_activity_company_manage_company_url, "field 'ccivManageUrl'", ClickCommonItemView.class);
        view_cciv_activity_company_manage_company_url = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.cciv_activity_company_manage_company_recommend, "field 'ccivManageRecommend' and method 'onClick'");
        target.ccivManageRecommend = finder.castView(view, R.id.cciv_activity_company_manage_company_recommend, "field 'ccivManageRecommend'", ClickCommonItemView.class);
        view_cciv_activity_company_manage_company_recommend = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The last field has no click handler, which is why unbind clears the field but touches no
        // listener for it.
        target.ccivManageVideo = finder.findRequiredViewAsType(source, R.id.cciv_activity_company_manage_company_video, "field 'ccivManageVideo'", TextCommonItemView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second call fails fast, because the view fields below would already be null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // The fields are nulled so the activity no longer holds views from its layout after
        // unbinding.
        target.leftBtn = null;
        target.title = null;
        target.ivManageLogo = null;
        target.ccivCompanyManageName = null;
        target.ccivManageStaff = null;
        target.ccivSetAdmin = null;
        target.ccivManageUrl = null;
        target.ccivManageRecommend = null;
        target.ccivManageVideo = null;

        // Each anonymous listener captures target. Removing the listeners keeps the views from
        // holding the activity alive after unbind.
        view_left_btn.setOnClickListener(null);
        view_left_btn = null;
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
        view_cciv_activity_company_manage_company_recommend.setOnClickListener(null);
        view_cciv_activity_company_manage_company_recommend = null;

        // Marks the binding as spent; the null check at the top of unbind relies on it.
        this.target = null;
    }
}
