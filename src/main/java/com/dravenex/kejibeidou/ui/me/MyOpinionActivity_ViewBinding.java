/*
 * Fills MyOpinionActivity's two EditText fields from the view hierarchy, failing with the quoted
 * field description if a view is missing or has the wrong type. unbind nulls both fields and the
 * target, so a second unbind throws IllegalStateException.
 */
package com.dravenex.kejibeidou.ui.me;

import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.dravenex.kejibeidou.R;

public class MyOpinionActivity_ViewBinding<T extends MyOpinionActivity> implements Unbinder {
  protected T target;

  public MyOpinionActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.feedback = finder.findRequiredViewAsType(source, R.id.editText_feedback_activity_my_opinion, "field 'feedback'", EditText.class);
    target.email = finder.findRequiredViewAsType(source, R.id.et_email, "field 'email'", EditText.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.feedback = null;
    target.email = null;

    this.target = null;
  }
}
