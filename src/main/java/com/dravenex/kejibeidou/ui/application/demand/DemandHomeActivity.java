/*
 * Shows the research demand home screen: a pull-to-refresh list of demands under a header that
 * holds a search entry and a banner area. The list is paged through one request method: a refresh
 * reloads page 1 and replaces the items, while a pull-up appends the next page. Pull-up stays
 * enabled only while fewer items are held than the server's total. The banner is fetched
 * separately and shows either a carousel or a single image. A broadcast with the demand-list
 * refresh action also reloads page 1. Taps open a user page, an enterprise page, a demand's
 * detail, the search screen or the user's own demands.
 */
package com.dravenex.kejibeidou.ui.application.demand;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.net.emcc.frame.http.callback.CallBack;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.dravenex.kejibeidou.R;
import com.dravenex.kejibeidou.base.BaseApplication;
import com.dravenex.kejibeidou.base.BaseWithTitleActivity;
import com.dravenex.kejibeidou.constant.CommonEnum;
import com.dravenex.kejibeidou.entity.BannerData;
import com.dravenex.kejibeidou.entity.BannerEntity;
import com.dravenex.kejibeidou.entity.demand.DemandHomeData;
import com.dravenex.kejibeidou.entity.demand.DemandHomeEntity;
import com.dravenex.kejibeidou.ui.application.SearchAllActivity;
import com.dravenex.kejibeidou.ui.common.EnterpriseHomePageActivity;
import com.dravenex.kejibeidou.ui.common.MyHomePageActivity;
import com.dravenex.kejibeidou.utils.BannerUtils;
import com.dravenex.kejibeidou.utils.ImageLoaderUtils;
import com.dravenex.kejibeidou.view.EmccBannerHolderView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DemandHomeActivity extends BaseWithTitleActivity {

    /**
     * Bound by ButterKnife in initViews; its inner ListView gets the search/banner header, so item
     * positions are offset by one.
     */
    @BindView(R.id.lv_demand_home_listview)
    PullToRefreshListView lvDemandHomeListView;

    private ConvenientBanner banner;
    private LinearLayout llBannerView;
    private RelativeLayout rlSearch;
    private ImageView ivBannerDefaultImage;

    /**
     * bannerList is refilled from each banner response and handed to the carousel; demandHomeList
     * backs the adapter and is changed in place so notifyDataSetChanged picks up the changes.
     */
    private List<BannerEntity> bannerList = new ArrayList<>();
    private List<DemandHomeEntity> demandHomeList = new ArrayList<>();
    /**
     * Next page number to request; it is reset to 1 on refresh and advanced only after a
     * successful parse, so a failed request asks for the same page again.
     */
    private int page = 1;
    @Override
    protected void initViews() {
        setContentView(R.layout.activity_demand_home);
        // Binding comes after setContentView so the ids resolve against this layout.
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        setTitleContent(R.drawable.back, getString(R.string.research_demand), R.drawable.open_creation_user_head);
        // The dialog is created here, and getHomeData and listLoadFinish check it for null, so a
        // load started before this line would just skip the dialog.
        progressDialog = getProgressDialog(getString(R.string.research_demand), getString(R.string.str_load));
        IntentFilter intentFilter = new IntentFilter("com.dravenex.kejibeidou.action.REFRESH_DATA_DEMAND_LIST");
        // Registered here and unregistered in onDestroy; the pair must stay balanced, since
        // unregistering a receiver that was never registered throws.
        registerReceiver(receiver, intentFilter);
        // The search bar and banner come from one inflated layout added as a list header, so they
        // scroll with the items; rlSearch is assigned here, and setListener needs it already set.
        LinearLayout llSearchAndBanner = (LinearLayout) View.inflate(mActivity, R.layout.view_search_and_banner, null);
        banner = (ConvenientBanner) llSearchAndBanner.findViewById(R.id.banner);
        llBannerView = (LinearLayout) llSearchAndBanner.findViewById(R.id.ll_banner_view);
        rlSearch = (RelativeLayout) llSearchAndBanner.findViewById(R.id.rl_include_search);
        ivBannerDefaultImage = (ImageView) llSearchAndBanner.findViewById(R.id.iv_banner_default_image);
        lvDemandHomeListView.getRefreshableView().addHeaderView(llSearchAndBanner);

        // convert runs for each row as it is shown or recycled, so the company row's visibility is
        // set on both branches to clear state left from a previous item.
        demandAdapter = new CommonAdapter<DemandHomeEntity>(mActivity, R.layout.item_list_demand_home,demandHomeList) {
            @Override
            protected void convert(ViewHolder holder, final DemandHomeEntity item, int position) {
                ImageView userImg = holder.getView(R.id.iv_user_icon);
                ImageLoaderUtils.getInstance().loadHeadUserImage(mApplication, item.getUserImg(), userImg);
                holder.setOnClickListener(R.id.ll_user_img_name, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(mActivity, MyHomePageActivity.class);
                        intent.putExtra("user_code", item.getUserCode());
                        startActivity(intent);
                    }
                });
                holder.setText(R.id.tv_user_name, item.getUserName());
                // Only role 2 shows the company row with the organisation name; other roles hide
                // it, which also leaves the click listener below unreachable.
                if (2 == item.getRole()) {
                    holder.setVisible(R.id.ll_company, true);
                    holder.setText(R.id.tv_company_name, item.getOrgName());
                } else {
                    holder.setVisible(R.id.ll_company, false);
                }
                holder.setOnClickListener(R.id.ll_company, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mActivity, EnterpriseHomePageActivity.class);
                        intent.putExtra("enterprise_code", item.getOrgId());
                        startActivity(intent);
                    }
                });

                holder.setText(R.id.tv_title, item.getTitle());
                // Joins last update time, view count and comment count with two spaces between
                // them, each count followed by a fixed label.
                holder.setText(R.id.tv_button_show_info, item.getLastUpdateTime() + "  " + item.getPageViews() + "\u6d4f\u89c8\u6570" + "  " + item.getComments() + "\u8bc4\u8bba");
                ImageView img = holder.getView(R.id.iv_demand_img);
                ImageLoaderUtils.getInstance().loadListImage(mApplication, item.getImageUrl(), img);
            }
        };

        lvDemandHomeListView.setAdapter(demandAdapter);
    }
    @Override
    protected void setMoreAction() {
        // Both loads start together and finish independently; the list load starts from page 1.
        getHomeData(false);
        getBannerList();
    }

    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Reloads from page 1 and replaces the current items.
            if (intent.getAction().equals("com.dravenex.kejibeidou.action.REFRESH_DATA_DEMAND_LIST")) {
                // 刷新需求列表
                getHomeData(false);
            }
        }
    };

    @Override
    protected void onDestroy() {
        unregisterReceiver(receiver);
        super.onDestroy();
    }

    @Override
    protected void setListener() {
        lvDemandHomeListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull down reloads page 1 and pull up appends the next page; pull up is offered
                // only while parseData leaves the mode at BOTH.
                getHomeData(false);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                getHomeData(true);
            }
        });

        lvDemandHomeListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // the search and banner header takes the first position
                int listPosition = position - 1;
                // A negative index means the header was tapped, which opens nothing.
                if (listPosition >= 0) {
                    Bundle bundle = new Bundle();
                    bundle.putString("demand_detail_code", demandHomeList.get(listPosition).getCode());
                    startActivity(DemandDetailActivity.class, bundle);
                }
            }
        });
        rlSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(SearchAllActivity.class);
            }
        });
    }

    private void getBannerList() {
        Map<String, String> map = new HashMap<>();
        // A fixed channel code, the Android device type and the current enterprise id select which
        // banners the server returns.
        map.put("channelCode", "0501");
        map.put("addType", CommonEnum.DeviceType.Android.getValue() + "");
        map.put("enterpriseCode", BaseApplication.getBaseApplication().getEnterprise().getId());
        getDataForEntity("http://www.app-server.example/changedig/news/banner/bannerList", map, new CallBack<BannerData>() {
            @Override
            public void onSuccess(BannerData data) {
                // Three cases fall back to the bundled demand banner image: a null list, an empty
                // list and a failed request.
                if (data.getBannerList() != null) {
                    bannerList.clear();
                    List<BannerEntity> list = data.getBannerList();
                    if(list.size() > 0) {
                        // type 99 marks a single default image instead of a carousel
                        if (99 == list.get(0).getType()) {
                            banner.setVisibility(View.GONE);
                            ivBannerDefaultImage.setVisibility(View.VISIBLE);
                            ImageLoaderUtils.getInstance().loadImage(mApplication, list.get(0).getImgUrl(), ivBannerDefaultImage);
                        } else {
                            banner.setVisibility(View.VISIBLE);
                            ivBannerDefaultImage.setVisibility(View.GONE);
                            bannerList.addAll(list);
                            // Looping is turned off for a lone banner so the carousel does not
                            // cycle through a single page.
                            if (bannerList.size() == 1) {
                                banner.setCanLoop(false);
                            }
                            // Each page gets a holder of its own, which keeps that page's view.
                            banner.setPages(new CBViewHolderCreator<EmccBannerHolderView>() {
                                @Override
                                public EmccBannerHolderView createHolder() {
                                    return new EmccBannerHolderView(mActivity);
                                }
                            }, bannerList);
                            // Passes the server-provided cycle time to the shared banner setup.
                            BannerUtils.setBannerProperty(banner, data.getCycletime());
                        }
                    } else {
                        banner.setVisibility(View.GONE);
                        ivBannerDefaultImage.setVisibility(View.VISIBLE);
                        ImageLoaderUtils.getInstance().loadImage(mApplication, R.drawable.banner_demand, ivBannerDefaultImage);
                    }
                } else {
                    banner.setVisibility(View.GONE);
                    ivBannerDefaultImage.setVisibility(View.VISIBLE);
                    ImageLoaderUtils.getInstance().loadImage(mApplication, R.drawable.banner_demand, ivBannerDefaultImage);
                }
            }

            @Override
            public void onFailure(Exception e, String error, int errorNo) {
                banner.setVisibility(View.GONE);
                ivBannerDefaultImage.setVisibility(View.VISIBLE);
                ImageLoaderUtils.getInstance().loadImage(mApplication, R.drawable.banner_demand, ivBannerDefaultImage);
            }
        });
    }

    /**
     * Declared here but assigned in initData; the loading methods below use both.
     */
    private CommonAdapter demandAdapter;
    private Dialog progressDialog;
    private void getHomeData(final boolean isMore) {
        // A refresh resets to page 1; a load-more keeps the page that the last successful parse
        // advanced to.
        if (!isMore) {
            page = 1;
        }
        if (progressDialog != null) {
            progressDialog.show();
        }
        Map<String, String> map = new HashMap<>();
        map.put("enterpriseCode", mApplication.getEnterprise().getId());
        map.put("page", page + "");
        getDataForEntity("http://www.app-server.example/demand/app/index", map, new CallBack<DemandHomeData>() {

            @Override
            public void onSuccess(DemandHomeData data) {
                // A missing page or results object leaves the list and page unchanged, but
                // listLoadFinish still runs so the pull indicator and dialog end.
                if (data.getPage() != null && data.getPage().getResults() != null) {
                    parseData(data, isMore);
                }
                listLoadFinish();
            }

            @Override
            public void onFailure(Exception e, String error, int errorNo) {
                listLoadFinish();
            }
        });
    }

    private void parseData(DemandHomeData data, boolean isMore) {
        List<DemandHomeEntity> list = data.getPage().getResults();
        // A refresh drops the old items before adding the new ones; a load-more appends.
        if (!isMore) {
            demandHomeList.clear();
        }
        demandHomeList.addAll(list);
        demandAdapter.notifyDataSetChanged();
        // Example: totalRecord 25 and a first page of 10 gives 10 < 25, so the mode becomes BOTH
        // and page becomes 2. Once the list reaches 25 >= 25, pull-up is disabled, and because
        // page > 1 the last-page toast shows. A refresh that already holds every record shows no
        // toast, because page is still 1.
        if (demandHomeList.size() >= data.getPage().getTotalRecord()) {
            lvDemandHomeListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            if (page > 1 && demandHomeList.size() > 0) {
                showShortToast(getString(R.string.str_finally_page));
            }
        } else {
            lvDemandHomeListView.setMode(PullToRefreshBase.Mode.BOTH);
        }
        // Advanced after every parse, so page always names the next page to fetch.
        page++;
    }

    private void listLoadFinish() {
        // Called on success and on failure, so the refresh indicator never keeps spinning.
        lvDemandHomeListView.onRefreshComplete();
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    @OnClick({})
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            // super.onClick runs first for every click; a tap on the title bar's right-side area
            // opens MeOfDemandActivity.
            case R.id.rightlayout:
                startActivity(MeOfDemandActivity.class);
                break;
            default:
                break;
        }
    }
}
