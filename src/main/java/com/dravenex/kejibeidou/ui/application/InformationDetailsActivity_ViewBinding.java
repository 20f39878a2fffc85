/*
 * Connects the views of the information-details layout to fields of an InformationDetailsActivity
 * and sends clicks on six views to the activity's single onClick(View). The constructor looks up
 * each view by resource id through the Finder and casts it to the field's declared type. A
 * required view that is absent makes the lookup throw, with the quoted description naming the
 * field or method involved. The six clickable views are also kept in private fields so that unbind
 * can detach their listeners. unbind clears every reference and may succeed only once.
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

public class InformationDetailsActivity_ViewBinding<T extends InformationDetailsActivity> implements Unbinder {
  /**
   * Holds the bound activity until unbind; null afterwards is the marker that bindings were
   * cleared.
   */
  protected T target;

  /**
   * Each of the six private View fields below is kept only so unbind can remove the click listener
   * set on that view.
   */
  private View view2131624493;

  private View view2131624494;

  private View view2131624970;

  private View view2131624973;

  private View view2131624942;

  private View view2131624960;

  public InformationDetailsActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.tvDetailsTitle = finder.findRequiredViewAsType(source, R.id.tv_details_title, "field 'tvDetailsTitle'", TextView.class);
    target.tvDetailOtherInfo = finder.findRequiredViewAsType(source, R.id.tv_detail_other_info, "field 'tvDetailOtherInfo'", TextView.class);
    // A view that is both a field and a click source is first found untyped, then cast for the
    // field, then given a listener; rl_see_origon follows the same three steps.
    view = finder.findRequiredView(source, R.id.rl_publish_info, "field 'rlPublishInfo' and method 'onClick'");
    target.rlPublishInfo = finder.castView(view, R.id.rl_publish_info, "field 'rlPublishInfo'", RelativeLayout.class);
    view2131624493 = view;
    // ButterKnife's debouncing listener swallows taps that arrive before it re-enables itself, so
    // a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener forwards to the same onClick, so the activity must tell the views apart
        // by their ids.
        target.onClick(p0);
      }
    });
    target.ivUserIcon = finder.findRequiredViewAsType(source, R.id.iv_user_icon, "field 'ivUserIcon'", ImageView.class);
    target.tvPublisher = finder.findRequiredViewAsType(source, R.id.tv_publish_name, "field 'tvPublisher'", TextView.class);
    target.wvContent = finder.findRequiredViewAsType(source, R.id.wv_information_details, "field 'wvContent'", RichEditor.class);
    target.detailTabsLayout = finder.findRequiredViewAsType(source, R.id.detail_tabs_layout, "field 'detailTabsLayout'", LinearLayout.class);
    target.llAttachment = finder.findRequiredViewAsType(source, R.id.ll_attachments, "field 'llAttachment'", LinearLayout.class);
    target.ofCompanyLayout = finder.findRequiredViewAsType(source, R.id.of_company_layout, "field 'ofCompanyLayout'", LinearLayout.class);
    view = finder.findRequiredView(source, R.id.rl_see_origon, "field 'rlSeeOrigon' and method 'onClick'");
    target.rlSeeOrigon = finder.castView(view, R.id.rl_see_origon, "field 'rlSeeOrigon'", RelativeLayout.class);
    view2131624494 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llRecommand = finder.findRequiredViewAsType(source, R.id.ll_recommand, "field 'llRecommand'", LinearLayout.class);
    target.llLikeRecommand = finder.findRequiredViewAsType(source, R.id.ll_information_details_like_recommand, "field 'llLikeRecommand'", LinearLayout.class);
    target.rlInformationDataView = finder.findRequiredViewAsType(source, R.id.rl_information_data_view, "field 'rlInformationDataView'", RelativeLayout.class);
    target.ndvNoDataView = finder.findRequiredViewAsType(source, R.id.ndv_no_data_view, "field 'ndvNoDataView'", NoDataView.class);
    // The like, interested, collection and share icons have no field on the activity; this private
    // field is the binding's only reference to each one.
    view = finder.findRequiredView(source, R.id.iv_add_like, "method 'onClick'");
    view2131624970 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_add_interested, "method 'onClick'");
    view2131624973 = view;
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
    view = finder.findRequiredView(source, R.id.iv_add_share, "method 'onClick'");
    view2131624960 = view;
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
    // A second unbind, or one after a failed constructor left target unset, throws here instead of
    // touching null views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the activity's fields lets it drop its view references once the layout is gone.
    target.tvDetailsTitle = null;
    target.tvDetailOtherInfo = null;
    target.rlPublishInfo = null;
    target.ivUserIcon = null;
    target.tvPublisher = null;
    target.wvContent = null;
    target.detailTabsLayout = null;
    target.llAttachment = null;
    target.ofCompanyLayout = null;
    target.rlSeeOrigon = null;
    target.llRecommand = null;
    target.llLikeRecommand = null;
    target.rlInformationDataView = null;
    target.ndvNoDataView = null;

    // The anonymous listeners capture target, so detaching them stops the views from keeping the
    // activity reachable.
    view2131624493.setOnClickListener(null);
    view2131624493 = null;
    view2131624494.setOnClickListener(null);
    view2131624494 = null;
    view2131624970.setOnClickListener(null);
    view2131624970 = null;
    view2131624973.setOnClickListener(null);
    view2131624973 = null;
    view2131624942.setOnClickListener(null);
    view2131624942 = null;
    view2131624960.setOnClickListener(null);
    view2131624960 = null;

    this.target = null;
  }
}
