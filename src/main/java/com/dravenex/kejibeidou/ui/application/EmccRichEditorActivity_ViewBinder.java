/*
 * Lets ButterKnife bind an EmccRichEditorActivity: bind only creates the matching ViewBinding,
 * which does the lookups and serves as the Unbinder.
 */
package com.dravenex.kejibeidou.ui.application;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class EmccRichEditorActivity_ViewBinder implements ViewBinder<EmccRichEditorActivity> {
  @Override
  public Unbinder bind(Finder finder, EmccRichEditorActivity target, Object source) {
    return new EmccRichEditorActivity_ViewBinding<>(target, finder, source);
  }
}
