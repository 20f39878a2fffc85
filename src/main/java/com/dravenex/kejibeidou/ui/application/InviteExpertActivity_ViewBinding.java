/*
 * Connects the views of the guest-invitation layout to fields of an InviteExpertActivity and sends
 * clicks on five views to the activity's onClick(View). The constructor finds each view by
 * resource id through the Finder; a required view that is missing makes the lookup throw, naming
 * the field or method. The five clickable views are kept privately so unbind can detach their
 * listeners, and unbind clears everything once.
 */
package com.dravenex.kejibeidou.ui.application;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.dravenex.kejibeidou.R;
import com.dravenex.kejibeidou.view.InputItemTextView;
import com.dravenex.kejibeidou.view.SelectItemTextView;

public class InviteExpertActivity_ViewBinding<T extends InviteExpertActivity> implements Unbinder {
  /**
   * Holds the bound activity until unbind; null afterwards means bindings were cleared.
   */
  protected T target;

  /**
   * These five private View fields exist only so unbind can remove the click listeners set in the
   * constructor.
   */
  private View view2131624803;

  private View view2131624806;

  private View view2131624804;

  private View view2131624146;

  private View view2131624075;

  public InviteExpertActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // The three picker rows are each found untyped, cast for the field, then given a listener,
    // because they are both fields and click sources.
    view = finder.findRequiredView(source, R.id.sitv_invite_expert, "field 'sitvInviteExpert' and method 'onClick'");
    target.sitvInviteExpert = finder.castView(view, R.id.sitv_invite_expert, "field 'sitvInviteExpert'", SelectItemTextView.class);
    view2131624803 = view;
    // Every debouncing listener forwards to the same onClick, which branches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.sitv_invite_friend, "field 'sitvInviteFriend' and method 'onClick'");
    target.sitvInviteFriend = finder.castView(view, R.id.sitv_invite_friend, "field 'sitvInviteFriend'", SelectItemTextView.class);
    view2131624806 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.sitv_invite_groupUser, "field 'sitvInviteGroupUser' and method 'onClick'");
    target.sitvInviteGroupUser = finder.castView(view, R.id.sitv_invite_groupUser, "field 'sitvInviteGroupUser'", SelectItemTextView.class);
    view2131624804 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The read-only detail rows are bound as fields only and get no listener.
    target.iitvSubject = finder.findRequiredViewAsType(source, R.id.iitv_invite_guest_subject, "field 'iitvSubject'", InputItemTextView.class);
    target.iitvStartTime = finder.findRequiredViewAsType(source, R.id.iitv_invite_guest_start_time, "field 'iitvStartTime'", InputItemTextView.class);
    target.iitvEndTime = finder.findRequiredViewAsType(source, R.id.iitv_invite_guest_end_time, "field 'iitvEndTime'", InputItemTextView.class);
    target.iitvContacts = finder.findRequiredViewAsType(source, R.id.iitv_invite_guest_contacts, "field 'iitvContacts'", InputItemTextView.class);
    target.iitvTelephone = finder.findRequiredViewAsType(source, R.id.iitv_invite_guest_telephone, "field 'iitvTelephone'", InputItemTextView.class);
    target.iitvAddress = finder.findRequiredViewAsType(source, R.id.iitv_invite_guest_address, "field 'iitvAddress'", InputItemTextView.class);
    view = finder.findRequiredView(source, R.id.btn_click_handle, "field 'btnSave' and method 'onClick'");
    target.btnSave = finder.castView(view, R.id.btn_click_handle, "field 'btnSave'", Button.class);
    view2131624146 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The divider is bound as a plain View with no cast, matching the field's type.
    target.line = finder.findRequiredView(source, R.id.line, "field 'line'");
    // The left title area has no field; clicking it reaches onClick, which finishes the activity.
    view = finder.findRequiredView(source, R.id.leftlayout, "method 'onClick'");
    view2131624075 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws here instead of dereferencing the already-nulled views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.sitvInviteExpert = null;
    target.sitvInviteFriend = null;
    target.sitvInviteGroupUser = null;
    target.iitvSubject = null;
    target.iitvStartTime = null;
    target.iitvEndTime = null;
    target.iitvContacts = null;
    target.iitvTelephone = null;
    target.iitvAddress = null;
    target.btnSave = null;
    target.line = null;

    // The anonymous listeners capture target, so detaching them releases the activity from its
    // views.
    view2131624803.setOnClickListener(null);
    view2131624803 = null;
    view2131624806.setOnClickListener(null);
    view2131624806 = null;
    view2131624804.setOnClickListener(null);
    view2131624804 = null;
    view2131624146.setOnClickListener(null);
    view2131624146 = null;
    view2131624075.setOnClickListener(null);
    view2131624075 = null;

    this.target = null;
  }
}
