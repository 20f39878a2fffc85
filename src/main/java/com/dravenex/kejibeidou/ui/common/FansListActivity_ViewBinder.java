/*
 * Butter Knife entry point for FansListActivity: bind builds a FansListActivity_ViewBinding, which
 * looks up the list view at once, and returns it as the Unbinder.
 */
package com.dravenex.kejibeidou.ui.common;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class FansListActivity_ViewBinder implements ViewBinder<FansListActivity> {
    @Override
    public Unbinder bind(Finder finder, FansListActivity target, Object source) {
        return new FansListActivity_ViewBinding<>(target, finder, source);
    }
}
