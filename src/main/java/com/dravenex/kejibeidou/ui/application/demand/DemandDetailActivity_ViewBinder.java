/*
 * Hands ButterKnife the binding for a DemandDetailActivity: bind passes target, finder and source
 * to a new DemandDetailActivity_ViewBinding and returns it as the Unbinder.
 */
package com.dravenex.kejibeidou.ui.application.demand;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class DemandDetailActivity_ViewBinder implements ViewBinder<DemandDetailActivity> {
  @Override
  public Unbinder bind(Finder finder, DemandDetailActivity target, Object source) {
    return new DemandDetailActivity_ViewBinding<>(target, finder, source);
  }
}
