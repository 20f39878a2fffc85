/*
 * Binds the enterprise home page activity's views and click handlers through ButterKnife's Finder.
 * The constructor looks up each required view by id and casts it into a field of the target
 * activity. For six of the views it also installs a debounced listener that sends the click to the
 * target's single onClick method. Those six views are kept in private fields so that unbind can
 * later detach their listeners. The binding must be built after the layout is inflated, and unbind
 * works only once: a second call finds target null and throws.
 */
package com.dravenex.kejibeidou.ui.common;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.dravenex.kejibeidou.R;
import com.dravenex.kejibeidou.view.ScrollPullToRefreshListView;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import jp.wasabeef.richeditor.RichEditor;

public class EnterpriseHomePageActivity_ViewBinding<T extends EnterpriseHomePageActivity> implements Unbinder {
  /**
   * The activity whose fields this binding fills; unbind sets it to null, and that null is how a
   * repeated unbind is detected.
   */
  protected T target;

  /**
   * This field and the other private View fields exist only so that unbind can remove the click
   * listener from each view it installed one on.
   */
  private View tvEnterpriseUrlView;

  private View leftlayoutView;

  private View rightlayoutView;

  private View tvFocusStateView;

  private View tvFocusCountView;

  private View rlCompanyProductView;

  /**
   * Every lookup is required, so if any listed id is missing from source, or a view has another
   * type, the Finder throws with the quoted description. The layout must therefore contain every
   * id used here.
   */
  public EnterpriseHomePageActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.ivHeadIcon = finder.findRequiredViewAsType(source, R.id.iv_head_icon, "field 'ivHeadIcon'", ImageView.class);
    target.ivAuthenticationHeadIcon = finder.findRequiredViewAsType(source, R.id.iv_head_authentication_icon, "field 'ivAuthenticationHeadIcon'", ImageView.class);
    target.tvName = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.toolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.collapsingToolbarLayout = finder.findRequiredViewAsType(source, R.id.collapsing_toolbar_layout, "field 'collapsingToolbarLayout'", CollapsingToolbarLayout.class);
    target.appBarLayout = finder.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'appBarLayout'", AppBarLayout.class);
    // A view that has both a field and a click handler is first found untyped and then cast. That
    // way one reference serves the field, the stored listener view and the listener itself.
    view = finder.findRequiredView(source, R.id.tv_enterprise_url, "field 'tvEnterpriseUrl' and method 'onClick'");
    target.tvEnterpriseUrl = finder.castView(view, R.id.tv_enterprise_url, "field 'tvEnterpriseUrl'", TextView.class);
    tvEnterpriseUrlView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a quick double tap does not
    // make doClick run onClick twice. Every handler here passes the clicked view on, and onClick
    // tells the views apart by that argument.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.nsv = finder.findRequiredViewAsType(source, R.id.nsv, "field 'nsv'", NestedScrollView.class);
    target.headLayout = finder.findRequiredViewAsType(source, R.id.head_layout, "field 'headLayout'", LinearLayout.class);
    target.rootLayout = finder.findRequiredViewAsType(source, R.id.root_layout, "field 'rootLayout'", CoordinatorLayout.class);
    view = finder.findRequiredView(source, R.id.leftlayout, "field 'leftlayout' and method 'onClick'");
    target.leftlayout = finder.castView(view, R.id.leftlayout, "field 'leftlayout'", RelativeLayout.class);
    leftlayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.title = finder.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    view = finder.findRequiredView(source, R.id.rightlayout, "field 'rightlayout' and method 'onClick'");
    target.rightlayout = finder.castView(view, R.id.rightlayout, "field 'rightlayout'", RelativeLayout.class);
    rightlayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.rightBtn = finder.findRequiredViewAsType(source, R.id.right_btn, "field 'rightBtn'", ImageView.class);
    target.tabLayout = finder.findRequiredViewAsType(source, R.id.tab_Layout, "field 'tabLayout'", TabLayout.class);
    target.vpFragment = finder.findRequiredViewAsType(source, R.id.vp_fragment, "field 'vpFragment'", ViewPager.class);
    view = finder.findRequiredView(source, R.id.tv_focus_state, "field 'tvFocusState' and method 'onClick'");
    target.tvFocusState = finder.castView(view, R.id.tv_focus_state, "field 'tvFocusState'", TextView.class);
    tvFocusStateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_focus_count, "field 'tvFocusCount' and method 'onClick'");
    target.tvFocusCount = finder.castView(view, R.id.tv_focus_count, "field 'tvFocusCount'", TextView.class);
    tvFocusCountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvAddress = finder.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.wvContent = finder.findRequiredViewAsType(source, R.id.wv_content, "field 'wvContent'", RichEditor.class);
    target.videoPlayer = finder.findRequiredViewAsType(source, R.id.JcVideoPlayer, "field 'videoPlayer'", JCVideoPlayerStandard.class);
    target.lvProduct = finder.findRequiredViewAsType(source, R.id.lv_product_list, "field 'lvProduct'", ScrollPullToRefreshListView.class);
    target.llIntroduction = finder.findRequiredViewAsType(source, R.id.ll_introduction, "field 'llIntroduction'", LinearLayout.class);
    // This view has a click handler but no target field, so it is neither cast nor nulled among
    // the fields in unbind; only its listener is removed.
    view = finder.findRequiredView(source, R.id.rl_company_product, "method 'onClick'");
    rlCompanyProductView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // The field is read once into a local, so the null check and all the clearing below use the
    // same reference.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the activity's view fields stops it from holding views after unbinding.
    target.ivHeadIcon = null;
    target.ivAuthenticationHeadIcon = null;
    target.tvName = null;
    target.toolbar = null;
    target.collapsingToolbarLayout = null;
    target.appBarLayout = null;
    target.tvEnterpriseUrl = null;
    target.nsv = null;
    target.headLayout = null;
    target.rootLayout = null;
    target.leftlayout = null;
    target.title = null;
    target.rightlayout = null;
    target.rightBtn = null;
    target.tabLayout = null;
    target.vpFragment = null;
    target.tvFocusState = null;
    target.tvFocusCount = null;
    target.tvAddress = null;
    target.wvContent = null;
    target.videoPlayer = null;
    target.lvProduct = null;
    target.llIntroduction = null;

    // Each anonymous listener captures target, so removing it from its view breaks the link from
    // the view back to the activity.
    tvEnterpriseUrlView.setOnClickListener(null);
    tvEnterpriseUrlView = null;
    leftlayoutView.setOnClickListener(null);
    leftlayoutView = null;
    rightlayoutView.setOnClickListener(null);
    rightlayoutView = null;
    tvFocusStateView.setOnClickListener(null);
    tvFocusStateView = null;
    tvFocusCountView.setOnClickListener(null);
    tvFocusCountView = null;
    rlCompanyProductView.setOnClickListener(null);
    rlCompanyProductView = null;

    // Target is cleared last so that a later unbind hits the IllegalStateException check above.
    this.target = null;
  }
}
