/*
 * Binds the list view into CompanySelectActivit's mLvCompanySelectList and sets no click handlers.
 * unbind therefore only nulls that field and clears target, and it throws if bindings were already
 * cleared.
 */
package com.dravenex.kejibeidou.ui.addressbook;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.dravenex.kejibeidou.R;

public class CompanySelectActivit_ViewBinding<T extends CompanySelectActivit> implements Unbinder {
    protected T target;

    public CompanySelectActivit_ViewBinding(final T target, Finder finder, Object source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent or the view is not a ListView.
        target.mLvCompanySelectList = finder.findRequiredViewAsType(source, R.id.lv_activity_company_select_list, "field 'mLvCompanySelectList'", ListView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mLvCompanySelectList = null;

        this.target = null;
    }
}
