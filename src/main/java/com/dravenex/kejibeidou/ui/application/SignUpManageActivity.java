/*
 * Shows one activity's sign-ups in two tabs, 待审核 and 已通过, each backed by a SignUpManageFragment
 * built for the activityCode extra. Each fragment reports its total through a TabCountListener,
 * which writes the count into its own tab title, for example 待审核(5).
 */
package com.dravenex.kejibeidou.ui.application;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.dravenex.kejibeidou.R;
import com.dravenex.kejibeidou.adapter.TabAdapter;
import com.dravenex.kejibeidou.base.BaseWithTitleActivity;
import com.dravenex.kejibeidou.inter.TabCountListener;
import com.dravenex.kejibeidou.ui.application.fragment.SignUpManageFragment;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * 报名管理：待审核、已通过（extra activityCode）
 */
public class SignUpManageActivity extends BaseWithTitleActivity {
    private TabLayout tabLayout;
    /**
     * Tab order matters: position i is also the state i + 1 given to its fragment and the index
     * its count listener rewrites.
     */
    private final ArrayList<String> titles = new ArrayList<>(Arrays.asList("待审核", "已通过"));

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_feed_tabs);
        tabLayout = (TabLayout) findViewById(R.id.tab_feed_tabs);
    }

    @Override
    protected void initData() {
        setTitleContent(R.drawable.back, "报名管理", 0);
        String activityCode = getIntent().getStringExtra("activityCode");
        ArrayList<Fragment> fragments = new ArrayList<>();
        for (int i = 0; i < titles.size(); i++) {
            // A final copy of the loop index lets each anonymous listener capture its own tab
            // position.
            final int index = i;
            SignUpManageFragment fragment = SignUpManageFragment.newInstance(i + 1, activityCode);
            fragment.setTabCountListener(new TabCountListener() {
                @Override
                public void setTabCount(int totalRecord) {
                    tabLayout.getTabAt(index).setText(titles.get(index) + "(" + totalRecord + ")");
                }
            });
            fragments.add(fragment);
        }
        ViewPager viewPager = (ViewPager) findViewById(R.id.vp_feed_tabs);
        viewPager.setAdapter(new TabAdapter(getSupportFragmentManager(), fragments, titles));
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    protected void setMoreAction() {
    }
}
