/*
 * Butter Knife's entry point for MyEducationActivity: bind builds a
 * MyEducationActivity_ViewBinding from the finder, target and source and returns it as the
 * Unbinder.
 */
package com.dravenex.kejibeidou.ui.me;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MyEducationActivity_ViewBinder implements ViewBinder<MyEducationActivity> {
    @Override
    public Unbinder bind(Finder finder, MyEducationActivity target, Object source) {
        return new MyEducationActivity_ViewBinding<>(target, finder, source);
    }
}
