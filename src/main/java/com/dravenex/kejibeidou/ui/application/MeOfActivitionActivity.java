/*
 * Shows two ActivitionListFragment tabs in a ViewPager joined to a TabLayout under a back-button
 * title. The fragments fetch their own data; this screen loads nothing, as setMoreAction is empty.
 */
package com.dravenex.kejibeidou.ui.application;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.dravenex.kejibeidou.R;
import com.dravenex.kejibeidou.adapter.TabAdapter;
import com.dravenex.kejibeidou.base.BaseWithTitleActivity;
import com.dravenex.kejibeidou.ui.application.fragment.ActivitionListFragment;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * 我的活动：我发起的、我报名的
 */
public class MeOfActivitionActivity extends BaseWithTitleActivity {

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_feed_tabs);
    }

    @Override
    protected void initData() {
        setTitleContent(R.drawable.back, "我的活动", 0);
        // Fragment order must match the titles list: newInstance(1) becomes the first tab, 我发起的,
        // and newInstance(2) the second, 我报名的.
        ArrayList<Fragment> fragments = new ArrayList<Fragment>(Arrays.asList(
                ActivitionListFragment.newInstance(1), ActivitionListFragment.newInstance(2)));
        ArrayList<String> titles = new ArrayList<>(Arrays.asList("我发起的", "我报名的"));
        ViewPager viewPager = (ViewPager) findViewById(R.id.vp_feed_tabs);
        // setupWithViewPager takes the tab labels from the adapter, so the titles list given to
        // TabAdapter is what appears on the tabs.
        viewPager.setAdapter(new TabAdapter(getSupportFragmentManager(), fragments, titles));
        ((TabLayout) findViewById(R.id.tab_feed_tabs)).setupWithViewPager(viewPager);
    }

    @Override
    protected void setMoreAction() {
    }
}
