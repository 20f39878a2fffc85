/*
 * Wires RegistActivity's annotated fields and click handler to its layout for ButterKnife. The
 * constructor finds every required view in source, casts it and writes it into the target's field.
 * For the nine clickable views it also keeps the view in a field of its own and attaches a
 * debouncing listener that forwards to target.onClick. unbind reverses this: it nulls the target's
 * fields, detaches each stored listener and drops the target, so a second call throws.
 */
package com.dravenex.kejibeidou.ui.common;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.dravenex.kejibeidou.R;

/**
 * One instance belongs to one target; the five EditText fields are only assigned, while the other
 * nine views also get listeners.
 */
public class RegistActivity_ViewBinding<T extends RegistActivity> implements Unbinder {
    /**
     * Set in the constructor and nulled by unbind; a null value marks bindings as already cleared.
     */
    protected T target;

    /**
     * Each of these holds a clickable view so unbind can remove its listener after the target's
     * own fields are nulled.
     */
    private View view2131624702;
    private View view2131624704;
    private View view2131624705;
    private View view2131624707;
    private View view2131624709;
    private View view2131624711;
    private View view2131624712;
    private View view2131624713;
    private View view2131624715;

    /**
     * Views are looked up in source, not in target, so the same code works with whatever root the
     * Finder is given.
     */
    public RegistActivity_ViewBinding(final T target, Finder finder, Object source) {
        this.target = target;

        View view;
        // The description string is the text ButterKnife quotes in its error when the view is
        // missing or has the wrong type.
        target.etTelephone = finder.findRequiredViewAsType(source, R.id.et_regist_tel, "field 'etTelephone'", EditText.class);
        // Clickable views are found as plain Views first, so the same reference can be cast for
        // the field and kept for the listener.
        view = finder.findRequiredView(source, R.id.img_regist_login_name_clear, "field 'imgLoginNameClear' and method 'onClick'");
        target.imgLoginNameClear = finder.castView(view, R.id.img_regist_login_name_clear, "field 'imgLoginNameClear'", ImageView.class);
        // Keeping the view here lets unbind detach the listener even after
        // target.imgLoginNameClear has been set to null.
        view2131624702 = view;
        // The debouncing listener swallows rapid repeat taps, then passes the view to the
        // activity's single onClick switch.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.etValidCode = finder.findRequiredViewAsType(source, R.id.et_regist_code, "field 'etValidCode'", EditText.class);
        view = finder.findRequiredView(source, R.id.img_regist_code_clear, "field 'imgValidCodeClear' and method 'onClick'");
        target.imgValidCodeClear = finder.castView(view, R.id.img_regist_code_clear, "field 'imgValidCodeClear'", ImageView.class);
        view2131624704 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The code button is bound like the clear icons; TimeCount later changes its clickability
        // but not this listener.
        view = finder.findRequiredView(source, R.id.btn_get_regist_code, "field 'btnGetRegistCode' and method 'onClick'");
        target.btnGetRegistCode = finder.castView(view, R.id.btn_get_regist_code, "field 'btnGetRegistCode'", Button.class);
        view2131624705 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.etPassword = finder.findRequiredViewAsType(source, R.id.et_regist_password, "field 'etPassword'", EditText.class);
        view = finder.findRequiredView(source, R.id.img_regist_password_clear, "field 'imgPasswordClear' and method 'onClick'");
        target.imgPasswordClear = finder.castView(view, R.id.img_regist_password_clear, "field 'imgPasswordClear'", ImageView.class);
        view2131624707 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.etPasswordConfirm = finder.findRequiredViewAsType(source, R.id.et_regist_password_confirm, "field 'etPasswordConfirm'", EditText.class);
        view = finder.findRequiredView(source, R.id.img_regist_password_confirm_clear, "field 'imgPasswordConfirmClear' and method 'onClick'");
        target.imgPasswordConfirmClear = finder.castView(view, R.id.img_regist_password_confirm_clear, "field 'imgPasswordConfirmClear'", ImageView.class);
        view2131624709 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.etTruename = finder.findRequiredViewAsType(source, R.id.et_regist_truename, "field 'etTruename'", EditText.class);
        view = finder.findRequiredView(source, R.id.img_regist_truename_clear, "field 'imgTruenameClear' and method 'onClick'");
        target.imgTruenameClear = finder.castView(view, R.id.img_regist_truename_clear, "field 'imgTruenameClear'", ImageView.class);
        view2131624711 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The register button's clicks reach the same onClick, which reads the fields and
        // validates before posting.
        view = finder.findRequiredView(source, R.id.btn_regist_regist, "field 'btnRegist' and method 'onClick'");
        target.btnRegist = finder.castView(view, R.id.btn_regist_regist, "field 'btnRegist'", Button.class);
        view2131624712 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_regist_agreement, "field 'tvAgreement' and method 'onClick'");
        target.tvAgreement = finder.castView(view, R.id.tv_regist_agreement, "field 'tvAgreement'", TextView.class);
        view2131624713 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The login link is the last clickable view; its handler in onClick simply finishes the
        // activity.
        view = finder.findRequiredView(source, R.id.tv_regist_login, "field 'tvLogin' and method 'onClick'");
        target.tvLogin = finder.castView(view, R.id.tv_regist_login, "field 'tvLogin'", TextView.class);
        view2131624715 = view;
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
        // A second unbind fails fast here instead of calling setOnClickListener on views already
        // set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Fields are cleared first, and listeners are detached afterwards through the stored
        // views, which are not affected by this.
        target.etTelephone = null;
        target.imgLoginNameClear = null;
        target.etValidCode = null;
        target.imgValidCodeClear = null;
        target.btnGetRegistCode = null;
        target.etPassword = null;
        target.imgPasswordClear = null;
        target.etPasswordConfirm = null;
        target.imgPasswordConfirmClear = null;
        target.etTruename = null;
        target.imgTruenameClear = null;
        target.btnRegist = null;
        target.tvAgreement = null;
        target.tvLogin = null;

        // Removing each listener drops its reference to target, so the views no longer keep the
        // activity alive.
        view2131624702.setOnClickListener(null);
        view2131624702 = null;
        view2131624704.setOnClickListener(null);
        view2131624704 = null;
        view2131624705.setOnClickListener(null);
        view2131624705 = null;
        view2131624707.setOnClickListener(null);
        view2131624707 = null;
        view2131624709.setOnClickListener(null);
        view2131624709 = null;
        view2131624711.setOnClickListener(null);
        view2131624711 = null;
        view2131624712.setOnClickListener(null);
        view2131624712 = null;
        view2131624713.setOnClickListener(null);
        view2131624713 = null;
        view2131624715.setOnClickListener(null);
        view2131624715 = null;

        // Clearing the target last is what makes any later unbind call throw.
        this.target = null;
    }
}
