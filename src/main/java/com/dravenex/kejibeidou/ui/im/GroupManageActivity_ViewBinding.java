/*
 * Connects GroupManageActivity's view fields and click handler to its layout. The constructor
 * looks up each required view, stores it in the activity's field and, for four of them, sets a
 * debouncing listener that forwards to onClick. Those four views are also kept in the
 * view2131624459-style fields so that unbind can detach their listeners. unbind clears the
 * activity's view fields and every listener, then drops the target, and a second call throws
 * IllegalStateException.
 */
package com.dravenex.kejibeidou.ui.im;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.dravenex.kejibeidou.R;
import com.dravenex.kejibeidou.view.InputItemTextView;
import com.dravenex.kejibeidou.view.SelectItemTextView;

public class GroupManageActivity_ViewBinding<T extends GroupManageActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so that unbind can remove the logo row's click listener.
   */
  private View view2131624459;

  private View view2131624465;

  private View view2131624075;

  private View view2131624978;

  public GroupManageActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.imgLogo = finder.findRequiredViewAsType(source, R.id.img_group_manage_logo, "field 'imgLogo'", ImageView.class);
    // The logo row and the description row are each bound both as a field and as a click source,
    // so the error for a missing view names both the field and the method.
    view = finder.findRequiredView(source, R.id.rl_group_manage_logo, "field 'rlManageLogo' and method 'onClick'");
    target.rlManageLogo = finder.castView(view, R.id.rl_group_manage_logo, "field 'rlManageLogo'", RelativeLayout.class);
    view2131624459 = view;
    // DebouncingOnClickListener lets one click through and ignores further clicks until it
    // re-enables itself on the view's message queue, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvEnterpriseLogo = finder.findRequiredViewAsType(source, R.id.tv_group_logo_enterprise, "field 'tvEnterpriseLogo'", TextView.class);
    target.rlNotEnterpriseLogo = finder.findRequiredViewAsType(source, R.id.rl_group_logo_not_enterprise, "field 'rlNotEnterpriseLogo'", RelativeLayout.class);
    target.iitvName = finder.findRequiredViewAsType(source, R.id.iitv_group_manage_name, "field 'iitvName'", InputItemTextView.class);
    view = finder.findRequiredView(source, R.id.sitv_group_manage_introduce, "field 'sitvIntroduce' and method 'onClick'");
    target.sitvIntroduce = finder.castView(view, R.id.sitv_group_manage_introduce, "field 'sitvIntroduce'", SelectItemTextView.class);
    view2131624465 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // leftlayout and right_text_btn have no activity field; they are looked up only to attach the
    // click forwarding.
    view = finder.findRequiredView(source, R.id.leftlayout, "method 'onClick'");
    view2131624075 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.right_text_btn, "method 'onClick'");
    view2131624978 = view;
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
    // Once the bindings are cleared, target is null, so a repeated unbind fails here before
    // touching any view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imgLogo = null;
    target.rlManageLogo = null;
    target.tvEnterpriseLogo = null;
    target.rlNotEnterpriseLogo = null;
    target.iitvName = null;
    target.sitvIntroduce = null;

    view2131624459.setOnClickListener(null);
    view2131624459 = null;
    view2131624465.setOnClickListener(null);
    view2131624465 = null;
    view2131624075.setOnClickListener(null);
    view2131624075 = null;
    view2131624978.setOnClickListener(null);
    view2131624978 = null;

    // Clearing target last is what makes the guard above reject a second unbind.
    this.target = null;
  }
}
