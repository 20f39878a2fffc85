/*
 * Gives ButterKnife the binding for CreateEnterpriseExplainEditNameActivity: bind builds a
 * CreateEnterpriseExplainEditNameActivity_ViewBinding over the given finder and source and returns
 * it.
 */
package com.dravenex.kejibeidou.ui.addressbook;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CreateEnterpriseExplainEditNameActivity_ViewBinder implements ViewBinder<CreateEnterpriseExplainEditNameActivity> {
  @Override
  public Unbinder bind(Finder finder, CreateEnterpriseExplainEditNameActivity target, Object source) {
    return new CreateEnterpriseExplainEditNameActivity_ViewBinding<>(target, finder, source);
  }
}
