/*
 * Shows a banner and six short sections (news, open-creation projects, activities, demands,
 * experts, enterprises), each backed by its own fixed list and adapter. initData attaches an
 * adapter over each list, setListener routes pull-to-refresh to setMoreAction and item taps to
 * detail screens, and setMoreAction sends seven requests whose callbacks refill those lists in
 * place through show. The lists, the adapters and scrollView are the shared state. Every response
 * or failure ends the pull-to-refresh, and a tapped position indexes the same list its adapter
 * draws. onClick maps the gateway, search and section-header ids to their screens.
 */
package com.dravenex.kejibeidou.ui.application;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.net.emcc.frame.http.callback.CallBack;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.dravenex.kejibeidou.R;
import com.dravenex.kejibeidou.base.BaseActivity;
import com.dravenex.kejibeidou.constant.CommonEnum;
import com.dravenex.kejibeidou.entity.ActivitionEntity;
import com.dravenex.kejibeidou.entity.BannerData;
import com.dravenex.kejibeidou.entity.BannerEntity;
import com.dravenex.kejibeidou.entity.CreationEntity;
import com.dravenex.kejibeidou.entity.DetailsContentEntity;
import com.dravenex.kejibeidou.entity.EnterpriseEntity;
import com.dravenex.kejibeidou.entity.EnterpriseListData;
import com.dravenex.kejibeidou.entity.ExpertData;
import com.dravenex.kejibeidou.entity.ExpertEntity;
import com.dravenex.kejibeidou.entity.ListPageData;
import com.dravenex.kejibeidou.entity.demand.DemandHomeData;
import com.dravenex.kejibeidou.entity.demand.DemandHomeEntity;
import com.dravenex.kejibeidou.ui.application.activity.ActivitionCenterActivity;
import com.dravenex.kejibeidou.ui.application.demand.DemandDetailActivity;
import com.dravenex.kejibeidou.ui.application.demand.DemandHomeActivity;
import com.dravenex.kejibeidou.ui.common.EnterpriseHomePageActivity;
import com.dravenex.kejibeidou.ui.common.MyHomePageActivity;
import com.dravenex.kejibeidou.utils.BannerUtils;
import com.dravenex.kejibeidou.utils.ImageLoaderUtils;
import com.dravenex.kejibeidou.view.EmccBannerHolderView;
import com.dravenex.kejibeidou.view.HorizontalListView;
import com.dravenex.kejibeidou.view.NoScrollListView;
import com.dravenex.kejibeidou.view.ScrollGridView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 应用（首页的一个标签）：轮播图，最新资讯、开放创新、活动、需求、专家、入驻企业，各有"全部"入口，还有搜索
 */
public class ApplicationActivity extends BaseActivity {
    /**
     * Prefix joined to each endpoint path in setMoreAction.
     */
    private static final String HOST = "http://www.app-backend.example/";

    TextView tvApplicationGateway;
    LinearLayout llInformationAll;
    LinearLayout llOpenCreationAll;
    LinearLayout llActivitionAll;
    LinearLayout llDemandAll;
    LinearLayout llExpertAll;
    LinearLayout llEnterpriseAll;
    ConvenientBanner banner;
    ImageView ivBannerDefaultImage;
    NoScrollListView lvInformation;
    RelativeLayout rlInformation;
    RelativeLayout rlOpenCreation;
    RelativeLayout rlActivition;
    RelativeLayout rlDemand;
    RelativeLayout rlSpecialist;
    HorizontalListView hlvOpenCreation;
    NoScrollListView lvActivition;
    NoScrollListView lvDemand;
    ScrollGridView gvSpecialist;
    HorizontalListView hlvEnterprise;
    GridLayout gridLayout;
    TextView hotTag;
    PullToRefreshScrollView scrollView;

    /**
     * Each list is handed to the banner or to an adapter in initData and later refilled in place,
     * so it is final and never replaced; item clicks read from the same lists.
     */
    private final List<BannerEntity> bannerList = new ArrayList<>();
    private final List<DetailsContentEntity> news = new ArrayList<>();
    private final List<CreationEntity> creations = new ArrayList<>();
    private final List<ActivitionEntity> activities = new ArrayList<>();
    private final List<DemandHomeEntity> demands = new ArrayList<>();
    private final List<ExpertEntity> experts = new ArrayList<>();
    private final List<EnterpriseEntity> enterprises = new ArrayList<>();
    /**
     * Collects every adapter made by textAdapter and iconAdapter, so show can refresh all of them
     * after any one section changes.
     */
    private final List<CommonAdapter<?>> adapters = new ArrayList<>();

    @Override
    protected void initViews() {
        // The layout must be set before binding, because the bind call looks the view fields up in
        // it; initData and setListener then dereference those fields.
        setContentView(R.layout.activity_application);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        // hotTag and gridLayout are hidden here, and nothing else in this class shows them again.
        hotTag.setVisibility(View.GONE);
        gridLayout.setVisibility(View.GONE);
        // The header shows the name of the enterprise the application holds; getEnterprise is
        // assumed non-null here and again in onClick and setMoreAction.
        tvApplicationGateway.setText(mApplication.getEnterprise().getName());
        // The banner draws from bannerList directly, so a refresh only has to refill that list and
        // call notifyDataSetChanged, not call setPages again.
        banner.setPages(new CBViewHolderCreator<EmccBannerHolderView>() {
            @Override
            public EmccBannerHolderView createHolder() {
                return new EmccBannerHolderView(mActivity);
            }
        }, bannerList);
        // Text rows show a title and one info line; for news the info line joins source and
        // publish time with two spaces, so source "A" and time "B" give "A  B".
        lvInformation.setAdapter(textAdapter(news, new Texts<DetailsContentEntity>() {
            @Override
            public String[] of(DetailsContentEntity item) {
                return new String[]{item.getHeadline(), item.getSource() + "  " + item.getPublishTime()};
            }
        }));
        lvActivition.setAdapter(textAdapter(activities, new Texts<ActivitionEntity>() {
            @Override
            public String[] of(ActivitionEntity item) {
                return new String[]{item.getTheme(), item.getStartTime() + "  " + item.getPlace()};
            }
        }));
        lvDemand.setAdapter(textAdapter(demands, new Texts<DemandHomeEntity>() {
            @Override
            public String[] of(DemandHomeEntity item) {
                return new String[]{item.getTitle(), item.getUserName() + "  " + item.getLastUpdateTime()};
            }
        }));
        // For the icon sections the second string goes to the image loader; experts and
        // enterprises supply their head field there.
        hlvOpenCreation.setAdapter(iconAdapter(creations, new Texts<CreationEntity>() {
            @Override
            public String[] of(CreationEntity item) {
                return new String[]{item.getName(), ""};
            }
        }));
        gvSpecialist.setAdapter(iconAdapter(experts, new Texts<ExpertEntity>() {
            @Override
            public String[] of(ExpertEntity item) {
                return new String[]{item.getName(), item.getHead()};
            }
        }));
        hlvEnterprise.setAdapter(iconAdapter(enterprises, new Texts<EnterpriseEntity>() {
            @Override
            public String[] of(EnterpriseEntity item) {
                return new String[]{item.getName(), item.getHead()};
            }
        }));
    }

    @Override
    protected void setListener() {
        // A pull reloads every section through setMoreAction; since each callback calls
        // onRefreshComplete, the indicator stops at the first response to arrive.
        scrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
                setMoreAction();
            }
        });
        // One listener serves all six lists and picks the screen by comparing parent to each field
        // by identity; position indexes that section's list, so tapping row 2 of lvDemand opens
        // demands.get(2).
        AdapterView.OnItemClickListener itemClick = new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = null;
                if (parent == lvInformation) {
                    intent = new Intent(mActivity, InformationDetailsActivity.class)
                            .putExtra(InformationDetailsActivity.NEWS_DETAIL_CODE, news.get(position).getCode());
                } else if (parent == hlvOpenCreation) {
                    intent = new Intent(mActivity, ProjectDetailsActivity.class)
                            .putExtra(ProjectDetailsActivity.PROJECT_DETAIL_CODE, creations.get(position).getCode());
                } else if (parent == lvActivition) {
                    intent = new Intent(mActivity, ActivityDetailActivity.class)
                            .putExtra(ActivityDetailActivity.ACTIVITY_DETAIL_CODE, activities.get(position).getCode());
                } else if (parent == lvDemand) {
                    intent = new Intent(mActivity, DemandDetailActivity.class)
                            .putExtra(DemandDetailActivity.DEMAND_DETAIL_CODE, demands.get(position).getCode());
                } else if (parent == gvSpecialist) {
                    // Experts open a personal home page keyed by user code, while enterprises
                    // below pass their id under enterprise_code.
                    intent = new Intent(mActivity, MyHomePageActivity.class).putExtra("user_code", experts.get(position).getUserCode());
                } else if (parent == hlvEnterprise) {
                    intent = new Intent(mActivity, EnterpriseHomePageActivity.class).putExtra("enterprise_code", enterprises.get(position).getId());
                }
                startActivity(intent);
            }
        };
        // Every parent tested in onItemClick is listed here once; a list left out would get no
        // item clicks.
        for (AdapterView<?> view : new AdapterView<?>[]{lvInformation, hlvOpenCreation, lvActivition, lvDemand, gvSpecialist, hlvEnterprise}) {
            view.setOnItemClickListener(itemClick);
        }
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_application_gateway:
                // The gateway opens the enterprise's home page only when its id is not "1"; for
                // that id the tap does nothing.
                if (!"1".equals(mApplication.getEnterprise().getId())) {
                    startActivity(new Intent(this, EnterpriseHomePageActivity.class).putExtra("enterprise_code", mApplication.getEnterprise().getId()));
                }
                break;
            case R.id.rl_include_search:
                startActivity(SearchAllActivity.class);
                break;
            case R.id.rl_information:
                // News has no dedicated listing screen: its header opens the single-category
                // search with an empty keyword and keycode 4.
                startActivity(new Intent(this, SearchAllSingleActivity.class).putExtra("keyshow", "资讯").putExtra("keywords", "").putExtra("keycode", 4));
                break;
            case R.id.rl_open_creation:
                startActivity(OpenCreationActivity.class);
                break;
            case R.id.rl_activition:
                startActivity(ActivitionCenterActivity.class);
                break;
            case R.id.rl_demand:
                startActivity(DemandHomeActivity.class);
                break;
            case R.id.rl_specialist:
                startActivity(AllExpertsActivity.class);
                break;
            case R.id.rl_enterprise:
                startActivity(AllEnterpriseActivity.class);
                break;
        }
    }

    @Override
    protected void setMoreAction() {
        // All seven requests start without waiting on each other, so their callbacks can arrive in
        // any order; each one refills only its own list.
        String enterpriseCode = mApplication.getEnterprise().getId();
        Map<String, String> query = new HashMap<>();
        query.put("channelCode", "0001");
        query.put("addType", "" + CommonEnum.DeviceType.Android.getValue());
        query.put("enterpriseCode", enterpriseCode);
        // addType carries the Android device type value, sent as a string like every other entry
        // in this query map.
        getDataForEntity(HOST + "changedig/news/banner/bannerList", query, new Answer<BannerData>() {
            @Override
            public void onSuccess(BannerData data) {
                scrollView.onRefreshComplete();
                // bannerList is cleared before the null check, so a missing banner list leaves it
                // empty and switches to the default image below.
                bannerList.clear();
                if (data.getBannerList() != null) {
                    bannerList.addAll(data.getBannerList());
                }
                // The carousel and the default image are shown alternately: with no banners the
                // carousel is hidden and the placeholder appears.
                banner.setVisibility(bannerList.isEmpty() ? View.GONE : View.VISIBLE);
                ivBannerDefaultImage.setVisibility(bannerList.isEmpty() ? View.VISIBLE : View.GONE);
                BannerUtils.setBannerProperty(banner, data.getCycletime());
                banner.notifyDataSetChanged();
            }
        });
        // This one query map is shared by the news, project and demand requests, each asking for
        // the first page of three.
        Map<String, String> page = new HashMap<>();
        page.put("enterpriseCode", enterpriseCode);
        page.put("pageNo", "1");
        page.put("pageSize", "3");
        page.put("page", "1");
        getDataForEntity(HOST + "changedig/news/home/recomdNewsApp", page, new Answer<ListPageData<DetailsContentEntity>>() {
            @Override
            public void onSuccess(ListPageData<DetailsContentEntity> data) {
                show(llInformationAll, news, data.getPage().getResults(), 3);
            }
        });
        // Projects reuse the page map, and show caps this section at ten rows.
        getDataForEntity(HOST + "changedig/project/hotList", page, new Answer<ListPageData<CreationEntity>>() {
            @Override
            public void onSuccess(ListPageData<CreationEntity> data) {
                show(llOpenCreationAll, creations, data.getPage().getResults(), 10);
            }
        });
        getDataForEntity(HOST + "demand/app/index", page, new Answer<DemandHomeData>() {
            @Override
            public void onSuccess(DemandHomeData data) {
                show(llDemandAll, demands, data.getPage().getResults(), 3);
            }
        });
        // The activity list is posted with numeric page values, unlike the string maps sent with
        // the GET requests.
        Map<String, Object> body = new HashMap<>();
        body.put("pageNo", 1);
        body.put("pageSize", 3);
        postDataForEntity(HOST + "activity/activityinfo/list", body, new Answer<ListPageData<ActivitionEntity>>() {
            @Override
            public void onSuccess(ListPageData<ActivitionEntity> data) {
                show(llActivitionAll, activities, data.getPage().getResults(), 3);
            }
        });
        // Experts are fetched without paging; show keeps at most the first eight returned.
        Map<String, String> isAsc = new HashMap<>();
        isAsc.put("isAsc", "0");
        getDataForEntity(HOST + "ucenter/expert/getSystemExpert", isAsc, new Answer<ExpertData>() {
            @Override
            public void onSuccess(ExpertData data) {
                show(llExpertAll, experts, data.getExperts(), 8);
            }
        });
        // The enterprise request mixes value types: pageSize and state are numbers, while pageNo
        // and orderByReverse are strings.
        Map<String, Object> ents = new HashMap<>();
        ents.put("pageSize", 10);
        ents.put("pageNo", "1");
        ents.put("orderBy", "name");
        ents.put("state", 1);
        ents.put("orderByReverse", "true");
        postDataForEntity(HOST + "ucenter/ent/getPageEnts", ents, new Answer<EnterpriseListData>() {
            @Override
            public void onSuccess(EnterpriseListData data) {
                show(llEnterpriseAll, enterprises, data.getPage().getResults(), 10);
            }
        });
    }

    /**
     * 一栏最多显示 max 条；没有内容时这一栏不显示
     */
    private <T> void show(LinearLayout section, List<T> rows, List<T> results, int max) {
        // Each section's callback ends the refresh itself, so no single request has to wait for
        // the others.
        scrollView.onRefreshComplete();
        // rows is the same list an adapter draws, so it is cleared and refilled instead of
        // replaced; 5 results with max 3 keep items 0 to 2, and null results leave it empty.
        rows.clear();
        if (results != null) {
            rows.addAll(results.subList(0, Math.min(max, results.size())));
        }
        // The layout passed as section is hidden when no rows remain and shown otherwise.
        section.setVisibility(rows.isEmpty() ? View.GONE : View.VISIBLE);
        // show does not know which adapter owns rows, so it notifies every adapter; the others
        // redraw unchanged data.
        for (CommonAdapter<?> adapter : adapters) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Maps one item to the two strings its row uses; both adapters read indexes 0 and 1, so an
     * implementation must return at least two elements.
     */
    private interface Texts<T> {
        /** the row's title and its second text (for the icon rows: the image url) */
        String[] of(T item);
    }

    /**
     * Builds a two-line text row adapter over rows and registers it in adapters, so show can
     * notify it.
     */
    private <T> CommonAdapter<T> textAdapter(List<T> rows, final Texts<T> texts) {
        CommonAdapter<T> adapter = new CommonAdapter<T>(mActivity, R.layout.item_feed_text, rows) {
            @Override
            protected void convert(ViewHolder viewHolder, T item, int position) {
                String[] t = texts.of(item);
                viewHolder.setText(R.id.tv_feed_title, t[0]);
                viewHolder.setText(R.id.tv_feed_info, t[1]);
            }
        };
        adapters.add(adapter);
        return adapter;
    }

    /**
     * Builds a name-and-image row adapter over rows and registers it in adapters like textAdapter
     * does.
     */
    private <T> CommonAdapter<T> iconAdapter(List<T> rows, final Texts<T> texts) {
        CommonAdapter<T> adapter = new CommonAdapter<T>(mActivity, R.layout.item_feed_icon, rows) {
            @Override
            protected void convert(ViewHolder viewHolder, T item, int position) {
                String[] t = texts.of(item);
                viewHolder.setText(R.id.tv_feed_name, t[0]);
                ImageView icon = viewHolder.getView(R.id.iv_feed_icon);
                // Every time a row is bound, the second string is passed to the image loader with
                // the application as context.
                ImageLoaderUtils.getInstance().loadImage(mApplication, t[1], icon);
            }
        };
        adapters.add(adapter);
        return adapter;
    }

    /**
     * 一栏取不到时只结束下拉刷新
     */
    private abstract class Answer<T> extends CallBack<T> {
        /**
         * Only failure is handled here; each anonymous subclass in setMoreAction supplies
         * onSuccess, and after a failure the section keeps whatever rows it had before.
         */
        @Override
        public void onFailure(Exception e, String message, int errorType) {
            scrollView.onRefreshComplete();
        }
    }
}
