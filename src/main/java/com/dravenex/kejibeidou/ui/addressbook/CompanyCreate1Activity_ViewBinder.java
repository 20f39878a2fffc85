/*
 * Gives ButterKnife the binding for CompanyCreate1Activity: bind builds a
 * CompanyCreate1Activity_ViewBinding over the given finder and source, and the returned Unbinder
 * undoes it.
 */
package com.dravenex.kejibeidou.ui.addressbook;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CompanyCreate1Activity_ViewBinder implements ViewBinder<CompanyCreate1Activity> {
  @Override
  public Unbinder bind(Finder finder, CompanyCreate1Activity target, Object source) {
    return new CompanyCreate1Activity_ViewBinding<>(target, finder, source);
  }
}
