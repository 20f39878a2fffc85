/*
 * Shows the followed items in three tabs. initData builds one MyAttentionFragment per type code
 * and gives the fragments and titles to TabAdapter, then ties the TabLayout to the pager so the
 * tabs take their labels from the adapter.
 */
package com.dravenex.kejibeidou.ui.me;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.dravenex.kejibeidou.R;
import com.dravenex.kejibeidou.adapter.TabAdapter;
import com.dravenex.kejibeidou.base.BaseWithTitleActivity;
import com.dravenex.kejibeidou.ui.me.fragment.MyAttentionFragment;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * 我的关注: the projects (1), enterprises (7) and users (8) the user follows, one tab each.
 */
public class MyAttentionActivity extends BaseWithTitleActivity {

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_tab_vp);
    }

    @Override
    protected void initData() {
        setRightText(R.drawable.back, "我的关注", "");
        ArrayList<Fragment> fragments = new ArrayList<>();
        // Fragment order must match the title list: type 1 goes under 项目, 7 under 企业 and 8 under
        // 用户.
        fragments.add(MyAttentionFragment.newInstance(1));
        fragments.add(MyAttentionFragment.newInstance(7));
        fragments.add(MyAttentionFragment.newInstance(8));
        ViewPager viewPager = (ViewPager) findViewById(R.id.vp_fragment);
        // The adapter is set before setupWithViewPager so the tabs are built from its titles.
        viewPager.setAdapter(new TabAdapter(getSupportFragmentManager(), fragments,
                new ArrayList<>(Arrays.asList("项目", "企业", "用户"))));
        ((TabLayout) findViewById(R.id.tab_fragment)).setupWithViewPager(viewPager);
    }

    @Override
    protected void setMoreAction() {
    }
}
