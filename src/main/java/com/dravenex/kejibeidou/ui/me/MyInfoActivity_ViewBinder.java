/*
 * Butter Knife's entry point for MyInfoActivity: bind returns a new MyInfoActivity_ViewBinding
 * built from the finder, target and source, which acts as the Unbinder.
 */
package com.dravenex.kejibeidou.ui.me;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MyInfoActivity_ViewBinder implements ViewBinder<MyInfoActivity> {
    @Override
    public Unbinder bind(Finder finder, MyInfoActivity target, Object source) {
        return new MyInfoActivity_ViewBinding<>(target, finder, source);
    }
}
