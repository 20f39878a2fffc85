/*
 * Gives ButterKnife's binder interface an entry for PublishActivitionActivity: each bind call
 * returns a new PublishActivitionActivity_ViewBinding that wires the target's views and can undo
 * it.
 */
package com.dravenex.kejibeidou.ui.application.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PublishActivitionActivity_ViewBinder implements ViewBinder<PublishActivitionActivity> {
  @Override
  public Unbinder bind(Finder finder, PublishActivitionActivity target, Object source) {
    return new PublishActivitionActivity_ViewBinding<>(target, finder, source);
  }
}
