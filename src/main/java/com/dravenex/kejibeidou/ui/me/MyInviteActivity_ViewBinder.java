/*
 * Butter Knife's entry point for MyInviteActivity: bind builds a MyInviteActivity_ViewBinding from
 * the finder, target and source and returns it as the Unbinder.
 */
package com.dravenex.kejibeidou.ui.me;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MyInviteActivity_ViewBinder implements ViewBinder<MyInviteActivity> {
    @Override
    public Unbinder bind(Finder finder, MyInviteActivity target, Object source) {
        return new MyInviteActivity_ViewBinding<>(target, finder, source);
    }
}
