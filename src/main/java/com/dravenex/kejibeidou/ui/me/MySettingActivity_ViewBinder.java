/*
 * Butter Knife's entry point for MySettingActivity: bind builds a MySettingActivity_ViewBinding
 * from the finder, target and source and returns it as the Unbinder.
 */
package com.dravenex.kejibeidou.ui.me;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MySettingActivity_ViewBinder implements ViewBinder<MySettingActivity> {
    @Override
    public Unbinder bind(Finder finder, MySettingActivity target, Object source) {
        return new MySettingActivity_ViewBinding<>(target, finder, source);
    }
}
