/*
 * Butter Knife view binder for JoiningActivity: bind passes the target and view source to a new
 * JoiningActivity_ViewBinding and returns it as the Unbinder.
 */
package com.dravenex.kejibeidou.ui.application.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class JoiningActivity_ViewBinder implements ViewBinder<JoiningActivity> {
  @Override
  public Unbinder bind(Finder finder, JoiningActivity target, Object source) {
    return new JoiningActivity_ViewBinding<>(target, finder, source);
  }
}
