/*
 * Gives ButterKnife the binding for CompanyLogoUpdateActivity: bind builds a
 * CompanyLogoUpdateActivity_ViewBinding over the given finder and source, and the returned
 * Unbinder undoes it.
 */
package com.dravenex.kejibeidou.ui.addressbook;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CompanyLogoUpdateActivity_ViewBinder implements ViewBinder<CompanyLogoUpdateActivity> {
  @Override
  public Unbinder bind(Finder finder, CompanyLogoUpdateActivity target, Object source) {
    return new CompanyLogoUpdateActivity_ViewBinding<>(target, finder, source);
  }
}
