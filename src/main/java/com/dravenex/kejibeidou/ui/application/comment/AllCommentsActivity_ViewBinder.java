/*
 * Binds an AllCommentsActivity by returning a new AllCommentsActivity_ViewBinding built from the
 * target, finder and source.
 */
package com.dravenex.kejibeidou.ui.application.comment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AllCommentsActivity_ViewBinder implements ViewBinder<AllCommentsActivity> {
  @Override public Unbinder bind(Finder finder, AllCommentsActivity target, Object source) {
    return new AllCommentsActivity_ViewBinding<>(target, finder, source);
  }
}
