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

import java.util.Calendar;

/**
 * A year and month picker (a birthday) shown at the bottom of the screen: years from 1900 to this
 * year on the left, months 1 to 12 on the right. "确定" reports both to the OnSelectListener as
 * plain numbers ("1990", "3") and closes, "取消" closes.
 */
public class DoubleWheelView {

    public interface OnSelectListener {
        /**
         * @param left  the year, e.g. "1990"
         * @param right the month without a leading zero, "1" to "12"
         */
        void onSelect(String left, String right);
    }

    private static final int MIN_YEAR = 1900;

    private Dialog mDialog;
    private NumberPicker mLeft;
    private NumberPicker mRight;
    private OnSelectListener mListener;

    /**
     * @param type     the kind of picker; 2 is the year and month picker, the one the app uses
     * @param defYear  the year to start on
     * @param defMonth the month to start on, "1" to "12"
     */
    public DoubleWheelView(Activity activity, int type, int defYear, String defMonth) {
        mDialog = new Dialog(activity, R.style.ViewDialogStyle);
        View root = activity.getLayoutInflater().inflate(R.layout.view_double_wheel, null);
        mDialog.setContentView(root, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        Window window = mDialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(lp);
        }

        int thisYear = Calendar.getInstance().get(Calendar.YEAR);
        mLeft = (NumberPicker) root.findViewById(R.id.np_wheel_left);
        mLeft.setMinValue(MIN_YEAR);
        mLeft.setMaxValue(Math.max(thisYear, defYear));
        mLeft.setWrapSelectorWheel(false);
        mLeft.setValue(Math.max(MIN_YEAR, defYear));

        mRight = (NumberPicker) root.findViewById(R.id.np_wheel_right);
        mRight.setMinValue(1);
        mRight.setMaxValue(12);
        int month = 1;
        try {
            month = Integer.parseInt(defMonth.trim());
        } catch (Exception e) {
            // not a month number: start on January
        }
        mRight.setValue(Math.min(12, Math.max(1, month)));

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
                if (mListener != null) {
                    mListener.onSelect(String.valueOf(mLeft.getValue()), String.valueOf(mRight.getValue()));
                }
            }
        });
    }

    public void setBirthdayListener(OnSelectListener l) {
        mListener = l;
    }

    public void show() {
        mDialog.show();
    }
}
