/*
 * Hands ButterKnife the binder for MemberListActivity: bind wraps the target, finder and source in
 * a MemberListActivity_ViewBinding.
 */
package com.dravenex.kejibeidou.ui.im;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MemberListActivity_ViewBinder implements ViewBinder<MemberListActivity> {
  @Override
  public Unbinder bind(Finder finder, MemberListActivity target, Object source) {
    // The returned Unbinder releases these view bindings again when the screen is torn down.
    return new MemberListActivity_ViewBinding<>(target, finder, source);
  }
}
