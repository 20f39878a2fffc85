/*
 * Fills MapWebActivity's myweb field with the required R.id.web_show view as a BridgeWebView, and
 * clears the field again on unbind.
 */
package com.dravenex.kejibeidou.ui.common;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.dravenex.kejibeidou.R;
import com.github.lzyzsd.jsbridge.BridgeWebView;

public class MapWebActivity_ViewBinding<T extends MapWebActivity> implements Unbinder {
  protected T target;

  public MapWebActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.myweb = finder.findRequiredViewAsType(source, R.id.web_show, "field 'myweb'", BridgeWebView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // unbind works only once; a second call throws because target is set to null at the end of the
    // first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.myweb = null;

    this.target = null;
  }
}
