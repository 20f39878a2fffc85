/*
 * Gives ButterKnife the binding for CompanyRecommendActivity: bind builds a
 * CompanyRecommendActivity_ViewBinding over the given finder and source, and the returned Unbinder
 * undoes it.
 */
package com.dravenex.kejibeidou.ui.addressbook;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CompanyRecommendActivity_ViewBinder implements ViewBinder<CompanyRecommendActivity> {
  @Override
  public Unbinder bind(Finder finder, CompanyRecommendActivity target, Object source) {
    return new CompanyRecommendActivity_ViewBinding<>(target, finder, source);
  }
}
