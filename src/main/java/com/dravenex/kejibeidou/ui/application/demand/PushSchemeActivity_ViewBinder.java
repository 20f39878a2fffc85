/*
 * Hands ButterKnife the binding for a PushSchemeActivity: bind passes target, finder and source to
 * a new PushSchemeActivity_ViewBinding and returns it as the Unbinder.
 */
package com.dravenex.kejibeidou.ui.application.demand;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PushSchemeActivity_ViewBinder implements ViewBinder<PushSchemeActivity> {
  @Override
  public Unbinder bind(Finder finder, PushSchemeActivity target, Object source) {
    return new PushSchemeActivity_ViewBinding<>(target, finder, source);
  }
}
