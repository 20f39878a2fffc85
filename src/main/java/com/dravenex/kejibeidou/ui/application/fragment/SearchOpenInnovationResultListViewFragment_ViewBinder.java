/*
 * Connects SearchOpenInnovationResultListViewFragment to its view lookups: bind passes the
 * fragment, finder and source to a new SearchOpenInnovationResultListViewFragment_ViewBinding and
 * returns it as the Unbinder.
 */
package com.dravenex.kejibeidou.ui.application.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SearchOpenInnovationResultListViewFragment_ViewBinder implements ViewBinder<SearchOpenInnovationResultListViewFragment> {
  @Override
  public Unbinder bind(Finder finder, SearchOpenInnovationResultListViewFragment target, Object source) {
    return new SearchOpenInnovationResultListViewFragment_ViewBinding<>(target, finder, source);
  }
}
