/*
 * Binds MemberListActivity's list, surname label and side bar, and forwards the list's item clicks
 * to onItemClick with the same four arguments. The list is also kept in view2131624549 so that
 * unbind can remove the item listener after clearing the fields; calling unbind a second time
 * throws IllegalStateException.
 */
package com.dravenex.kejibeidou.ui.im;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.dravenex.kejibeidou.R;
import com.dravenex.kejibeidou.view.SideBarView;

public class MemberListActivity_ViewBinding<T extends MemberListActivity> implements Unbinder {
  protected T target;

  private View view2131624549;

  public MemberListActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    view = finder.findRequiredView(source, R.id.lv_member_list, "field 'lvMemberList' and method 'onItemClick'");
    target.lvMemberList = finder.castView(view, R.id.lv_member_list, "field 'lvMemberList'", ListView.class);
    // The item listener is a plain OnItemClickListener without debouncing, so each tap reaches
    // onItemClick.
    view2131624549 = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        target.onItemClick(p0, p1, p2, p3);
      }
    });
    target.tvSurname = finder.findRequiredViewAsType(source, R.id.tv_member_surname, "field 'tvSurname'", TextView.class);
    target.sbvMember = finder.findRequiredViewAsType(source, R.id.sbv_member, "field 'sbvMember'", SideBarView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // After the first unbind, target is null, so a repeated call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.lvMemberList = null;
    target.tvSurname = null;
    target.sbvMember = null;

    ((AdapterView<?>) view2131624549).setOnItemClickListener(null);
    view2131624549 = null;

    this.target = null;
  }
}
