/*
 * Creates a SelectFriendActivity_ViewBinding for the target activity; the caller keeps the
 * returned Unbinder to clear the bound view fields later.
 */
package com.dravenex.kejibeidou.ui.application.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SelectFriendActivity_ViewBinder implements ViewBinder<SelectFriendActivity> {
  @Override
  public Unbinder bind(Finder finder, SelectFriendActivity target, Object source) {
    return new SelectFriendActivity_ViewBinding<>(target, finder, source);
  }
}
