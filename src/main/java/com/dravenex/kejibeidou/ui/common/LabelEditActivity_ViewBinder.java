/*
 * Butter Knife entry point for LabelEditActivity: bind builds a LabelEditActivity_ViewBinding,
 * which binds views and clicks at once, and returns it as the Unbinder.
 */
package com.dravenex.kejibeidou.ui.common;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class LabelEditActivity_ViewBinder implements ViewBinder<LabelEditActivity> {
    @Override
    public Unbinder bind(Finder finder, LabelEditActivity target, Object source) {
        return new LabelEditActivity_ViewBinding<>(target, finder, source);
    }
}
