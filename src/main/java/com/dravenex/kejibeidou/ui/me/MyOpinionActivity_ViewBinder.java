/*
 * Butter Knife's entry point for MyOpinionActivity: bind builds a MyOpinionActivity_ViewBinding
 * from the finder, target and source and returns it as the Unbinder.
 */
package com.dravenex.kejibeidou.ui.me;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MyOpinionActivity_ViewBinder implements ViewBinder<MyOpinionActivity> {
    @Override
    public Unbinder bind(Finder finder, MyOpinionActivity target, Object source) {
        return new MyOpinionActivity_ViewBinding<>(target, finder, source);
    }
}
