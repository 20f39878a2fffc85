/*
 * Gives ButterKnife a way to bind a PublishPatentActivity: bind returns a new
 * PublishPatentActivity_ViewBinding built from finder, target and source.
 */
package com.dravenex.kejibeidou.ui.application;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PublishPatentActivity_ViewBinder implements ViewBinder<PublishPatentActivity> {
    @Override
    public Unbinder bind(Finder finder, PublishPatentActivity target, Object source) {
        return new PublishPatentActivity_ViewBinding<>(target, finder, source);
    }
}
