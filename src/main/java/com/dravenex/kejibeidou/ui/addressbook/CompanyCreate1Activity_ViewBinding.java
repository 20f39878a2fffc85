/*
 * Connects CompanyCreate1Activity's fields to the views in its layout and sends clicks on five of
 * them to the activity's single onClick method; unbind undoes all of it. The constructor looks up
 * each view by resource id, checks its type and stores it on the target. For each clickable view
 * it also keeps the untyped View in a private field, so unbind can detach the listener later.
 * unbind may run once after construction: it clears the target's fields, removes the five
 * listeners and drops the target.
 */
package com.dravenex.kejibeidou.ui.addressbook;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.dravenex.kejibeidou.R;
import com.dravenex.kejibeidou.view.SelectCommonItemView;

public class CompanyCreate1Activity_ViewBinding<T extends CompanyCreate1Activity> implements Unbinder {
    /**
     * The activity whose fields are filled. unbind sets this to null, which is how a second unbind
     * call is detected.
     */
    protected T target;

    /**
     * Untyped references to the five clickable views, kept only so unbind can remove their click
     * listeners; set once in the constructor and nulled in unbind.
     */
    private View llCompanyNameView;
    private View tvivAddressView;
    private View tvivRegisterNoView;
    private View rlLicenseView;
    private View btnSubmitView;

    public CompanyCreate1Activity_ViewBinding(final T target, Finder finder, Object source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent from the source or the view is not of
        // the given class; the quoted string names the field in that error message.
        target.tvCompanyManageCompanyName = finder.findRequiredViewAsType(source, R.id.tv_company_manage_company_name, "field 'tvCompanyManageCompanyName'", TextView.class);
        target.tvCompanyManageCompanyApplyState = finder.findRequiredViewAsType(source, R.id.tv_company_manage_company_applystate, "field 'tvCompanyManageCompanyApplyState'", TextView.class);
        target.llCompanyManageCompanyApplyState = finder.findRequiredViewAsType(source, R.id.ll_company_manage_company_applystate, "field 'llCompanyManageCompanyApplyState'", LinearLayout.class);
        // For clickable views the lookup and the cast are split: findRequiredView fetches the
        // untyped view so it can get a listener, and castView then assigns the typed reference to
        // the field. The description names onClick too because the view is required for both.
        View llCompanyName = finder.findRequiredView(source, R.id.ll_company_manage_company_name, "field 'llCompanyName' and method 'onClick'");
        target.llCompanyName = finder.castView(llCompanyName, R.id.ll_company_manage_company_name, "field 'llCompanyName'", LinearLayout.class);
        llCompanyNameView = llCompanyName;
        // ButterKnife's debouncing listener filters rapid repeated clicks before calling doClick,
        // so a quick double tap reaches onClick once; the activity tells the five views apart by
        // the id of the view passed in.
        llCompanyName.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        View tvivCompanyManageCompanyNameAddress = finder.findRequiredView(source, R.id.tviv_company_manage_company_name_address, "field 'tvivCompanyManageCompanyNameAddress' and method 'onClick'");
        target.tvivCompanyManageCompanyNameAddress = finder.castView(tvivCompanyManageCompanyNameAddress, R.id.tviv_company_manage_company_name_address, "field 'tvivCompanyManageCompanyNameAddress'", SelectCommonItemView.class);
        tvivAddressView = tvivCompanyManageCompanyNameAddress;
        tvivCompanyManageCompanyNameAddress.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        View tvivCompanyManageCompanyNameRegisterNo = finder.findRequiredView(source, R.id.tviv_company_manage_company_name_register_no, "field 'tvivCompanyManageCompanyNameRegisterNo' and method 'onClick'");
        target.tvivCompanyManageCompanyNameRegisterNo = finder.castView(tvivCompanyManageCompanyNameRegisterNo, R.id.tviv_company_manage_company_name_register_no, "field 'tvivCompanyManageCompanyNameRegisterNo'", SelectCommonItemView.class);
        tvivRegisterNoView = tvivCompanyManageCompanyNameRegisterNo;
        tvivCompanyManageCompanyNameRegisterNo.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        View rlEmccCompanyManageCompanyLicense = finder.findRequiredView(source, R.id.rl_emcc_company_manage_company_license, "field 'rlEmccCompanyManageCompanyLicense' and method 'onClick'");
        target.rlEmccCompanyManageCompanyLicense = finder.castView(rlEmccCompanyManageCompanyLicense, R.id.rl_emcc_company_manage_company_license, "field 'rlEmccCompanyManageCompanyLicense'", RelativeLayout.class);
        rlLicenseView = rlEmccCompanyManageCompanyLicense;
        rlEmccCompanyManageCompanyLicense.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvCompanyLicense = finder.findRequiredViewAsType(source, R.id.tv_company_license, "field 'tvCompanyLicense'", TextView.class);
        target.ivCompanyLicense = finder.findRequiredViewAsType(source, R.id.iv_company_license, "field 'ivCompanyLicense'", ImageView.class);
        target.arrowImage = finder.findRequiredViewAsType(source, R.id.arrow_image, "field 'arrowImage'", ImageView.class);
        // This view is bound as a TextView, so the activity's field must accept a TextView or the
        // lookup throws at bind time.
        target.ivCompanyAttestation = finder.findRequiredViewAsType(source, R.id.iv_company_attestation, "field 'ivCompanyAttestation'", TextView.class);
        View btnCompanyAttestationSubmit = finder.findRequiredView(source, R.id.btn_company_attestation_submit, "field 'btnCompanyAttestationSubmit' and method 'onClick'");
        target.btnCompanyAttestationSubmit = finder.castView(btnCompanyAttestationSubmit, R.id.btn_company_attestation_submit, "field 'btnCompanyAttestationSubmit'", Button.class);
        btnSubmitView = btnCompanyAttestationSubmit;
        btnCompanyAttestationSubmit.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind fails fast here instead of calling methods on view fields that are
        // already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulling the target's view fields lets the views be collected even while the activity
        // object lives on; afterwards the activity sees null in each of them.
        target.tvCompanyManageCompanyName = null;
        target.tvCompanyManageCompanyApplyState = null;
        target.llCompanyManageCompanyApplyState = null;
        target.llCompanyName = null;
        target.tvivCompanyManageCompanyNameAddress = null;
        target.tvivCompanyManageCompanyNameRegisterNo = null;
        target.rlEmccCompanyManageCompanyLicense = null;
        target.tvCompanyLicense = null;
        target.ivCompanyLicense = null;
        target.arrowImage = null;
        target.ivCompanyAttestation = null;
        target.btnCompanyAttestationSubmit = null;

        // Listeners are removed before the references are dropped, because each anonymous listener
        // captures target and would keep it reachable through the view.
        llCompanyNameView.setOnClickListener(null);
        llCompanyNameView = null;
        tvivAddressView.setOnClickListener(null);
        tvivAddressView = null;
        tvivRegisterNoView.setOnClickListener(null);
        tvivRegisterNoView = null;
        rlLicenseView.setOnClickListener(null);
        rlLicenseView = null;
        btnSubmitView.setOnClickListener(null);
        btnSubmitView = null;

        // Clearing target last marks the binding as spent for the check at the top.
        this.target = null;
    }
}
