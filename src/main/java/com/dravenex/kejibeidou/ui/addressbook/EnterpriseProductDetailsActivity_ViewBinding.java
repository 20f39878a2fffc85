/*
 * Wires the product detail screen's text, image, rich-editor and layout views into fields of
 * EnterpriseProductDetailsActivity. Clicks on four of those views go to the activity's one
 * onClick, which tells them apart by view id. Views with click handlers are also stored here so
 * that unbind can remove their listeners. unbind nulls the activity's fields, detaches the
 * listeners and then clears the target, so it can run only once.
 */
package com.dravenex.kejibeidou.ui.addressbook;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.dravenex.kejibeidou.R;

import jp.wasabeef.richeditor.RichEditor;

public class EnterpriseProductDetailsActivity_ViewBinding<T extends EnterpriseProductDetailsActivity> implements Unbinder {
    protected T target;
    /**
     * Kept only for unbind. The share view sits here although the activity has no field for it.
     */
    private View view_iv_user_icon;
    private View view_tv_publish_name;
    private View view_iv_add_collection;
    private View view_rl_share;

    /**
     * Binding proceeds in order, and a missing or mistyped view aborts it with an exception from
     * the finder.
     */
    public EnterpriseProductDetailsActivity_ViewBinding(final T target, Finder finder, Object source) {
        this.target = target;

        View view;
        target.tvDetailsTitle = finder.findRequiredViewAsType(source, R.id.tv_details_title, "field 'tvDetailsTitle'", TextView.class);
        target.tvDetailOtherInfo = finder.findRequiredViewAsType(source, R.id.tv_detail_other_info, "field 'tvDetailOtherInfo'", TextView.class);
        // The user icon and the publisher name both call onClick, so the activity gets two
        // separate ids for the same kind of action.
        view = finder.findRequiredView(source, R.id.iv_user_icon, "field 'ivUserIcon' and method 'onClick'");
        target.ivUserIcon = finder.castView(view, R.id.iv_user_icon, "field 'ivUserIcon'", ImageView.class);
        view_iv_user_icon = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_publish_name, "field 'tvPublishName' and method 'onClick'");
        target.tvPublishName = finder.castView(view, R.id.tv_publish_name, "field 'tvPublishName'", TextView.class);
        view_tv_publish_name = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The details body is bound as a RichEditor, so the layout must declare that widget under
        // this id.
        target.wvDetails = finder.findRequiredViewAsType(source, R.id.wv_details, "field 'wvDetails'", RichEditor.class);
        target.ofCompanyLayout = finder.findRequiredViewAsType(source, R.id.of_company_layout, "field 'ofCompanyLayout'", LinearLayout.class);
        view = finder.findRequiredView(source, R.id.iv_add_collection, "field 'ivAddCollection' and method 'onClick'");
        target.ivAddCollection = finder.castView(view, R.id.iv_add_collection, "field 'ivAddCollection'", ImageView.class);
        view_iv_add_collection = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Only the click is wanted for rl_share, so the view is kept here and never assigned to
        // the activity.
        view = finder.findRequiredView(source, R.id.rl_share, "method 'onClick'");
        view_rl_share = view;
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
        // Guards against a second unbind, when the stored views below would already be null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvDetailsTitle = null;
        target.tvDetailOtherInfo = null;
        target.ivUserIcon = null;
        target.tvPublishName = null;
        target.wvDetails = null;
        target.ofCompanyLayout = null;
        target.ivAddCollection = null;

        // Listeners capture target. Clearing them releases the activity from these views.
        view_iv_user_icon.setOnClickListener(null);
        view_iv_user_icon = null;
        view_tv_publish_name.setOnClickListener(null);
        view_tv_publish_name = null;
        view_iv_add_collection.setOnClickListener(null);
        view_iv_add_collection = null;
        view_rl_share.setOnClickListener(null);
        view_rl_share = null;

        this.target = null;
    }
}
