/*
 * Fills the view fields of an ActivityDetailActivity from source and routes clicks on nine views
 * to the activity's onClick, then undoes both in unbind. The constructor does every lookup at
 * once, so a layout missing any of these ids makes construction fail instead of leaving a field
 * null. clickViews is the state shared by the two phases: the constructor records each view it
 * gave the listener, and unbind walks the same array to remove them. An instance can be unbound
 * only once.
 */
package com.dravenex.kejibeidou.ui.application;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.dravenex.kejibeidou.R;

/**
 * Binds the views of ActivityDetailActivity and sends the clicks of its @OnClick list to target.onClick.
 */
public class ActivityDetailActivity_ViewBinding<T extends ActivityDetailActivity> implements Unbinder {
    /**
     * Held until unbind so it can reach the same activity; it is set to null at the end of unbind
     * and never reassigned otherwise.
     */
    protected T target;
    /**
     * Keeps every view that got the click listener, including three views that are never stored on
     * the activity, so unbind can still reach them.
     */
    private View[] clickViews;

    public ActivityDetailActivity_ViewBinding(final T target, Finder finder, Object source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is absent or the view is not of the given
        // class; the quoted string names the field in that error.
        target.tabFragmentActivitionDetail = finder.findRequiredViewAsType(source, R.id.id_stickynavlayout_indicator, "field 'tabFragmentActivitionDetail'", TabLayout.class);
        target.vpFragmentActivitionDetail = finder.findRequiredViewAsType(source, R.id.id_stickynavlayout_viewpager, "field 'vpFragmentActivitionDetail'", ViewPager.class);
        target.tvDetailsTitle = finder.findRequiredViewAsType(source, R.id.tv_details_title, "field 'tvDetailsTitle'", TextView.class);
        // The message also names onClick because this view is one of the click targets collected
        // into clickViews below.
        target.tvPublishName = finder.findRequiredViewAsType(source, R.id.tv_publish_name, "field 'tvPublishName' and method 'onClick'", TextView.class);
        target.ivUserIcon = finder.findRequiredViewAsType(source, R.id.iv_user_icon, "field 'ivUserIcon' and method 'onClick'", ImageView.class);
        target.tvPublishTime = finder.findRequiredViewAsType(source, R.id.tv_detail_other_info, "field 'tvPublishTime'", TextView.class);
        target.tvActivitionTime = finder.findRequiredViewAsType(source, R.id.tv_activition_time, "field 'tvActivitionTime'", TextView.class);
        target.tvActivitionDeadline = finder.findRequiredViewAsType(source, R.id.tv_activition_deadline, "field 'tvActivitionDeadline'", TextView.class);
        target.tvActivitionAddress = finder.findRequiredViewAsType(source, R.id.tv_activition_address, "field 'tvActivitionAddress'", TextView.class);
        target.tvActivitionLinkman = finder.findRequiredViewAsType(source, R.id.tv_activition_linkman, "field 'tvActivitionLinkman'", TextView.class);
        target.llActivitionPhone = finder.findRequiredViewAsType(source, R.id.ll_activition_phone, "field 'llActivitionPhone'", LinearLayout.class);
        target.tvApplyCount = finder.findRequiredViewAsType(source, R.id.tv_apply_count, "field 'tvApplyCount' and method 'onClick'", TextView.class);
        target.signUpButton = finder.findRequiredViewAsType(source, R.id.btn_activition_join, "field 'signUpButton' and method 'onClick'", Button.class);
        target.relativeLayoutBottomButton = finder.findRequiredViewAsType(source, R.id.include_bottom_button, "field 'relativeLayoutBottomButton'", RelativeLayout.class);
        target.address = finder.findRequiredViewAsType(source, R.id.address, "field 'address'", ImageView.class);
        target.time = finder.findRequiredViewAsType(source, R.id.time, "field 'time'", ImageView.class);
        target.linkman = finder.findRequiredViewAsType(source, R.id.linkman, "field 'linkman'", ImageView.class);
        target.phone = finder.findRequiredViewAsType(source, R.id.phone, "field 'phone'", ImageView.class);
        target.ofCompanyLayout = finder.findRequiredViewAsType(source, R.id.of_company_layout, "field 'ofCompanyLayout'", LinearLayout.class);
        target.actionLayout = finder.findRequiredViewAsType(source, R.id.action_layout, "field 'actionLayout'", LinearLayout.class);
        target.footerConfirmLayout = finder.findRequiredViewAsType(source, R.id.action_positive_negative, "field 'footerConfirmLayout'", LinearLayout.class);
        target.rlContent = finder.findRequiredViewAsType(source, R.id.rl_content, "field 'rlContent'", RelativeLayout.class);
        target.llContent = finder.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", RelativeLayout.class);
        target.rightLayout = finder.findRequiredViewAsType(source, R.id.rightlayout, "field 'rightLayout' and method 'onClick'", RelativeLayout.class);
        target.bottomButton = finder.findRequiredViewAsType(source, R.id.btn_click_handle, "field 'bottomButton' and method 'onClick'", Button.class);
        target.idStickynavlayoutTopview = finder.findRequiredViewAsType(source, R.id.id_stickynavlayout_topview, "field 'idStickynavlayoutTopview'", LinearLayout.class);
        // Six entries reuse views just stored in target fields; iv_add_collection, button_positive
        // and button_negative are looked up only here and live nowhere else, which is why the
        // array is kept as a field.
        clickViews = new View[] {target.rightLayout, target.ivUserIcon, target.tvPublishName, target.tvApplyCount,
                finder.findRequiredView(source, R.id.iv_add_collection, "method 'onClick'"), target.signUpButton,
                finder.findRequiredView(source, R.id.button_positive, "method 'onClick'"),
                finder.findRequiredView(source, R.id.button_negative, "method 'onClick'"), target.bottomButton};
        // A single listener instance serves all nine views; onClick receives the clicked view as
        // its argument, which is how the activity tells them apart.
        DebouncingOnClickListener click = new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        };
        // Every element is non-null here because each came from a required lookup, so the loop
        // cannot fail on a missing view.
        for (View view : clickViews) {
            view.setOnClickListener(click);
        }
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second call finds target already null and throws, so calling unbind twice on one
        // binding is an error.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Every field set in the constructor is reset to null, so activity code that reads these
        // fields after unbinding sees null, not a stale view.
        target.tabFragmentActivitionDetail = null;
        target.vpFragmentActivitionDetail = null;
        target.tvDetailsTitle = null;
        target.tvPublishName = null;
        target.ivUserIcon = null;
        target.tvPublishTime = null;
        target.tvActivitionTime = null;
        target.tvActivitionDeadline = null;
        target.tvActivitionAddress = null;
        target.tvActivitionLinkman = null;
        target.llActivitionPhone = null;
        target.tvApplyCount = null;
        target.signUpButton = null;
        target.relativeLayoutBottomButton = null;
        target.address = null;
        target.time = null;
        target.linkman = null;
        target.phone = null;
        target.ofCompanyLayout = null;
        target.actionLayout = null;
        target.footerConfirmLayout = null;
        target.rlContent = null;
        target.llContent = null;
        target.rightLayout = null;
        target.bottomButton = null;
        target.idStickynavlayoutTopview = null;

        // Listeners are removed through clickViews before the array is dropped, since the three
        // views held only there cannot be reached any other way.
        for (View view : clickViews) {
            view.setOnClickListener(null);
        }
        clickViews = null;
        this.target = null;
    }
}
