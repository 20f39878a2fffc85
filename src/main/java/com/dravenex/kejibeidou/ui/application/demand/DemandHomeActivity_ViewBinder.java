/*
 * Hands ButterKnife the binding for a DemandHomeActivity: bind passes target, finder and source to
 * a new DemandHomeActivity_ViewBinding and returns it as the Unbinder.
 */
package com.dravenex.kejibeidou.ui.application.demand;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class DemandHomeActivity_ViewBinder implements ViewBinder<DemandHomeActivity> {
  @Override
  public Unbinder bind(Finder finder, DemandHomeActivity target, Object source) {
    return new DemandHomeActivity_ViewBinding<>(target, finder, source);
  }
}
