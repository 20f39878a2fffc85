/*
 * Butter Knife's entry point for MyAwardActivity: bind hands the finder, target and source to a
 * new MyAwardActivity_ViewBinding and returns it as the Unbinder.
 */
package com.dravenex.kejibeidou.ui.me;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MyAwardActivity_ViewBinder implements ViewBinder<MyAwardActivity> {
    @Override
    public Unbinder bind(Finder finder, MyAwardActivity target, Object source) {
        return new MyAwardActivity_ViewBinding<>(target, finder, source);
    }
}
