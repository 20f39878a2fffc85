/*
 * Hands ButterKnife the binding for a PushedDemandActivity: bind passes target, finder and source
 * to a new PushedDemandActivity_ViewBinding and returns it as the Unbinder.
 */
package com.dravenex.kejibeidou.ui.application.demand;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PushedDemandActivity_ViewBinder implements ViewBinder<PushedDemandActivity> {
  @Override
  public Unbinder bind(Finder finder, PushedDemandActivity target, Object source) {
    return new PushedDemandActivity_ViewBinding<>(target, finder, source);
  }
}
