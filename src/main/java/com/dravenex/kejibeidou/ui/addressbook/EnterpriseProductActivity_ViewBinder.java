/*
 * Supplies the Butter Knife binder for EnterpriseProductActivity by creating a new binding around
 * the given activity and view source.
 */
package com.dravenex.kejibeidou.ui.addressbook;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class EnterpriseProductActivity_ViewBinder implements ViewBinder<EnterpriseProductActivity> {
  @Override
  public Unbinder bind(Finder finder, EnterpriseProductActivity target, Object source) {
    return new EnterpriseProductActivity_ViewBinding<>(target, finder, source);
  }
}
