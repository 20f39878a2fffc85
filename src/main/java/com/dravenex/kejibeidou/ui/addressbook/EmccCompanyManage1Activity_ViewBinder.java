/*
 * Gives ButterKnife the binding for EmccCompanyManage1Activity: bind builds an
 * EmccCompanyManage1Activity_ViewBinding over the given finder and source, and the returned
 * Unbinder undoes it.
 */
package com.dravenex.kejibeidou.ui.addressbook;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class EmccCompanyManage1Activity_ViewBinder implements ViewBinder<EmccCompanyManage1Activity> {
  @Override
  public Unbinder bind(Finder finder, EmccCompanyManage1Activity target, Object source) {
    return new EmccCompanyManage1Activity_ViewBinding<>(target, finder, source);
  }
}
