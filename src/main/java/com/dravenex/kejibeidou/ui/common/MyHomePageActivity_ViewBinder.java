/*
 * Lets ButterKnife bind MyHomePageActivity: bind wraps the target, finder and source in a new
 * MyHomePageActivity_ViewBinding and returns it as the Unbinder.
 */
package com.dravenex.kejibeidou.ui.common;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MyHomePageActivity_ViewBinder implements ViewBinder<MyHomePageActivity> {
    @Override
    public Unbinder bind(Finder finder, MyHomePageActivity target, Object source) {
        return new MyHomePageActivity_ViewBinding<>(target, finder, source);
    }
}
