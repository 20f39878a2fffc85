/*
 * Shows the user's saved items split into eight categories, one fragment per tab, in a ViewPager
 * linked to a TabLayout. initData fills the eight titles and then calls initFragments, which
 * builds the fragments in the same order, so index i in fragmentList, titleList and the tabs refer
 * to the same category. When the user moves to another page, that page's fragment is cast to
 * BaseFragment and its setFragmentExtraAction is called.
 */
package com.dravenex.kejibeidou.ui.me;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dravenex.kejibeidou.R;
import com.dravenex.kejibeidou.adapter.TabAdapter;
import com.dravenex.kejibeidou.base.BaseFragment;
import com.dravenex.kejibeidou.base.BaseWithTitleActivity;
import com.dravenex.kejibeidou.ui.me.fragment.MyActivityCollectionFragment;
import com.dravenex.kejibeidou.ui.me.fragment.MyCollectionFragment;
import com.dravenex.kejibeidou.ui.me.fragment.MyDemandFragment;
import com.dravenex.kejibeidou.ui.me.fragment.MyNewsFragment;
import com.dravenex.kejibeidou.view.NoDataView;

import java.util.ArrayList;

/**
 * 我的收藏
 */
public class MyCollectionActivity extends BaseWithTitleActivity {

    private TabAdapter adapter;

    @BindView(R.id.tab_fragment)
    TabLayout tabLayout;
    @BindView(R.id.vp_fragment)
    ViewPager viewPager;

    /**
     * Must stay index-aligned with titleList; TabAdapter receives both lists together.
     */
    private ArrayList<Fragment> fragmentList = new ArrayList<>();
    private ArrayList<String> titleList;
    NoDataView noDataView;

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_tab_vp);
        ButterKnife.bind(mActivity);
    }

    @Override
    protected void initData() {
        setRightText(R.drawable.back, "我的收藏", "");
        // Order here sets the tab order and must match the order fragments are added in
        // initFragments.
        titleList = new ArrayList<String>();
        titleList.add("资讯");
        titleList.add("论文");
        titleList.add("专利");
        titleList.add("活动");
        titleList.add("活动产品");
        titleList.add("报道");
        titleList.add("需求");
        titleList.add("企业产品");
        initFragments();
        // Hint for an empty collection; its button is hidden, so it only shows text.
        noDataView = new NoDataView(mActivity);
        noDataView.setHintText("暂时没有收藏，快去添加收藏吧");
        noDataView.setButtonVisibility(View.GONE);
        noDataView.setOnClickListener(this);
    }

    @Override
    protected void setMoreAction() {

    }

    /**
     * Fragments that share a class differ only by the integer passed to newInstance; the same
     * integer can appear with different classes, as 2 does for MyCollectionFragment and
     * MyActivityCollectionFragment.
     */
    private void initFragments() {
        MyNewsFragment news = new MyNewsFragment();
        MyCollectionFragment paper = MyCollectionFragment.newInstance(2);
        MyCollectionFragment patent = MyCollectionFragment.newInstance(3);
        MyActivityCollectionFragment activity = MyActivityCollectionFragment.newInstance(0);
        MyActivityCollectionFragment activityProduct = MyActivityCollectionFragment.newInstance(1);
        MyActivityCollectionFragment report = MyActivityCollectionFragment.newInstance(2);
        MyDemandFragment demand = new MyDemandFragment();
        MyCollectionFragment enterpriseProduct = MyCollectionFragment.newInstance(71);

        fragmentList.add(news);
        fragmentList.add(paper);
        fragmentList.add(patent);
        fragmentList.add(activity);
        fragmentList.add(activityProduct);
        fragmentList.add(report);
        fragmentList.add(demand);
        fragmentList.add(enterpriseProduct);

        // One tab per title, in the same order as fragmentList.
        tabLayout.addTab(tabLayout.newTab().setText(titleList.get(0)));
        tabLayout.addTab(tabLayout.newTab().setText(titleList.get(1)));
        tabLayout.addTab(tabLayout.newTab().setText(titleList.get(2)));
        tabLayout.addTab(tabLayout.newTab().setText(titleList.get(3)));
        tabLayout.addTab(tabLayout.newTab().setText(titleList.get(4)));
        tabLayout.addTab(tabLayout.newTab().setText(titleList.get(5)));
        tabLayout.addTab(tabLayout.newTab().setText(titleList.get(6)));
        tabLayout.addTab(tabLayout.newTab().setText(titleList.get(7)));
        adapter = new TabAdapter(getSupportFragmentManager(), fragmentList, titleList);
        viewPager.setAdapter(adapter);
        // Linking the TabLayout to the pager keeps tab selection and page swipes in step.
        tabLayout.setupWithViewPager(viewPager);
        viewPager.setCurrentItem(0, false);
        // The listener is attached after setCurrentItem(0, false), so that first selection does
        // not call setFragmentExtraAction.
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Every entry in fragmentList must extend BaseFragment, or this cast throws
                // ClassCastException.
                BaseFragment fragment = (BaseFragment) fragmentList.get(position);
                fragment.setFragmentExtraAction();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }
}
