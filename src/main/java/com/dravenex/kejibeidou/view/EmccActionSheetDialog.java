/*
 * Collects items first and builds their rows only when show() runs. builder() inflates the sheet
 * and creates the Dialog, so it must come before setCancelable and setCanceledOnTouchOutside,
 * which use that Dialog. show() rebuilds the item rows from the list each time, adding a one-pixel
 * divider between rows.
 */
package com.dravenex.kejibeidou.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dravenex.kejibeidou.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A sheet of choices that slides up from the bottom, with a cancel row below them. Built as
 * {@code new EmccActionSheetDialog(activity).builder().setCancelable(false).setCanceledOnTouchOutside(true)
 * .addSheetItem(text, SheetItemColor.Black, listener)...}; {@code show()} shows it (again). A tap on
 * an item closes the sheet and calls that item's listener with the item's 1-based position.
 */
public class EmccActionSheetDialog {

    /**
     * Each constant holds a colour text that Color.parseColor reads in setSheetItems.
     */
    public enum SheetItemColor {
        Black("#333333");

        private String name;

        SheetItemColor(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }

    public interface OnSheetItemClickListener {
        /**
         * @param which the item's position, 1 for the first item
         */
        void onClick(int which);
    }

    /**
     * One added entry: its text, colour and listener, kept until show() turns it into a row.
     */
    private static class SheetItem {
        String name;
        SheetItemColor color;
        OnSheetItemClickListener itemClickListener;

        SheetItem(String name, SheetItemColor color, OnSheetItemClickListener itemClickListener) {
            this.name = name;
            this.color = color;
            this.itemClickListener = itemClickListener;
        }
    }

    private Context mContext;
    private Dialog mDialog;
    private LinearLayout mItemsLayout;
    /**
     * Items added stay here for the life of the object, so every show() lists all of them.
     */
    private List<SheetItem> mSheetItemList = new ArrayList<>();

    public EmccActionSheetDialog(Context context) {
        mContext = context;
    }

    public EmccActionSheetDialog builder() {
        View root = LayoutInflater.from(mContext).inflate(R.layout.view_action_sheet, null);
        mItemsLayout = (LinearLayout) root.findViewById(R.id.ll_sheet_items);
        TextView cancel = (TextView) root.findViewById(R.id.tv_sheet_cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });

        mDialog = new Dialog(mContext, R.style.ViewDialogStyle);
        mDialog.setContentView(root, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        Window window = mDialog.getWindow();
        if (window != null) {
            // Anchors the window to the bottom left, and with full width and zero offsets the
            // sheet spans the screen's bottom edge.
            window.setGravity(Gravity.LEFT | Gravity.BOTTOM);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.x = 0;
            lp.y = 0;
            window.setAttributes(lp);
        }
        return this;
    }

    public EmccActionSheetDialog setCancelable(boolean cancel) {
        mDialog.setCancelable(cancel);
        return this;
    }

    public EmccActionSheetDialog setCanceledOnTouchOutside(boolean cancel) {
        mDialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    /**
     * Only stores the item; a row appears on the next show().
     */
    public EmccActionSheetDialog addSheetItem(String strItem, SheetItemColor color, OnSheetItemClickListener listener) {
        mSheetItemList.add(new SheetItem(strItem, color, listener));
        return this;
    }

    private void setSheetItems() {
        // Clears the rows of an earlier show() so that showing again does not list items twice.
        mItemsLayout.removeAllViews();
        int height = mContext.getResources().getDimensionPixelSize(R.dimen.view_item_height);
        for (int i = 0; i < mSheetItemList.size(); i++) {
            // Positions start at 1: the first item reports 1, the third reports 3.
            final int index = i + 1;
            final SheetItem sheetItem = mSheetItemList.get(i);
            // A divider goes only between rows, so n items get n - 1 lines.
            if (i > 0) {
                View line = new View(mContext);
                line.setBackgroundResource(R.color.view_line);
                mItemsLayout.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
            }
            TextView textView = new TextView(mContext);
            textView.setText(sheetItem.name);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            textView.setGravity(Gravity.CENTER);
            // An item added without a colour is drawn in Black.
            textView.setTextColor(Color.parseColor((sheetItem.color == null ? SheetItemColor.Black : sheetItem.color).getName()));
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The sheet closes before the listener runs, so the listener can open another
                    // dialog.
                    mDialog.dismiss();
                    if (sheetItem.itemClickListener != null) {
                        sheetItem.itemClickListener.onClick(index);
                    }
                }
            });
            mItemsLayout.addView(textView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        }
    }

    public void show() {
        // Rows are built just before the dialog appears, from the list as it is at that moment.
        setSheetItems();
        mDialog.show();
    }
}
