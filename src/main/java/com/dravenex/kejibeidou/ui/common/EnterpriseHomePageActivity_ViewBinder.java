/*
 * Butter Knife entry point for EnterpriseHomePageActivity: bind passes target, finder and source
 * to a new EnterpriseHomePageActivity_ViewBinding and returns it as the Unbinder.
 */
package com.dravenex.kejibeidou.ui.common;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class EnterpriseHomePageActivity_ViewBinder implements ViewBinder<EnterpriseHomePageActivity> {
    @Override
    public Unbinder bind(Finder finder, EnterpriseHomePageActivity target, Object source) {
        return new EnterpriseHomePageActivity_ViewBinding<>(target, finder, source);
    }
}
