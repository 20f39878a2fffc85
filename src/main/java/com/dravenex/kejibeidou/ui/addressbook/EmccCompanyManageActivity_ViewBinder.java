/*
 * Supplies the Butter Knife binder for EmccCompanyManageActivity; each bind call builds a new
 * binding object that wires that activity's views.
 */
package com.dravenex.kejibeidou.ui.addressbook;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class EmccCompanyManageActivity_ViewBinder implements ViewBinder<EmccCompanyManageActivity> {
  @Override
  public Unbinder bind(Finder finder, EmccCompanyManageActivity target, Object source) {
    // The returned Unbinder is the only handle that can later clear these bindings, so the caller
    // must keep it and call unbind once.
    return new EmccCompanyManageActivity_ViewBinding<>(target, finder, source);
  }
}
