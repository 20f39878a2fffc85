/*
 * Stand-in for the dialog library (no registry serves it), written from its callers in this app.
 */
package com.dravenex.dialogplus;

import android.app.Dialog;
import android.content.Context;
import android.view.ViewGroup;
import android.view.Window;

/**
 * Stand-in for the dialogplus library, written from its callers in this app: a dialog showing
 * a content holder (NegativeDialog) whose buttons report to an OnClickListener.
 * Built with newDialogPlus(context).setDialog(...).setOnClickListener(...).create().
 */
public class DialogPlus {

    private final Dialog dialog;

    private DialogPlus(Builder builder) {
        dialog = new Dialog(builder.context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (builder.holder != null) {
            dialog.setContentView(builder.holder.getView(builder.listener));
        }
    }

    public static Builder newDialogPlus(Context context) {
        return new Builder(context);
    }

    public void show() {
        dialog.show();
        Window window = dialog.getWindow();
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public static class Builder {

        private final Context context;
        private NegativeDialog holder;
        private OnClickListener listener;

        private Builder(Context context) {
            this.context = context;
        }

        public Builder setDialog(NegativeDialog holder) {
            this.holder = holder;
            return this;
        }

        public Builder setOnClickListener(OnClickListener listener) {
            this.listener = listener;
            return this;
        }

        public DialogPlus create() {
            return new DialogPlus(this);
        }
    }
}
