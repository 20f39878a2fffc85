/*
 * Creates a CommentListFragment_ViewBinding for the fragment, which binds its list view; the
 * returned Unbinder clears the field again.
 */
package com.dravenex.kejibeidou.ui.application.comment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CommentListFragment_ViewBinder implements ViewBinder<CommentListFragment> {
  @Override
  public Unbinder bind(Finder finder, CommentListFragment target, Object source) {
    return new CommentListFragment_ViewBinding<>(target, finder, source);
  }
}
