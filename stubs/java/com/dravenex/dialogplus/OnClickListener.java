/*
 * Stand-in for the dialog library (no registry serves it), written from its callers in this app.
 */
package com.dravenex.dialogplus;

import android.view.View;

/**
 * Stand-in for the dialogplus library, written from its callers in this app: told of a click
 * on a dialog button, with the text the dialog holds.
 */
public interface OnClickListener {

    /**
     * @param string the text typed into the dialog
     * @param view   the button (R.id.positive or R.id.negative)
     */
    void onClick(String string, View view);
}
