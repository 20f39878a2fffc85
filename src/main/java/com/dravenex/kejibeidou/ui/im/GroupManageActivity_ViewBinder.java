/*
 * Hands ButterKnife the binder for GroupManageActivity: bind wraps the target, finder and source
 * in a GroupManageActivity_ViewBinding.
 */
package com.dravenex.kejibeidou.ui.im;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class GroupManageActivity_ViewBinder implements ViewBinder<GroupManageActivity> {
  @Override
  public Unbinder bind(Finder finder, GroupManageActivity target, Object source) {
    // The returned Unbinder releases these view bindings again when the screen is torn down.
    return new GroupManageActivity_ViewBinding<>(target, finder, source);
  }
}
