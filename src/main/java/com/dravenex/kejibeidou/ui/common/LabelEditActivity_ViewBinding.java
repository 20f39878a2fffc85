/*
 * Binds LabelEditActivity's title row, label input and flow layout, and routes clicks on two more
 * views to the activity's onClick through debouncing listeners. The two clickable views are kept
 * in fields so unbind can detach their listeners; unbind also nulls the target's fields and throws
 * IllegalStateException if called a second time.
 */
package com.dravenex.kejibeidou.ui.common;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.dravenex.kejibeidou.R;
import com.dravenex.kejibeidou.view.BGAFlowLayout;

public class LabelEditActivity_ViewBinding<T extends LabelEditActivity> implements Unbinder {
    protected T target;
    private View view_rightlayout;
    private View view_imageView_add_activity_label_edit;

    public LabelEditActivity_ViewBinding(final T target, Finder finder, Object source) {
        this.target = target;

        View view;
        target.addedTitle = finder.findRequiredViewAsType(source, R.id.linearLayout_addedTitle_activity_my_label_edit, "field 'addedTitle'", LinearLayout.class);
        target.labelEditText = finder.findRequiredViewAsType(source, R.id.editText_labelEdit_activity_label_edit, "field 'labelEditText'", EditText.class);
        target.bgaFlowLayout = finder.findRequiredViewAsType(source, R.id.bgaFlowLayout_activity_my_label_edit, "field 'bgaFlowLayout'", BGAFlowLayout.class);
        // These views are looked up only for their click, so no target field is set; the
        // description names the method in the error thrown when the view is missing.
        view = finder.findRequiredView(source, R.id.rightlayout, "method 'onClick'");
        view_rightlayout = view;
        // Butter Knife's debouncing listener drops a click that arrives before the previous click
        // has been posted back, so a fast double tap calls onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.imageView_add_activity_label_edit, "method 'onClick'");
        view_imageView_add_activity_label_edit = view;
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
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.addedTitle = null;
        target.labelEditText = null;
        target.bgaFlowLayout = null;

        // Removing the listeners drops the anonymous listeners' references to target along with
        // the views.
        view_rightlayout.setOnClickListener(null);
        view_rightlayout = null;
        view_imageView_add_activity_label_edit.setOnClickListener(null);
        view_imageView_add_activity_label_edit = null;

        this.target = null;
    }
}
