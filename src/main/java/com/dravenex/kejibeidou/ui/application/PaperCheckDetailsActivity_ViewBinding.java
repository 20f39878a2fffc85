/*
 * Wires PaperCheckDetailsActivity's annotated fields and its click handler to views found in a
 * given source, and undoes that on unbind. The constructor fills every field and attaches a
 * debounced onClick to the avatar and the publisher name. It keeps those two views so unbind can
 * remove their listeners after nulling the activity's fields.
 */
package com.dravenex.kejibeidou.ui.application;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.dravenex.kejibeidou.R;
import com.dravenex.kejibeidou.view.BGAFlowLayout;

import jp.wasabeef.richeditor.RichEditor;

public class PaperCheckDetailsActivity_ViewBinding<T extends PaperCheckDetailsActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can clear the avatar's listener once the target's own field has been
   * nulled.
   */
  private View ivUserIconView;

  private View tvPublisherView;

  public PaperCheckDetailsActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing from the source or the view has the wrong
    // type, so the layout and the fields must stay in sync.
    target.tvDetailsTitle = finder.findRequiredViewAsType(source, R.id.tv_details_title, "field 'tvDetailsTitle'", TextView.class);
    target.tvDetailOtherInfo = finder.findRequiredViewAsType(source, R.id.tv_detail_other_info, "field 'tvDetailOtherInfo'", TextView.class);
    view = finder.findRequiredView(source, R.id.iv_user_icon, "field 'ivUserIcon' and method 'onClick'");
    target.ivUserIcon = finder.castView(view, R.id.iv_user_icon, "field 'ivUserIcon'", ImageView.class);
    ivUserIconView = view;
    // DebouncingOnClickListener ignores clicks that arrive before the main thread re-enables it.
    // The flag is shared by all debounced views, so a quick double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_publish_name, "field 'tvPublisher' and method 'onClick'");
    target.tvPublisher = finder.castView(view, R.id.tv_publish_name, "field 'tvPublisher'", TextView.class);
    tvPublisherView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvOtherInfo = finder.findRequiredViewAsType(source, R.id.tv_other_info, "field 'tvOtherInfo'", TextView.class);
    target.wvContent = finder.findRequiredViewAsType(source, R.id.wv_information_details, "field 'wvContent'", RichEditor.class);
    target.flLabel = finder.findRequiredViewAsType(source, R.id.fl_information_details_label, "field 'flLabel'", BGAFlowLayout.class);
    target.llAttachment = finder.findRequiredViewAsType(source, R.id.ll_attachments, "field 'llAttachment'", LinearLayout.class);
    target.btnPaperCheckState = finder.findRequiredViewAsType(source, R.id.btn_paper_check_state, "field 'btnPaperCheckState'", Button.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvDetailsTitle = null;
    target.tvDetailOtherInfo = null;
    target.ivUserIcon = null;
    target.tvPublisher = null;
    target.tvOtherInfo = null;
    target.wvContent = null;
    target.flLabel = null;
    target.llAttachment = null;
    target.btnPaperCheckState = null;

    // Listeners are removed before the view references are dropped, so these views stop holding
    // the activity through their click callbacks.
    ivUserIconView.setOnClickListener(null);
    ivUserIconView = null;
    tvPublisherView.setOnClickListener(null);
    tvPublisherView = null;

    this.target = null;
  }
}
