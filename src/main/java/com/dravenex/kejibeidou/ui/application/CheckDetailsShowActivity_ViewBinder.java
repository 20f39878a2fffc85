/*
 * Entry point for binding a CheckDetailsShowActivity: bind returns a new
 * CheckDetailsShowActivity_ViewBinding over source as the Unbinder.
 */
package com.dravenex.kejibeidou.ui.application;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CheckDetailsShowActivity_ViewBinder implements ViewBinder<CheckDetailsShowActivity> {
  @Override
  public Unbinder bind(Finder finder, CheckDetailsShowActivity target, Object source) {
    return new CheckDetailsShowActivity_ViewBinding<>(target, finder, source);
  }
}
