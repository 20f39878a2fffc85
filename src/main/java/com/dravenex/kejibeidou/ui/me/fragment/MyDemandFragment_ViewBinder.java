/*
 * Butter Knife binder for MyDemandFragment: bind returns a ViewBinding that fills its view fields
 * from source.
 */
package com.dravenex.kejibeidou.ui.me.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MyDemandFragment_ViewBinder implements ViewBinder<MyDemandFragment> {
    @Override
    public Unbinder bind(Finder finder, MyDemandFragment target, Object source) {
        return new MyDemandFragment_ViewBinding<>(target, finder, source);
    }
}
