/*
 * Creates a SelectEnterpriseActivity_ViewBinding for the target activity, which fills its list
 * view field; the returned Unbinder clears that field again.
 */
package com.dravenex.kejibeidou.ui.application.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SelectEnterpriseActivity_ViewBinder implements ViewBinder<SelectEnterpriseActivity> {
  @Override
  public Unbinder bind(Finder finder, SelectEnterpriseActivity target, Object source) {
    return new SelectEnterpriseActivity_ViewBinding<>(target, finder, source);
  }
}
