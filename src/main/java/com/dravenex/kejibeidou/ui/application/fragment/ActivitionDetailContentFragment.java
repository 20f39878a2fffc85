/*
 * Shows an activity's introduction, passed as HTML in the fragment arguments, as formatted text in
 * a padded TextView inside a ScrollView built in code, with no layout file. initData renders the
 * argument into the TextView that loadContentView creates.
 */
package com.dravenex.kejibeidou.ui.application.fragment;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import com.dravenex.kejibeidou.base.BaseFragment;

/**
 * 活动详情：活动介绍（HTML）
 */
public class ActivitionDetailContentFragment extends BaseFragment {
    private TextView tvContent;

    public static ActivitionDetailContentFragment newInstance(String html) {
        Bundle bundle = new Bundle();
        bundle.putString("html", html);
        ActivitionDetailContentFragment fragment = new ActivitionDetailContentFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected View loadContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ScrollView scrollView = new ScrollView(mContext);
        tvContent = new TextView(mContext);
        // Turns 12dp into pixels; at a density of 2.0 the padding on each side is 24px.
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        tvContent.setPadding(padding, padding, padding, padding);
        scrollView.addView(tvContent);
        return scrollView;
    }

    @Override
    protected void initViews(View view) {
    }

    @Override
    protected void initData() {
        String html = getArguments().getString("html");
        // A missing html argument shows empty text instead of handing null to Html.fromHtml.
        tvContent.setText(html == null ? "" : Html.fromHtml(html));
    }

    @Override
    protected void setListener() {
    }

    @Override
    protected void setMoreAction() {
    }
}
