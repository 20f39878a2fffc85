/*
 * Connects CreateEnterpriseUploadingLicenseActivity's two view fields to their views and routes
 * clicks on the license button to its onClick. unbind reverses this, and a second unbind throws.
 */
package com.dravenex.kejibeidou.ui.addressbook;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.dravenex.kejibeidou.R;

public class CreateEnterpriseUploadingLicenseActivity_ViewBinding<T extends CreateEnterpriseUploadingLicenseActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind can remove the click listener it set.
   */
  private View view2131624284;

  public CreateEnterpriseUploadingLicenseActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // Each lookup takes a description string that names the field or method being bound.
    target.llUploadingLicenseShow = finder.findRequiredViewAsType(source, R.id.ll_create_enterprise_uploading_license_show, "field 'llUploadingLicenseShow'", LinearLayout.class);
    target.ivUploadingLicense = finder.findRequiredViewAsType(source, R.id.iv_create_enterprise_uploading_license, "field 'ivUploadingLicense'", ImageView.class);
    view = finder.findRequiredView(source, R.id.btn_create_enterprise_uploading_license, "method 'onClick'");
    view2131624284 = view;
    // ButterKnife's DebouncingOnClickListener filters rapid repeated clicks before calling the
    // target's onClick.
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
    // A null target marks bindings already cleared, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.llUploadingLicenseShow = null;
    target.ivUploadingLicense = null;

    view2131624284.setOnClickListener(null);
    view2131624284 = null;

    this.target = null;
  }
}
