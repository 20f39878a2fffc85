/*
 * ButterKnife uses this Finder-based binder for CompanyLogoUpdateActivity2; bind just wraps
 * target, finder and source in a new CompanyLogoUpdateActivity2_ViewBinding and returns it as the
 * Unbinder.
 */
package com.dravenex.kejibeidou.ui.addressbook;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CompanyLogoUpdateActivity2_ViewBinder implements ViewBinder<CompanyLogoUpdateActivity2> {
  @Override
  public Unbinder bind(Finder finder, CompanyLogoUpdateActivity2 target, Object source) {
    return new CompanyLogoUpdateActivity2_ViewBinding<>(target, finder, source);
  }
}
