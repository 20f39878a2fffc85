/*
 * Binds CompanyLogoUpdateActivity's save button and logo image into its fields and sends debounced
 * button taps to target.onClick. unbind nulls both fields, detaches the listener and clears
 * target, and it throws if called twice.
 */
package com.dravenex.kejibeidou.ui.addressbook;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.dravenex.kejibeidou.R;

public class CompanyLogoUpdateActivity_ViewBinding<T extends CompanyLogoUpdateActivity> implements Unbinder {
    protected T target;
    private View view_btn_click_handle;

    public CompanyLogoUpdateActivity_ViewBinding(final T target, Finder finder, Object source) {
        this.target = target;

        View view;
        // The button is found as a plain View first, so one reference gets the typed field, the
        // saved copy for unbind and the listener.
        view = finder.findRequiredView(source, R.id.btn_click_handle, "field 'btnSave' and method 'onClick'");
        target.btnSave = finder.castView(view, R.id.btn_click_handle, "field 'btnSave'", Button.class);
        view_btn_click_handle = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The image only gets a field; no click handler is attached to it here.
        target.mIvCompanyLogoUpdateImg = finder.findRequiredViewAsType(source, R.id.iv_company_logo_update_img, "field 'mIvCompanyLogoUpdateImg'", ImageView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A null target means bindings were already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.btnSave = null;
        target.mIvCompanyLogoUpdateImg = null;

        view_btn_click_handle.setOnClickListener(null);
        view_btn_click_handle = null;

        this.target = null;
    }
}
