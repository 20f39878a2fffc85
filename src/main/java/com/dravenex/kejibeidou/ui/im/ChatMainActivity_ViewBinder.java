/*
 * Lets ButterKnife bind a ChatMainActivity: bind wraps the target, finder and source in a
 * ChatMainActivity_ViewBinding and returns it as the Unbinder.
 */
package com.dravenex.kejibeidou.ui.im;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ChatMainActivity_ViewBinder implements ViewBinder<ChatMainActivity> {
  @Override
  public Unbinder bind(Finder finder, ChatMainActivity target, Object source) {
    return new ChatMainActivity_ViewBinding<>(target, finder, source);
  }
}
