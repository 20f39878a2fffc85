/*
 * Connects SelectFriendActivity's annotated fields to views found in the given source and sends
 * clicks on the search row to the activity's onClick; unbind clears those fields and the listener
 * again.
 */
package com.dravenex.kejibeidou.ui.application.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.dravenex.kejibeidou.R;
import com.dravenex.kejibeidou.view.ClearEditTextView;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class SelectFriendActivity_ViewBinding<T extends SelectFriendActivity> implements Unbinder {
  protected T target;

  private View view2131624975;

  public SelectFriendActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // Each required lookup throws if its view is missing from the layout, naming the field in the
    // message.
    target.btnConfirm = finder.findRequiredViewAsType(source, R.id.right_text_btn, "field 'btnConfirm'", TextView.class);
    target.listView = finder.findRequiredViewAsType(source, R.id.lv_select_expert, "field 'listView'", PullToRefreshListView.class);
    view2131624975 = finder.findRequiredView(source, R.id.rl_include_search, "field 'search' and method 'onClick'");
    target.search = view2131624975;
    // DebouncingOnClickListener drops clicks that follow in quick succession before forwarding to
    // onClick.
    view2131624975.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mCetvSelectExpertSearch = finder.findRequiredViewAsType(source, R.id.cetv_select_expert_search, "field 'mCetvSelectExpertSearch'", ClearEditTextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind fails here because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.btnConfirm = null;
    target.listView = null;
    target.search = null;
    target.mCetvSelectExpertSearch = null;

    view2131624975.setOnClickListener(null);
    view2131624975 = null;

    this.target = null;
  }
}
