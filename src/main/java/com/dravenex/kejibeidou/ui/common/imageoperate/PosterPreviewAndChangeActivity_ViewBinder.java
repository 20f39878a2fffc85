/*
 * Connects a PosterPreviewAndChangeActivity to its views. bind wraps the target, finder and source
 * in a PosterPreviewAndChangeActivity_ViewBinding and returns it as the Unbinder.
 */
package com.dravenex.kejibeidou.ui.common.imageoperate;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PosterPreviewAndChangeActivity_ViewBinder implements ViewBinder<PosterPreviewAndChangeActivity> {
  @Override
  public Unbinder bind(Finder finder, PosterPreviewAndChangeActivity target, Object source) {
    return new PosterPreviewAndChangeActivity_ViewBinding<>(target, finder, source);
  }
}
