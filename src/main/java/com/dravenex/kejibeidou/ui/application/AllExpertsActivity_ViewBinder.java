/*
 * Entry point for binding an AllExpertsActivity: bind constructs an AllExpertsActivity_ViewBinding
 * over source and hands it back as the Unbinder.
 */
package com.dravenex.kejibeidou.ui.application;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AllExpertsActivity_ViewBinder implements ViewBinder<AllExpertsActivity> {
  @Override
  public Unbinder bind(Finder finder, AllExpertsActivity target, Object source) {
    return new AllExpertsActivity_ViewBinding<>(target, finder, source);
  }
}
