/*
 * Gives ButterKnife a way to bind a PublishPaperActivity: bind creates a
 * PublishPaperActivity_ViewBinding, which is also the returned Unbinder.
 */
package com.dravenex.kejibeidou.ui.application;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PublishPaperActivity_ViewBinder implements ViewBinder<PublishPaperActivity> {
    @Override
    public Unbinder bind(Finder finder, PublishPaperActivity target, Object source) {
        return new PublishPaperActivity_ViewBinding<>(target, finder, source);
    }
}
