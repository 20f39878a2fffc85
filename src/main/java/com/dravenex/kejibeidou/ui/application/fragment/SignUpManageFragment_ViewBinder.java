/*
 * Binds SignUpManageFragment by returning a new SignUpManageFragment_ViewBinding, built from the
 * given fragment, finder and source, as its Unbinder.
 */
package com.dravenex.kejibeidou.ui.application.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SignUpManageFragment_ViewBinder implements ViewBinder<SignUpManageFragment> {
  @Override
  public Unbinder bind(Finder finder, SignUpManageFragment target, Object source) {
    return new SignUpManageFragment_ViewBinding<>(target, finder, source);
  }
}
