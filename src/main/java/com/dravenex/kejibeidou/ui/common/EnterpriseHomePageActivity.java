/*
 * Builds an enterprise's home page from two requests made in setMoreAction. One loads the
 * enterprise, with the user's follow state, fans count, web site and address, into data; the other
 * loads the first three products into products. showEnterprise and showFocus copy data into the
 * views bound by ButterKnife. onClick ignores every tap until data has arrived; after that it
 * shares, opens the web site, the fans list or the products, or toggles the follow. changeFocus
 * posts an add or a delete, then updates focusState and fansCount locally instead of reloading.
 */
package com.dravenex.kejibeidou.ui.common;

import android.content.Intent;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.net.emcc.frame.http.callback.CallBack;

import com.dravenex.kejibeidou.R;
import com.dravenex.kejibeidou.base.BaseAppCompatWithTitleActivity;
import com.dravenex.kejibeidou.entity.EnterpriseEntity;
import com.dravenex.kejibeidou.entity.EnterpriseHomepageData;
import com.dravenex.kejibeidou.entity.EnterpriseProductData;
import com.dravenex.kejibeidou.entity.EnterpriseProductEntity;
import com.dravenex.kejibeidou.entity.ShareEntity;
import com.dravenex.kejibeidou.entity.base.MessagesEntity;
import com.dravenex.kejibeidou.ui.addressbook.EnterpriseProductActivity;
import com.dravenex.kejibeidou.ui.addressbook.EnterpriseProductDetailsActivity;
import com.dravenex.kejibeidou.utils.ImageLoaderUtils;
import com.dravenex.kejibeidou.utils.StringUtils;
import com.dravenex.kejibeidou.view.ScrollPullToRefreshListView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import jp.wasabeef.richeditor.RichEditor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * An enterprise's home page ("enterprise_code", its id): head, name, web site, address,
 * introduction, followers and its latest products. Users can follow it; a change of the follow
 * answers RESULT_OK.
 */
public class EnterpriseHomePageActivity extends BaseAppCompatWithTitleActivity {

    /** The server's answer: the enterprise, with the user's follow and the enterprise's contact keys. */
    static class HomePageData extends EnterpriseHomepageData {
        /**
         * 1 means the logged-in user follows the enterprise; any other value shows the follow
         * button.
         */
        private int focusState;
        /**
         * Shown as the fans count; changed locally by one after each successful toggle.
         */
        private int fansCount;
        /**
         * Web site; when empty or null, a placeholder is shown and tapping it does nothing.
         */
        private String url;
        /**
         * Address; when empty or null, a placeholder is shown.
         */
        private String address;
    }

    /**
     * These view fields are filled by ButterKnife.bind in initViews and are null before it.
     */
    ImageView ivHeadIcon;
    ImageView ivAuthenticationHeadIcon;
    TextView tvName;
    Toolbar toolbar;
    CollapsingToolbarLayout collapsingToolbarLayout;
    AppBarLayout appBarLayout;
    TextView tvEnterpriseUrl;
    NestedScrollView nsv;
    LinearLayout headLayout;
    CoordinatorLayout rootLayout;
    RelativeLayout leftlayout;
    TextView title;
    RelativeLayout rightlayout;
    ImageView rightBtn;
    TabLayout tabLayout;
    ViewPager vpFragment;
    TextView tvFocusState;
    TextView tvFocusCount;
    TextView tvAddress;
    RichEditor wvContent;
    JCVideoPlayerStandard videoPlayer;
    ScrollPullToRefreshListView lvProduct;
    LinearLayout llIntroduction;

    /**
     * Read from the "enterprise_code" extra before the views are built; sent with both requests
     * and used for sharing and follows.
     */
    private String enterpriseCode;
    /**
     * Null until the home page request succeeds; onClick relies on this to ignore early taps.
     */
    private HomePageData data;
    /**
     * A final list shared with the product adapter, so it is cleared and refilled rather than
     * replaced.
     */
    private final List<EnterpriseProductEntity> products = new ArrayList<>();

    @Override
    protected void initPreViewAction() {
        enterpriseCode = getIntent().getStringExtra("enterprise_code");
    }

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_enterprise_home_page);
        // Must follow setContentView so the views exist to bind.
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        title.setText("企业主页");
        rightBtn.setImageResource(R.drawable.me_share);
        wvContent.setInputEnabled(false);
        // Pulling is disabled, since the list only shows the few products loaded once.
        lvProduct.setMode(PullToRefreshBase.Mode.DISABLED);
        lvProduct.setAdapter(new CommonAdapter<EnterpriseProductEntity>(mActivity, R.layout.item_list_home_record, products) {
            @Override
            protected void convert(ViewHolder viewHolder, EnterpriseProductEntity item, int position) {
                viewHolder.setText(R.id.tv_record_title, item.getTitle());
                viewHolder.setText(R.id.tv_record_info, item.getReadCount() + "浏览数  " + item.getLikeCount() + "赞");
            }
        });
        lvProduct.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes products, the adapter's list.
                startActivity(new Intent(mActivity, EnterpriseProductDetailsActivity.class)
                        .putExtra("enterprise_product_detail_code", products.get(position).getCode()));
            }
        });
    }

    @Override
    protected void setMoreAction() {
        Map<String, String> map = new HashMap<>();
        map.put("enterpriseCode", enterpriseCode);
        // A stored login user is required here, as in changeFocus.
        map.put("userCode", mApplication.getLoginUser().getCode());
        getDataForEntity("http://www.server.example/changedig/homePage/enterprise", map, new CallBack<HomePageData>() {
            @Override
            public void onSuccess(HomePageData result) {
                data = result;
                showEnterprise();
            }

            @Override
            public void onFailure(Exception e, String message, int errorType) {
                showShortToast(message);
            }
        });
        // The product request reuses the same map, adding page 1 with a size of 3 for a short
        // preview.
        map.put("pageNum", "1");
        map.put("pageSize", "3");
        getDataForEntity("http://www.app-server.example/changedig/enterprise/product/shareList", map, new CallBack<EnterpriseProductData>() {
            @Override
            public void onSuccess(EnterpriseProductData result) {
                products.clear();
                // A missing page or results list leaves the product list empty instead of failing.
                if (result.getPage() != null && result.getPage().getResults() != null) {
                    products.addAll(result.getPage().getResults());
                }
                ((CommonAdapter) lvProduct.getRefreshableView().getAdapter()).notifyDataSetChanged();
            }

            // Product failures are silent; the list keeps whatever it held.
            @Override
            public void onFailure(Exception e, String message, int errorType) {
            }
        });
    }

    private void showEnterprise() {
        EnterpriseEntity enterprise = data.getEnterprise();
        ImageLoaderUtils.getInstance().loadHeadEnterpriseImage(mApplication, enterprise.getHead(), ivHeadIcon);
        // applyState 2 shows the certification badge over the head; any other value hides it.
        ivAuthenticationHeadIcon.setVisibility(enterprise.getApplyState() == 2 ? View.VISIBLE : View.GONE);
        tvName.setText(enterprise.getName());
        tvEnterpriseUrl.setText(StringUtils.isEmpty(data.url) ? "暂无网址" : data.url);
        tvAddress.setText(StringUtils.isEmpty(data.address) ? "暂无地址" : data.address);
        // An empty description hides the whole introduction section, although setHtml still
        // receives the description.
        llIntroduction.setVisibility(StringUtils.isEmpty(enterprise.getDescription()) ? View.GONE : View.VISIBLE);
        wvContent.setHtml(enterprise.getDescription());
        showFocus();
    }

    private void showFocus() {
        // Example: focusState 1 and fansCount 12 show "已关注" and "粉丝 12".
        tvFocusState.setText(data.focusState == 1 ? "已关注" : "+ 关注");
        tvFocusCount.setText("粉丝 " + data.fansCount);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Every action below needs the loaded enterprise, so taps before the first successful load
        // do nothing.
        if (data == null) {
            return;
        }
        switch (v.getId()) {
            case R.id.rightlayout:
                ShareEntity share = new ShareEntity();
                share.shareId = enterpriseCode;
                // The share type is sent as the enum's ordinal, so reordering ShareEntity.TYPE
                // changes the number sent.
                share.type = ShareEntity.TYPE.SHARE_Enterprise.ordinal();
                share.shareTitle = data.getEnterprise().getName();
                share.shareContent = StringUtils.getNoHTMLString(data.getEnterprise().getDescription(), 30);
                share.sharePic = data.getEnterprise().getHead();
                // The share link carries the enterprise code as its query.
                share.url = "http://www.server.example/mShare/appEnterprisePage.html?code=" + enterpriseCode;
                startActivity(new Intent(mActivity, ShareOutActivity.class).putExtra("Share_data", share));
                break;
            case R.id.tv_enterprise_url:
                // With no web site the tap is ignored instead of opening an empty page.
                if (!StringUtils.isEmpty(data.url)) {
                    startActivity(new Intent(mActivity, WebActivity.class).putExtra("iUrl", data.url));
                }
                break;
            case R.id.tv_focus_state:
                changeFocus();
                break;
            case R.id.tv_focus_count:
                // Uses the same relatedType 7 that changeFocus posts for this enterprise.
                startActivity(new Intent(mActivity, FansListActivity.class)
                        .putExtra("relatedCode", enterpriseCode).putExtra("relatedType", 7));
                break;
            case R.id.rl_company_product:
                // The admin flag comes from the loaded home page data.
                startActivity(new Intent(mActivity, EnterpriseProductActivity.class).putExtra("group_id", enterpriseCode)
                        .putExtra("is_Homepage_In", true).putExtra("is_admin", data.getIsGroupAdmin()));
                break;
        }
    }

    private void changeFocus() {
        // Captured before posting so the callback knows which way the toggle went.
        final boolean focused = data.focusState == 1;
        Map<String, Object> map = new HashMap<>();
        map.put("userCode", mApplication.getLoginUser().getCode());
        map.put("relatedCode", enterpriseCode);
        map.put("relatedType", 7);
        map.put("optype", 4);
        // Following and unfollowing go to two different endpoints, both with the same map.
        String url = "http://www.server.example/changedig/behav/" + (focused ? "delBehva" : "addBehva");
        postDataForEntity(url, map, new CallBack<MessagesEntity>() {
            @Override
            public void onSuccess(MessagesEntity result) {
                // Example: focusState 0 and fansCount 12 become 1 and 13 after a follow; an
                // unfollow from there returns them to 0 and 12.
                data.focusState = focused ? 0 : 1;
                data.fansCount += focused ? -1 : 1;
                showFocus();
                showShortToast(focused ? "取消关注成功" : "关注成功");
                // Set only after a successful toggle; a failed one leaves the result as it was.
                setResult(RESULT_OK);
            }

            @Override
            public void onFailure(Exception e, String message, int errorType) {
                // On failure neither the state nor the count changes.
                showShortToast(message);
            }
        });
    }
}
