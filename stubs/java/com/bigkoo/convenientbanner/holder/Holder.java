/*
 * Stand-in for the banner library (no registry serves it), written from its callers in this app.
 */
package com.bigkoo.convenientbanner.holder;

import android.content.Context;
import android.view.View;

/**
 * Stand-in for the convenientbanner library, written from its callers in this app: makes and
 * fills the view of one banner page. The banner calls UpdateUI right after createView for the
 * same page, so one holder may serve every page.
 */
public interface Holder<T> {

    View createView(Context context);

    void UpdateUI(Context context, int position, T data);
}
