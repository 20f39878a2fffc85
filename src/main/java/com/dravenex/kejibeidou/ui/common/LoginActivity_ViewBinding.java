/*
 * Binds LoginActivity's two input fields and five clickable views, and undoes all of it in unbind.
 * Each clickable view is found once with findRequiredView, cast into its target field with
 * castView, kept in a private field and given a debouncing listener that forwards to
 * target.onClick, so the activity's single onClick must tell the views apart by id. The quoted
 * descriptions appear in the exception thrown when a required view is missing or has the wrong
 * type. unbind nulls every field and detaches every listener, and a second call throws
 * IllegalStateException.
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

public class LoginActivity_ViewBinding<T extends LoginActivity> implements Unbinder {
    /**
     * Set to null at the end of unbind, which makes this field the already-unbound flag.
     */
    protected T target;
    /**
     * The raw views are kept here so unbind can still remove their listeners after the target's
     * fields are nulled.
     */
    private View view_tv_login_forget_password;
    private View view_tv_login_regist;
    private View view_btn_login_login;
    private View view_img_login_login_name_clear;
    private View view_img_login_password_claer;

    public LoginActivity_ViewBinding(final T target, Finder finder, Object source) {
        this.target = target;

        View view;
        target.etUserName = finder.findRequiredViewAsType(source, R.id.et_login_login_name, "field 'etUserName'", EditText.class);
        target.etPassWord = finder.findRequiredViewAsType(source, R.id.et_login_password, "field 'etPassWord'", EditText.class);
        // One lookup serves both the field and the click binding, which is why the description
        // names both.
        view = finder.findRequiredView(source, R.id.tv_login_forget_password, "field 'tvForgetPassword' and method 'onClick'");
        target.tvForgetPassword = finder.castView(view, R.id.tv_login_forget_password, "field 'tvForgetPassword'", TextView.class);
        view_tv_login_forget_password = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_login_regist, "field 'tvRegist' and method 'onClick'");
        target.tvRegist = finder.castView(view, R.id.tv_login_regist, "field 'tvRegist'", TextView.class);
        view_tv_login_regist = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.btn_login_login, "field 'btnLogin' and method 'onClick'");
        target.btnLogin = finder.castView(view, R.id.btn_login_login, "field 'btnLogin'", Button.class);
        view_btn_login_login = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.img_login_login_name_clear, "field 'imgUserNameClear' and method 'onClick'");
        target.imgUserNameClear = finder.castView(view, R.id.img_login_login_name_clear, "field 'imgUserNameClear'", ImageView.class);
        view_img_login_login_name_clear = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.img_login_password_claer, "field 'imgPasswordClear' and method 'onClick'");
        target.imgPasswordClear = finder.castView(view, R.id.img_login_password_claer, "field 'imgPasswordClear'", ImageView.class);
        view_img_login_password_claer = view;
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

        // Nulls every view field on the activity so it holds no bound views after teardown.
        target.etUserName = null;
        target.etPassWord = null;
        target.tvForgetPassword = null;
        target.tvRegist = null;
        target.btnLogin = null;
        target.imgUserNameClear = null;
        target.imgPasswordClear = null;

        view_tv_login_forget_password.setOnClickListener(null);
        view_tv_login_forget_password = null;
        view_tv_login_regist.setOnClickListener(null);
        view_tv_login_regist = null;
        view_btn_login_login.setOnClickListener(null);
        view_btn_login_login = null;
        view_img_login_login_name_clear.setOnClickListener(null);
        view_img_login_login_name_clear = null;
        view_img_login_password_claer.setOnClickListener(null);
        view_img_login_password_claer = null;

        // Cleared last, so any later unbind call fails the check at the top.
        this.target = null;
    }
}
