/*
 * Connects a PushSchemeActivity to its layout. The constructor fills the activity's two selector
 * items, its rich editor and its hint text from required views, and sends clicks on five views
 * (the two selectors, leftlayout, rightlayout and tv) to the activity's single onClick through
 * debouncing listeners. The clickable views are kept in this object so unbind can detach their
 * listeners, clear the activity's view fields and drop the target; calling unbind a second time
 * throws.
 */
package com.dravenex.kejibeidou.ui.application.demand;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.dravenex.kejibeidou.R;
import com.dravenex.kejibeidou.view.SelectCommonItemView;

import jp.wasabeef.richeditor.RichEditor;

public class PushSchemeActivity_ViewBinding<T extends PushSchemeActivity> implements Unbinder {
  protected T target;

  /**
   * Views that hold click listeners, kept only so unbind can remove those listeners.
   */
  private View viewLeftlayout;

  private View viewRightlayout;

  private View viewTv;

  private View viewSchemeName;

  private View viewSchemeLabel;

  public PushSchemeActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // A missing id makes findRequiredView fail at bind time; the one view found serves both as the
    // schemeName field and as a click source.
    view = finder.findRequiredView(source, R.id.selectCommon_schemeName_activity_pushScheme, "field 'schemeName' and method 'onClick'");
    target.schemeName = finder.castView(view, R.id.selectCommon_schemeName_activity_pushScheme, "field 'schemeName'", SelectCommonItemView.class);
    viewSchemeName = view;
    // ButterKnife's debouncing listener drops quick repeat clicks; doClick passes the clicked view
    // on, so onClick tells sources apart by its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.selectCommon_schemeLabel_activity_pushScheme, "field 'schemeLabel' and method 'onClick'");
    target.schemeLabel = finder.castView(view, R.id.selectCommon_schemeLabel_activity_pushScheme, "field 'schemeLabel'", SelectCommonItemView.class);
    viewSchemeLabel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The editor and the hint text are plain fields with no click handling, so unbind only nulls
    // them.
    target.wvContent = finder.findRequiredViewAsType(source, R.id.wv_content, "field 'wvContent'", RichEditor.class);
    target.tvHint = finder.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", TextView.class);
    // leftlayout, rightlayout and tv are not stored on the activity; they are bound only to route
    // their clicks to onClick.
    view = finder.findRequiredView(source, R.id.leftlayout, "method 'onClick'");
    viewLeftlayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rightlayout, "method 'onClick'");
    viewRightlayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv, "method 'onClick'");
    viewTv = view;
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
    // target is nulled at the end of unbind, so a repeat call stops here with
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.schemeName = null;
    target.schemeLabel = null;
    target.wvContent = null;
    target.tvHint = null;

    // Each listener is removed before its view reference is dropped, so these views no longer call
    // onClick on the released activity.
    viewSchemeName.setOnClickListener(null);
    viewSchemeName = null;
    viewSchemeLabel.setOnClickListener(null);
    viewSchemeLabel = null;
    viewLeftlayout.setOnClickListener(null);
    viewLeftlayout = null;
    viewRightlayout.setOnClickListener(null);
    viewRightlayout = null;
    viewTv.setOnClickListener(null);
    viewTv = null;

    this.target = null;
  }
}
