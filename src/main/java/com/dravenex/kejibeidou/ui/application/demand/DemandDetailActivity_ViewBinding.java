/*
 * Binds the demand detail screen's views into fields of a DemandDetailActivity and routes taps on
 * five views to that activity's single onClick method. The constructor finds each view by id in
 * the given source and fails at once if a required view is missing or has the wrong type. It keeps
 * its own references to the clickable views so that unbind can remove their listeners later. Call
 * unbind exactly once, after the bindings are no longer needed. It nulls every activity field and
 * detaches every listener, and a second call throws.
 */
package com.dravenex.kejibeidou.ui.application.demand;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.dravenex.kejibeidou.R;
import com.dravenex.kejibeidou.view.BGAFlowLayout;
import com.dravenex.kejibeidou.view.NoDataView;

import jp.wasabeef.richeditor.RichEditor;

/**
 * Keeps the bound activity plus each clickable view, because unbind must detach listeners from
 * views the activity fields may no longer reach; the share row has no activity field at all.
 */
public class DemandDetailActivity_ViewBinding<T extends DemandDetailActivity> implements Unbinder {
  protected T target;

  private View ivUserImgView;

  private View tvPublisherView;

  private View rlCollectionView;

  private View tvDemandReceiveSchemeView;

  private View rlShareView;

  public DemandDetailActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent from the source or the view is not of
    // the given class; the quoted string only names the member in that error message.
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_demand_details_title, "field 'tvTitle'", TextView.class);
    View view;
    // Views that are both a field and a click target are looked up once, cast into the activity
    // field, and also stored here so unbind can clear their listener.
    view = finder.findRequiredView(source, R.id.iv_demand_user_img, "field 'ivUserImg' and method 'onClick'");
    target.ivUserImg = finder.castView(view, R.id.iv_demand_user_img, "field 'ivUserImg'", ImageView.class);
    ivUserImgView = view;
    // ButterKnife's debouncing listener collapses a rapid repeat tap into one call; all five views
    // forward to the same target.onClick, which must tell them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_demand_publisher, "field 'tvPublisher' and method 'onClick'");
    target.tvPublisher = finder.castView(view, R.id.tv_demand_publisher, "field 'tvPublisher'", TextView.class);
    tvPublisherView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View p0
      ) {
        target.onClick(p0);
      }
    });
    target.tvPublishTime = finder.findRequiredViewAsType(source, R.id.tv_demand_publish_time, "field 'tvPublishTime'", TextView.class);
    target.ofCompanyLayout = finder.findRequiredViewAsType(source, R.id.of_company_layout, "field 'ofCompanyLayout'", LinearLayout.class);
    target.tvCompanyName = finder.findRequiredViewAsType(source, R.id.tv_company_name, "field 'tvCompanyName'", TextView.class);
    target.tvReadCount = finder.findRequiredViewAsType(source, R.id.tv_demand_read_count, "field 'tvReadCount'", TextView.class);
    target.wvContent = finder.findRequiredViewAsType(source, R.id.wv_demand_details, "field 'wvContent'", RichEditor.class);
    target.flLabel = finder.findRequiredViewAsType(source, R.id.fl_demand_details_label, "field 'flLabel'", BGAFlowLayout.class);
    target.llDemandReferenceScheme = finder.findRequiredViewAsType(source, R.id.ll_demand_reference_scheme, "field 'llDemandReferenceScheme'", LinearLayout.class);
    target.llDemandResemblance = finder.findRequiredViewAsType(source, R.id.ll_demand_resemblance, "field 'llDemandResemblance'", LinearLayout.class);
    target.ivAddCollection = finder.findRequiredViewAsType(source, R.id.iv_add_collection, "field 'ivAddCollection'", ImageView.class);
    view = finder.findRequiredView(source, R.id.rl_collection, "field 'rlCollection' and method 'onClick'");
    target.rlCollection = finder.castView(view, R.id.rl_collection, "field 'rlCollection'", RelativeLayout.class);
    rlCollectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_demand_receive_scheme, "field 'tvDemandReceiveScheme' and method 'onClick'");
    target.tvDemandReceiveScheme = finder.castView(view, R.id.tv_demand_receive_scheme, "field 'tvDemandReceiveScheme'", TextView.class);
    tvDemandReceiveSchemeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View p0
      ) {
        target.onClick(p0);
      }
    });
    target.llDemandActionView = finder.findRequiredViewAsType(source, R.id.ll_demand_action_view, "field 'llDemandActionView'", LinearLayout.class);
    target.btnDemandCheckState = finder.findRequiredViewAsType(source, R.id.btn_demand_check_state, "field 'btnDemandCheckState'", Button.class);
    target.rlDemandDataView = finder.findRequiredViewAsType(source, R.id.rl_demand_data_view, "field 'rlDemandDataView'", RelativeLayout.class);
    target.ndvNoDataView = finder.findRequiredViewAsType(source, R.id.ndv_no_data_view, "field 'ndvNoDataView'", NoDataView.class);
    // The share row is only a click target, so it is never cast or assigned to the activity, and
    // rlShareView is the only reference kept to it.
    view = finder.findRequiredView(source, R.id.rl_share, "method 'onClick'");
    rlShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind fails instead of passing silently, since target is cleared at the end of the
    // first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the activity fields drops its references into the view tree once the screen is
    // finished with them.
    target.tvTitle = null;
    target.ivUserImg = null;
    target.tvPublisher = null;
    target.tvPublishTime = null;
    target.ofCompanyLayout = null;
    target.tvCompanyName = null;
    target.tvReadCount = null;
    target.wvContent = null;
    target.flLabel = null;
    target.llDemandReferenceScheme = null;
    target.llDemandResemblance = null;
    target.ivAddCollection = null;
    target.rlCollection = null;
    target.tvDemandReceiveScheme = null;
    target.llDemandActionView = null;
    target.btnDemandCheckState = null;
    target.rlDemandDataView = null;
    target.ndvNoDataView = null;

    // Listeners are removed before the references are dropped; each anonymous listener captures
    // target, so a view still holding one would keep the activity reachable.
    ivUserImgView.setOnClickListener(null);
    ivUserImgView = null;
    tvPublisherView.setOnClickListener(null);
    tvPublisherView = null;
    rlCollectionView.setOnClickListener(null);
    rlCollectionView = null;
    tvDemandReceiveSchemeView.setOnClickListener(null);
    tvDemandReceiveSchemeView = null;
    rlShareView.setOnClickListener(null);
    rlShareView = null;

    this.target = null;
  }
}
