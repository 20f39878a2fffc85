/*
 * Hands ButterKnife the binder for OpenCreationActivity: bind wraps the target, finder and source
 * in an OpenCreationActivity_ViewBinding.
 */
package com.dravenex.kejibeidou.ui.application;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class OpenCreationActivity_ViewBinder implements ViewBinder<OpenCreationActivity> {
  @Override
  public Unbinder bind(Finder finder, OpenCreationActivity target, Object source) {
    // The returned Unbinder releases these view bindings again when the screen is torn down.
    return new OpenCreationActivity_ViewBinding<>(target, finder, source);
  }
}
