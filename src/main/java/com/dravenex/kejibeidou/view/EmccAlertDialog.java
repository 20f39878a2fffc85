/*
 * Wraps a Dialog whose views come from builder(), which must be called before any setter. Each
 * setter fills a view and marks its button as used; show() then hides unused buttons and the line
 * between them. A dialog given no button gets a confirm button that only closes it.
 */
package com.dravenex.kejibeidou.view;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.dravenex.kejibeidou.R;

/**
 * A confirm dialog: a message and one or two buttons. Built as
 * {@code new EmccAlertDialog(activity).builder().setMsg(..).setPositiveButton(..).setNegativeButton(..).show()};
 * a button click runs its listener and closes the dialog. It can be shown again after it closed.
 */
public class EmccAlertDialog {

    private Context mContext;
    private Dialog mDialog;
    private TextView mMsg;
    private Button mNegative;
    private Button mPositive;
    private View mButtonLine;
    /**
     * Set by the button setters and read by show() to decide which buttons are visible.
     */
    private boolean mShowPositive;
    private boolean mShowNegative;

    public EmccAlertDialog(Context context) {
        mContext = context;
    }

    public EmccAlertDialog builder() {
        View root = LayoutInflater.from(mContext).inflate(R.layout.view_alert_dialog, null);
        mMsg = (TextView) root.findViewById(R.id.tv_alert_msg);
        mNegative = (Button) root.findViewById(R.id.btn_alert_neg);
        mPositive = (Button) root.findViewById(R.id.btn_alert_pos);
        mButtonLine = root.findViewById(R.id.v_alert_line);

        mDialog = new Dialog(mContext, R.style.ViewDialogStyle);
        // The dialog is 80% of the screen width: 1080 px gives 864 px.
        int width = (int) (mContext.getResources().getDisplayMetrics().widthPixels * 0.8);
        mDialog.setContentView(root, new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT));
        return this;
    }

    public EmccAlertDialog setMsg(String msg) {
        mMsg.setText(msg);
        return this;
    }

    public EmccAlertDialog setPositiveButton(String text, final View.OnClickListener listener) {
        mShowPositive = true;
        mPositive.setText(text);
        mPositive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(v);
                }
                // The listener runs before the dialog closes; a null listener just closes it.
                mDialog.dismiss();
            }
        });
        return this;
    }

    public EmccAlertDialog setNegativeButton(String text, final View.OnClickListener listener) {
        mShowNegative = true;
        mNegative.setText(text);
        mNegative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(v);
                }
                mDialog.dismiss();
            }
        });
        return this;
    }

    public void show() {
        // Without any button the dialog could only be left by the back key, so a confirm button is
        // added.
        if (!mShowPositive && !mShowNegative) {
            // a dialog without buttons still gets one that closes it
            setPositiveButton(mContext.getString(R.string.view_confirm), null);
        }
        mPositive.setVisibility(mShowPositive ? View.VISIBLE : View.GONE);
        mNegative.setVisibility(mShowNegative ? View.VISIBLE : View.GONE);
        // The separating line is shown only when both buttons are.
        mButtonLine.setVisibility(mShowPositive && mShowNegative ? View.VISIBLE : View.GONE);
        mDialog.show();
    }
}
