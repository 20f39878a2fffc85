/*
 * Entry point for binding a ChannelPrivateActivity: bind wraps source in a new
 * ChannelPrivateActivity_ViewBinding and returns it as the Unbinder.
 */
package com.dravenex.kejibeidou.ui.application;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ChannelPrivateActivity_ViewBinder implements ViewBinder<ChannelPrivateActivity> {
  @Override
  public Unbinder bind(Finder finder, ChannelPrivateActivity target, Object source) {
    return new ChannelPrivateActivity_ViewBinding<>(target, finder, source);
  }
}
