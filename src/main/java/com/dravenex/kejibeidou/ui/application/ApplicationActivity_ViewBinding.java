/*
 * Connects ApplicationActivity's view fields to views found by id and routes clicks on eight of
 * them to the activity's onClick. The constructor looks up each view through the Finder, casts it
 * to the field's type and assigns it. It also keeps each clickable view in a field so that unbind
 * can later detach its listener. unbind is the reverse step: it nulls the bound fields, removes
 * each listener and forgets the target, and it may run only once per binding.
 */
package com.dravenex.kejibeidou.ui.application;

import android.view.View;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.dravenex.kejibeidou.R;
import com.dravenex.kejibeidou.view.HorizontalListView;
import com.dravenex.kejibeidou.view.NoScrollListView;
import com.dravenex.kejibeidou.view.ScrollGridView;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

public class ApplicationActivity_ViewBinding<T extends ApplicationActivity> implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, and that is how a second unbind is detected.
   */
  protected T target;

  /**
   * Each of these view fields holds one clickable view so unbind can remove its listener; the
   * names are used as they stand.
   */
  private View view2131624156;

  private View view2131624159;

  private View view2131624168;

  private View view2131624164;

  private View view2131624174;

  private View view2131624178;

  private View view2131624975;

  private View view2131624182;

  /**
   * findRequiredView and findRequiredViewAsType fail when an id is missing from source, so the
   * layout must contain every id listed here. The quoted text only names the field or method in
   * that failure message.
   */
  public ApplicationActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    view = finder.findRequiredView(source, R.id.tv_application_gateway, "field 'tvApplicationGateway' and method 'onClick'");
    // castView checks the found view against TextView, so this id must name a view of that type.
    target.tvApplicationGateway = finder.castView(view, R.id.tv_application_gateway, "field 'tvApplicationGateway'", TextView.class);
    view2131624156 = view;
    // The debouncing listener drops rapid repeat clicks, then hands the view to target.onClick,
    // which must tell the sources apart by their ids.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views with no click handling are only looked up, type-checked and assigned.
    target.llInformationAll = finder.findRequiredViewAsType(source, R.id.ll_information_all, "field 'llInformationAll'", LinearLayout.class);
    target.llOpenCreationAll = finder.findRequiredViewAsType(source, R.id.ll_open_creation_all, "field 'llOpenCreationAll'", LinearLayout.class);
    target.llActivitionAll = finder.findRequiredViewAsType(source, R.id.ll_activition_all, "field 'llActivitionAll'", LinearLayout.class);
    target.llDemandAll = finder.findRequiredViewAsType(source, R.id.ll_demand_all, "field 'llDemandAll'", LinearLayout.class);
    target.llExpertAll = finder.findRequiredViewAsType(source, R.id.ll_expert_all, "field 'llExpertAll'", LinearLayout.class);
    target.llEnterpriseAll = finder.findRequiredViewAsType(source, R.id.ll_enterprise_all, "field 'llEnterpriseAll'", LinearLayout.class);
    target.banner = finder.findRequiredViewAsType(source, R.id.banner, "field 'banner'", ConvenientBanner.class);
    target.ivBannerDefaultImage = finder.findRequiredViewAsType(source, R.id.iv_banner_default_image, "field 'ivBannerDefaultImage'", ImageView.class);
    target.lvInformation = finder.findRequiredViewAsType(source, R.id.lv_information, "field 'lvInformation'", NoScrollListView.class);
    // Each clickable view follows the same three steps: find it and cast it into its field, keep
    // it in a view field, then attach a listener that forwards to onClick.
    view = finder.findRequiredView(source, R.id.rl_information, "field 'rlInformation' and method 'onClick'");
    target.rlInformation = finder.castView(view, R.id.rl_information, "field 'rlInformation'", RelativeLayout.class);
    view2131624159 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_open_creation, "field 'rlOpenCreation' and method 'onClick'");
    target.rlOpenCreation = finder.castView(view, R.id.rl_open_creation, "field 'rlOpenCreation'", RelativeLayout.class);
    view2131624168 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_activition, "field 'rlActivition' and method 'onClick'");
    target.rlActivition = finder.castView(view, R.id.rl_activition, "field 'rlActivition'", RelativeLayout.class);
    view2131624164 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_demand, "field 'rlDemand' and method 'onClick'");
    target.rlDemand = finder.castView(view, R.id.rl_demand, "field 'rlDemand'", RelativeLayout.class);
    view2131624174 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_specialist, "field 'rlSpecialist' and method 'onClick'");
    target.rlSpecialist = finder.castView(view, R.id.rl_specialist, "field 'rlSpecialist'", RelativeLayout.class);
    view2131624178 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The type passed decides what the view must be, whatever its id says: gv_open_creation must
    // be a HorizontalListView, as must gv_checkin_enterprise below.
    target.hlvOpenCreation = finder.findRequiredViewAsType(source, R.id.gv_open_creation, "field 'hlvOpenCreation'", HorizontalListView.class);
    target.lvActivition = finder.findRequiredViewAsType(source, R.id.lv_activition, "field 'lvActivition'", NoScrollListView.class);
    target.lvDemand = finder.findRequiredViewAsType(source, R.id.lv_demand, "field 'lvDemand'", NoScrollListView.class);
    target.gvSpecialist = finder.findRequiredViewAsType(source, R.id.gv_specialist, "field 'gvSpecialist'", ScrollGridView.class);
    target.hlvEnterprise = finder.findRequiredViewAsType(source, R.id.gv_checkin_enterprise, "field 'hlvEnterprise'", HorizontalListView.class);
    target.gridLayout = finder.findRequiredViewAsType(source, R.id.gridLayout_activity_application, "field 'gridLayout'", GridLayout.class);
    target.hotTag = finder.findRequiredViewAsType(source, R.id.textView_hotTag_activity_appliaction, "field 'hotTag'", TextView.class);
    target.scrollView = finder.findRequiredViewAsType(source, R.id.pull_scrollview, "field 'scrollView'", PullToRefreshScrollView.class);
    // These last two views only carry a click handler, so they get no activity field and are kept
    // only for unbind.
    view = finder.findRequiredView(source, R.id.rl_include_search, "method 'onClick'");
    view2131624975 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_enterprise, "method 'onClick'");
    view2131624182 = view;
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
    // A second unbind throws rather than doing nothing, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the fields stops the activity from holding views after unbinding.
    target.tvApplicationGateway = null;
    target.llInformationAll = null;
    target.llOpenCreationAll = null;
    target.llActivitionAll = null;
    target.llDemandAll = null;
    target.llExpertAll = null;
    target.llEnterpriseAll = null;
    target.banner = null;
    target.ivBannerDefaultImage = null;
    target.lvInformation = null;
    target.rlInformation = null;
    target.rlOpenCreation = null;
    target.rlActivition = null;
    target.rlDemand = null;
    target.rlSpecialist = null;
    target.hlvOpenCreation = null;
    target.lvActivition = null;
    target.lvDemand = null;
    target.gvSpecialist = null;
    target.hlvEnterprise = null;
    target.gridLayout = null;
    target.hotTag = null;
    target.scrollView = null;

    // Each listener is removed before its view reference is dropped, because the listener captures
    // target and would otherwise keep the activity reachable from the view.
    view2131624156.setOnClickListener(null);
    view2131624156 = null;
    view2131624159.setOnClickListener(null);
    view2131624159 = null;
    view2131624168.setOnClickListener(null);
    view2131624168 = null;
    view2131624164.setOnClickListener(null);
    view2131624164 = null;
    view2131624174.setOnClickListener(null);
    view2131624174 = null;
    view2131624178.setOnClickListener(null);
    view2131624178 = null;
    view2131624975.setOnClickListener(null);
    view2131624975 = null;
    view2131624182.setOnClickListener(null);
    view2131624182 = null;

    // Clearing target last marks the binding as used, so the check at the start of unbind throws
    // on any later call.
    this.target = null;
  }
}
