/*
 * Lets ButterKnife bind RefuseDialogActivity: bind builds a RefuseDialogActivity_ViewBinding,
 * which looks up the views at once, and returns it as the Unbinder to call later.
 */
package com.dravenex.kejibeidou.ui.common;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class RefuseDialogActivity_ViewBinder implements ViewBinder<RefuseDialogActivity> {
    @Override
    public Unbinder bind(Finder finder, RefuseDialogActivity target, Object source) {
        return new RefuseDialogActivity_ViewBinding<>(target, finder, source);
    }
}
