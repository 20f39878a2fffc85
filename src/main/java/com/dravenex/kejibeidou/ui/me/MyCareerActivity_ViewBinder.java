/*
 * Butter Knife's entry point for MyCareerActivity: bind builds a MyCareerActivity_ViewBinding,
 * which binds the views and serves as the returned Unbinder.
 */
package com.dravenex.kejibeidou.ui.me;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MyCareerActivity_ViewBinder implements ViewBinder<MyCareerActivity> {
    @Override
    public Unbinder bind(Finder finder, MyCareerActivity target, Object source) {
        return new MyCareerActivity_ViewBinding<>(target, finder, source);
    }
}
