/*
 * Gives ButterKnife a way to bind a ProjectDetailsActivity: bind builds a
 * ProjectDetailsActivity_ViewBinding and returns it as the Unbinder.
 */
package com.dravenex.kejibeidou.ui.application;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ProjectDetailsActivity_ViewBinder implements ViewBinder<ProjectDetailsActivity> {
  @Override
  public Unbinder bind(Finder finder, ProjectDetailsActivity target, Object source) {
    return new ProjectDetailsActivity_ViewBinding<>(target, finder, source);
  }
}
