/*
 * Entry point for binding an ApplicationActivity: bind creates an ApplicationActivity_ViewBinding
 * for source and returns it as the Unbinder.
 */
package com.dravenex.kejibeidou.ui.application;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ApplicationActivity_ViewBinder implements ViewBinder<ApplicationActivity> {
  @Override
  public Unbinder bind(Finder finder, ApplicationActivity target, Object source) {
    return new ApplicationActivity_ViewBinding<>(target, finder, source);
  }
}
