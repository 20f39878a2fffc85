package com.dravenex.kejibeidou.inter;

import android.view.View;

/**
 * A button inside a list row was clicked.
 */
public interface ItemButtonClickListener {

    void onItemBtnClick(View v, int position);
}
