/*
 * Binds ReportDetailsActivity's annotated fields to views looked up in source through the Finder,
 * and sends clicks on nine views to target.onClick. Each click view is found once and, when the
 * activity has a field for it, cast into that field. It is then given a debouncing listener and
 * kept in a private field so that unbind can detach it. unbind nulls every bound field, clears
 * those nine listeners and drops the target; calling it a second time throws
 * IllegalStateException.
 */
package com.dravenex.kejibeidou.ui.application;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.dravenex.kejibeidou.R;
import com.dravenex.kejibeidou.view.NoDataView;

import jp.wasabeef.richeditor.RichEditor;

/**
 * The type bound lets a ReportDetailsActivity subclass be bound through the same fields.
 */
public class ReportDetailsActivity_ViewBinding<T extends ReportDetailsActivity> implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, and that null is how a repeated unbind is
   * detected.
   */
  protected T target;

  /**
   * Each of the nine private View fields holds one view that got a click listener in the
   * constructor. They are kept only so unbind can remove those listeners.
   */
  private View view2131624084;

  private View view2131624085;

  private View view2131624729;

  private View view2131624730;

  private View view2131624732;

  private View view2131624970;

  private View view2131624942;

  private View view2131624078;

  private View view2131624725;

  /**
   * Each required lookup fails with its description string, which names the field and/or method,
   * if the view is missing or has the wrong type.
   */
  public ReportDetailsActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.tvDetailsTitle = finder.findRequiredViewAsType(source, R.id.tv_details_title, "field 'tvDetailsTitle'", TextView.class);
    // A view that is both a field and a click target is found once and then cast, so the field and
    // the listener refer to the same View object.
    view = finder.findRequiredView(source, R.id.iv_user_icon, "field 'ivUserIcon' and method 'onClick'");
    target.ivUserIcon = finder.castView(view, R.id.iv_user_icon, "field 'ivUserIcon'", ImageView.class);
    view2131624084 = view;
    // ButterKnife's debouncing listener ignores a click that arrives while an earlier one is still
    // being handled. It passes the clicked view to onClick, whose id selects the case.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_publish_name, "field 'tvPublishName' and method 'onClick'");
    target.tvPublishName = finder.castView(view, R.id.tv_publish_name, "field 'tvPublishName'", TextView.class);
    view2131624085 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvPublishTime = finder.findRequiredViewAsType(source, R.id.tv_publish_time, "field 'tvPublishTime'", TextView.class);
    target.wvDetails = finder.findRequiredViewAsType(source, R.id.wv_details, "field 'wvDetails'", RichEditor.class);
    target.tvReportRelativeActivitionTitle = finder.findRequiredViewAsType(source, R.id.tv_report_relative_activition_title, "field 'tvReportRelativeActivitionTitle'", TextView.class);
    target.tvReportRelativeActivitionTime = finder.findRequiredViewAsType(source, R.id.tv_report_relative_activition_time, "field 'tvReportRelativeActivitionTime'", TextView.class);
    target.tvReportRelativeActivitionAddress = finder.findRequiredViewAsType(source, R.id.tv_report_relative_activition_address, "field 'tvReportRelativeActivitionAddress'", TextView.class);
    view = finder.findRequiredView(source, R.id.img_report_relative_activition_header, "field 'imgReportRelativeActivitionHeader' and method 'onClick'");
    target.imgReportRelativeActivitionHeader = finder.castView(view, R.id.img_report_relative_activition_header, "field 'imgReportRelativeActivitionHeader'", ImageView.class);
    view2131624729 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_report_relative_activition_name, "field 'tvReportRelativeActivitionName' and method 'onClick'");
    target.tvReportRelativeActivitionName = finder.castView(view, R.id.tv_report_relative_activition_name, "field 'tvReportRelativeActivitionName'", TextView.class);
    view2131624730 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvReportRelativeActivitionState = finder.findRequiredViewAsType(source, R.id.tv_report_relative_activition_state, "field 'tvReportRelativeActivitionState'", TextView.class);
    view = finder.findRequiredView(source, R.id.linearLayout_enterpriseName, "field 'linearLayoutEnterpriseName' and method 'onClick'");
    target.linearLayoutEnterpriseName = finder.castView(view, R.id.linearLayout_enterpriseName, "field 'linearLayoutEnterpriseName'", LinearLayout.class);
    view2131624732 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.enterpriseName = finder.findRequiredViewAsType(source, R.id.enterpriseName, "field 'enterpriseName'", TextView.class);
    target.rlReportDataView = finder.findRequiredViewAsType(source, R.id.rl_report_data_view, "field 'rlReportDataView'", RelativeLayout.class);
    target.ndvNoDataView = finder.findRequiredViewAsType(source, R.id.ndv_no_data_view, "field 'ndvNoDataView'", NoDataView.class);
    // The like and collection icons only get a listener here; the activity fetches the same views
    // into its own fields with findViewById.
    view = finder.findRequiredView(source, R.id.iv_add_like, "method 'onClick'");
    view2131624970 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_add_collection, "method 'onClick'");
    view2131624942 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Container of the title's share action; onClick sends it to setClickShare.
    view = finder.findRequiredView(source, R.id.rightlayout, "method 'onClick'");
    view2131624078 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_relative_activition, "method 'onClick'");
    view2131624725 = view;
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
    // Fails fast when the bindings were already cleared by an earlier call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Only fields set by this class are cleared. ivAddLike, ivAddCollection and tvLikeCount are
    // left untouched because the activity assigns them itself.
    target.tvDetailsTitle = null;
    target.ivUserIcon = null;
    target.tvPublishName = null;
    target.tvPublishTime = null;
    target.wvDetails = null;
    target.tvReportRelativeActivitionTitle = null;
    target.tvReportRelativeActivitionTime = null;
    target.tvReportRelativeActivitionAddress = null;
    target.imgReportRelativeActivitionHeader = null;
    target.tvReportRelativeActivitionName = null;
    target.tvReportRelativeActivitionState = null;
    target.linearLayoutEnterpriseName = null;
    target.enterpriseName = null;
    target.rlReportDataView = null;
    target.ndvNoDataView = null;

    // Removing each listener breaks the link from the view back to target through the listener's
    // reference, before the stored view is dropped.
    view2131624084.setOnClickListener(null);
    view2131624084 = null;
    view2131624085.setOnClickListener(null);
    view2131624085 = null;
    view2131624729.setOnClickListener(null);
    view2131624729 = null;
    view2131624730.setOnClickListener(null);
    view2131624730 = null;
    view2131624732.setOnClickListener(null);
    view2131624732 = null;
    view2131624970.setOnClickListener(null);
    view2131624970 = null;
    view2131624942.setOnClickListener(null);
    view2131624942 = null;
    view2131624078.setOnClickListener(null);
    view2131624078 = null;
    view2131624725.setOnClickListener(null);
    view2131624725 = null;

    // Clearing the target last makes any later unbind call hit the IllegalStateException above.
    this.target = null;
  }
}
