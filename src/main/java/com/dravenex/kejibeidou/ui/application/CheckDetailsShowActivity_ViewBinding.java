/*
 * Binds the target's required no-data view in the constructor and clears that field in unbind.
 * Because target is nulled last, any later unbind call throws IllegalStateException.
 */
package com.dravenex.kejibeidou.ui.application;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.dravenex.kejibeidou.R;
import com.dravenex.kejibeidou.view.NoDataView;

public class CheckDetailsShowActivity_ViewBinding<T extends CheckDetailsShowActivity> implements Unbinder {
    protected T target;

    public CheckDetailsShowActivity_ViewBinding(T target, Finder finder, Object source) {
        this.target = target;

        // This uses the Required lookup, so a layout without ndv_no_data_view fails here with an
        // error naming the field instead of leaving the field null.
        target.ndvNoDataView = finder.findRequiredViewAsType(source, R.id.ndv_no_data_view, "field 'ndvNoDataView'", NoDataView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.ndvNoDataView = null;
        this.target = null;
    }
}
