/*
 * Entry point for binding an AllEnterpriseActivity: bind returns a new
 * AllEnterpriseActivity_ViewBinding, which the caller keeps as the Unbinder to clear views later.
 */
package com.dravenex.kejibeidou.ui.application;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AllEnterpriseActivity_ViewBinder implements ViewBinder<AllEnterpriseActivity> {
  @Override
  public Unbinder bind(Finder finder, AllEnterpriseActivity target, Object source) {
    return new AllEnterpriseActivity_ViewBinding<>(target, finder, source);
  }
}
