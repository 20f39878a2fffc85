/*
 * Supplies the Butter Knife binder for SetGroupAdminActivity, creating its binding from the given
 * activity, finder and source.
 */
package com.dravenex.kejibeidou.ui.addressbook;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SetGroupAdminActivity_ViewBinder implements ViewBinder<SetGroupAdminActivity> {
  @Override
  public Unbinder bind(Finder finder, SetGroupAdminActivity target, Object source) {
    return new SetGroupAdminActivity_ViewBinding<>(target, finder, source);
  }
}
