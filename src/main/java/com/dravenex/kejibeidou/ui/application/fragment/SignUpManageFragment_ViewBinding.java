/*
 * Fills SignUpManageFragment's list and export-button fields with views looked up by id in the
 * given source, and nulls them again on unbind.
 */
package com.dravenex.kejibeidou.ui.application.fragment;

import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.dravenex.kejibeidou.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class SignUpManageFragment_ViewBinding<T extends SignUpManageFragment> implements Unbinder {
  protected T target;

  public SignUpManageFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.lvList = finder.findRequiredViewAsType(source, R.id.lv_list, "field 'lvList'", PullToRefreshListView.class);
    target.btnExportExcel = finder.findRequiredViewAsType(source, R.id.btn_export_excel, "field 'btnExportExcel'", Button.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Unbinding twice throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");


    target.lvList = null;
    target.btnExportExcel = null;

    this.target = null;
  }
}
