/*
 * Binds PublishActivitionActivity's fields to views looked up by id in the source, and routes
 * clicks and checkbox changes back to the activity's onClick and onCheckedChanged. The constructor
 * does every lookup at once. findRequiredView and castView fail when a view is missing or of the
 * wrong type, and the description strings passed to them name the field and method in that case.
 * unbind reverses the work: it nulls the activity's fields, detaches each listener it set and
 * drops its own references, and may run only once per binding.
 */
package com.dravenex.kejibeidou.ui.application.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.dravenex.kejibeidou.R;
import com.dravenex.kejibeidou.view.InputItemTextView;
import com.dravenex.kejibeidou.view.SelectCommonItemView;
import com.dravenex.kejibeidou.view.SelectItemTextView;
import com.zcw.togglebutton.ToggleButton;

import jp.wasabeef.richeditor.RichEditor;

public class PublishActivitionActivity_ViewBinding<T extends PublishActivitionActivity> implements Unbinder {
  /**
   * Cleared by unbind; null marks the bindings as already released.
   */
  protected T target;

  /**
   * The ...View fields keep only the views that received listeners, so that unbind can detach
   * them. Views bound purely as fields are not kept here.
   */
  private View iitvTitleView;

  private View sitvStartTimeView;

  private View sitvEndTimeView;

  private View sitvJoinEndTimeView;

  private View checkBoxView;

  private View sitvPosterView;

  private View sitvFormView;

  private View sitvRangeView;

  private View tvPublishAsDraftView;

  private View tvPublishView;

  private View sitvContentView;

  public PublishActivitionActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // One local variable is reused for each lookup whose view also needs a listener.
    View view;
    view = finder.findRequiredView(source, R.id.iitv_publish_activition_title, "field 'iitvTitle' and method 'onClick'");
    target.iitvTitle = finder.castView(view, R.id.iitv_publish_activition_title, "field 'iitvTitle'", SelectCommonItemView.class);
    iitvTitleView = view;
    // The debouncing listener forwards to target.onClick. After a click it drops further clicks on
    // any debounced view until the main thread runs the re-enable it posts, so a quick double tap
    // reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views needed only as fields use findRequiredViewAsType, which looks up and casts in one call
    // and sets no listener.
    target.llIfCanjoinUntilEnd = finder.findRequiredViewAsType(source, R.id.ll_if_canjoin_until_end, "field 'llIfCanjoinUntilEnd'", LinearLayout.class);
    view = finder.findRequiredView(source, R.id.sitv_publish_activition_start_time, "field 'sitvStartTime' and method 'onClick'");
    target.sitvStartTime = finder.castView(view, R.id.sitv_publish_activition_start_time, "field 'sitvStartTime'", SelectItemTextView.class);
    sitvStartTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.sitv_publish_activition_end_time, "field 'sitvEndTime' and method 'onClick'");
    target.sitvEndTime = finder.castView(view, R.id.sitv_publish_activition_end_time, "field 'sitvEndTime'", SelectItemTextView.class);
    sitvEndTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.sitv_publish_activition_join_end_time, "field 'sitvJoinEndTime' and method 'onClick'");
    target.sitvJoinEndTime = finder.castView(view, R.id.sitv_publish_activition_join_end_time, "field 'sitvJoinEndTime'", SelectItemTextView.class);
    sitvJoinEndTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The checkbox gets a change listener instead of a click listener. The CompoundButton cast is
    // what exposes setOnCheckedChangeListener.
    view = finder.findRequiredView(source, R.id.cb_publish_activition_canjoin_until_end, "field 'checkBox' and method 'onCheckedChanged'");
    target.checkBox = finder.castView(view, R.id.cb_publish_activition_canjoin_until_end, "field 'checkBox'", CheckBox.class);
    checkBoxView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        // p1 is the new checked state, passed straight through to the activity.
        target.onCheckedChanged(p0, p1);
      }
    });
    target.iitvContacts = finder.findRequiredViewAsType(source, R.id.iitv_publish_activition_contacts, "field 'iitvContacts'", InputItemTextView.class);
    target.iitvTelephone = finder.findRequiredViewAsType(source, R.id.iitv_publish_activition_telephone, "field 'iitvTelephone'", InputItemTextView.class);
    target.iitvAddress = finder.findRequiredViewAsType(source, R.id.iitv_publish_activition_address, "field 'iitvAddress'", InputItemTextView.class);
    view = finder.findRequiredView(source, R.id.sitv_publish_activition_poster, "field 'sitvPoster' and method 'onClick'");
    target.sitvPoster = finder.castView(view, R.id.sitv_publish_activition_poster, "field 'sitvPoster'", SelectItemTextView.class);
    sitvPosterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.sitv_publish_activition_entry_form, "field 'sitvForm' and method 'onClick'");
    target.sitvForm = finder.castView(view, R.id.sitv_publish_activition_entry_form, "field 'sitvForm'", SelectItemTextView.class);
    sitvFormView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The number, content editor, hint and toggle are assigned only. Any interaction with them is
    // handled by the activity itself, not here.
    target.iitvNumber = finder.findRequiredViewAsType(source, R.id.iitv_publish_activition_number, "field 'iitvNumber'", InputItemTextView.class);
    target.wvContent = finder.findRequiredViewAsType(source, R.id.wv_content, "field 'wvContent'", RichEditor.class);
    target.tvHint = finder.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", TextView.class);
    view = finder.findRequiredView(source, R.id.sitv_publish_activition_range, "field 'sitvRange' and method 'onClick'");
    target.sitvRange = finder.castView(view, R.id.sitv_publish_activition_range, "field 'sitvRange'", SelectItemTextView.class);
    sitvRangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_publish_activition_save_as_draft, "field 'tvPublishAsDraft' and method 'onClick'");
    target.tvPublishAsDraft = finder.castView(view, R.id.tv_publish_activition_save_as_draft, "field 'tvPublishAsDraft'", TextView.class);
    tvPublishAsDraftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_publish_activition_publish, "field 'tvPublish' and method 'onClick'");
    target.tvPublish = finder.castView(view, R.id.tv_publish_activition_publish, "field 'tvPublish'", TextView.class);
    tvPublishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.toggleButton = finder.findRequiredViewAsType(source, R.id.toggleButton_activity_pushActivity, "field 'toggleButton'", ToggleButton.class);
    // The content row has a listener but no field in the activity. Only sitvContentView holds it,
    // so unbind has nothing to null for it on the target.
    view = finder.findRequiredView(source, R.id.sitv_publish_activition_content, "method 'onClick'");
    sitvContentView = view;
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
    // A second unbind throws instead of working on references that are already gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Target fields are nulled first, so the activity holds no views once unbinding is done.
    target.iitvTitle = null;
    target.llIfCanjoinUntilEnd = null;
    target.sitvStartTime = null;
    target.sitvEndTime = null;
    target.sitvJoinEndTime = null;
    target.checkBox = null;
    target.iitvContacts = null;
    target.iitvTelephone = null;
    target.iitvAddress = null;
    target.sitvPoster = null;
    target.sitvForm = null;
    target.iitvNumber = null;
    target.wvContent = null;
    target.tvHint = null;
    target.sitvRange = null;
    target.tvPublishAsDraft = null;
    target.tvPublish = null;
    target.toggleButton = null;

    // Each listener is removed before its reference is dropped, so these views stop calling into
    // the activity.
    iitvTitleView.setOnClickListener(null);
    iitvTitleView = null;
    sitvStartTimeView.setOnClickListener(null);
    sitvStartTimeView = null;
    sitvEndTimeView.setOnClickListener(null);
    sitvEndTimeView = null;
    sitvJoinEndTimeView.setOnClickListener(null);
    sitvJoinEndTimeView = null;
    ((CompoundButton) checkBoxView).setOnCheckedChangeListener(null);
    checkBoxView = null;
    sitvPosterView.setOnClickListener(null);
    sitvPosterView = null;
    sitvFormView.setOnClickListener(null);
    sitvFormView = null;
    sitvRangeView.setOnClickListener(null);
    sitvRangeView = null;
    tvPublishAsDraftView.setOnClickListener(null);
    tvPublishAsDraftView = null;
    tvPublishView.setOnClickListener(null);
    tvPublishView = null;
    sitvContentView.setOnClickListener(null);
    sitvContentView = null;

    // Nulling target arms the check at the top of this method for any later call.
    this.target = null;
  }
}
