/*
 * Gives ButterKnife a way to bind a PublishProjectActivity: bind returns a fresh
 * PublishProjectActivity_ViewBinding as the Unbinder.
 */
package com.dravenex.kejibeidou.ui.application;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PublishProjectActivity_ViewBinder implements ViewBinder<PublishProjectActivity> {
  @Override
  public Unbinder bind(Finder finder, PublishProjectActivity target, Object source) {
    return new PublishProjectActivity_ViewBinding<>(target, finder, source);
  }
}
