/*
 * Gives ButterKnife the binding for CreateEnterpriseUploadingLicenseActivity: bind builds a
 * CreateEnterpriseUploadingLicenseActivity_ViewBinding over the given finder and source and
 * returns it.
 */
package com.dravenex.kejibeidou.ui.addressbook;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CreateEnterpriseUploadingLicenseActivity_ViewBinder implements ViewBinder<CreateEnterpriseUploadingLicenseActivity> {
  @Override
  public Unbinder bind(Finder finder, CreateEnterpriseUploadingLicenseActivity target, Object source) {
    return new CreateEnterpriseUploadingLicenseActivity_ViewBinding<>(target, finder, source);
  }
}
