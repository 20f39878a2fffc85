/*
 * Binds ActivitionCenterActivity's views for Butter Knife. The constructor looks up three required
 * views into the target's fields and sends clicks on three other views to target.onClick through
 * one debouncing listener. unbind reverses both steps, nulling the fields and removing the
 * listeners, and it works only once.
 */
package com.dravenex.kejibeidou.ui.application.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.dravenex.kejibeidou.R;

public class ActivitionCenterActivity_ViewBinding<T extends ActivitionCenterActivity> implements Unbinder {
    protected T target;
    /**
     * Kept so that unbind can remove the listeners from these same three views.
     */
    private View[] clickViews;

    public ActivitionCenterActivity_ViewBinding(final T target, Finder finder, Object source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has another type; the
        // quoted text names the field in that error.
        target.tabFragmentActivitionTitle = finder.findRequiredViewAsType(source, R.id.tab_fragment_activition_title, "field 'tabFragmentActivitionTitle'", TabLayout.class);
        target.viewPager = finder.findRequiredViewAsType(source, R.id.vp_fragment_activition_pager, "field 'viewPager'", ViewPager.class);
        target.imageViewPublishActivityActivityActivition = finder.findRequiredViewAsType(source, R.id.imageView_publishActivity_activity_activition, "field 'imageViewPublishActivityActivityActivition'", ImageView.class);
        clickViews = new View[] {finder.findRequiredView(source, R.id.leftlayout, "method 'onClick'"),
                finder.findRequiredView(source, R.id.rightlayout, "method 'onClick'"),
                finder.findRequiredView(source, R.id.imageView_myActivity_activity_activition, "method 'onClick'")};
        // One shared listener; Butter Knife's debouncing ignores a click that follows another too
        // closely.
        DebouncingOnClickListener click = new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        };
        for (View view : clickViews) {
            view.setOnClickListener(click);
        }
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second call fails here, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tabFragmentActivitionTitle = null;
        target.viewPager = null;
        target.imageViewPublishActivityActivityActivition = null;
        for (View view : clickViews) {
            view.setOnClickListener(null);
        }
        clickViews = null;
        this.target = null;
    }
}
