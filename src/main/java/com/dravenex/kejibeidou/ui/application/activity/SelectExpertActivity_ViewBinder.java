/*
 * Creates a SelectExpertActivity_ViewBinding for the target activity; the caller keeps the
 * returned Unbinder to clear the bound view fields later.
 */
package com.dravenex.kejibeidou.ui.application.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SelectExpertActivity_ViewBinder implements ViewBinder<SelectExpertActivity> {
  @Override
  public Unbinder bind(Finder finder, SelectExpertActivity target, Object source) {
    return new SelectExpertActivity_ViewBinding<>(target, finder, source);
  }
}
