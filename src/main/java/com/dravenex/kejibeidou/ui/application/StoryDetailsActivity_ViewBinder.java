/*
 * Butter Knife view binder for StoryDetailsActivity: bind passes the target and view source to a
 * new StoryDetailsActivity_ViewBinding and returns it as the Unbinder.
 */
package com.dravenex.kejibeidou.ui.application;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class StoryDetailsActivity_ViewBinder implements ViewBinder<StoryDetailsActivity> {
  @Override
  public Unbinder bind(Finder finder, StoryDetailsActivity target, Object source) {
    return new StoryDetailsActivity_ViewBinding<>(target, finder, source);
  }
}
