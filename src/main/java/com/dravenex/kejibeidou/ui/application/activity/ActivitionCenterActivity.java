/*
 * Shows the activity centre screen, with two tabs (an activity list fragment and a report list
 * fragment) paged by a ViewPager through TabAdapter, plus a publish button. The publish button is
 * shown only to admins of an enterprise whose id is not "1". initFragments, called from initData,
 * uses the tab layout and pager bound in initViews and reads the two titles that initData has just
 * added, so initViews has to have run first.
 */
package com.dravenex.kejibeidou.ui.application.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dravenex.kejibeidou.R;
import com.dravenex.kejibeidou.adapter.TabAdapter;
import com.dravenex.kejibeidou.base.BaseWithTitleActivity;
import com.dravenex.kejibeidou.ui.application.MeOfActivitionActivity;
import com.dravenex.kejibeidou.ui.application.fragment.ActivitionListFragment;
import com.dravenex.kejibeidou.ui.application.fragment.ReportListFragment;

import java.util.ArrayList;

/**
 * @Description: 活动中心
 */
public class ActivitionCenterActivity extends BaseWithTitleActivity{
    private static String TAG = ActivitionCenterActivity.class.getSimpleName();
    /**
     * Fragments and titles are paired by index: entry 0 is the activity list and entry 1 the
     * report list. TabAdapter receives both lists together.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private ArrayList<String> mTabTitles = new ArrayList<>();
    private TabAdapter mTabAdapter;
    @BindView(R.id.tab_fragment_activition_title)
    TabLayout tabFragmentActivitionTitle;
    @BindView(R.id.vp_fragment_activition_pager)
    ViewPager viewPager;
    @BindView(R.id.imageView_publishActivity_activity_activition)
    ImageView imageViewPublishActivityActivityActivition;

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_activition_center);
        ButterKnife.bind(this);

        // An enterprise id of "1" hides the publish button whatever the admin flag says. Otherwise
        // only admins see it and get a listener that opens PublishActivitionActivity. INVISIBLE
        // keeps the button's space in the layout.
        if(mApplication.getEnterprise().getId().equals("1")){
            imageViewPublishActivityActivityActivition.setVisibility(View.INVISIBLE);
        }else
        if(!mApplication.getEnterprise().isAdmin() ){
            imageViewPublishActivityActivityActivition.setVisibility(View.INVISIBLE);
        }else{
            imageViewPublishActivityActivityActivition.setVisibility(View.VISIBLE);
            imageViewPublishActivityActivityActivition.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(PublishActivitionActivity.class);

                }
            });
        }
    }

    @Override
    protected void initData() {
        // The title order must match the fragment order in initFragments, because the tabs read
        // the titles by index 0 and 1.
        mTabTitles.add(getString(R.string.activition_list));
        mTabTitles.add(getString(R.string.special_report));
        initFragments();
    }

    @Override
    @OnClick({R.id.leftlayout, R.id.rightlayout, R.id.imageView_myActivity_activity_activition})
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.leftlayout:
                finish();
                break;
            case R.id.imageView_myActivity_activity_activition:
                startActivity(MeOfActivitionActivity.class);
                break;
        }
    }

    @Override
    protected void setMoreAction() {

    }

    private void initFragments() {
        ActivitionListFragment activitionListFragment = new ActivitionListFragment();
        ReportListFragment reportListFragment = new ReportListFragment();
        mFragments.add(activitionListFragment);
        mFragments.add(reportListFragment);
        // FIXED mode spreads the two tabs across the full width instead of scrolling.
        tabFragmentActivitionTitle.setTabMode(TabLayout.MODE_FIXED);
        tabFragmentActivitionTitle.addTab(tabFragmentActivitionTitle.newTab().setText(mTabTitles.get(0)));
        tabFragmentActivitionTitle.addTab(tabFragmentActivitionTitle.newTab().setText(mTabTitles.get(1)));
        mTabAdapter = new TabAdapter(getSupportFragmentManager(), mFragments, mTabTitles);
        viewPager.setAdapter(mTabAdapter);
        // Linking the tab layout to the pager rebuilds its tabs from the adapter, replacing the
        // two added above, and keeps tab selection and page position in step.
        tabFragmentActivitionTitle.setupWithViewPager(viewPager);
    }
}
