/*
 * Wires RefuseDialogActivity's views. The constructor finds the reason EditText and the confirm
 * and cancel buttons in the source, and sends both buttons' clicks to the activity's single
 * onClick. unbind undoes all of it and can run only once. The object keeps the two button views so
 * that it can detach their listeners later.
 */
package com.dravenex.kejibeidou.ui.common;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.dravenex.kejibeidou.R;

public class RefuseDialogActivity_ViewBinding<T extends RefuseDialogActivity> implements Unbinder {
    protected T target;
    private View view_btn_refuse_confirm;
    private View view_btn_refuse_cancel;

    public RefuseDialogActivity_ViewBinding(final T target, Finder finder, Object source) {
        this.target = target;

        View view;
        // The quoted text names the member in the error ButterKnife raises when the view is absent
        // or of another type.
        target.etRefuseReason = finder.findRequiredViewAsType(source, R.id.et_refuse_reason, "field 'etRefuseReason'", EditText.class);
        view = finder.findRequiredView(source, R.id.btn_refuse_confirm, "method 'onClick'");
        view_btn_refuse_confirm = view;
        // Both buttons go to the same onClick, so the activity must tell confirm from cancel by
        // the view's id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.btn_refuse_cancel, "method 'onClick'");
        view_btn_refuse_cancel = view;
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
        // A second unbind throws, since target is null after the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.etRefuseReason = null;

        // Detaching the listeners drops their hold on the activity, which each anonymous listener
        // captures as the final target.
        view_btn_refuse_confirm.setOnClickListener(null);
        view_btn_refuse_confirm = null;
        view_btn_refuse_cancel.setOnClickListener(null);
        view_btn_refuse_cancel = null;

        this.target = null;
    }
}
