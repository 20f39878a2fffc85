/*
 * Hands ButterKnife's binding request for MyEnterpriseActivity to a new
 * MyEnterpriseActivity_ViewBinding, which performs the view lookup.
 */
package com.dravenex.kejibeidou.ui.me;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

@SuppressWarnings("unchecked")
public final class MyEnterpriseActivity_ViewBinder implements ViewBinder<MyEnterpriseActivity> {
  @Override
  public Unbinder bind(Finder finder, MyEnterpriseActivity target, Object source) {
    return new MyEnterpriseActivity_ViewBinding<>(target, finder, source);
  }
}
