/*
 * Lets ButterKnife bind HeadPreviewAndChangeActivity: bind builds a
 * HeadPreviewAndChangeActivity_ViewBinding, which looks up the views and click listeners at once,
 * and returns it as the Unbinder.
 */
package com.dravenex.kejibeidou.ui.common.imageoperate;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class HeadPreviewAndChangeActivity_ViewBinder implements ViewBinder<HeadPreviewAndChangeActivity> {
    @Override
    public Unbinder bind(Finder finder, HeadPreviewAndChangeActivity target, Object source) {
        return new HeadPreviewAndChangeActivity_ViewBinding<>(target, finder, source);
    }
}
