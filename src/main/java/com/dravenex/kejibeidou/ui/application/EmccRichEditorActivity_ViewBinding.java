/*
 * Connects EmccRichEditorActivity's eight annotated view fields to the views in its layout and
 * later releases them. The constructor looks up each id in source through finder, requires the
 * view to exist and to have the declared type, and writes it straight into the target's
 * package-visible field. unbind sets every field back to null and drops the target, so a second
 * call is rejected.
 */
package com.dravenex.kejibeidou.ui.application;

import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.dravenex.kejibeidou.R;

import jp.wasabeef.richeditor.RichEditor;

public class EmccRichEditorActivity_ViewBinding<T extends EmccRichEditorActivity> implements Unbinder {
  protected T target;

  public EmccRichEditorActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.actionAlignLeft = finder.findRequiredViewAsType(source, R.id.action_align_left, "field 'actionAlignLeft'", CheckBox.class);
    target.actionAlignCenter = finder.findRequiredViewAsType(source, R.id.action_align_center, "field 'actionAlignCenter'", CheckBox.class);
    target.actionAlignRight = finder.findRequiredViewAsType(source, R.id.action_align_right, "field 'actionAlignRight'", CheckBox.class);
    target.mEditor = finder.findRequiredViewAsType(source, R.id.editor, "field 'mEditor'", RichEditor.class);
    target.actionHeading1 = finder.findRequiredViewAsType(source, R.id.action_heading1, "field 'actionHeading1'", CheckBox.class);
    target.actionHeading2 = finder.findRequiredViewAsType(source, R.id.action_heading2, "field 'actionHeading2'", CheckBox.class);
    target.actionHeading3 = finder.findRequiredViewAsType(source, R.id.action_heading3, "field 'actionHeading3'", CheckBox.class);
    target.actionHeading4 = finder.findRequiredViewAsType(source, R.id.action_heading4, "field 'actionHeading4'", CheckBox.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // The target is set to null at the end of the first unbind, so this check makes a repeated
    // unbind throw instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.actionAlignLeft = null;
    target.actionAlignCenter = null;
    target.actionAlignRight = null;
    target.mEditor = null;
    target.actionHeading1 = null;
    target.actionHeading2 = null;
    target.actionHeading3 = null;
    target.actionHeading4 = null;

    this.target = null;
  }
}
