/*
 * Supplies the Butter Knife binder for EnterpriseProductDetailsActivity; each call wraps the
 * activity and source in a new binding.
 */
package com.dravenex.kejibeidou.ui.addressbook;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class EnterpriseProductDetailsActivity_ViewBinder implements ViewBinder<EnterpriseProductDetailsActivity> {
  @Override
  public Unbinder bind(Finder finder, EnterpriseProductDetailsActivity target, Object source) {
    return new EnterpriseProductDetailsActivity_ViewBinding<>(target, finder, source);
  }
}
