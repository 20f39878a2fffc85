/*
 * Lets ButterKnife bind a ChatPerssonalDetailsActivity: bind wraps the target, finder and source
 * in a ChatPerssonalDetailsActivity_ViewBinding and returns it as the Unbinder.
 */
package com.dravenex.kejibeidou.ui.im;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ChatPerssonalDetailsActivity_ViewBinder implements ViewBinder<ChatPerssonalDetailsActivity> {
  @Override
  public Unbinder bind(Finder finder, ChatPerssonalDetailsActivity target, Object source) {
    return new ChatPerssonalDetailsActivity_ViewBinding<>(target, finder, source);
  }
}
