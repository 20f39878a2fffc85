/*
 * Binds CompanyCreateActivity's seven view fields to its layout and sends clicks on four of them
 * (the save button, the address row and the two image views) to the activity's onClick; unbind
 * reverses this. Each clickable view is fetched untyped, cast into the target field, kept in a
 * private field and given a debouncing listener. The name, short-name and register-number rows are
 * only looked up and cast. unbind may be called once: it nulls the fields, detaches the four
 * listeners and then drops the target.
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
import com.dravenex.kejibeidou.view.TextCommonItemView;

public class CompanyCreateActivity_ViewBinding<T extends CompanyCreateActivity> implements Unbinder {
    protected T target;

    /**
     * Kept only so unbind can detach each listener; assigned in the constructor and cleared in
     * unbind.
     */
    private View btnSaveView;
    private View tvivAddressView;
    private View ivUpImgView;
    private View ivLicenseImgView;

    public CompanyCreateActivity_ViewBinding(final T target, Finder finder, Object source) {
        this.target = target;

        // The save button is the view with id btn_click_handle, and the activity's onClick tells
        // it apart by that id, not by the field name.
        View btnSave = finder.findRequiredView(source, R.id.btn_click_handle, "field 'btnSave' and method 'onClick'");
        target.btnSave = finder.castView(btnSave, R.id.btn_click_handle, "field 'btnSave'", Button.class);
        btnSaveView = btnSave;
        btnSave.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // These three rows get no listener, so taps on them never reach onClick through this
        // binding.
        target.tvivCompanyManageCompanyName = finder.findRequiredViewAsType(source, R.id.tviv_company_manage_company_name, "field 'tvivCompanyManageCompanyName'", TextCommonItemView.class);
        target.tvivCompanyManageCompanyNameShort = finder.findRequiredViewAsType(source, R.id.tviv_company_manage_company_name_short, "field 'tvivCompanyManageCompanyNameShort'", TextCommonItemView.class);
        target.tvivCompanyManageCompanyNameRegisterNo = finder.findRequiredViewAsType(source, R.id.tviv_company_manage_company_name_register_no, "field 'tvivCompanyManageCompanyNameRegisterNo'", TextCommonItemView.class);
        View tvivCompanyManageCompanyNameAddress = finder.findRequiredView(source, R.id.tviv_company_manage_company_name_address, "field 'tvivCompanyManageCompanyNameAddress' and method 'onClick'");
        target.tvivCompanyManageCompanyNameAddress = finder.castView(tvivCompanyManageCompanyNameAddress, R.id.tviv_company_manage_company_name_address, "field 'tvivCompanyManageCompanyNameAddress'", SelectCommonItemView.class);
        tvivAddressView = tvivCompanyManageCompanyNameAddress;
        tvivCompanyManageCompanyNameAddress.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        View ivManageCompanyUpImg = finder.findRequiredView(source, R.id.iv_manage_company_up_img, "field 'ivManageCompanyUpImg' and method 'onClick'");
        target.ivManageCompanyUpImg = finder.castView(ivManageCompanyUpImg, R.id.iv_manage_company_up_img, "field 'ivManageCompanyUpImg'", ImageView.class);
        ivUpImgView = ivManageCompanyUpImg;
        ivManageCompanyUpImg.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        View ivManageCompanyLicenseImg = finder.findRequiredView(source, R.id.iv_manage_company_license_img, "field 'ivManageCompanyLicenseImg' and method 'onClick'");
        target.ivManageCompanyLicenseImg = finder.castView(ivManageCompanyLicenseImg, R.id.iv_manage_company_license_img, "field 'ivManageCompanyLicenseImg'", ImageView.class);
        ivLicenseImgView = ivManageCompanyLicenseImg;
        ivManageCompanyLicenseImg.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // Throws when the bindings were already cleared, so a double unbind is reported rather
        // than reaching null listener fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.btnSave = null;
        target.tvivCompanyManageCompanyName = null;
        target.tvivCompanyManageCompanyNameShort = null;
        target.tvivCompanyManageCompanyNameRegisterNo = null;
        target.tvivCompanyManageCompanyNameAddress = null;
        target.ivManageCompanyUpImg = null;
        target.ivManageCompanyLicenseImg = null;

        // Each listener captures target; removing it stops the view from keeping the activity
        // reachable after unbind.
        btnSaveView.setOnClickListener(null);
        btnSaveView = null;
        tvivAddressView.setOnClickListener(null);
        tvivAddressView = null;
        ivUpImgView.setOnClickListener(null);
        ivUpImgView = null;
        ivLicenseImgView.setOnClickListener(null);
        ivLicenseImgView = null;

        this.target = null;
    }
}
