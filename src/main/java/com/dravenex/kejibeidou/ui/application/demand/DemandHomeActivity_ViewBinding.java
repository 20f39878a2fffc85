/*
 * Fills a DemandHomeActivity's pull-to-refresh list field with the view whose id is
 * lv_demand_home_listview when constructed, and clears that field on unbind.
 */
package com.dravenex.kejibeidou.ui.application.demand;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.dravenex.kejibeidou.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class DemandHomeActivity_ViewBinding<T extends DemandHomeActivity> implements Unbinder {
  protected T target;

  public DemandHomeActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.lvDemandHomeListView = finder.findRequiredViewAsType(source, R.id.lv_demand_home_listview, "field 'lvDemandHomeListView'", PullToRefreshListView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is set to null at the end of unbind, so a second unbind fails here with
    // IllegalStateException instead of touching a released activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.lvDemandHomeListView = null;

    this.target = null;
  }
}
