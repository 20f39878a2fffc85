/*
 * Binds CompanyRecommendActivity's intro row, upload button and two logo images into its fields.
 * Clicks on the intro row, the upload button, one logo image and the right layout all go to the
 * one target.onClick, each through a debouncing listener. Each clickable view is also kept here,
 * so unbind can detach its listener after nulling the target's fields. unbind then clears target,
 * and a second call throws.
 */
package com.dravenex.kejibeidou.ui.addressbook;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.dravenex.kejibeidou.R;
import com.dravenex.kejibeidou.view.SelectCommonItemView;

public class CompanyRecommendActivity_ViewBinding<T extends CompanyRecommendActivity> implements Unbinder {
    protected T target;
    /**
     * One saved view per listener. Each is kept so unbind can reach views whose target fields it
     * has already nulled, or that have no field.
     */
    private View view_sctv_company_recommend_intro;
    private View view_btn_company_recommend_uplogo;
    private View view_tv_company_recommend_logo;
    private View view_rightlayout;

    public CompanyRecommendActivity_ViewBinding(final T target, Finder finder, Object source) {
        this.target = target;

        View view;
        // Found as a plain View so the same reference is cast into the field, saved and given the
        // listener.
        view = finder.findRequiredView(source, R.id.sctv_company_recommend_intro, "field 'sctvCompanyRecommendIntro' and method 'onClick'");
        target.sctvCompanyRecommendIntro = finder.castView(view, R.id.sctv_company_recommend_intro, "field 'sctvCompanyRecommendIntro'", SelectCommonItemView.class);
        view_sctv_company_recommend_intro = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.btn_company_recommend_uplogo, "field 'btnCompanyRecommendUplogo' and method 'onClick'");
        target.btnCompanyRecommendUplogo = finder.castView(view, R.id.btn_company_recommend_uplogo, "field 'btnCompanyRecommendUplogo'", Button.class);
        view_btn_company_recommend_uplogo = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The uploading image is field-only; clicks on it are not routed here.
        target.tvCompanyRecommendLogoUploading = finder.findRequiredViewAsType(source, R.id.tv_company_recommend_logo_uploading, "field 'tvCompanyRecommendLogoUploading'", ImageView.class);
        // This logo image, unlike the uploading one, is clickable and shares onClick with the
        // other views.
        view = finder.findRequiredView(source, R.id.tv_company_recommend_logo, "field 'tvCompanyRecommendLogo' and method 'onClick'");
        target.tvCompanyRecommendLogo = finder.castView(view, R.id.tv_company_recommend_logo, "field 'tvCompanyRecommendLogo'", ImageView.class);
        view_tv_company_recommend_logo = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The right layout has no field on the target, so the view kept here is unbind's only way
        // to reach it.
        view = finder.findRequiredView(source, R.id.rightlayout, "method 'onClick'");
        view_rightlayout = view;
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
        // A second unbind fails here instead of on the saved views, which are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.sctvCompanyRecommendIntro = null;
        target.btnCompanyRecommendUplogo = null;
        target.tvCompanyRecommendLogoUploading = null;
        target.tvCompanyRecommendLogo = null;

        view_sctv_company_recommend_intro.setOnClickListener(null);
        view_sctv_company_recommend_intro = null;
        view_btn_company_recommend_uplogo.setOnClickListener(null);
        view_btn_company_recommend_uplogo = null;
        view_tv_company_recommend_logo.setOnClickListener(null);
        view_tv_company_recommend_logo = null;
        // Detached like the others even though the target never held this view.
        view_rightlayout.setOnClickListener(null);
        view_rightlayout = null;

        // Cleared last, so any later call fails the check above.
        this.target = null;
    }
}
