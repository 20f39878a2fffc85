/*
 * Puts one enterprise card into the given layout, replacing whatever was there, and makes the card
 * open EnterpriseHomePageActivity with the enterprise code. Unlike the attachment and tag helpers,
 * it never hides the layout, since there is always exactly one card.
 */
package com.dravenex.kejibeidou.ui.application.helper;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dravenex.kejibeidou.R;
import com.dravenex.kejibeidou.ui.common.EnterpriseHomePageActivity;
import com.dravenex.kejibeidou.utils.ImageLoaderUtils;
import com.dravenex.kejibeidou.utils.StringUtils;

/**
 * 详情页的所属企业: the enterprise card (logo, name, "已认证" for state "1", description as plain text) in the given
 * layout; a tap opens the enterprise's home page.
 */
public class DetailCompanyHelper {

    private Activity mActivity;
    private LinearLayout mLayout;

    private DetailCompanyHelper(Activity activity, LinearLayout layout) {
        this.mActivity = activity;
        this.mLayout = layout;
    }

    public static DetailCompanyHelper of(Activity activity, LinearLayout layout) {
        return new DetailCompanyHelper(activity, layout);
    }

    /**
     * code is final so the click listener can still use it after this method returns.
     */
    public void setCompanyData(String head, String name, String description, final String code, String state) {
        mLayout.removeAllViews();
        View card = mActivity.getLayoutInflater().inflate(R.layout.view_detail_company, mLayout, false);
        // The logo is loaded into the card's head view before the card is attached to the layout.
        ImageLoaderUtils.getInstance().loadHeadEnterpriseImage(mActivity, head, (ImageView) card.findViewById(R.id.iv_company_head));
        ((TextView) card.findViewById(R.id.tv_company_name)).setText(name);
        ((TextView) card.findViewById(R.id.tv_company_description)).setText(StringUtils.getNoHTMLString(description, 30));
        // Only the exact string "1" shows the certified label; null or any other value hides it.
        card.findViewById(R.id.tv_company_state).setVisibility("1".equals(state) ? View.VISIBLE : View.GONE);
        card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // "enterprise_code" is the extra that EnterpriseHomePageActivity reads in
                // initPreViewAction.
                mActivity.startActivity(new Intent(mActivity, EnterpriseHomePageActivity.class).putExtra("enterprise_code", code));
            }
        });
        mLayout.addView(card);
    }
}
