/*
 * Wires the story screen's views to its fields and click handler. For each id it finds the
 * required view in source through the Finder, casts it and stores it in the target's field. For
 * the six clickable ids it installs a debouncing listener that forwards to target.onClick. It
 * keeps those six views in its own fields so unbind can detach their listeners, then clears the
 * target's view fields and its own target reference.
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
import com.dravenex.kejibeidou.view.MultiImageView;

public class StoryDetailsActivity_ViewBinding<T extends StoryDetailsActivity> implements Unbinder {
  /**
   * Set to null by unbind, so its being null marks the bindings as already cleared.
   */
  protected T target;

  private View ivUserIconView;
  private View tvUserNameView;
  private View tvStotyOfProjectView;
  private View ivAddLikeView;
  private View ivAddShareView;
  private View leftlayoutView;

  /**
   * findRequiredView throws when an id is missing from source, so every id listed here must exist
   * in the layout; the description string appears in that error.
   */
  public StoryDetailsActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    view = finder.findRequiredView(source, R.id.iv_user_icon, "field 'ivUserIcon' and method 'onClick'");
    target.ivUserIcon = finder.castView(view, R.id.iv_user_icon, "field 'ivUserIcon'", ImageView.class);
    ivUserIconView = view;
    // Debouncing drops further clicks on any debounced view until the main thread runs its
    // re-enable, so a quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_user_name, "field 'tvUserName' and method 'onClick'");
    target.tvUserName = finder.castView(view, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    tvUserNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views with no click handler are found and cast in one step, and no separate reference is
    // kept for them.
    target.tvPublishTime = finder.findRequiredViewAsType(source, R.id.tv_publish_time, "field 'tvPublishTime'", TextView.class);
    target.tvStoryContent = finder.findRequiredViewAsType(source, R.id.tv_story_content, "field 'tvStoryContent'", TextView.class);
    target.mivMultiImageview = finder.findRequiredViewAsType(source, R.id.miv_multi_imageview, "field 'mivMultiImageview'", MultiImageView.class);
    target.tv_Share_Count = finder.findRequiredViewAsType(source, R.id.tv_share_count, "field 'tv_Share_Count'", TextView.class);
    target.tv_Like_Count = finder.findRequiredViewAsType(source, R.id.tv_lick_count, "field 'tv_Like_Count'", TextView.class);
    target.tv_Comment_Count = finder.findRequiredViewAsType(source, R.id.tv_comment_count, "field 'tv_Comment_Count'", TextView.class);
    target.llCompany = finder.findRequiredViewAsType(source, R.id.ll_company, "field 'llCompany'", RelativeLayout.class);
    view = finder.findRequiredView(source, R.id.tv_stoty_of_project, "field 'tvStoryOfProject' and method 'onClick'");
    target.tvStoryOfProject = finder.castView(view, R.id.tv_stoty_of_project, "field 'tvStoryOfProject'", TextView.class);
    tvStotyOfProjectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ofCompanyLayout = finder.findRequiredViewAsType(source, R.id.of_company_layout, "field 'ofCompanyLayout'", LinearLayout.class);
    // The like, share and back views get only a listener here, with no field assignment; the
    // activity looks up like and share itself.
    view = finder.findRequiredView(source, R.id.iv_add_like, "method 'onClick'");
    ivAddLikeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_add_share, "method 'onClick'");
    ivAddShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.leftlayout, "method 'onClick'");
    leftlayoutView = view;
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
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivUserIcon = null;
    target.tvUserName = null;
    target.tvPublishTime = null;
    target.tvStoryContent = null;
    target.mivMultiImageview = null;
    target.tv_Share_Count = null;
    target.tv_Like_Count = null;
    target.tv_Comment_Count = null;
    target.llCompany = null;
    target.tvStoryOfProject = null;
    target.ofCompanyLayout = null;

    // Each listener is detached so the views no longer hold the activity after unbinding.
    ivUserIconView.setOnClickListener(null);
    ivUserIconView = null;
    tvUserNameView.setOnClickListener(null);
    tvUserNameView = null;
    tvStotyOfProjectView.setOnClickListener(null);
    tvStotyOfProjectView = null;
    ivAddLikeView.setOnClickListener(null);
    ivAddLikeView = null;
    ivAddShareView.setOnClickListener(null);
    ivAddShareView = null;
    leftlayoutView.setOnClickListener(null);
    leftlayoutView = null;

    this.target = null;
  }
}
