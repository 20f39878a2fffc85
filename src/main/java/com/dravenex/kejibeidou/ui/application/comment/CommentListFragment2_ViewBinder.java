/*
 * Creates a CommentListFragment2_ViewBinding for the fragment, which binds its recycler,
 * empty-state and swipe views; the Unbinder clears them again.
 */
package com.dravenex.kejibeidou.ui.application.comment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CommentListFragment2_ViewBinder implements ViewBinder<CommentListFragment2> {
  @Override
  public Unbinder bind(Finder finder, CommentListFragment2 target, Object source) {
    return new CommentListFragment2_ViewBinding<>(target, finder, source);
  }
}
