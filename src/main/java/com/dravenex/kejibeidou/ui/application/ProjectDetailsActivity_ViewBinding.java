/*
 * Connects a ProjectDetailsActivity to its layout. The constructor looks up each required view in
 * source, stores nine of them in the activity's fields, and wires six of them to the activity's
 * onClick through debouncing listeners. unbind undoes both steps and can succeed only once per
 * binding. All six listeners forward to the same target.onClick, so that method has to tell the
 * views apart by id.
 */
package com.dravenex.kejibeidou.ui.application;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.dravenex.kejibeidou.R;
import jp.wasabeef.richeditor.RichEditor;

public class ProjectDetailsActivity_ViewBinding<T extends ProjectDetailsActivity> implements Unbinder {
    /**
     * The bound activity. unbind sets it to null, and that null is how a second unbind call is
     * detected.
     */
    protected T target;
    /**
     * Every view that got a click listener is kept here so unbind can reach it. This includes the
     * three views that have no activity field.
     */
    private View view_iv_user_icon;
    private View view_tv_publish_name;
    private View view_tv_other_info;
    private View view_iv_add_share;
    private View view_iv_add_like;
    private View view_iv_add_focus;

    /**
     * findRequiredView and findRequiredViewAsType throw when an id is missing from source or has
     * the wrong type, and the quoted text names the field or method in the error. A failure stops
     * binding partway, with earlier fields already set.
     */
    public ProjectDetailsActivity_ViewBinding(final T target, Finder finder, Object source) {
        this.target = target;

        // Reused for each view that needs a listener. The view is cast to its field type only when
        // the activity keeps a field for it.
        View view;
        view = finder.findRequiredView(source, R.id.iv_user_icon, "field 'ivUserIcon' and method 'onClick'");
        target.ivUserIcon = finder.castView(view, R.id.iv_user_icon, "field 'ivUserIcon'", ImageView.class);
        view_iv_user_icon = view;
        // The anonymous listener captures target. DebouncingOnClickListener ignores a click that
        // follows another too quickly, then passes the clicked view itself to onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.wvContent = finder.findRequiredViewAsType(source, R.id.wv_information_details, "field 'wvContent'", RichEditor.class);
        target.ofCompanyLayout = finder.findRequiredViewAsType(source, R.id.of_company_layout, "field 'ofCompanyLayout'", LinearLayout.class);
        target.detailTabsLayout = finder.findRequiredViewAsType(source, R.id.detail_tabs_layout, "field 'detailTabsLayout'", LinearLayout.class);
        target.tvDetailsTitle = finder.findRequiredViewAsType(source, R.id.tv_details_title, "field 'tvDetailsTitle'", TextView.class);
        view = finder.findRequiredView(source, R.id.tv_publish_name, "field 'tvPublisher' and method 'onClick'");
        target.tvPublisher = finder.castView(view, R.id.tv_publish_name, "field 'tvPublisher'", TextView.class);
        view_tv_publish_name = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvDetailOtherInfo = finder.findRequiredViewAsType(source, R.id.tv_detail_other_info, "field 'tvDetailOtherInfo'", TextView.class);
        target.llAttachment = finder.findRequiredViewAsType(source, R.id.ll_attachments, "field 'llAttachment'", LinearLayout.class);
        view = finder.findRequiredView(source, R.id.tv_other_info, "field 'tvOtherInfo' and method 'onClick'");
        target.tvOtherInfo = finder.castView(view, R.id.tv_other_info, "field 'tvOtherInfo'", TextView.class);
        view_tv_other_info = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The share, like and focus icons only need a click handler, so they are found without a
        // cast and held only by this binding.
        view = finder.findRequiredView(source, R.id.iv_add_share, "method 'onClick'");
        view_iv_add_share = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_add_like, "method 'onClick'");
        view_iv_add_like = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_add_focus, "method 'onClick'");
        view_iv_add_focus = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Throws IllegalStateException if this runs again after a finished unbind, because target is
     * cleared at the end.
     */
    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Clearing the nine fields means the activity no longer holds the views after teardown.
        target.ivUserIcon = null;
        target.wvContent = null;
        target.ofCompanyLayout = null;
        target.detailTabsLayout = null;
        target.tvDetailsTitle = null;
        target.tvPublisher = null;
        target.tvDetailOtherInfo = null;
        target.llAttachment = null;
        target.tvOtherInfo = null;

        // The listeners hold target, so each one is removed; otherwise the views would keep the
        // activity reachable.
        view_iv_user_icon.setOnClickListener(null);
        view_iv_user_icon = null;
        view_tv_publish_name.setOnClickListener(null);
        view_tv_publish_name = null;
        view_tv_other_info.setOnClickListener(null);
        view_tv_other_info = null;
        view_iv_add_share.setOnClickListener(null);
        view_iv_add_share = null;
        view_iv_add_like.setOnClickListener(null);
        view_iv_add_like = null;
        view_iv_add_focus.setOnClickListener(null);
        view_iv_add_focus = null;

        // Marks the binding as spent, so a later call hits the check at the top.
        this.target = null;
    }
}
