/*
 * Binds CreateEnterpriseExplainEditNameActivity's layout container and logo image into its fields.
 * Clicks on the logo image and on the logo row go to the same target.onClick through debouncing
 * listeners. unbind nulls both fields, detaches both listeners and clears target; calling it twice
 * throws.
 */
package com.dravenex.kejibeidou.ui.addressbook;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.dravenex.kejibeidou.R;

public class CreateEnterpriseExplainEditNameActivity_ViewBinding<T extends CreateEnterpriseExplainEditNameActivity> implements Unbinder {
    protected T target;
    /**
     * Saved clickable views, kept so unbind can detach their listeners after the target's fields
     * are nulled.
     */
    private View view_iv_enterprise_logo;
    private View view_rl_enterprise_logo;

    public CreateEnterpriseExplainEditNameActivity_ViewBinding(final T target, Finder finder, Object source) {
        this.target = target;

        View view;
        // The container only gets a field; no listener is attached to it.
        target.linearLayout = finder.findRequiredViewAsType(source, R.id.ll_activity_text_edt, "field 'linearLayout'", LinearLayout.class);
        view = finder.findRequiredView(source, R.id.iv_enterprise_logo, "field 'ivEnterpriseLogo' and method 'onClick'");
        target.ivEnterpriseLogo = finder.castView(view, R.id.iv_enterprise_logo, "field 'ivEnterpriseLogo'", ImageView.class);
        view_iv_enterprise_logo = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The logo row has no target field; the view kept here is what unbind uses to detach its
        // listener.
        view = finder.findRequiredView(source, R.id.rl_enterprise_logo, "method 'onClick'");
        view_rl_enterprise_logo = view;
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
        // A null target means unbind already ran, so a repeat call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.linearLayout = null;
        target.ivEnterpriseLogo = null;

        view_iv_enterprise_logo.setOnClickListener(null);
        view_iv_enterprise_logo = null;
        view_rl_enterprise_logo.setOnClickListener(null);
        view_rl_enterprise_logo = null;

        this.target = null;
    }
}
