/*
 * Connects ChatPerssonalDetailsActivity's fields and clicks to its layout. The constructor finds
 * each view by id, casts it into the matching target field and, for each clickable view, installs
 * one shared listener that forwards to target.onClick. It keeps its own reference to each
 * clickable view, so unbind can remove those listeners, null the target's fields and then drop the
 * target.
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

public class ChatPerssonalDetailsActivity_ViewBinding<T extends ChatPerssonalDetailsActivity> implements Unbinder {
  protected T target;

  /**
   * Click-only view for R.id.leftlayout. It has no target field, so this reference is how unbind
   * reaches it.
   */
  private View view2131624075;

  private View viewAvoidNoise;

  private View viewMessageTop;

  private View viewClearHistory;

  private View viewPersonalInfo;

  public ChatPerssonalDetailsActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // One DebouncingOnClickListener is shared by all five clickable views, so every click reaches
    // the same target.onClick.
    DebouncingOnClickListener click = new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    };
    view = finder.findRequiredView(source, R.id.btn_chat_personal_avoid_noise, "field 'btnAvoidNoise' and method 'onClick'");
    target.btnAvoidNoise = finder.castView(view, R.id.btn_chat_personal_avoid_noise, "field 'btnAvoidNoise'", ImageView.class);
    viewAvoidNoise = view;
    view.setOnClickListener(click);
    view = finder.findRequiredView(source, R.id.btn_chat_personal_message_top, "field 'btnTopMessage' and method 'onClick'");
    target.btnTopMessage = finder.castView(view, R.id.btn_chat_personal_message_top, "field 'btnTopMessage'", ImageView.class);
    viewMessageTop = view;
    view.setOnClickListener(click);
    // imgLogo and tvName take no clicks, so they are looked up with findRequiredViewAsType and are
    // not kept for unbind.
    target.imgLogo = finder.findRequiredViewAsType(source, R.id.img_chat_personal_header, "field 'imgLogo'", ImageView.class);
    view = finder.findRequiredView(source, R.id.rl_chat_perssonal_clear_history, "field 'rlClearHistory' and method 'onClick'");
    target.rlClearHistory = finder.castView(view, R.id.rl_chat_perssonal_clear_history, "field 'rlClearHistory'", RelativeLayout.class);
    viewClearHistory = view;
    view.setOnClickListener(click);
    view = finder.findRequiredView(source, R.id.rl_chat_personal_info, "field 'rlPersonalInfo' and method 'onClick'");
    target.rlPersonalInfo = finder.castView(view, R.id.rl_chat_personal_info, "field 'rlPersonalInfo'", RelativeLayout.class);
    viewPersonalInfo = view;
    view.setOnClickListener(click);
    target.tvName = finder.findRequiredViewAsType(source, R.id.tv_chat_personal_name, "field 'tvName'", TextView.class);
    view = finder.findRequiredView(source, R.id.leftlayout, "method 'onClick'");
    view2131624075 = view;
    view.setOnClickListener(click);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws, so each binding can be unbound only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.btnAvoidNoise = null;
    target.btnTopMessage = null;
    target.imgLogo = null;
    target.rlClearHistory = null;
    target.rlPersonalInfo = null;
    target.tvName = null;

    // Listeners are removed through the kept views, not through the target fields, which were
    // nulled just above.
    viewAvoidNoise.setOnClickListener(null);
    viewAvoidNoise = null;
    viewMessageTop.setOnClickListener(null);
    viewMessageTop = null;
    viewClearHistory.setOnClickListener(null);
    viewClearHistory = null;
    viewPersonalInfo.setOnClickListener(null);
    viewPersonalInfo = null;
    view2131624075.setOnClickListener(null);
    view2131624075 = null;

    this.target = null;
  }
}
