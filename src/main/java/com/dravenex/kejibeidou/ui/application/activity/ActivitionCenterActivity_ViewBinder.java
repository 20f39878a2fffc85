/*
 * Butter Knife view binder for ActivitionCenterActivity: bind passes the target and view source to
 * a new ActivitionCenterActivity_ViewBinding and returns it as the Unbinder.
 */
package com.dravenex.kejibeidou.ui.application.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ActivitionCenterActivity_ViewBinder implements ViewBinder<ActivitionCenterActivity> {
  @Override
  public Unbinder bind(Finder finder, ActivitionCenterActivity target, Object source) {
    return new ActivitionCenterActivity_ViewBinding<>(target, finder, source);
  }
}
