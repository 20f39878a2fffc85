/*
 * Hooks the project publishing layout into a PublishProjectActivity. The constructor sets seven
 * activity fields: four SelectCommonItemView pickers, the RichEditor, a divider View and the hint.
 * It registers seven debounced click listeners, all calling target.onClick with the clicked view.
 * unbind nulls the fields, detaches each listener and clears target, so a second call throws.
 */
package com.dravenex.kejibeidou.ui.application;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.dravenex.kejibeidou.R;
import com.dravenex.kejibeidou.view.SelectCommonItemView;

import jp.wasabeef.richeditor.RichEditor;

public class PublishProjectActivity_ViewBinding<T extends PublishProjectActivity> implements Unbinder {
  /**
   * The bound activity; unbind nulls it, which is what the guard in unbind checks.
   */
  protected T target;
  /**
   * Raw views that carry listeners. They are held here so unbind can detach them, including
   * leftlayout, rightlayout and tv, which have no activity field.
   */
  private View view_leftlayout;
  private View view_rightlayout;
  private View view_tv;
  private View view_selectCommon_classify_activity_publish_project;
  private View view_selectCommon_projectName_activity_pushProject;
  private View view_sciv_publish_project_enterprise;
  private View view_selectCommon_label;

  /**
   * A required view that is missing or of the wrong class makes the lookup throw, so binding stops
   * at that view.
   */
  public PublishProjectActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // The project name picker is found as a View, cast for the field, and then given a listener on
    // the same object.
    view = finder.findRequiredView(source, R.id.selectCommon_projectName_activity_pushProject, "field 'projectName' and method 'onClick'");
    target.projectName = finder.castView(view, R.id.selectCommon_projectName_activity_pushProject, "field 'projectName'", SelectCommonItemView.class);
    view_selectCommon_projectName_activity_pushProject = view;
    // Captures target; the debouncing base class ignores a tap that follows another too quickly
    // before doClick forwards it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.wvContent = finder.findRequiredViewAsType(source, R.id.wv_content, "field 'wvContent'", RichEditor.class);
    view = finder.findRequiredView(source, R.id.sciv_publish_project_enterprise, "field 'scivPublishProjectEnterprise' and method 'onClick'");
    target.scivPublishProjectEnterprise = finder.castView(view, R.id.sciv_publish_project_enterprise, "field 'scivPublishProjectEnterprise'", SelectCommonItemView.class);
    view_sciv_publish_project_enterprise = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The divider is typed as a plain View, so no cast can fail for it.
    target.viewLinehorizontal15dp = finder.findRequiredViewAsType(source, R.id.view_linehorizontal_15dp, "field 'viewLinehorizontal15dp'", View.class);
    target.tvHint = finder.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", TextView.class);
    // The classify and label pickers both send taps to onClick, which separates them by id.
    view = finder.findRequiredView(source, R.id.selectCommon_classify_activity_publish_project, "field 'selectCommonClassify' and method 'onClick'");
    target.selectCommonClassify = finder.castView(view, R.id.selectCommon_classify_activity_publish_project, "field 'selectCommonClassify'", SelectCommonItemView.class);
    view_selectCommon_classify_activity_publish_project = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.selectCommon_label, "field 'selectCommonLabel' and method 'onClick'");
    target.selectCommonLabel = finder.castView(view, R.id.selectCommon_label, "field 'selectCommonLabel'", SelectCommonItemView.class);
    view_selectCommon_label = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // leftlayout, rightlayout and tv are click-only, so they are found without a type and kept
    // only in this binding.
    view = finder.findRequiredView(source, R.id.leftlayout, "method 'onClick'");
    view_leftlayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rightlayout, "method 'onClick'");
    view_rightlayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv, "method 'onClick'");
    view_tv = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Drops the activity's seven view references so it no longer holds the views.
    target.projectName = null;
    target.wvContent = null;
    target.scivPublishProjectEnterprise = null;
    target.viewLinehorizontal15dp = null;
    target.tvHint = null;
    target.selectCommonClassify = null;
    target.selectCommonLabel = null;

    // Each listener holds target, so all seven are removed; leaving one would keep the activity
    // reachable from its view.
    view_leftlayout.setOnClickListener(null);
    view_leftlayout = null;
    view_rightlayout.setOnClickListener(null);
    view_rightlayout = null;
    view_tv.setOnClickListener(null);
    view_tv = null;
    view_selectCommon_classify_activity_publish_project.setOnClickListener(null);
    view_selectCommon_classify_activity_publish_project = null;
    view_selectCommon_projectName_activity_pushProject.setOnClickListener(null);
    view_selectCommon_projectName_activity_pushProject = null;
    view_sciv_publish_project_enterprise.setOnClickListener(null);
    view_sciv_publish_project_enterprise = null;
    view_selectCommon_label.setOnClickListener(null);
    view_selectCommon_label = null;

    // Cleared last, so a later call fails the null check.
    this.target = null;
  }
}
