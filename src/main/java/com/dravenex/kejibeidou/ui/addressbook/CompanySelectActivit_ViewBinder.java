/*
 * Gives ButterKnife the binding for CompanySelectActivit: bind builds a
 * CompanySelectActivit_ViewBinding over the given finder and source and returns it.
 */
package com.dravenex.kejibeidou.ui.addressbook;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CompanySelectActivit_ViewBinder implements ViewBinder<CompanySelectActivit> {
  @Override
  public Unbinder bind(Finder finder, CompanySelectActivit target, Object source) {
    return new CompanySelectActivit_ViewBinding<>(target, finder, source);
  }
}
