/*
 * Finds SelectGroupUserActivity's confirm button and list in the given source, stores them in the
 * activity's fields and routes confirm clicks to the activity's onClick; unbind undoes all of
 * this.
 */
package com.dravenex.kejibeidou.ui.application.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.dravenex.kejibeidou.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class SelectGroupUserActivity_ViewBinding<T extends SelectGroupUserActivity> implements Unbinder {
  protected T target;

  private View view2131624978;

  public SelectGroupUserActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    view = finder.findRequiredView(source, R.id.right_text_btn, "field 'btnConfirm' and method 'onClick'");
    // castView checks that the found view is a TextView before it is stored, and fails with the
    // field name otherwise.
    target.btnConfirm = finder.castView(view, R.id.right_text_btn, "field 'btnConfirm'", TextView.class);
    view2131624978 = view;
    // Clicks that follow in quick succession are dropped, so one tap yields one call to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.listView = finder.findRequiredViewAsType(source, R.id.lv_select_expert, "field 'listView'", PullToRefreshListView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws, since the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.btnConfirm = null;
    target.listView = null;

    view2131624978.setOnClickListener(null);
    view2131624978 = null;

    this.target = null;
  }
}
