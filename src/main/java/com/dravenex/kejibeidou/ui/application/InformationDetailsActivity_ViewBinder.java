/*
 * Lets ButterKnife bind an InformationDetailsActivity: bind only creates the matching ViewBinding,
 * which does the lookups and serves as the Unbinder.
 */
package com.dravenex.kejibeidou.ui.application;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class InformationDetailsActivity_ViewBinder implements ViewBinder<InformationDetailsActivity> {
  @Override
  public Unbinder bind(Finder finder, InformationDetailsActivity target, Object source) {
    return new InformationDetailsActivity_ViewBinding<>(target, finder, source);
  }
}
