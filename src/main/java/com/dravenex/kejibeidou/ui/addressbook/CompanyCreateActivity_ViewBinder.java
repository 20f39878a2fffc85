/*
 * Gives ButterKnife the binding for CompanyCreateActivity: bind builds a
 * CompanyCreateActivity_ViewBinding over the given finder and source, and the returned Unbinder
 * undoes it.
 */
package com.dravenex.kejibeidou.ui.addressbook;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CompanyCreateActivity_ViewBinder implements ViewBinder<CompanyCreateActivity> {
  @Override
  public Unbinder bind(Finder finder, CompanyCreateActivity target, Object source) {
    return new CompanyCreateActivity_ViewBinding<>(target, finder, source);
  }
}
