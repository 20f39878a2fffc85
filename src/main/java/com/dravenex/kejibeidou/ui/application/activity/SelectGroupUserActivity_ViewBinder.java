/*
 * Creates a SelectGroupUserActivity_ViewBinding for the target activity; the caller keeps the
 * returned Unbinder to clear the bound view fields later.
 */
package com.dravenex.kejibeidou.ui.application.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SelectGroupUserActivity_ViewBinder implements ViewBinder<SelectGroupUserActivity> {
  @Override
  public Unbinder bind(Finder finder, SelectGroupUserActivity target, Object source) {
    return new SelectGroupUserActivity_ViewBinding<>(target, finder, source);
  }
}
