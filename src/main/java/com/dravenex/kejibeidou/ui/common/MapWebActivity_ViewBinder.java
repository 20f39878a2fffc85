/*
 * Creates the MapWebActivity_ViewBinding that fills MapWebActivity's bound view, and returns it as
 * the Unbinder.
 */
package com.dravenex.kejibeidou.ui.common;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MapWebActivity_ViewBinder implements ViewBinder<MapWebActivity> {
  @Override
  public Unbinder bind(Finder finder, MapWebActivity target, Object source) {
    return new MapWebActivity_ViewBinding<>(target, finder, source);
  }
}
