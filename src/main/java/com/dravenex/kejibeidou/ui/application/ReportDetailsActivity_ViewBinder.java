/*
 * Gives ButterKnife a way to bind a ReportDetailsActivity: bind returns a new
 * ReportDetailsActivity_ViewBinding for the target and source.
 */
package com.dravenex.kejibeidou.ui.application;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ReportDetailsActivity_ViewBinder implements ViewBinder<ReportDetailsActivity> {
  @Override
  public Unbinder bind(Finder finder, ReportDetailsActivity target, Object source) {
    return new ReportDetailsActivity_ViewBinding<>(target, finder, source);
  }
}
