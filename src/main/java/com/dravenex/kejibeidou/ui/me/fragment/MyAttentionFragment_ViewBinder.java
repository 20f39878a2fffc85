/*
 * Butter Knife binder for MyAttentionFragment: bind returns a ViewBinding that fills the
 * fragment's view fields from source.
 */
package com.dravenex.kejibeidou.ui.me.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MyAttentionFragment_ViewBinder implements ViewBinder<MyAttentionFragment> {
    @Override
    public Unbinder bind(Finder finder, MyAttentionFragment target, Object source) {
        return new MyAttentionFragment_ViewBinding<>(target, finder, source);
    }
}
