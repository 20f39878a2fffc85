/*
 * Gives ButterKnife the binding for CompanyInternetActivity: bind builds a
 * CompanyInternetActivity_ViewBinding over the given finder and source, and the returned Unbinder
 * undoes it.
 */
package com.dravenex.kejibeidou.ui.addressbook;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CompanyInternetActivity_ViewBinder implements ViewBinder<CompanyInternetActivity> {
  @Override
  public Unbinder bind(Finder finder, CompanyInternetActivity target, Object source) {
    return new CompanyInternetActivity_ViewBinding<>(target, finder, source);
  }
}
