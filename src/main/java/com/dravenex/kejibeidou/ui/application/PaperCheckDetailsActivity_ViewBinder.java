/*
 * Lets ButterKnife bind a PaperCheckDetailsActivity: bind only creates the matching ViewBinding,
 * which does the lookups and serves as the Unbinder.
 */
package com.dravenex.kejibeidou.ui.application;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PaperCheckDetailsActivity_ViewBinder implements ViewBinder<PaperCheckDetailsActivity> {
  @Override
  public Unbinder bind(Finder finder, PaperCheckDetailsActivity target, Object source) {
    return new PaperCheckDetailsActivity_ViewBinding<>(target, finder, source);
  }
}
