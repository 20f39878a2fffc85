/*
 * Wraps a NumberPicker in a Dialog whose window sits at the bottom at full width. The picker's
 * values 0 to n-1 are indexes into mItems, and its displayed values are the item strings
 * themselves. The constructor does all the setup and show() only displays it; the listener is read
 * only when "确定" is tapped, so setOnSelectCListener may come before or after show().
 */
package com.dravenex.kejibeidou.view;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.NumberPicker;

import com.dravenex.kejibeidou.R;

/**
 * A picker for one value out of a list, shown at the bottom of the screen. It starts on the value
 * given to the constructor (or the first one); "确定" reports the picked value to the
 * OnSelectCListener and closes, "取消" closes.
 */
public class SingleWheelView {

    public interface OnSelectCListener {
        void onClick(String selected);
    }

    private Dialog mDialog;
    private NumberPicker mPicker;
    private String[] mItems;
    private OnSelectCListener mListener;

    public SingleWheelView(Activity activity, String[] items, String selected) {
        mItems = items;
        mDialog = new Dialog(activity, R.style.ViewDialogStyle);
        View root = activity.getLayoutInflater().inflate(R.layout.view_single_wheel, null);
        // The content fills the dialog's width and takes only the height it needs.
        mDialog.setContentView(root, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        Window window = mDialog.getWindow();
        // When the dialog has no window, its gravity and width are left as ViewDialogStyle sets
        // them.
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(lp);
        }

        mPicker = (NumberPicker) root.findViewById(R.id.np_wheel_single);
        mPicker.setMinValue(0);
        // Math.max keeps the maximum at 0 for an empty array, so it never falls below the minimum;
        // the picker then holds a single value 0 with no displayed label.
        mPicker.setMaxValue(Math.max(0, items.length - 1));
        if (items.length > 0) {
            mPicker.setDisplayedValues(items);
        }
        // Scrolling stops at the first and last items instead of wrapping around.
        mPicker.setWrapSelectorWheel(false);
        // When no item equals selected, or selected is null, the picker stays at 0, the first
        // item.
        for (int i = 0; i < items.length; i++) {
            if (items[i].equals(selected)) {
                mPicker.setValue(i);
                break;
            }
        }

        root.findViewById(R.id.tv_wheel_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });
        root.findViewById(R.id.tv_wheel_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
                // The length check keeps an empty list from reading mItems[0], even though the
                // picker still reports 0.
                if (mListener != null && mItems.length > 0) {
                    mListener.onClick(mItems[mPicker.getValue()]);
                }
            }
        });
    }

    public void setOnSelectCListener(OnSelectCListener l) {
        mListener = l;
    }

    public void show() {
        mDialog.show();
    }
}
