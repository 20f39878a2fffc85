/*
 * Supplies the Butter Knife binder for SelectGroupPictureActivity, creating its binding from the
 * given activity, finder and source.
 */
package com.dravenex.kejibeidou.ui.addressbook;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SelectGroupPictureActivity_ViewBinder implements ViewBinder<SelectGroupPictureActivity> {
  @Override
  public Unbinder bind(Finder finder, SelectGroupPictureActivity target, Object source) {
    return new SelectGroupPictureActivity_ViewBinding<>(target, finder, source);
  }
}
