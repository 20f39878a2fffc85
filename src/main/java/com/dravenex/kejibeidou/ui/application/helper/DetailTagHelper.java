/*
 * Splits a comma-separated tag string into trimmed labels inside a new flow layout, replacing the
 * layout's previous content. The section is hidden when no label remains.
 */
package com.dravenex.kejibeidou.ui.application.helper;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dravenex.kejibeidou.R;
import com.dravenex.kejibeidou.utils.StringUtils;
import com.dravenex.kejibeidou.view.BGAFlowLayout;

/**
 * 详情页的标签: the comma-separated tags as labels in a flow layout inside the given layout.
 */
public class DetailTagHelper {

    private Activity mActivity;
    private LinearLayout mLayout;

    private DetailTagHelper(Activity activity, LinearLayout layout) {
        this.mActivity = activity;
        this.mLayout = layout;
    }

    public static DetailTagHelper of(Activity activity, LinearLayout layout) {
        return new DetailTagHelper(activity, layout);
    }

    public void setTagsData(String tags) {
        mLayout.removeAllViews();
        BGAFlowLayout flowLayout = new BGAFlowLayout(mActivity);
        // tags must be non-null. split drops trailing empty pieces and blank ones are skipped
        // below; for example, "AI, ,IoT," gives the labels "AI" and "IoT".
        for (String tag : tags.split(",")) {
            if (!StringUtils.isEmpty(tag.trim())) {
                TextView label = (TextView) mActivity.getLayoutInflater().inflate(R.layout.tv_item_label, flowLayout, false);
                label.setText(tag.trim());
                flowLayout.addView(label);
            }
        }
        mLayout.addView(flowLayout);
        // An empty string yields one blank piece, which is skipped, so no labels remain and the
        // section is hidden.
        mLayout.setVisibility(flowLayout.getChildCount() > 0 ? View.VISIBLE : View.GONE);
    }
}
