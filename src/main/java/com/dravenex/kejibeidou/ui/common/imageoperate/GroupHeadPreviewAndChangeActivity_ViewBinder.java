/*
 * Connects a GroupHeadPreviewAndChangeActivity to its views. bind wraps the target, finder and
 * source in a GroupHeadPreviewAndChangeActivity_ViewBinding and returns it as the Unbinder.
 */
package com.dravenex.kejibeidou.ui.common.imageoperate;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class GroupHeadPreviewAndChangeActivity_ViewBinder implements ViewBinder<GroupHeadPreviewAndChangeActivity> {
  @Override
  public Unbinder bind(Finder finder, GroupHeadPreviewAndChangeActivity target, Object source) {
    return new GroupHeadPreviewAndChangeActivity_ViewBinding<>(target, finder, source);
  }
}
