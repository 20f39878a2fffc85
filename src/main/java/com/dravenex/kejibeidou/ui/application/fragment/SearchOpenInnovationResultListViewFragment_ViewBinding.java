/*
 * Fills the fragment's search list and no-data view fields from source when constructed, and
 * unbind clears them again. The binding holds the fragment until unbind; a second unbind throws,
 * because target is already null by then.
 */
package com.dravenex.kejibeidou.ui.application.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.dravenex.kejibeidou.R;
import com.dravenex.kejibeidou.view.NoDataView;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class SearchOpenInnovationResultListViewFragment_ViewBinding<T extends SearchOpenInnovationResultListViewFragment> implements Unbinder {
    protected T target;

    public SearchOpenInnovationResultListViewFragment_ViewBinding(final T target, Finder finder, Object source) {
        this.target = target;

        // Required lookups: Butter Knife's finder throws if the id is missing or the view has
        // another type.
        target.lvSearchList = finder.findRequiredViewAsType(source, R.id.lv_search_list, "field 'lvSearchList'", PullToRefreshListView.class);
        target.nodvSearchNoDataView = finder.findRequiredViewAsType(source, R.id.nodv_search_no_data_view, "field 'nodvSearchNoDataView'", NoDataView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.lvSearchList = null;
        target.nodvSearchNoDataView = null;

        this.target = null;
    }
}
