/*
 * Connects MyInfoActivity's view fields to the layout and routes clicks to its onClick. The
 * constructor looks up each required view in source by id through the Finder and casts it to the
 * field's type. For the six clickable views it also keeps a reference and installs a listener that
 * forwards to target.onClick. unbind reverses this: it nulls the target's fields, detaches each
 * stored listener and drops the target, so a second call throws IllegalStateException.
 */
package com.dravenex.kejibeidou.ui.me;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.dravenex.kejibeidou.R;
import com.dravenex.kejibeidou.view.SelectCommonItemView;
import com.dravenex.kejibeidou.view.TextCommonItemView;
import com.zcw.togglebutton.ToggleButton;

public class MyInfoActivity_ViewBinding<T extends MyInfoActivity> implements Unbinder {
  /**
   * Activity whose fields are filled; it is null after unbind, which is how a repeated unbind is
   * detected.
   */
  protected T target;

  /**
   * The clickable views are kept only so unbind can remove their listeners.
   */
  private View viewGender;

  private View viewBirth;

  private View viewAddress;

  private View viewPhone;

  private View viewIntro;

  private View viewHeadImage;

  public MyInfoActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.graphics = finder.findRequiredViewAsType(source, R.id.imageView_graphics_activity_my_info, "field 'graphics'", ImageView.class);
    target.name = finder.findRequiredViewAsType(source, R.id.textCommonItemView_name_activity_my_info, "field 'name'", TextCommonItemView.class);
    // Gender is both a field and a click source, so it is looked up once as a plain View, cast for
    // the field and kept for unbind; the other item views follow the same steps.
    view = finder.findRequiredView(source, R.id.selectCommonItemView_gender_activity_my_info, "field 'gender' and method 'onClick'");
    target.gender = finder.castView(view, R.id.selectCommonItemView_gender_activity_my_info, "field 'gender'", SelectCommonItemView.class);
    viewGender = view;
    // The debouncing listener collapses rapid repeat clicks into one call to the activity's
    // onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.selectCommonItemView_birth_activity_my_info, "field 'birth' and method 'onClick'");
    target.birth = finder.castView(view, R.id.selectCommonItemView_birth_activity_my_info, "field 'birth'", SelectCommonItemView.class);
    viewBirth = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.selectCommonItemView_address_activity_my_info, "field 'address' and method 'onClick'");
    target.address = finder.castView(view, R.id.selectCommonItemView_address_activity_my_info, "field 'address'", SelectCommonItemView.class);
    viewAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.selectCommonItemView_phone_activity_my_info, "field 'phone' and method 'onClick'");
    target.phone = finder.castView(view, R.id.selectCommonItemView_phone_activity_my_info, "field 'phone'", SelectCommonItemView.class);
    viewPhone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.selectCommonItemView_intro_activity_my_info, "field 'intro' and method 'onClick'");
    target.intro = finder.castView(view, R.id.selectCommonItemView_intro_activity_my_info, "field 'intro'", SelectCommonItemView.class);
    viewIntro = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.email = finder.findRequiredViewAsType(source, R.id.textView_email_activity_my_info, "field 'email'", TextView.class);
    target.openMobileT = finder.findRequiredViewAsType(source, R.id.open_mobile, "field 'openMobileT'", ToggleButton.class);
    target.openEmailT = finder.findRequiredViewAsType(source, R.id.open_email, "field 'openEmailT'", ToggleButton.class);
    // The header row has no field, only a click binding, so it is found without a cast.
    view = finder.findRequiredView(source, R.id.rl_head_image, "method 'onClick'");
    viewHeadImage = view;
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
    // A second unbind fails here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.graphics = null;
    target.name = null;
    target.gender = null;
    target.birth = null;
    target.address = null;
    target.phone = null;
    target.intro = null;
    target.email = null;
    target.openMobileT = null;
    target.openEmailT = null;

    // Listeners are removed from the stored views so those views no longer hold the activity
    // through them.
    viewGender.setOnClickListener(null);
    viewGender = null;
    viewBirth.setOnClickListener(null);
    viewBirth = null;
    viewAddress.setOnClickListener(null);
    viewAddress = null;
    viewPhone.setOnClickListener(null);
    viewPhone = null;
    viewIntro.setOnClickListener(null);
    viewIntro = null;
    viewHeadImage.setOnClickListener(null);
    viewHeadImage = null;

    this.target = null;
  }
}
