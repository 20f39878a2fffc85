/*
 * Binds EnterpriseProductActivity's single pull-to-refresh list field from the layout and clears
 * it on unbind. The list view has no click handler, so there are no listeners to detach.
 */
package com.dravenex.kejibeidou.ui.addressbook;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.dravenex.kejibeidou.R;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class EnterpriseProductActivity_ViewBinding<T extends EnterpriseProductActivity> implements Unbinder {
    protected T target;

    public EnterpriseProductActivity_ViewBinding(final T target, Finder finder, Object source) {
        this.target = target;

        // Required view: a missing id or another widget type makes the finder throw here.
        target.lvProductListView = finder.findRequiredViewAsType(source, R.id.lv_enterprise_product_listview, "field 'lvProductListView'", PullToRefreshListView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // unbind is single-use; a second call throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.lvProductListView = null;

        this.target = null;
    }
}
