/*
 * Connects ProductDetailsActivity to its layout. The constructor looks up each required id in
 * source, stores the typed views into the activity's fields and routes clicks on four views to its
 * onClick, and unbind reverses all of that. The four clickable views are also kept here so their
 * listeners can be removed later.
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

public class ProductDetailsActivity_ViewBinding<T extends ProductDetailsActivity> implements Unbinder {
  /**
   * Cleared by unbind; a null target marks the bindings as already released.
   */
  protected T target;

  private View ivUserIconView;

  private View tvPublishNameView;

  private View ivAddCollectionView;

  private View rightlayoutView;

  public ProductDetailsActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.tvDetailsTitle = finder.findRequiredViewAsType(source, R.id.tv_details_title, "field 'tvDetailsTitle'", TextView.class);
    // Fetched untyped first so the same view can receive both the field assignment and the click
    // listener.
    view = finder.findRequiredView(source, R.id.iv_user_icon, "field 'ivUserIcon' and method 'onClick'");
    target.ivUserIcon = finder.castView(view, R.id.iv_user_icon, "field 'ivUserIcon'", ImageView.class);
    ivUserIconView = view;
    // The debouncing listener drops a click that follows another too closely, then forwards to
    // onClick, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_publish_name, "field 'tvPublishName' and method 'onClick'");
    target.tvPublishName = finder.castView(view, R.id.tv_publish_name, "field 'tvPublishName'", TextView.class);
    tvPublishNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvPublishTime = finder.findRequiredViewAsType(source, R.id.tv_detail_other_info, "field 'tvPublishTime'", TextView.class);
    target.wvDetails = finder.findRequiredViewAsType(source, R.id.wv_details, "field 'wvDetails'", RichEditor.class);
    target.enterpriseName = finder.findRequiredViewAsType(source, R.id.tv_company_name, "field 'enterpriseName'", TextView.class);
    target.rlContent = finder.findRequiredViewAsType(source, R.id.rl_content, "field 'rlContent'", RelativeLayout.class);
    target.ndvNoDataView = finder.findRequiredViewAsType(source, R.id.ndv_no_data_view, "field 'ndvNoDataView'", NoDataView.class);
    target.ofCompanyLayout = finder.findRequiredViewAsType(source, R.id.of_company_layout, "field 'ofCompanyLayout'", LinearLayout.class);
    // Only a listener is attached here; the activity finds this icon itself for its
    // ivAddCollection field.
    view = finder.findRequiredView(source, R.id.iv_add_collection, "method 'onClick'");
    ivAddCollectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // No field receives this view; its clicks reach onClick's share branch.
    view = finder.findRequiredView(source, R.id.rightlayout, "method 'onClick'");
    rightlayoutView = view;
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
    // A second unbind fails fast rather than clearing the bindings twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvDetailsTitle = null;
    target.ivUserIcon = null;
    target.tvPublishName = null;
    target.tvPublishTime = null;
    target.wvDetails = null;
    target.enterpriseName = null;
    target.rlContent = null;
    target.ndvNoDataView = null;
    target.ofCompanyLayout = null;

    // Each anonymous listener holds the activity through target, so removing them drops those
    // references.
    ivUserIconView.setOnClickListener(null);
    ivUserIconView = null;
    tvPublishNameView.setOnClickListener(null);
    tvPublishNameView = null;
    ivAddCollectionView.setOnClickListener(null);
    ivAddCollectionView = null;
    rightlayoutView.setOnClickListener(null);
    rightlayoutView = null;

    this.target = null;
  }
}
