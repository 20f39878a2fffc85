/*
 * Lets ButterKnife bind an InviteExpertActivity: bind only creates the matching ViewBinding, which
 * does the lookups and serves as the Unbinder.
 */
package com.dravenex.kejibeidou.ui.application;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class InviteExpertActivity_ViewBinder implements ViewBinder<InviteExpertActivity> {
  @Override
  public Unbinder bind(Finder finder, InviteExpertActivity target, Object source) {
    return new InviteExpertActivity_ViewBinding<>(target, finder, source);
  }
}
