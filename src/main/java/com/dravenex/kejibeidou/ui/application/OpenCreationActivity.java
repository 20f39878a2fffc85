/*
 * Builds the open-innovation home screen: a banner area on top, a row of create buttons, a search
 * entry and a swipeable pager of list fragments under a tab strip. initData fills the title bar,
 * gives the carousel its backing list and builds the tabs. setMoreAction then fetches banners, and
 * the callback either refills that list or swaps the carousel for a single image. Tab titles and
 * fragments live in two parallel lists that must grow under the same enterprise check, so each
 * title has a page. The create buttons send enterprise admins through a role-selection dialog and
 * everyone else straight to the matching publish screen.
 */
package com.dravenex.kejibeidou.ui.application;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.net.emcc.frame.http.callback.CallBack;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.dravenex.kejibeidou.R;
import com.dravenex.kejibeidou.adapter.TabAdapter;
import com.dravenex.kejibeidou.base.BaseApplication;
import com.dravenex.kejibeidou.base.BaseFragment;
import com.dravenex.kejibeidou.base.BaseWithTitleActivity;
import com.dravenex.kejibeidou.constant.CommonEnum;
import com.dravenex.kejibeidou.entity.BannerData;
import com.dravenex.kejibeidou.entity.BannerEntity;
import com.dravenex.kejibeidou.ui.application.fragment.OpenCreationLatestListFragment;
import com.dravenex.kejibeidou.ui.application.fragment.OpenCreationSpecialistFragment;
import com.dravenex.kejibeidou.ui.application.fragment.OpenCreationStoryListFragment;
import com.dravenex.kejibeidou.ui.common.SelectRoleDialogActivity;
import com.dravenex.kejibeidou.utils.BannerUtils;
import com.dravenex.kejibeidou.utils.ImageLoaderUtils;
import com.dravenex.kejibeidou.view.EmccBannerHolderView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 *开放创新
 */
public class OpenCreationActivity extends BaseWithTitleActivity {
    @BindView(R.id.banner)
    ConvenientBanner banner;
    @BindView(R.id.id_stickynavlayout_viewpager)
    ViewPager idStickynavlayoutViewpager;
    @BindView(R.id.id_stickynavlayout_indicator)
    TabLayout idStickynavlayoutIndicator;
    @BindView(R.id.rl_include_search)
    RelativeLayout rlIncludeSearch;
    @BindView(R.id.iv_banner_default_image)
    ImageView ivBannerDefaultImage;
    @BindView(R.id.ll_creat_project)
    LinearLayout llCreatProject;
    @BindView(R.id.ll_creat_paper)
    LinearLayout llCreatPaper;
    @BindView(R.id.ll_creat_patent)
    LinearLayout llCreatPatent;
    @BindView(R.id.ll_creat_project_story)
    LinearLayout llCreatProjectStory;

    private static String TAG = OpenCreationActivity.class.getSimpleName();

    /**
     * Pages of the pager, in tab order. Entry i must match title i in mTabTitles, and
     * onPageSelected casts every entry to BaseFragment.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private ArrayList<String> mTabTitles = new ArrayList<>();
    private TabAdapter mTabAdapter;

    /**
     * Empty until a banner response arrives whose first entry is not of type 99. Every other
     * response leaves it cleared.
     */
    List<BannerEntity> bannerList = new ArrayList<>();

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_open_creation);
        // Binding must come after setContentView, because ButterKnife looks up the annotated views
        // in the layout just inflated. Every @BindView field is null before this call.
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        //设置标题
        setTitleContent(R.drawable.back, getString(R.string.open_creation), R.drawable.open_creation_user_head);

        //设置banner
        // The carousel holds this exact bannerList instance. getBannerList() clears and refills it
        // and then calls notifyDataSetChanged, so the field must never be given a new list.
        banner.setPages(
                new CBViewHolderCreator<EmccBannerHolderView>() {
                    @Override
                    public EmccBannerHolderView createHolder() {
                        // Each carousel page gets its own holder built on this activity.
                        return new EmccBannerHolderView(mActivity);
                    }
                }, bannerList);
        //初始化Fragment
        initFragments();
    }

    @Override
    @OnClick({R.id.leftlayout, R.id.rightlayout, R.id.ll_creat_project, R.id.ll_creat_paper, R.id.ll_creat_patent,
            R.id.ll_creat_project_story, R.id.rl_include_search})
    public void onClick(View view) {
        // The base handler runs first for every click, and the switch then adds this screen's own
        // routing.
        super.onClick(view);
        switch (view.getId()) {
            case R.id.leftlayout:
                finish();
                break;
            case R.id.rightlayout:
                startActivity(MeOfOpenCreationActivity.class);
                break;
            case R.id.ll_creat_project:
                //创建项目
                //判断企业管理员身份
                if (mApplication.getEnterprise().isAdmin()) {
                    Intent intentProject = new Intent(this, SelectRoleDialogActivity.class);
                    intentProject.putExtra("publish_type", 1);
                    startActivity(intentProject);
                } else {
                    startActivity(PublishProjectActivity.class);
                }
                break;
            case R.id.ll_creat_paper:
                //创建论文
                //判断企业管理员身份
                if (mApplication.getEnterprise().isAdmin()) {
                    Intent intentPaper = new Intent(this, SelectRoleDialogActivity.class);
                    intentPaper.putExtra("publish_type", 2);
                    startActivity(intentPaper);
                } else {
                    startActivity(PublishPaperActivity.class);
                }
                break;
            case R.id.ll_creat_patent:
                //创建专利
                //判断企业管理员身份
                if (mApplication.getEnterprise().isAdmin()) {
                    Intent intentPatent = new Intent(this, SelectRoleDialogActivity.class);
                    intentPatent.putExtra("publish_type", 3);
                    startActivity(intentPatent);
                } else {
                    startActivity(PublishPatentActivity.class);
                }
                break;
            case R.id.ll_creat_project_story:
                //创建项目故事
                //判断企业管理员身份
                if (mApplication.getEnterprise().isAdmin()) {
                    Intent intentProjectStory = new Intent(this, SelectRoleDialogActivity.class);
                    intentProjectStory.putExtra("publish_type", 11);
                    startActivity(intentProjectStory);
                } else {
                    startActivity(PublishStoryActivity.class);
                }
                break;
            case R.id.rl_include_search:
                //搜索
                startActivity(SearchAllActivity.class);
                break;
            default:
                break;
        }
    }

    @Override
    protected void setMoreAction() {
        // Fetches the banners. The callback writes into the carousel set up in initData, so
        // initData must have run before this.
        getBannerList();
    }

    private void initFragments() {
        mTabTitles.add(getString(R.string.open_creation_tab_latest));
        mTabTitles.add(getString(R.string.open_creation_tab_story));
        // Only an enterprise whose id is the string "1" gets the third tab. The same test is
        // repeated for the fragment list and the tab strip so all three stay the same length; any
        // other id gives two titles, two fragments and two tabs.
        if ("1".equals(BaseApplication.getBaseApplication().getEnterprise().getId())) {
            mTabTitles.add(getString(R.string.open_creation_tab_specialist));
        }

        OpenCreationLatestListFragment openCreationLatestListFragment = new OpenCreationLatestListFragment();
        OpenCreationStoryListFragment openCreationStoryListFragment = new OpenCreationStoryListFragment();
        // The third fragment is always created, but it is added to the list only under the
        // enterprise check.
        OpenCreationSpecialistFragment openCreationSpecialistFragment = new OpenCreationSpecialistFragment();

        mFragments.add(openCreationLatestListFragment);
        mFragments.add(openCreationStoryListFragment);

        if ("1".equals(BaseApplication.getBaseApplication().getEnterprise().getId())) {
            mFragments.add(openCreationSpecialistFragment);
        }

        idStickynavlayoutIndicator.setTabMode(TabLayout.MODE_FIXED);
        idStickynavlayoutIndicator.addTab(idStickynavlayoutIndicator.newTab().setText(mTabTitles.get(0)));
        idStickynavlayoutIndicator.addTab(idStickynavlayoutIndicator.newTab().setText(mTabTitles.get(1)));

        if ("1".equals(BaseApplication.getBaseApplication().getEnterprise().getId())) {
            idStickynavlayoutIndicator.addTab(idStickynavlayoutIndicator.newTab().setText(mTabTitles.get(2)));
        }

        //创建ViewPager的适配器
        mTabAdapter = new TabAdapter(getSupportFragmentManager(), mFragments, mTabTitles);
        // The adapter is built from both lists, which is why they must keep equal length and
        // matching order.
        idStickynavlayoutViewpager.setAdapter(mTabAdapter);
        // Links the tab strip to the pager, so tapping a tab changes the page and swiping moves
        // the tab indicator.
        idStickynavlayoutIndicator.setupWithViewPager(idStickynavlayoutViewpager);

        // setCurrentItem runs before the listener is attached, so opening on page 0 does not
        // trigger setFragmentExtraAction from here.
        idStickynavlayoutViewpager.setCurrentItem(0, false);
        idStickynavlayoutViewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                ((BaseFragment) mFragments.get(position)).setFragmentExtraAction();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    private void getBannerList() {
        String url = "http://api.example/changedig/news/banner/bannerList";
        // The request carries a fixed channel code, the Android device-type value from CommonEnum
        // and the current enterprise id, which scopes the banners to that enterprise.
        Map<String, String> map = new HashMap<>();
        map.put("channelCode", "0101");
        map.put("addType", "" + CommonEnum.DeviceType.Android.getValue());
        map.put("enterpriseCode", BaseApplication.getBaseApplication().getEnterprise().getId());

        getDataForEntity(url, map, new CallBack<BannerData>() {
            @Override
            public void onSuccess(BannerData result) {
                if (result.getBannerList() != null) {
                    // The list is cleared before branching, so in both static-image cases the
                    // carousel is left with no pages.
                    bannerList.clear();
                    List<BannerEntity> banners = result.getBannerList();
                    if (banners.size() > 0) {
                        //非轮训轮播
                        if (99 == banners.get(0).getType()) {
                            banner.setVisibility(View.GONE);
                            ivBannerDefaultImage.setVisibility(View.VISIBLE);
                            ImageLoaderUtils.getInstance().loadImage(mApplication, banners.get(0).getImgUrl(), ivBannerDefaultImage);
                        } else {
                            banner.setVisibility(View.VISIBLE);
                            ivBannerDefaultImage.setVisibility(View.GONE);
                            bannerList.addAll(banners);
                            // Applies the response's cycle time to the carousel, then tells it the
                            // shared list has changed so it redraws its pages.
                            BannerUtils.setBannerProperty(banner, result.getCycletime());
                            banner.notifyDataSetChanged();
                        }
                    } else {
                        // An empty list and a null list both fall back to the bundled default
                        // drawable.
                        banner.setVisibility(View.GONE);
                        ivBannerDefaultImage.setVisibility(View.VISIBLE);
                        ImageLoaderUtils.getInstance().loadImage(mApplication, R.drawable.banner_open_creation, ivBannerDefaultImage);
                    }
                } else {
                    banner.setVisibility(View.GONE);
                    ivBannerDefaultImage.setVisibility(View.VISIBLE);
                    ImageLoaderUtils.getInstance().loadImage(mApplication, R.drawable.banner_open_creation, ivBannerDefaultImage);
                }
            }

            @Override
            public void onFailure(Exception e, String errorMsg, int errorCode) {
                // On failure, whatever the error code, the banner views keep their current state
                // and only a no-network toast appears.
                showShortToast(getString(R.string.str_no_network));
            }
        });
    }

}
