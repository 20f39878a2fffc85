/*
 * Binds HeadPreviewAndChangeActivity's views in the constructor. The left and right title layouts
 * become fields and send their clicks to the activity's one onClick. The reload layout, title text
 * and PhotoView become fields only. unbind reverses this once: it sets the five fields to null,
 * then removes the two listeners through the views this object kept, since the target's fields are
 * already null by then.
 */
package com.dravenex.kejibeidou.ui.common.imageoperate;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import uk.co.senab.photoview.PhotoView;

import com.dravenex.kejibeidou.R;

public class HeadPreviewAndChangeActivity_ViewBinding<T extends HeadPreviewAndChangeActivity> implements Unbinder {
    protected T target;
    private View view_leftlayout;
    private View view_rightlayout;

    public HeadPreviewAndChangeActivity_ViewBinding(final T target, Finder finder, Object source) {
        this.target = target;

        View view;
        // The same found view both fills the field and receives the listener; the description
        // names both uses for the error raised if the view is absent.
        view = finder.findRequiredView(source, R.id.leftlayout, "field 'leftlayout' and method 'onClick'");
        // castView makes sure the view is a RelativeLayout before it is stored in the field.
        target.leftlayout = finder.castView(view, R.id.leftlayout, "field 'leftlayout'", RelativeLayout.class);
        view_leftlayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.rightlayout, "field 'rightlayout' and method 'onClick'");
        target.rightlayout = finder.castView(view, R.id.rightlayout, "field 'rightlayout'", RelativeLayout.class);
        view_rightlayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // These three views have no click handling, so unbind only needs to set them to null.
        target.llLoadAgain = finder.findRequiredViewAsType(source, R.id.ll_load_again, "field 'llLoadAgain'", LinearLayout.class);
        target.title = finder.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.photoViewHead = finder.findRequiredViewAsType(source, R.id.photoView_head, "field 'photoViewHead'", PhotoView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A repeated unbind throws, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.leftlayout = null;
        target.rightlayout = null;
        target.llLoadAgain = null;
        target.title = null;
        target.photoViewHead = null;

        // Removing the listeners drops their hold on the activity, which each anonymous listener
        // captures as the final target.
        view_leftlayout.setOnClickListener(null);
        view_leftlayout = null;
        view_rightlayout.setOnClickListener(null);
        view_rightlayout = null;

        this.target = null;
    }
}
